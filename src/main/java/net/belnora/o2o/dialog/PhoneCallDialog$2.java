/*
 * Handles the call button of PhoneCallDialog. onClick builds a JoinPoint and a
 * PhoneCallConfirmClickClosure and passes them to AntiShakeAspect. When the advice proceeds,
 * callAndDismiss hands the dialog's number and host activity to PhoneCallDialer.startCall, then
 * closes the dialog.
 */
package net.belnora.o2o.dialog;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.ui.piles.helper.PhoneCallDialer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//点击确定
class PhoneCallDialog$2 implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by all instances for building each click's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final PhoneCallDialog dialog;

    static {
        initStaticParts();
    }

    //织入点的静态信息
    private static void initStaticParts() {
        Factory factory = new Factory("PhoneCallDialog.java", PhoneCallDialog$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.dialog.PhoneCallDialog$2", "android.view.View", "v", "", "void"), 59);
    }

    PhoneCallDialog$2(PhoneCallDialog dialog) {
        this.dialog = dialog;
    }

    static final void callAndDismiss(PhoneCallDialog$2 listener, View v, JoinPoint joinPoint) {
        // phoneNum is the dialog's package-private field, filled in onCreateDialog; getActivity is
        // read while the dialog is still showing, before the dismiss on the next line.
        new PhoneCallDialer(listener.dialog.phoneNum).startCall(listener.dialog.getActivity());
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order this, v, joinPoint matches the positional casts in
            // PhoneCallConfirmClickClosure.run.
            AntiShakeAspect.aspectOf().aroundOnClick(new PhoneCallConfirmClickClosure(
                    new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked or unchecked, a Throwable from the advice escapes onClick through
            // sneakyThrow's erased cast.
            throw sneakyThrow(thrown);
        }
    }

    //原样抛出切面中的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
