/*
 * AspectJ around-closure for the iv_back click in ChooseMonthCardDialog; run unpacks listener,
 * view and join point, in the order onClick stored them, and calls dismissDialog.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseMonthCardDialog$2$AjcClosure1 extends AroundClosure {

    public ChooseMonthCardDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = getState();
        ChooseMonthCardDialog$2.dismissDialog((ChooseMonthCardDialog$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
