/*
 * Click listener for the self-start dialog's cancel button. Each click goes through
 * AntiShakeAspect.aroundOnClick, wrapped in a SelfStartCancelClosure. When the closure runs,
 * onCancelClicked only dismisses the dialog, with no event posted. The join point's static part is
 * built once, when the class loads.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelfStartDialog$2 implements View.OnClickListener {

    SelfStartDialog$2(SelfStartDialog in_dialog) {
        dialog = in_dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the closure runs onCancelClicked
            aspect.aroundOnClick(new SelfStartCancelClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the aspect or closure on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Shared closure implementation
     */
    static final void onCancelClicked(SelfStartDialog$2 This, View v, JoinPoint jp) {
        // Only closes the dialog, allowing state loss; unlike the setting button, nothing is
        // posted.
        This.dialog.dismissAllowingStateLoss();

    }

    /**
     * Static join-point description for this listener's onClick, set by initJoinPoints in the
     * static initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelfStartDialog.java", SelfStartDialog$2.class);

        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.dialog.SelfStartDialog$2", "android.view.View", "v", "", "void"), 48);


    }

    /**
     * Dialog closed on cancel; final and set only by the constructor.
     */
    final SelfStartDialog dialog;

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
