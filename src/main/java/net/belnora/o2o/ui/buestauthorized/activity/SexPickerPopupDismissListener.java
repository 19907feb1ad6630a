/*
 * A click listener that dismisses a SexPickerPopup when its root area is tapped. Like the popup's
 * own click handler, onClick passes a SexPopWindowDismissInvoker closure to
 * AntiShakeAspect.aroundClick, and the dismissal happens only when the aspect proceeds into
 * handleClick. The join point's static description is built once when the class loads.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.view.View;
import net.belnora.o2o.aspect.AntiShakeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SexPickerPopupDismissListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * The popup this listener closes, fixed at construction.
     */
    final SexPickerPopup popup;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution join point handed to the aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("SexPopWindow.java", SexPickerPopupDismissListener.class);
        // The declaring type in this description is the SexPopWindow$1 string, which is what the
        // aspect sees as the signature.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.activity.SexPopWindow$1", "android.view.View",
                "v", "", "void"), 31);
    }

    SexPickerPopupDismissListener(SexPickerPopup headPickerPopup) {
        this.popup = headPickerPopup;
    }

    /**
     * Ignores the view and the join point, and always dismisses the stored popup.
     */
    static final void handleClick(SexPickerPopupDismissListener listener, View v, JoinPoint joinPoint) {
        listener.popup.dismiss();
    }

    // Clicks run through the anti-shake aspect, which proceeds into handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new SexPopWindowDismissInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown unchanged through the generic cast in
            // rethrow.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
