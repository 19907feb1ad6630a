/*
 * Closes BuyPilesTypeDialog when its close icon is tapped, without posting any result. onClick
 * does not close the dialog directly. It builds a join point, wraps this listener, the view and
 * that join point in a closure, and hands it to AntiShakeAspect.aroundOnClick, which decides
 * whether dismissDialog runs. The static join point is created when the class loads.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BuyPilesTypeDialog$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final BuyPilesTypeDialog dialog;

    BuyPilesTypeDialog$4(BuyPilesTypeDialog dialog1) {
        this.dialog = dialog1;
    }

    static {
        initJoinPoints();
    }

    static final void dismissDialog(BuyPilesTypeDialog$4 listener, View view, JoinPoint jp) {
        // Uses the state-loss variant so closing still works after the host has saved its instance
        // state. selectedIndex is left untouched.
        listener.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the around advice via the closure.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, jp};
            aspect.aroundOnClick(new BuyPilesTypeDialog$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyPilesTypeDialog.java", BuyPilesTypeDialog$4.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog$4", "android.view.View", "v", "", "void"), 100);
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
