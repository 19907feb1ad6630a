/*
 * Click listener for the finish button of ConfirmFinishChargeDialog. Each click builds a join
 * point from the shared static part and packs listener, view and join point into a closure. It
 * then passes that closure to AntiShakeAspect.aroundOnClick instead of acting directly. The event
 * is posted only when the closure's run calls postFinishChargeEvent.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ConfirmFinishChargeDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The owning dialog, fixed once by the constructor and reachable by the static click body
     * through its listener argument.
     */
    final ConfirmFinishChargeDialog dialog;

    static {
        // onClickStaticPart must be set before any onClick, because every click builds its join point from
        // it.
        initStaticParts();
    }

    ConfirmFinishChargeDialog$1(ConfirmFinishChargeDialog confirmFinishChargeDialog) {
        this.dialog = confirmFinishChargeDialog;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ConfirmFinishChargeDialog.java", ConfirmFinishChargeDialog$1.class);
        // Describes onClick as a method execution with one View parameter named v and a void
        // return, so every join point built from it carries that signature.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.ConfirmFinishChargeDialog$1", "android.view.View", "v", "", "void"), 43);
    }

    // Routes the click through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            // The listener is both the executing and the target object, and v is the only
            // argument, which matches the signature built in initStaticParts.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The order here must match the casts in the closure's run; any other order fails
            // there with a ClassCastException.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new ConfirmFinishChargeDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Posts resultCode363 on the default EventBus and leaves the dialog open. Closing it is left
     * to whoever handles that event.
     */
    static final void postFinishChargeEvent(ConfirmFinishChargeDialog$1 listener, View view, JoinPoint joinPoint) {
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode363));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Declaring a return type lets callers write throw, so javac treats onClick as ending
        // there, even though this method never returns.
        throw (T) th;
    }
}
