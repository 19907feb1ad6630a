/*
 * Click listener that sends each click through AntiShakeAspect.aroundOnClick instead of acting on
 * it directly. A static join-point part describing onClick is built once when the class loads.
 * Each click wraps that part, this listener and the view into a fresh join point, packs listener,
 * view and join point into an ApplyParkingDetailClickTask, and hands the linked closure to the
 * aspect. postClickEvent posts an EventCenter holding the stored eventCode on the default
 * EventBus.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ApplyParkingDetailMultipleItemAdapter$2 implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance exists, so onClick never reads it as null.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final ApplyParkingDetailMultipleItemAdapter adapter;
    final int eventCode;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ApplyParkingDetailMultipleItemAdapter.java", ApplyParkingDetailMultipleItemAdapter$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.adapter.ApplyParkingDetailMultipleItemAdapter$2", "android.view.View", "v", "", "void"), 254);
    }

    ApplyParkingDetailMultipleItemAdapter$2(ApplyParkingDetailMultipleItemAdapter chatAdapter, int code) {
        this.adapter = chatAdapter;
        this.eventCode = code;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = new Object[]{this, v, clickJoinPoint};
            aspect.aroundOnClick(new ApplyParkingDetailClickTask(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow is declared to return a RuntimeException only so the call can stand after
            // throw; the call itself always throws the original Throwable.
            throw rethrow(throwable);
        }

    }

    // Passes any Throwable from the advice on unchanged, although onClick declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Only the listener's eventCode goes into the posted event.
     */
    static final void postClickEvent(ApplyParkingDetailMultipleItemAdapter$2 listener, View v, JoinPoint clickJoinPoint) {
        EventBus.getDefault().post(new EventCenter(listener.eventCode));
    }
}
