/*
 * Click listener for the self-start dialog's setting button. Each click goes through
 * AntiShakeAspect.aroundOnClick, wrapped in a SelfStartSettingClosure. When the closure runs,
 * onSettingClicked posts an EventCenter carrying MessageCodes.resultCode367 on the default
 * EventBus and then dismisses the dialog. The join point's static part is built once, when the
 * class loads.
 */
package net.belnora.o2o.ui.startApp.dialog;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SelfStartDialog$1 implements View.OnClickListener {

    /**
     * The dialog passed here is the one onSettingClicked later closes.
     */
    SelfStartDialog$1(SelfStartDialog in_dialog) {
        dialog = in_dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the closure runs onSettingClicked
            aspect.aroundOnClick(new SelfStartSettingClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the aspect or closure on unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Shared closure implementation
     */
    static final void onSettingClicked(SelfStartDialog$1 This, View v, JoinPoint jp) {
        // The event is posted before the dialog is dismissed; the dialog itself does nothing more
        // for the setting action than signal it and close.
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode367));
        This.dialog.dismissAllowingStateLoss();

    }

    /**
     * Static join-point description shared by all instances, set by initJoinPoints in the static
     * initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelfStartDialog.java", SelfStartDialog$1.class);

        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.dialog.SelfStartDialog$1", "android.view.View", "v", "", "void"), 41);


    }

    /**
     * Final and assigned only in the constructor, even though it is declared after the static
     * members.
     */
    final SelfStartDialog dialog;

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
