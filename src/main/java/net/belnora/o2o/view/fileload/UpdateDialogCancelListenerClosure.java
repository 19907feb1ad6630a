package net.belnora.o2o.view.fileload;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDialogCancelListenerClosure extends AroundClosure {
    public UpdateDialogCancelListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The arguments are ignored; the state built at construction is {listener, view,
        // joinPoint}.
        // Index order must match the array built in UpdateDialogCancelListener.onClick.
        UpdateDialogCancelListener.onClickAroundBody((UpdateDialogCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
