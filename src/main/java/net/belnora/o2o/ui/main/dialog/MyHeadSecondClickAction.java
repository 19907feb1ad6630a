package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the second MyHeadDialog click handler
public class MyHeadSecondClickAction extends org.aspectj.runtime.internal.AroundClosure {
    public MyHeadSecondClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the MyHeadDialog$2 instance, the clicked view and the join point, in
        // that order.
        ((MyHeadSecondListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
