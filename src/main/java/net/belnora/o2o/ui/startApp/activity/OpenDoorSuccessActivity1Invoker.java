package net.belnora.o2o.ui.startApp.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect proceeds with. State is the listener, the clicked view and the join
 * point, in order.
 */
public class OpenDoorSuccessActivity1Invoker extends AroundClosure {
    public OpenDoorSuccessActivity1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        OpenDoorSuccess_70AnniversaryActivity$1.onClickAdvice((OpenDoorSuccess_70AnniversaryActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
