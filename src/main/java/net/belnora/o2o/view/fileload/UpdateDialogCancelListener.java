/*
 * Handles clicks on the update dialog's close icon by routing each one through
 * AntiShakeAspect.aroundOnClick. The static initializer builds one static join point describing a
 * void onClick(View v) execution. Each click creates a JoinPoint and packs {this, view, joinPoint}
 * into an UpdateDialogCancelListenerClosure, whose run calls onClickAroundBody. That body runs the
 * caller's listener and then dismisses the dialog, so whether anything happens depends on the
 * aspect running the closure.
 */
package net.belnora.o2o.view.fileload;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateDialogCancelListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }
    final UpdateDialog updateDialog;
    final View.OnClickListener listener;

    private static void preClinit() {
        Factory factory = new Factory("UpdateDialog.java", UpdateDialogCancelListener.class);
        String str = "1";
        // Records the join point kind as method execution, with the onClick signature taking a
        // View named v and returning void.
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(str, "onClick", "net" +
                        ".dzsh.o2o.view.fileload.UpdateDialog$2", "android.view.View", "v", "", "void"), 118);
    }

    UpdateDialogCancelListener(UpdateDialog updateDialog, View.OnClickListener listener) {
        this.updateDialog = updateDialog;
        this.listener = listener;
    }
    static final void onClickAroundBody(UpdateDialogCancelListener updateDialogCancelListener, View v, JoinPoint joinPoint) {
        if (updateDialogCancelListener.listener != null) {
            updateDialogCancelListener.listener.onClick(v);
        }
        // Runs even when no listener was given. It needs builder() to have created the dialog.
        updateDialogCancelListener.updateDialog.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击交给切面处理，由切面决定是否执行真正的点击逻辑
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The closure is linked to the join point before the aspect receives it, so the aspect
            // can proceed through it.
            aspect.aroundOnClick(new UpdateDialogCancelListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }


    }

    /**
     * Rethrows any Throwable from the aspect unwrapped. It never returns normally; the return type
     * exists only so the call can follow throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
