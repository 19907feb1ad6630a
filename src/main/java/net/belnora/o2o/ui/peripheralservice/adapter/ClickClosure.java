/*
 * Wraps the click body for AntiShakeAspect's around advice: run ignores its own arguments, reads
 * the listener, view and join point from state in that order, and returns null.
 */
package net.belnora.o2o.ui.peripheralservice.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {

        PeripheralServiceAdapter$2.onClickAdvice((PeripheralServiceAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
