/*
 * Handles clicks on the low-balance dialog's back button, routed through AntiShakeAspect in the
 * same way as the pay button. onClick wraps the click in a join point and a closure. Only when the
 * advice proceeds does handleClick run, and it just dismisses the dialog.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BalanceLowerDialog$2 implements View.OnClickListener {
    final BalanceLowerDialog dialog;

    static {
        // Fills staticPart once at class load. The later field declaration has no initializer, so
        // this value survives; adding an initializer there would overwrite it, because static
        // initializers run in textual order.
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("BalanceLowerDialog.java", BalanceLowerDialog$2.class);
        staticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                        "net.belnora.o2o.ui.piles.dialog.BalanceLowerDialog$2",
                        "android.view.View", "v",
                        "", "void"), 64);
    }

    private static JoinPoint.StaticPart staticPart;

    BalanceLowerDialog$2(BalanceLowerDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleClick(BalanceLowerDialog$2 $this, View v, JoinPoint joinPoint) {
        $this.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // 点击经由切面的环绕通知执行 handleClick
        try {

            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();

            Object[] state = {this, view, joinPoint};
            aspect.aroundOnClick(new BalanceLowerDialog$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));

        } catch (Throwable throwable) {

            // Throws the original throwable unchanged, checked or not, by way of the erased cast
            // in rethrow.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
