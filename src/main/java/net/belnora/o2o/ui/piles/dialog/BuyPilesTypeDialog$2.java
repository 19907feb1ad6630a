/*
 * Reacts to a tap on the Wx row by routing the click through AntiShakeAspect. Each click makes a
 * fresh join point and a closure carrying this listener, the view and that join point.
 * aroundOnClick receives the closure, and selectWx runs only if the advice proceeds. The shared
 * static join-point description is set once, when the class loads.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BuyPilesTypeDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyPilesTypeDialog dialog;

    BuyPilesTypeDialog$2(BuyPilesTypeDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    /**
     * Index 0 marks the Wx choice, matching the value initView sets for type 0. The other two
     * icons are cleared so only one stays selected.
     */
    static final void selectWx(BuyPilesTypeDialog$2 listener, View v, JoinPoint jp) {
        listener.dialog.selectedIndex = 0;
        listener.dialog.ivAlipay.setSelected(false);
        listener.dialog.ivWx.setSelected(true);
        listener.dialog.ivBankCard.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyPilesTypeDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyPilesTypeDialog.java", BuyPilesTypeDialog$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog$2", "android.view.View", "v", "", "void"), 78);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
