/*
 * Closure whose run unpacks the state built by ConfirmCancelDialog$1.onClick (listener, view, join
 * point) and dismisses through dismissOnCancel.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmCancelCancelClosure extends AroundClosure {
    public ConfirmCancelCancelClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The casts depend on that state order, and run returns null because onClick is void.
        ConfirmCancelDialog$1.dismissOnCancel((ConfirmCancelDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
