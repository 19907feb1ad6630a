/*
 * Wraps a caller's click listener for one view inside the guide. Each click is handed to
 * AntiShakeAspect.aroundOnClick inside a ViewClickClosure, and when that closure runs,
 * dispatchClick forwards the view to the wrapped listener.
 */
package com.cymevik.android.userguide.overlay;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ViewClickWrapper implements View.OnClickListener {

    /**
     * Built once in the static block and combined with the target and view in Factory.makeJP on
     * each click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final BaseGuide guide;
    final View.OnClickListener listener;

    ViewClickWrapper(BaseGuide guide, View.OnClickListener listener) {
        this.guide = guide;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            AntiShakeAspect.
                    aspectOf().aroundOnClick(new ViewClickClosure(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static {
        Factory factory = new Factory("BaseControllGuide.java", ViewClickWrapper.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cymevik.android.userguide.ShowGuide.BaseControllGuide$1", "android.view.View", "v", "", "void"), 120);
    }

    static final void dispatchClick(ViewClickWrapper wrapper, View v, JoinPoint point) {

        // The join point argument is not read; the clicked view is simply passed on.
        wrapper.listener.onClick(v);
    }

    // 原样抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so any Throwable from the aspect propagates from
        // onClick as-is without being declared.
        throw (T) thrown;
    }
}
