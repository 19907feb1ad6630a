/*
 * Reacts to a tap on the Alipay row of BuyPilesTypeDialog by handing the click to AntiShakeAspect
 * rather than acting at once. onClick builds a join point for this call and packs listener, view
 * and join point into a closure. aroundOnClick then decides whether to proceed, and selectAlipay
 * runs only through that closure. The class initializer fills the static join-point description
 * before any instance can receive a click.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BuyPilesTypeDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyPilesTypeDialog dialog;

    BuyPilesTypeDialog$1(BuyPilesTypeDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    /**
     * Index 1 stands for Alipay here, and clearing the other two icons keeps exactly one
     * highlighted.
     */
    static final void selectAlipay(BuyPilesTypeDialog$1 listener, View v, JoinPoint jp) {
        listener.dialog.selectedIndex = 1;
        listener.dialog.ivAlipay.setSelected(true);
        listener.dialog.ivWx.setSelected(false);
        listener.dialog.ivBankCard.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyPilesTypeDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyPilesTypeDialog.java", BuyPilesTypeDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog$1", "android.view.View", "v", "", "void"), 67);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
