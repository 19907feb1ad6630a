/*
 * Handles clicks on the low-balance dialog's pay button by routing them through AntiShakeAspect's
 * around advice instead of acting directly. onClick builds a join point and a closure that holds
 * this, the view and the join point. The click takes effect only if the advice makes the closure
 * call handleClick, which posts an EventBus event and then dismisses the dialog.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class BalanceLowerDialog$1 implements View.OnClickListener {
    final BalanceLowerDialog dialog;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("BalanceLowerDialog.java", BalanceLowerDialog$1.class);
        staticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                        "net.belnora.o2o.ui.piles.dialog.BalanceLowerDialog$1",
                        "android.view.View", "v",
                        "", "void"), 56);
    }

    private static JoinPoint.StaticPart staticPart;

    BalanceLowerDialog$1(BalanceLowerDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleClick(BalanceLowerDialog$1 $this, View v, JoinPoint joinPoint) {
        //去支付
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode362));
        $this.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {

        // 点击经由切面的环绕通知执行 handleClick
        try {

            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();

            Object[] state = {this, view, joinPoint};
            aspect.aroundOnClick(new BalanceLowerDialog$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));

        } catch (Throwable throwable) {

            // rethrow casts to an erased type parameter, so checked exceptions from the advice
            // leave onClick unwrapped. The throw keyword here only ends the path.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
