/*
 * Runs a WeChat click as an around-closure for AntiShakeAspect; run unpacks the state array and
 * calls WechatClickListener.handleWechatClick.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WechatClickClosure extends AroundClosure {
    public WechatClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WechatClickListener wechatClickListener = (WechatClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        WechatClickListener.handleWechatClick(wechatClickListener, view, joinPoint);
        return null;
    }
}
