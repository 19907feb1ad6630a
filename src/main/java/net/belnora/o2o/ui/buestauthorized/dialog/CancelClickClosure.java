/*
 * Runs a cancel click as an around-closure, so AntiShakeAspect decides whether the dialog is
 * dismissed; run unpacks the state array and calls CancelClickListener.dismissDialog.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        // The slot order {listener, view, join point} must match the array built in
        // CancelClickListener.onClick.
        CancelClickListener cancelClickListener = (CancelClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        CancelClickListener.dismissDialog(cancelClickListener, view, joinPoint);
        return null;
    }
}
