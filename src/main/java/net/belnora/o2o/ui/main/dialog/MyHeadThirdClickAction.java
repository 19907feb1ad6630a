package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the third MyHeadDialog click handler
public class MyHeadThirdClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public MyHeadThirdClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the MyHeadDialog$3 instance, the clicked view and the join point, in
        // that order.
        ((MyHeadThirdListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
