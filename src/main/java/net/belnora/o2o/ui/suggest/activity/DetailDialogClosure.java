/*
 * AspectJ around-closure that holds a DetailDialog, the clicked View and its JoinPoint, and calls
 * DetailDialog.handleClick with them when the advice proceeds.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailDialogClosure extends AroundClosure {
  public DetailDialogClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    DetailDialog.handleClick(((DetailDialog)state[0]),((View)state[1]),((JoinPoint)state[2]));
    return null;
  }
}
