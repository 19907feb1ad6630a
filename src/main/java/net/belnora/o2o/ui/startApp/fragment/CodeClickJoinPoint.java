/*
 * A closure that the around advice runs for a captcha-image click. It unpacks the stored listener,
 * view and join point, calls CaptchaImageClickListener.handleClick and returns null.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeClickJoinPoint extends AroundClosure {
    public CodeClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CaptchaImageClickListener.handleClick((CaptchaImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
