/*
 * AspectJ around-closure that casts its state array back to listener, view and join point and runs
 * LoginActivity$2.onClick_aroundBody0 with them, returning null.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity2Invoker extends AroundClosure {
    public LoginActivity2Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LoginActivity$2.onClick_aroundBody0((LoginActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
