package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the first MyHeadDialog click handler
public class MyHeadFirstClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public MyHeadFirstClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the MyHeadDialog$1 instance, the clicked view and the join point, in
        // that order.
        ((MyHeadFirstListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
