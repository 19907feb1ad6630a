/*
 * Handles the WeChat option of the share dialog, with each click first passing through
 * AntiShakeAspect via a WechatClickClosure. The static part is built once in the static
 * initializer. Each onClick builds a new join point from it.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.utils.ShareAppChecker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class WechatClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShareDialog shareDialog;
    final Dialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ShareDialog.java", WechatClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.dialog.ShareDialog$2", "android.view.View",
                "view", "", "void"), 77);
    }

    WechatClickListener(ShareDialog shareDialog, Dialog dialog){
        this.shareDialog = shareDialog;
        this.dialog = dialog;
    }
    /**
     * When WeChat is installed, it sets the platform on the dialog's ShareAction and closes the
     * dialog. It then posts an EventCenter with resultCode392 and time instead of calling
     * shareWeb, so no share starts in this method.
     */
    static final void handleWechatClick(WechatClickListener wechatClickListener, View v, JoinPoint joinPoint) {
        if (ShareAppChecker.isAppInstalled(wechatClickListener.shareDialog.getActivity(), SHARE_MEDIA.WEIXIN)) {
            wechatClickListener.shareDialog.share.setPlatform(SHARE_MEDIA.WEIXIN);
            wechatClickListener.dialog.dismiss();
            EventBus.getDefault().post(new EventCenter<String>(MessageCodes.resultCode392,wechatClickListener.shareDialog.time));
        }else{
            ToastUitl.showShort("请先安装微信客户端");
        }
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the anti-shake around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            // The advice receives only the closure; whether handleWechatClick runs is decided
            // inside aroundOnClick.
            aspect.aroundOnClick(new WechatClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
