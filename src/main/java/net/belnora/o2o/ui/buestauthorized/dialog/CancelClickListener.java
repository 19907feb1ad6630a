/*
 * Closes the share dialog when its cancel view is clicked, routing each click through
 * AntiShakeAspect. The static initializer builds one static part for all instances. onClick wraps
 * that static part, this listener and the view in a join point. It packs them into a
 * CancelClickClosure and passes the closure to aroundOnClick, which is what reaches dismissDialog.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShareDialog shareDialog;
    final Dialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ShareDialog.java", CancelClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.dialog.ShareDialog$1", "android.view.View",
                "view", "", "void"), 71);
    }

    CancelClickListener(ShareDialog shareDialog,Dialog dialog){
        this.shareDialog = shareDialog;
        this.dialog = dialog;
    }

    /**
     * Only the dialog field is used; the view and join point parameters exist to match the
     * closure's call.
     */
    static final void dismissDialog(CancelClickListener cancelClickListener, View v, JoinPoint joinPoint) {
        cancelClickListener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the anti-shake around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets any Throwable from the advice, checked or not, leave onClick unwrapped; it always
     * throws, so no RuntimeException is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
