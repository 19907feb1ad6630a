/*
 * Click listener for ExitDialog's exit button. onClick builds a JoinPoint for this call, wraps
 * itself, the view and that join point in an ExitDialog$1$AjcClosure1, and hands the closure to
 * AntiShakeAspect.aroundOnClick. The real work, posting an EventCenter with
 * Constants.requestCode24 on the default EventBus and dismissing the dialog, is in
 * onClick_aroundBody0 and runs only when that closure is run.
 */
package net.belnora.o2o.view;

import android.app.Dialog;
import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.Constants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ExitDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ExitDialog exitDialog;
    final Dialog dialog;

    static {
        // Fills onClickStaticPart when the class loads, before any onClick reads it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory joinPointFactory = new Factory("ExitDialog.java", ExitDialog$1.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.ExitDialog$1", "android.view.View", "view", "", "void"), 42);
    }

    ExitDialog$1(ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(ExitDialog$1 listener, View view, JoinPoint joinPoint) {
        // The event is posted before the dismiss, so subscribers receive it while the dialog is
        // still showing.
        EventBus.getDefault().post(new EventCenter<>(Constants.requestCode24));
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect.getInstance().aroundOnClick(new ExitDialog$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves onClick unchanged through sneakyThrow
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
