/*
 * Click listener for the "not finished" button of ConfirmFinishChargeDialog. On each click it
 * builds a join point from the shared static part and wraps listener, view and join point in a
 * closure. It hands the closure to AntiShakeAspect. If the aspect runs the closure, dismissDialog
 * closes the dialog through the stored reference.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConfirmFinishChargeDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Needed by dismissDialog, which is static and reaches the dialog only through this field of
     * the listener passed in.
     */
    final ConfirmFinishChargeDialog dialog;

    static {
        // onClickStaticPart must be set before any onClick, because every click builds its join point from
        // it.
        initStaticParts();
    }

    ConfirmFinishChargeDialog$2(ConfirmFinishChargeDialog confirmFinishChargeDialog) {
        this.dialog = confirmFinishChargeDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ConfirmFinishChargeDialog.java", ConfirmFinishChargeDialog$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ConfirmFinishChargeDialog$2", "android.view.View", "v", "", "void"), 50);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            // The same object is passed as this and target, with v as the single argument,
            // matching the method signature described in initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The slot order must stay in step with the casts in the closure's run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new ConfirmFinishChargeDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void dismissDialog(ConfirmFinishChargeDialog$2 listener, View view, JoinPoint joinPoint) {
        // Only dismisses; no event is posted for this choice.
        listener.dialog.dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast is unchecked, so checked throwables from aroundOnClick leave onClick without a
        // throws clause.
        throw (T) th;
    }
}
