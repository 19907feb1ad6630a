/*
 * Runs an SMS click as an around-closure for AntiShakeAspect; run unpacks the state array and
 * calls SmsClickListener.handleSmsClick.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmsClickClosure extends AroundClosure {
    public SmsClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SmsClickListener smsClickListener = (SmsClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        SmsClickListener.handleSmsClick(smsClickListener, view, joinPoint);
        return null;
    }
}
