/*
 * Click listener for the pay button of InsufficientBalanceDialog. Each click builds a join point
 * from the static part set up when the class loads, bundles it with the listener and view into a
 * closure, and passes the closure to AntiShakeAspect. Only when that closure runs does
 * handleChargeClick post an event chosen by the dialog's chargeType and dismiss.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class InsufficientBalanceDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Gives the static body access to chargeType and to dismiss.
     */
    final InsufficientBalanceDialog dialog;

    static {
        // onClickStaticPart must be set before any onClick, because every click builds its join point from
        // it.
        initStaticParts();
    }

    InsufficientBalanceDialog$1(InsufficientBalanceDialog insufficientBalanceDialog) {
        this.dialog = insufficientBalanceDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("InsufficientBalanceDialog.java", InsufficientBalanceDialog$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog$1", "android.view.View", "v", "", "void"), 52);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            // The listener serves as both this and target, and v is the only argument, in line
            // with the signature built in initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // Must stay in the order that the closure's run casts.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new InsufficientBalanceDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void handleChargeClick(InsufficientBalanceDialog$1 listener, View view, JoinPoint joinPoint) {
        // chargeType is read at click time and was copied from the arguments in onCreateDialog.
        // For example, 0 posts resultCode360, 1 posts resultCode361, and 2 posts nothing.
        if (listener.dialog.chargeType == 0) {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode360));
        } else if (listener.dialog.chargeType == 1) {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode361));
        }
        // Runs for every chargeType, so the dialog closes even when no event was posted.
        listener.dialog.dismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Never returns; the RuntimeException return type only lets the catch block use throw.
        throw (T) th;
    }
}
