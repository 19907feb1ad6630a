/*
 * Listens for clicks on the success screen's content area and routes each click through
 * AntiShakeAspect's around advice. The static StaticPart for onClick is built once, when the class
 * loads. Each click builds a JoinPoint and packs this listener, the view and the join point into a
 * FinanceLinkClosure for aroundOnClick. When the advice runs the closure, openFinanceLinkAndFinish
 * opens the page through ChargeNavigator and then finishes the activity.
 */
package net.belnora.o2o.ui.doorzhiguo.activity;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinanceLinkClickListener implements View.OnClickListener {

    final OpenDoorSuccessActivity activity;

    FinanceLinkClickListener(OpenDoorSuccessActivity activity) {
        this.activity = activity;
    }


    /**
     * Set by the static initializer, so it is never null when onClick runs.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("OpenDoorSuccessActivity.java", FinanceLinkClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.doorzhiguo.activity.OpenDoorSuccessActivity$2", "android.view.View", "v", "", "void"), 99);
    }


    /**
     * ChargeNavigator is given the activity as its context. finish is called only after that call
     * returns, so the success screen closes once the page has been requested.
     */
    static final void openFinanceLinkAndFinish(FinanceLinkClickListener financeLinkClickListener, View view, JoinPoint joinPoint) {
        ChargeNavigator.openPilesIntroduction(financeLinkClickListener.activity, "https://pm.property-portal.example/template/chargeDeviceFinance.html", 3);
        financeLinkClickListener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint= Factory.makeJP(FinanceLinkClickListener.joinPoint, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] args = new Object[]{this, view, joinPoint};
            // The array order must match the casts in FinanceLinkClosure.run.
            aspect.aroundOnClick(new FinanceLinkClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves onClick unchanged and unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the advice's throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
