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
        Object[] state = this.state;
        PayDialog$2.dispatchClick((PayDialog$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
