/*
 * Click listener for the add-card button of NoChargeTimeDialog. Each click builds a join point
 * from the class's static part, bundles it with the listener and view into a closure, and gives
 * that closure to AntiShakeAspect. If the closure runs, handleAddCardClick posts resultCode369 and
 * then closes the dialog.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class NoChargeTimeDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Lets the static body dismiss the owning dialog.
     */
    final NoChargeTimeDialog dialog;

    static {
        // onClickStaticPart must be set before any onClick, because every click builds its join point from
        // it.
        initStaticParts();
    }

    NoChargeTimeDialog$1(NoChargeTimeDialog noChargeTimeDialog) {
        this.dialog = noChargeTimeDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NoChargeTimeDialog.java", NoChargeTimeDialog$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog$1", "android.view.View", "v", "", "void"), 49);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, and v as the one argument, per the
            // signature from initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // Slot order must match the casts in the closure's run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new NoChargeTimeDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static final void handleAddCardClick(NoChargeTimeDialog$1 listener, View view, JoinPoint joinPoint) {
        // Posting before dismissing means the event goes out even if the dialog is already gone.
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode369));
        // dismissAllowingStateLoss does not throw when the host's state has already been saved,
        // which plain dismiss would.
        listener.dialog.dismissAllowingStateLoss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Never returns; the return type exists so onClick can write throw.
        throw (T) th;
    }
}
