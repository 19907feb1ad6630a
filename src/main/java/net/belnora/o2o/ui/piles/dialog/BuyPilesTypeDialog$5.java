/*
 * Confirms the payment choice made in BuyPilesTypeDialog and reports it on the default EventBus.
 * As with the other buttons, onClick does not act itself. It wraps this listener, the view and a
 * fresh join point in a closure for AntiShakeAspect.aroundOnClick, and confirmPay runs only if
 * that advice proceeds.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BuyPilesTypeDialog$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyPilesTypeDialog dialog;

    BuyPilesTypeDialog$5(BuyPilesTypeDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    static final void confirmPay(BuyPilesTypeDialog$5 listener, View view, JoinPoint jp) {
        // Posts MessageCodes.resultCode370 with selectedIndex boxed as an Integer. The value is 0,
        // 1 or 3 for Wx, Alipay or bank card; for example, it is 3 after the bank-card row was
        // tapped.
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode370, Integer.valueOf(listener.dialog.selectedIndex)));
        // Dismissal comes after the post, so the index is read while the dialog is still open.
        listener.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyPilesTypeDialog$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyPilesTypeDialog.java", BuyPilesTypeDialog$5.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog$5", "android.view.View", "v", "", "void"), 107);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
