/*
 * Click listener for ExitDialog's cancel button. onClick builds a JoinPoint from the static part
 * prepared when the class loads, packs itself, the view and the join point into an
 * ExitDialog$2$AjcClosure1, and passes it to AntiShakeAspect.aroundOnClick. The body in
 * onClick_aroundBody0 only dismisses the dialog, and runs only when that closure is run.
 */
package net.belnora.o2o.view;

import android.app.Dialog;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ExitDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ExitDialog exitDialog;
    final Dialog dialog;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory joinPointFactory = new Factory("ExitDialog.java", ExitDialog$2.class);
        onClickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.ExitDialog$2", "android.view.View", "view", "", "void"), 49);
    }

    ExitDialog$2(ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    static final void onClick_aroundBody0(ExitDialog$2 listener, View view, JoinPoint joinPoint) {
        // Unlike the exit listener, this posts no event.
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect.getInstance().aroundOnClick(new ExitDialog$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables, checked ones included, pass through sneakyThrow unwrapped.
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
