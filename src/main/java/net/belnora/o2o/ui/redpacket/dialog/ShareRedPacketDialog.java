/*
 * A bottom sheet that offers three share targets for the red packet page. Each target first checks
 * that the matching app is installed, and if it is not, it shows a toast and the sheet stays open.
 * Otherwise it sets the platform on the shared ShareAction, shares a web link built from
 * shareKeys, posts that target's code on the default EventBus, and dismisses. The code is posted
 * whatever happens to the share, because the share callback does nothing.
 */
package net.belnora.o2o.ui.redpacket.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.utils.ShareAppChecker;

import org.greenrobot.eventbus.EventBus;

public class ShareRedPacketDialog extends BaseDialogFragment {

    /**
     * These codes are posted once a share target is picked, and the listener handles all three the
     * same way, so they only need to differ from each other and from other codes on the same bus.
     */
    public static final int WECHAT_SHARE_CODE = 178955;
    public static final int QQ_SHARE_CODE = 178956;
    public static final int MOMENTS_SHARE_CODE = 178957;

    ShareAction shareAction;
    ShareKeysBean shareKeys;


    public static ShareRedPacketDialog newInstance() {
        return new ShareRedPacketDialog();
    }

    @Override
    public void onBaseAttach(Context context) {
        // Only title, image and link are set here; content is left as the bean holds it, so share2
        // may use its placeholder description.
        this.shareKeys = new ShareKeysBean();
        shareKeys.setTitle("我已领到新春红包啦！好运分享给你，快来领取吧!");
        shareKeys.setImage("https://share.example/img/redPacket/redPacketShare.png");
        shareKeys.setUrl("https://share.example/download_template/redPacketShare.html");

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share_red_packet;
    }

    @Override
    public void initView(View view) {
        // One ShareAction is reused by all three targets, and each click sets the platform just
        // before share2, so the latest pick decides where the share goes.
        shareAction = new ShareAction(getActivity());
        view.findViewById(R.id.rl_weichat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareAppChecker.isInstalled(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    // Unlike the other two targets, WeChat posts its code before sharing rather
                    // than after.
                    EventBus.getDefault().post(new EventCenter<>(WECHAT_SHARE_CODE));
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    share2(shareKeys);
                    dismiss();
                } else {
                    ToastUitl.showShort("请先安装微信客户端");
                }
            }
        });
        view.findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareAppChecker.isInstalled(getActivity(), SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    share2(shareKeys);
                    EventBus.getDefault().post(new EventCenter<>(QQ_SHARE_CODE));
                    dismiss();
                } else {
                    ToastUitl.showShort("请先安装QQ客户端");
                }
            }
        });
        view.findViewById(R.id.rl_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments is shared through the WeChat app, so the install check is for WEIXIN
                // while the platform is WEIXIN_CIRCLE.
                if (ShareAppChecker.isInstalled(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    share2(shareKeys);
                    EventBus.getDefault().post(new EventCenter<>(MOMENTS_SHARE_CODE));
                    dismiss();
                } else {
                    ToastUitl.showShort("请先安装微信客户端");
                }
            }
        });
    }

    @Override
    public boolean isClickOutsideCancel() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Wraps the keys in a UMWeb link card with a title, a thumbnail and a description, then shares
     * through the platform already set on shareAction.
     */
    final void share2(ShareKeysBean shareKeys) {
        UMWeb umWeb = new UMWeb(shareKeys.getUrl());
        umWeb.setTitle(shareKeys.getTitle());
        umWeb.setThumb(new UMImage(getActivity(), shareKeys.getImage()));
        // Null or empty content is replaced by three spaces, so the card always gets a non-empty
        // description.
        if (!TextUtils.isEmpty(shareKeys.getContent()))
            umWeb.setDescription(shareKeys.getContent());
        else
            umWeb.setDescription("   ");
        // Every callback is empty, so success, error and cancel all leave the dialog unaffected.
        shareAction.withMedia(umWeb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).share();
    }
}
