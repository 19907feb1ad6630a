/*
 * Handles clicks on the left button of CommonDialog. onClick does not do the work itself: it
 * builds a JoinPoint and a CommonDialogLeftClickClosure and passes both to AntiShakeAspect's
 * around advice. The real body, postEventAndDismiss, runs only when that advice proceeds through
 * the closure. The body posts resultCode382 on the default EventBus and then closes the dialog.
 */
package net.belnora.o2o.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

//左侧按钮点击
class CommonDialog$1 implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance; it describes the onClick
     * execution so each click's JoinPoint reuses it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final CommonDialog dialog;

    static {
        initStaticParts();
    }

    //织入点的静态信息
    private static void initStaticParts() {
        Factory factory = new Factory("CommonDialog.java", CommonDialog$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.dialog.CommonDialog$1", "android.view.View", "v", "", "void"), 76);
    }

    CommonDialog$1(CommonDialog dialog) {
        this.dialog = dialog;
    }

    static final void postEventAndDismiss(CommonDialog$1 listener, View v, JoinPoint joinPoint) {
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode382));
        // dismissAllowingStateLoss still closes the dialog after the host's state has been saved,
        // where a plain dismiss would throw.
        listener.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        try {
            // The closure state array must stay in the order listener, view, joinPoint, because
            // CommonDialogLeftClickClosure.run casts the entries by position.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect.aspectOf().aroundOnClick(new CommonDialogLeftClickClosure(
                    new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The unchecked generic cast in sneakyThrow lets a checked Throwable from the advice
            // escape onClick, which declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    //原样抛出切面中的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
