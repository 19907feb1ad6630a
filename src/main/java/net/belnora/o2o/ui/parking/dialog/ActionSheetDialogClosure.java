/*
 * Closure whose run unpacks the state built by ActionSheetDialog$2.onClick (listener, view, join
 * point) and dismisses through dismissOnCancel.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionSheetDialogClosure extends AroundClosure {
    public ActionSheetDialogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The casts assume the state order listener, view, join point, and run returns null
        // because onClick is void.
        ActionSheetDialog$2.dismissOnCancel((ActionSheetDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
