/*
 * Handles taps on the dialog's delete button. Each click is wrapped in a join point and a
 * CodeCancelJoinPoint closure and handed to AntiShakeAspect.aroundOnClick. Running that closure
 * dismisses the owning dialog. Unlike the captcha listener, handleClick applies no fast-click
 * check of its own.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final VerificationCodeDialog fragment;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CodeFragment.java", CloseClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.fragment.CodeFragment$2", "android.view.View", "v", "",
                "void"), 100);
    }

    CloseClickListener(VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    static final void handleClick(CloseClickListener listener, View v, JoinPoint joinPoint) {
        // onCreateDialog assigns the fragment's dialog field before it attaches this listener, so
        // the field is set by the time a click can arrive.
        listener.fragment.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // CodeCancelJoinPoint.run reads these entries back by position, 0 to 2, so the order
            // of listener, view and join point must stay as it is.
            Object[] args = {this, v, joinPoint};
            aspect.aroundOnClick(new CodeCancelJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
