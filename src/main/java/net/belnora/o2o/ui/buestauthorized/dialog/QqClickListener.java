/*
 * Starts a QQ web share from the share dialog, with each click first passing through
 * AntiShakeAspect. onClick builds a join point from the static part made once per class. It packs
 * listener, view and join point into a QqClickClosure and hands it to aroundOnClick, which calls
 * handleQqClick. That method reads ShareAction and ShareKeysBean straight from the owning
 * ShareDialog's package-private fields.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.utils.ShareAppChecker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class QqClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final ShareDialog shareDialog;
    final Dialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("ShareDialog.java", QqClickListener.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.dialog.ShareDialog$4", "android.view.View",
                "view", "", "void"), 128);
    }

    QqClickListener(ShareDialog shareDialog, Dialog dialog){
        this.shareDialog = shareDialog;
        this.dialog = dialog;
    }

    /**
     * The view and join point are unused; the result depends only on whether the QQ client is
     * installed.
     */
    static final void handleQqClick(QqClickListener qqClickListener, View v, JoinPoint joinPoint) {
        // When QQ is missing, nothing is dismissed and no share starts; only a toast is shown.
        if (ShareAppChecker.isAppInstalled(qqClickListener.shareDialog.getActivity(), SHARE_MEDIA.QQ)) {
            qqClickListener.dialog.dismiss();
            // setPlatform must come before shareWeb, since shareWeb only adds media and a callback
            // and then shares on this same ShareAction.
            qqClickListener.shareDialog.share.setPlatform(SHARE_MEDIA.QQ);
            qqClickListener.shareDialog.shareWeb(qqClickListener.shareDialog.shareKeys);
        }else{
            ToastUitl.showShort("请先安装QQ客户端");
        }
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the anti-shake around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = {this, v, joinPoint};
            aspect.aroundOnClick(new QqClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
