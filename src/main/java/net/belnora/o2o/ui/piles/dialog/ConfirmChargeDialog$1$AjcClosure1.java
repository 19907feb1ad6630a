/*
 * AspectJ around-closure for the btn_pay click in ConfirmChargeDialog; run unpacks the stored
 * listener, view and join point and calls postEventAndDismiss.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmChargeDialog$1$AjcClosure1 extends AroundClosure {

    public ConfirmChargeDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = getState();
        ConfirmChargeDialog$1.postEventAndDismiss((ConfirmChargeDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
