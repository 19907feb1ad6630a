/*
 * Around-closure for SuggestDialog clicks that holds the dialog, clicked View and JoinPoint in
 * that order, and calls SuggestDialog.handleButtonClick with them when the advice proceeds.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuggestDialogClosure extends AroundClosure {
  public SuggestDialogClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    SuggestDialog.handleButtonClick(((SuggestDialog)state[0]),((View)state[1]),((JoinPoint)state[2]));
    return null;
  }
}
