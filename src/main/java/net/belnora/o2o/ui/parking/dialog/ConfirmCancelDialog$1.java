/*
 * Handles clicks on the cancel button of ConfirmCancelDialog. Each click builds an AspectJ join
 * point from a static part made once at class load and passes AntiShakeAspect a closure. When the
 * aspect runs the closure, it only dismisses the dialog with state loss allowed and posts no
 * event.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import net.belnora.o2o.aspect.AntiShakeAspect;

class ConfirmCancelDialog$1 implements View.OnClickListener {
    /**
     * Built in the static initializer and shared by all instances, so it is ready before the first
     * click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ConfirmCancelDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfirmCancelDialog.java", ConfirmCancelDialog$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.dialog.ConfirmCancelDialog$1", "android.view.View", "v", "", "void"), 37);
    }

    ConfirmCancelDialog$1(ConfirmCancelDialog confirmCancelDialog) {
        this.dialog = confirmCancelDialog;
    }

    /**
     * Called only from ConfirmCancelCancelClosure.run, so it runs only if the aspect runs the
     * closure.
     */
    static final void dismissOnCancel(ConfirmCancelDialog$1 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismissAllowingStateLoss();
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The state array holds listener, view and join point in the order the closure's run
            // casts them back.
            aspect.aroundOnClick(new ConfirmCancelCancelClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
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
