/*
 * Handles taps on the captcha image by sending each click through AntiShakeAspect's around advice.
 * The advice receives a CodeClickJoinPoint closure, and running that closure calls handleClick,
 * which reloads the captcha unless UiHelper reports a fast click. The static join-point
 * description is built once, when the class loads, and is reused for every click.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.utils.UiHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CaptchaImageClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final VerificationCodeDialog fragment;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CodeFragment.java", CaptchaImageClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.fragment.CodeFragment$1", "android.view.View", "v", "",
                "void"), 76);
    }

    CaptchaImageClickListener(VerificationCodeDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Skips the reload when UiHelper.isFastClick() returns true, so rapid repeated taps do not
     * start several captcha requests at once.
     */
    static final void handleClick(CaptchaImageClickListener listener, View v, JoinPoint joinPoint) {
        if (!UiHelper.isFastClick()) {
            listener.fragment.loadCaptcha();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The order matters: CodeClickJoinPoint.run casts index 0 to the listener, index 1 to
            // the view and index 2 to the join point.
            Object[] args = {this, v, joinPoint};
            aspect.aroundOnClick(new CodeClickJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
