/*
 * Handles the SMS option of the share dialog, with each click first passing through
 * AntiShakeAspect via an SmsClickClosure. On success it dismisses the dialog and posts an
 * EventCenter with resultCode393 and the dialog's time. It never shares directly. On API 23 and
 * later the same success path waits for runtime permissions through SmsPermissionSubscriber.
 * Otherwise it runs at once.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SmsClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShareDialog shareDialog;
    final Dialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ShareDialog.java", SmsClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.dialog.ShareDialog$3", "android.view.View",
                "view", "", "void"), 90);
    }

    SmsClickListener(ShareDialog shareDialog, Dialog dialog){
        this.shareDialog = shareDialog;
        this.dialog = dialog;
    }

    static final void handleSmsClick(SmsClickListener smsClickListener, View v, JoinPoint joinPoint) {

        // Android grants permissions at runtime from API 23; below that they are granted at
        // install, so no request is made.
        if (Build.VERSION.SDK_INT >=23){
            // The subscriber keeps this listener so it can dismiss the dialog and read time once
            // the user answers.
            new RxPermissions(smsClickListener.shareDialog.getActivity())
                    .request(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS).subscribe(new SmsPermissionSubscriber(smsClickListener));

        } else {
            // Any exception from dismiss or the post ends in the same permission toast, with the
            // dialog possibly still open.
            try {
                smsClickListener.dialog.dismiss();
                EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode393,smsClickListener.shareDialog.time));
            }catch (Exception e){
                ToastUitl.showShort("请打开短信权限");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the anti-shake around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The view and join point in state are unused by handleSmsClick; only the listener
            // matters.
            aspect.aroundOnClick(new SmsClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
