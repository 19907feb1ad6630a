/*
 * Listens for clicks on the close button and sends each click through AntiShakeAspect's around
 * advice instead of acting directly. A static StaticPart describing onClick is built once, when
 * the class loads. Each onClick makes a JoinPoint from it and wraps this listener, the view and
 * that join point in a CloseClickClosure. It then hands the closure to aroundOnClick. Finishing
 * the activity happens only when the advice runs the closure, which calls closeActivity.
 */
package net.belnora.o2o.ui.doorzhiguo.activity;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {

    final OpenDoorSuccessActivity activity;

    CloseClickListener(OpenDoorSuccessActivity activity) {
        this.activity = activity;
    }


    /**
     * Filled by the static initializer before any instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("OpenDoorSuccessActivity.java", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.doorzhiguo.activity.OpenDoorSuccessActivity$1", "android.view.View", "view", "", "void"), 92);
    }


    /**
     * Only the listener's activity is read; it is finished.
     */
    static final void closeActivity(CloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        closeClickListener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            // The static part is combined with this listener as both this and target, and with the
            // clicked view as the argument.
            JoinPoint joinPoint= Factory.makeJP(CloseClickListener.joinPoint, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundOnClick(new CloseClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the advice's throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
