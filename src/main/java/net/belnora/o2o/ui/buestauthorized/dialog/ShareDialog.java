/*
 * Shows a bottom sheet for sharing with cancel, WeChat, SMS and QQ options, each wired to its own
 * listener class. newInstance stores the share bean, phone and time in arguments. onCreateDialog
 * reads them back into fields and creates the ShareAction. It also builds the Dialog that all four
 * listeners receive. The listeners read share, shareKeys and time directly and call shareWeb. Only
 * the QQ path shares here; WeChat and SMS post an EventBus event carrying time.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.utils.UiHelper;

public class ShareDialog extends DialogFragment {
    ShareAction share;
    ShareKeysBean shareKeys;
    String time;
    private TextView titleView, cancelView;
    private String phone;
    /**
     * Only errors are surfaced, as a toast of the throwable's message; start, result and cancel do
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUitl.showShort(throwable.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Arguments go through a Bundle so they survive the fragment being recreated; onCreateDialog
     * reads them back under the same three keys.
     */
    public static ShareDialog newInstance(ShareKeysBean shareKeys, String phone, String time) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("share", shareKeys);
        args.putString("phone", phone);
        args.putString("time", time);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        share = new ShareAction(getActivity());
        // getArguments() is null unless setArguments ran, so a fragment not built by newInstance
        // fails here.
        shareKeys = getArguments().getParcelable("share");
        phone = getArguments().getString("phone");
        time = getArguments().getString("time");

        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_share, null);
        cancelView = (TextView) inflate.findViewById(R.id.tv_cancle);

        LinearLayout wechatPhone = (LinearLayout) inflate.findViewById(R.id.ll_wechat);
        LinearLayout sms = (LinearLayout) inflate.findViewById(R.id.ll_sms);
        LinearLayout qq = (LinearLayout) inflate.findViewById(R.id.ll_qq);
        // The same Dialog instance is passed to every listener, so each listener's dismiss closes
        // exactly the dialog this method returns.
        final Dialog shareDialog = new Dialog(getActivity(), R.style.BottomDialog);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(inflate);

        UiHelper.setFullWidthBottomDialog(getActivity(), shareDialog);

        //取消
        cancelView.setOnClickListener(new CancelClickListener(this,shareDialog));
        //微信
        wechatPhone.setOnClickListener(new WechatClickListener(this,shareDialog));
        //短信
        sms.setOnClickListener(new SmsClickListener(this,shareDialog));
        //qq
        qq.setOnClickListener(new QqClickListener(this,shareDialog));
        return shareDialog;
    }

    /**
     * Builds a web link from the bean's url, title, image and content and shares it on the
     * ShareAction made in onCreateDialog. The target platform is whatever the caller set
     * beforehand with setPlatform.
     */
    final void shareWeb(ShareKeysBean shareKeysBean) {
        UMWeb web = new UMWeb(shareKeysBean.getUrl());
        web.setTitle(shareKeysBean.getTitle());
        web.setThumb(new UMImage(getActivity(), shareKeysBean.getImage()));
        web.setDescription(shareKeysBean.getContent());
        share.withMedia(web)
                .setCallback(shareListener)
                .share();
    }

}
