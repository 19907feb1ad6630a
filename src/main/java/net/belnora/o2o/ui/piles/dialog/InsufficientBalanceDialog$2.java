/*
 * Click listener for the back image of InsufficientBalanceDialog. A click builds a join point from
 * the shared static part and wraps listener, view and join point in a closure for AntiShakeAspect.
 * Running that closure calls dismissDialog. Because the dialog is not cancelable, this listener
 * and the pay listener are the only close paths shown.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InsufficientBalanceDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * dismissDialog is static and reaches the dialog through this field.
     */
    final InsufficientBalanceDialog dialog;

    static {
        // onClickStaticPart must be set before any onClick, because every click builds its join point from
        // it.
        initStaticParts();
    }

    InsufficientBalanceDialog$2(InsufficientBalanceDialog insufficientBalanceDialog) {
        this.dialog = insufficientBalanceDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("InsufficientBalanceDialog.java", InsufficientBalanceDialog$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog$2", "android.view.View", "v", "", "void"), 64);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            // The same listener is passed as this and target, with v as the only argument,
            // matching the signature from initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The slot order must match the casts in the closure.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new InsufficientBalanceDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void dismissDialog(InsufficientBalanceDialog$2 listener, View view, JoinPoint joinPoint) {
        // Closes the dialog without posting any event.
        listener.dialog.dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
