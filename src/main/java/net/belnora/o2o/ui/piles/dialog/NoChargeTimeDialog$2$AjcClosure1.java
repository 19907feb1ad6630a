/*
 * Around-closure for the single-charge click of NoChargeTimeDialog, invoked through
 * AntiShakeAspect.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoChargeTimeDialog$2$AjcClosure1 extends AroundClosure {

    public NoChargeTimeDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts the constructor's state array, not the run argument, in the order listener, view,
        // join point.
        NoChargeTimeDialog$2.handleSingleChargeClick((NoChargeTimeDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
