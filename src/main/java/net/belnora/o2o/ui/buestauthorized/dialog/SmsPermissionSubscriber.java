/*
 * Receives the SMS permission answer for SmsClickListener. On a grant it closes the dialog and
 * posts an EventCenter with resultCode393 and the dialog's time. A denial or a stream error only
 * shows a toast.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

class SmsPermissionSubscriber implements Observer {
    final SmsClickListener listener;
    SmsPermissionSubscriber(SmsClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onNext(Object o) {
        // RxPermissions.request emits one Boolean, true only when every requested permission was
        // granted, so the cast holds.
        onPermissionResult((Boolean) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUitl.showShort("请打开短信权限");
    }

    public void onPermissionResult(Boolean granted) {
        // Unboxes the Boolean; granted is never null when it comes from request.
        if (granted){
            listener.dialog.dismiss();
            EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode393,listener.shareDialog.time));
        } else {
            ToastUitl.showShort("请打开短信权限");
        }
    }
}
