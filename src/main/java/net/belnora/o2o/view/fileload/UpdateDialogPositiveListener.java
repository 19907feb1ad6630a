/*
 * Handles clicks on the update dialog's confirm button by passing each one to
 * AntiShakeAspect.aroundOnClick instead of running it directly. The static initializer creates one
 * static join point for a void onClick(View v) execution. Each click packs {this, view, joinPoint}
 * into an UpdateDialogPositiveListenerClosure, whose run calls onClickAroundBody. Unlike the
 * cancel listener, that body only runs the caller's listener and leaves the dialog open.
 */
package net.belnora.o2o.view.fileload;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UpdateDialogPositiveListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        preClinit();
    }
    final UpdateDialog updateDialog;
    final View.OnClickListener listener;

    private static void preClinit() {
        Factory factory = new Factory("UpdateDialog.java", UpdateDialogPositiveListener.class);
        String str = "1";
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(str, "onClick", "net" +
                        ".dzsh.o2o.view.fileload.UpdateDialog$1", "android.view.View", "v", "", "void"), 101);
    }

    UpdateDialogPositiveListener(UpdateDialog updateDialog, View.OnClickListener listener) {
        this.updateDialog = updateDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            // 点击交给切面处理，由切面决定是否执行真正的点击逻辑
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The order of the state array has to match the indexes that the closure reads when it
            // calls onClickAroundBody.
            aspect.aroundOnClick(new UpdateDialogPositiveListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }

    }

    static final void onClickAroundBody(UpdateDialogPositiveListener updateDialogPositiveListener, View v, JoinPoint joinPoint) {
        // A null listener makes the click do nothing.
        if (updateDialogPositiveListener.listener != null) {
            updateDialogPositiveListener.listener.onClick(v);
        }
    }

    /**
     * Lets a checked Throwable from aroundOnClick leave onClick, which declares no checked
     * exceptions, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
