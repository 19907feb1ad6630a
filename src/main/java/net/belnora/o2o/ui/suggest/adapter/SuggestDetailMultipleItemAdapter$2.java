/*
 * Click listener that posts an EventCenter carrying a fixed event code to EventBus, going through
 * AntiShakeAspect's around advice instead of posting directly. The static block builds one
 * join-point description for onClick once per class. Each click builds a join point from that
 * description plus this listener and the view, packs listener, view and join point into an
 * OnClickClosure, and passes the linked closure to aroundOnClick. Any throwable from that path is
 * rethrown unchecked.
 */
package net.belnora.o2o.ui.suggest.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SuggestDetailMultipleItemAdapter$2 implements View.OnClickListener { private static JoinPoint.StaticPart joinPoint = null;

    static {
            initJoinPoint();
            }

            private static void initJoinPoint() {
                Factory factory = new Factory("SuggestDetailMultipleItemAdapter.java", SuggestDetailMultipleItemAdapter$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.suggest.adapter.SuggestDetailMultipleItemAdapter$2", "android.view.View", "v", "", "void"), 277);
                }

    final SuggestDetailMultipleItemAdapter adapter;
    final int eventCode;

    SuggestDetailMultipleItemAdapter$2(SuggestDetailMultipleItemAdapter adapter, int eventCode) {
            this.adapter = adapter;
            this.eventCode = eventCode;
            }

    /**
     * Posts an EventCenter holding e.eventCode to the default EventBus; OnClickClosure.run calls
     * this.
     */
    static final void postClickEvent(SuggestDetailMultipleItemAdapter$2 e, View v, JoinPoint joinPoint) {
            EventBus.getDefault().post(new EventCenter<>(e.eventCode));
            }

            // The click is handed to the aspect, which runs postClickEvent through the closure
            @Override
            public void onClick(View v) {
            try {
        JoinPoint joinPoint = Factory.makeJP(SuggestDetailMultipleItemAdapter$2.joinPoint, this, this, v);
        AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The array order must match the indexes OnClickClosure.run reads: listener, view,
            // join point.
            Object[] arrParameter = {this, v, joinPoint};
        aspect.aroundOnClick(new OnClickClosure(arrParameter).linkClosureAndJoinPoint(69648));
            } catch(Throwable throwable) {
                throw sneakyThrow(throwable);
            }
            }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
            }
