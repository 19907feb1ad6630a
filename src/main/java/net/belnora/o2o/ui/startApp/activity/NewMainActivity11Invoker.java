package net.belnora.o2o.ui.startApp.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect proceeds with. State is the listener, the clicked view and the join
 * point.
 */
public class NewMainActivity11Invoker extends AroundClosure {
    public NewMainActivity11Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        NewMainActivity$11.onClickBody((NewMainActivity$11) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
