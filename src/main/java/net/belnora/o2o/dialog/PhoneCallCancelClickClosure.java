/*
 * Closure that PhoneCallDialog$1.onClick passes to AntiShakeAspect. run casts the three state
 * entries by position and calls dismissDialog, returning null.
 */
package net.belnora.o2o.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneCallCancelClickClosure extends AroundClosure {

    public PhoneCallCancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PhoneCallDialog$1.dismissDialog((PhoneCallDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
