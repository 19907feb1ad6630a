package net.belnora.o2o.ui.main.dialog;

import android.view.View;

// Closure that lets the aspect proceed into the second PayDialog click handler
public class PaySecondClickAction extends org.b.c.a.a_2 {
    public PaySecondClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State must hold the PayDialog$2 instance, the clicked view and the join point, in that
        // order.
        Object[] state = this.state;
        PayDialog$2.dispatchClick((PayDialog$2) state[0], (View) state[1], (org.b.b.c_2) state[2]);
        return null;
    }
}
