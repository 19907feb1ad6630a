/*
 * Handles the cancel button of BuyVipCardDialog. A tap does not act directly. onClick builds a
 * join point for the call, packs this listener, the view and that join point into a closure, and
 * hands it to AntiShakeAspect.aroundOnClick, so cancel runs only if the advice proceeds. The
 * static join point is prepared once by the class initializer before the first click.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BuyVipCardDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyVipCardDialog dialog;

    BuyVipCardDialog$1(BuyVipCardDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    /**
     * Dismisses first and then posts MessageCodes.resultCode373 with no payload; the confirm
     * listener uses the opposite order.
     */
    static final void cancel(BuyVipCardDialog$1 listener, View v, JoinPoint jp) {
        listener.dialog.dismissAllowingStateLoss();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode373));
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyVipCardDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyVipCardDialog.java", BuyVipCardDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyVipCardDialog$1", "android.view.View", "v", "", "void"), 39);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
