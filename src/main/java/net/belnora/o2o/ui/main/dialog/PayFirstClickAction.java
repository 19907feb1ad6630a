package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the first PayDialog click handler
public class PayFirstClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public PayFirstClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State holds the PayDialog$1 instance, the clicked view and the join point, in order.
        ((PayFirstListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
