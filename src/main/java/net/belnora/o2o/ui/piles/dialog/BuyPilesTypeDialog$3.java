/*
 * Handles a tap on the bank-card row of the payment picker. onClick wraps itself, the view and a
 * new join point in a closure and passes it to AntiShakeAspect.aroundOnClick, so selectBankCard
 * runs only when that advice proceeds. Even checked Throwables leave onClick through sneakyThrow.
 * The static join point is prepared by the class initializer.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BuyPilesTypeDialog$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyPilesTypeDialog dialog;

    BuyPilesTypeDialog$3(BuyPilesTypeDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    static final void selectBankCard(BuyPilesTypeDialog$3 listener, View v, JoinPoint jp) {
        // Index 3, not 2, is the bank-card value. It is the same value initView assigns for type 3
        // and the one the pay button later posts.
        listener.dialog.selectedIndex = 3;
        listener.dialog.ivAlipay.setSelected(false);
        listener.dialog.ivWx.setSelected(false);
        listener.dialog.ivBankCard.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyPilesTypeDialog$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyPilesTypeDialog.java", BuyPilesTypeDialog$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog$3", "android.view.View", "v", "", "void"), 90);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
