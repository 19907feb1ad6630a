/*
 * Handles clicks on the action sheet's cancel row. Each click builds an AspectJ join point for
 * this onClick execution and passes AntiShakeAspect a closure that, when run, dismisses the owning
 * dialog with state loss allowed. The static part of the join point is made once at class load and
 * shared by all instances, while the dialog reference is fixed at construction.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ActionSheetDialog$2 implements View.OnClickListener {
    /**
     * Set in the static initializer before any instance exists, so every onClick can read it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ActionSheetDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ActionSheetDialog.java", ActionSheetDialog$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.dialog.ActionSheetDialog$2", "android.view.View", "v", "", "void"), 57);
    }

    ActionSheetDialog$2(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
    }

    /**
     * Reached only through ActionSheetDialogClosure.run, so the dialog is dismissed only if the
     * aspect runs the closure.
     */
    static final void dismissOnCancel(ActionSheetDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismissAllowingStateLoss();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The closure's state array holds this listener, the view and the join point in that
            // order, and the closure's run casts them back in that same order.
            aspect.aroundOnClick(new ActionSheetDialogClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Passes the aspect's Throwable on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
