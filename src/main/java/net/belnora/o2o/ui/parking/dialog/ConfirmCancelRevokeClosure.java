/*
 * Closure whose run unpacks the state built by ConfirmCancelDialog$2.onClick and calls
 * dismissAndPostRevoke, which dismisses and posts the revoke event.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmCancelRevokeClosure extends AroundClosure {
    public ConfirmCancelRevokeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The casts assume the state order listener, view, join point, and run returns null
        // because onClick is void.
        ConfirmCancelDialog$2.dismissAndPostRevoke((ConfirmCancelDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
