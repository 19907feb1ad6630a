/*
 * Handles the confirm button of BuyVipCardDialog and announces the tap on the default EventBus.
 * onClick wraps this listener, the clicked view and a new join point in a closure and passes it to
 * AntiShakeAspect.aroundOnClick. confirm runs only through that closure, when the advice proceeds.
 * The join-point description is static and is filled by the class initializer before the first
 * click.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BuyVipCardDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyVipCardDialog dialog;

    BuyVipCardDialog$2(BuyVipCardDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    static final void confirm(BuyVipCardDialog$2 listener, View v, JoinPoint jp) {
        // Posts MessageCodes.resultCode374 without a payload before dismissing, unlike cancel,
        // which dismisses first. The view and join point are not used.
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode374));
        listener.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyVipCardDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyVipCardDialog.java", BuyVipCardDialog$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyVipCardDialog$2", "android.view.View", "v", "", "void"), 47);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
