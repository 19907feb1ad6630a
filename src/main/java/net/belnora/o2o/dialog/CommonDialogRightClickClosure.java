/*
 * Closure for the right button. run unpacks listener, view and joinPoint in the order
 * CommonDialog$2.onClick stored them and calls postEventAndDismiss.
 */
package net.belnora.o2o.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonDialogRightClickClosure extends AroundClosure {

    public CommonDialogRightClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommonDialog$2.postEventAndDismiss((CommonDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
