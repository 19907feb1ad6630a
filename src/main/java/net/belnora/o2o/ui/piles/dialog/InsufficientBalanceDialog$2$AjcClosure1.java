/*
 * Around-closure for the back-image click of InsufficientBalanceDialog, invoked through
 * AntiShakeAspect.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InsufficientBalanceDialog$2$AjcClosure1 extends AroundClosure {

    public InsufficientBalanceDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state array stored by the constructor, not the run argument, in the order
        // listener, view, join point.
        InsufficientBalanceDialog$2.dismissDialog((InsufficientBalanceDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
