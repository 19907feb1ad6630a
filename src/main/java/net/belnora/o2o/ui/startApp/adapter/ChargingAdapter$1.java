/*
 * Click listener for a charging row that posts an EventBus event carrying the row's bound
 * position. onClick does not run the body directly. It wraps the body in a ChargingAdapter1Invoker
 * closure together with a join point and hands that closure to AntiShakeAspect's around advice.
 * onClickBody runs only when the advice proceeds through the closure.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ChargingAdapter$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance as the static part of each
     * runtime join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    final ChargingAdapter adapter;
    final int position;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ChargingAdapter.java", ChargingAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.adapter.ChargingAdapter$1", "android.view.View", "v", "", "void"), 56);
    }

    ChargingAdapter$1(ChargingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClickBody(ChargingAdapter$1 listener, View view, JoinPoint point) {
        // The boxed position is the event payload; the listener's adapter and the join point are
        // not used here.
        EventBus.getDefault().post(new EventCenter<>(384, Integer.valueOf(listener.position)));
    }

    // The click body runs through the click aspect's around advice.
    @Override
    public void onClick(View view) {
        try {
            net.belnora.o2o.aspect.AntiShakeAspect.getInstance().aroundOnClick(new ChargingAdapter1Invoker(new Object[]{this, view, Factory.makeJP(joinPoint, (Object) this, (Object) this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The generic cast lets any Throwable, checked or not, leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
