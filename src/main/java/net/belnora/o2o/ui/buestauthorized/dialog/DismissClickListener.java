/*
 * Handles taps on the company dialog's cancel text by routing the dismissal through
 * AntiShakeAspect rather than dismissing directly. onClick builds a join point from the static
 * part set up once in the static block. It packs the listener, the view and that join point into a
 * DismissClickRunnable and hands it to aroundOnClick. If the closure runs, it calls back into
 * dismissDialog.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final CompanySelectDialog companySelectDialog;
    final Dialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("CompanySelectDialog.java", DismissClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.dialog.CompanySelectDialog$1", "android.view.View", "view", "", "void"), 85);
    }

    DismissClickListener(CompanySelectDialog companySelectDialog, final Dialog dialog) {
        this.companySelectDialog = companySelectDialog;
        this.dialog = dialog;
    }

    /**
     * Only the listener's dialog is used here; the view and join point passed in are ignored.
     */
    static final void dismissDialog(DismissClickListener dismissClickListener,View view, JoinPoint joinPoint) {
        dismissClickListener.dialog.dismiss();
    }

    // The aspect's around advice decides whether dismissDialog runs through the closure.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The order in this array must match the indices that DismissClickRunnable.run reads:
            // listener, then view, then join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new DismissClickRunnable(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
