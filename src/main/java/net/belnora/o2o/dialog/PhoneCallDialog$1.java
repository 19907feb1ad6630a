/*
 * Handles the cancel button of PhoneCallDialog. onClick wraps itself, the view and a JoinPoint in
 * a PhoneCallCancelClickClosure and hands it to AntiShakeAspect's around advice. dismissDialog,
 * the only real work, closes the dialog and runs only if the advice proceeds.
 */
package net.belnora.o2o.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//点击取消
class PhoneCallDialog$1 implements View.OnClickListener {
    /**
     * Static and set once in the static block, so every instance shares one description of the
     * onClick execution.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PhoneCallDialog dialog;

    static {
        initStaticParts();
    }

    //织入点的静态信息
    private static void initStaticParts() {
        Factory factory = new Factory("PhoneCallDialog.java", PhoneCallDialog$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.dialog.PhoneCallDialog$1", "android.view.View", "v", "", "void"), 52);
    }

    PhoneCallDialog$1(PhoneCallDialog dialog) {
        this.dialog = dialog;
    }

    static final void dismissDialog(PhoneCallDialog$1 listener, View v, JoinPoint joinPoint) {
        // Plain dismiss, unlike CommonDialog's buttons, throws if it runs after the host's state
        // is saved.
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The state array order this, v, joinPoint must match the positional casts in
            // PhoneCallCancelClickClosure.run.
            AntiShakeAspect.aspectOf().aroundOnClick(new PhoneCallCancelClickClosure(
                    new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow's unchecked cast lets any Throwable from the advice leave onClick
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    //原样抛出切面中的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
