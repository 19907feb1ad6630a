/*
 * AspectJ around-closure for the btn_month click in ChooseMonthCardDialog; it carries the click's
 * state until the advice proceeds.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseMonthCardDialog$1$AjcClosure1 extends AroundClosure {

    public ChooseMonthCardDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = getState();
        // The state array is read in the order onClick built it: listener, view, join point.
        ChooseMonthCardDialog$1.postEventAndDismiss((ChooseMonthCardDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
