package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the second PayDialog click handler
public class PaySecondClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public PaySecondClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the PayDialog$2 instance, the clicked view and the join point, in that
        // order.
        ((PaySecondListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
