/*
 * Click listener for the open-door dialog's close button that sends every click through
 * AntiShakeAspect.aroundOnClick instead of acting directly. onClick builds a join point from the
 * static part prepared when the class loads. It packs the join point with the listener and the
 * view into an OpenDoorClickClosure. When the closure runs, it calls onCloseClicked, which
 * dismisses the dialog.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OpenDoorDialog$1 implements View.OnClickListener {

    /**
     * Dialog closed by onCloseClicked; final and set only by the constructor.
     */
    final OpenDoorDialog dialog;

    OpenDoorDialog$1(OpenDoorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the closure runs onCloseClicked
            aspect.aroundOnClick(new OpenDoorClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A throwable from the aspect leaves onClick unchanged, even though onClick declares
            // no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Shared closure implementation
     */
    static final void onCloseClicked(OpenDoorDialog$1 This, View v, JoinPoint jp) {
        // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
        // state.
        This.dialog.dismissAllowingStateLoss();

    }

    /**
     * Static description of onClick as a method-execution join point, filled in by the static
     * initializer before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OpenDoorDialog.java", OpenDoorDialog$1.class);

        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.dialog.OpenDoorDialog$1", "android.view.View", "v", "", "void"), 56);


    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
