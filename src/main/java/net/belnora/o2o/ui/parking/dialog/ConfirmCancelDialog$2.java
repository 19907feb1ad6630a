/*
 * Handles clicks on the revoke button of ConfirmCancelDialog. Each click is wrapped in an AspectJ
 * join point and passed to AntiShakeAspect as a closure. When that closure runs, the dialog is
 * dismissed with state loss allowed and an EventCenter carrying MessageCodes.resultCode387 is
 * posted on the default EventBus for subscribers elsewhere to act on. The static join point part
 * is built once at class load.
 */
package net.belnora.o2o.ui.parking.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class ConfirmCancelDialog$2 implements View.OnClickListener {
    /**
     * Made once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final ConfirmCancelDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ConfirmCancelDialog.java", ConfirmCancelDialog$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.dialog.ConfirmCancelDialog$2", "android.view.View", "v", "", "void"), 43);
    }

    ConfirmCancelDialog$2(ConfirmCancelDialog confirmCancelDialog) {
        this.dialog = confirmCancelDialog;
    }

    /**
     * Runs only via ConfirmCancelRevokeClosure.run. The dismiss comes before the post, so the
     * dialog is already closing when subscribers get the event.
     */
    static final void dismissAndPostRevoke(ConfirmCancelDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismissAllowingStateLoss();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode387));
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The state array holds listener, view and join point in that order, which is the
            // order the closure casts them back.
            aspect.aroundOnClick(new ConfirmCancelRevokeClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Passes the aspect's Throwable on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
