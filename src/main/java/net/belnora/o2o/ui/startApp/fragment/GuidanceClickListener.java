/*
 * Handles the guidance page's experience click by routing it through AntiShakeAspect rather than
 * acting at once. A static JoinPoint.StaticPart describing an onClick method execution is built
 * once when the class loads. Each click then packs the listener, the view and a fresh JoinPoint
 * into a GuidanceClickJoinPoint and hands the linked closure to aroundOnClick. The actual work,
 * calling the fragment's onToMainListener, lives in onClickAdvice.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GuidanceClickListener implements View.OnClickListener {

    /**
     * Set once by the static block below and shared by every instance; onClick reads it, so it
     * must exist before any click arrives.
     */
    private static JoinPoint.StaticPart joinPointStaticPart=null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("GuidanceFragment.java", GuidanceClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.fragment.GuidanceFragment$1", "android.view.View", "v", "", "void"), 61);
    }
    GuidanceFragment fragment;


    GuidanceClickListener(GuidanceFragment fragment) {
        this.fragment = fragment;
    }

    // Original click body, run by the anti-shake advice.
    static final void onClickAdvice(GuidanceClickListener listener, View v, JoinPoint joinPoint) {
        // The listener is optional; while it is null a click does nothing.
        if (listener.fragment.onToMainListener != null) {
            listener.fragment.onToMainListener.toMain();
        }
    }


    @Override
    public void onClick(View v) {

        try {
            final JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);

           AntiShakeAspect instance = AntiShakeAspect.getInstance();
            // The order is listener, view, join point, the same order as onClickAdvice's
            // parameters.
            Object[] objects = new Object[3];
            objects[0] = GuidanceClickListener.this;
            objects[1] = v;
            objects[2] = joinPoint;
            GuidanceClickJoinPoint conretJoinPoint = new GuidanceClickJoinPoint(objects);
            instance.aroundOnClick(conretJoinPoint.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            rethrow(throwable);
        }

    }
    /**
     * Rethrows any Throwable, checked ones too, without wrapping it: the cast to T is erased at
     * runtime, so the caught object leaves onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
