/*
 * Builds and shows the modal dialogs of the Bluetooth door-unlock flow: a prompt to turn Bluetooth
 * on, a notice that no door key exists, and an unlock-success dialog. Every dialog is
 * non-cancelable by back press or outside touch, so each one closes only through the close control
 * wired here. The success dialog reads a cached JSON config from ConfigPrefs. That config decides
 * which rows show, which banner image loads and where each tap navigates. Each tap then dismisses
 * the dialog and cancels the shared pulse animation.
 */
package net.belnora.o2o.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.DoorOpenTipBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;
import net.belnora.o2o.view.CenterAlignImageSpan;

public class BleDoorDialogUtil {

    /**
     * Builds the tip text as prefix, inline Bluetooth icon, then suffix, so the icon sits inside
     * the sentence.
     */
    public static void BleEnableDialogShow(Context context) {

        final Dialog bleEnableDialog = new Dialog(context, R.style.ble_door_dialog);
        bleEnableDialog.setContentView(R.layout.ble_enable_dialog);
        bleEnableDialog.setCanceledOnTouchOutside(false);
        bleEnableDialog.setCancelable(false);
        TextView bleEnableTip = bleEnableDialog.findViewById(R.id.tv_ble_enable_tip);
        // Bounds must be set by hand because an image span draws the drawable at its bounds, and a
        // drawable taken from resources starts with empty bounds and would draw nothing.
        Drawable bleEnableDraw = context.getResources().getDrawable(R.drawable.home_dialog_img_bluetooth);
        bleEnableDraw.setBounds(0, 0, 50, 50);//这里设置图片的大小
        CenterAlignImageSpan span = new CenterAlignImageSpan(bleEnableDraw);
        // The four characters of the placeholder word are covered by the span, so they are drawn
        // as the icon rather than as text.
        SpannableString ss = new SpannableString("icon");
        ss.setSpan(span, 0, "icon".length(), 1);
        // Order matters: setText clears the view, and the two appends place the icon and then the
        // suffix after the prefix.
        bleEnableTip.setText("上滑/下滑手机屏幕，进入【控制中心】,点击蓝牙图标");
        bleEnableTip.append(ss);
        bleEnableTip.append("，开启蓝牙功能。");
        // With canceling disabled above, this listener is the only way to close the dialog.
        bleEnableDialog.findViewById(R.id.tv_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bleEnableDialog.dismiss();

            }
        });
        bleEnableDialog.show();
    }

    public static void NoDoorKeyDialogShow(Context context) {

        final Dialog noDoorKeyDialog = new Dialog(context, R.style.ble_door_dialog);
        noDoorKeyDialog.setContentView(R.layout.no_door_key_dialog);
        noDoorKeyDialog.setCanceledOnTouchOutside(false);
        noDoorKeyDialog.setCancelable(false);

        // This close button is the dialog's only exit, since back press and outside touches are
        // disabled.
        noDoorKeyDialog.findViewById(R.id.iv_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDoorKeyDialog.dismiss();

            }
        });
        noDoorKeyDialog.show();
    }

    /**
     * Takes a BaseActivity rather than a plain Context because the row taps use its
     * startActivity(Class, Bundle) helper. doorKeysBean is only checked for null, to decide
     * whether the banner shows.
     */
    public static void OpenDoorSuccessDialogShow(final BaseActivity context, DoorKeysBean doorKeysBean) {

        final Dialog openDoorSuccessDialog = new Dialog(context, R.style.ble_door_dialog);
        openDoorSuccessDialog.setContentView(R.layout.open_door_success_dialog);
        openDoorSuccessDialog.setCanceledOnTouchOutside(false);
        openDoorSuccessDialog.setCancelable(false);
        RelativeLayout rlPayNow = openDoorSuccessDialog.findViewById(R.id.rl_pay_now);
        RelativeLayout rlViewNow = openDoorSuccessDialog.findViewById(R.id.rl_view_now);
        TextView tvBulletins = openDoorSuccessDialog.findViewById(R.id.tv_bulletins);
        RelativeLayout rlPayNowAnim = openDoorSuccessDialog.findViewById(R.id.rl_pay_now_anim);
        RelativeLayout rlViewNowAnim = openDoorSuccessDialog.findViewById(R.id.rl_view_now_anim);
        ImageView ivDoorAd = openDoorSuccessDialog.findViewById(R.id.iv_door_ad);
        TextView tvPayNow = openDoorSuccessDialog.findViewById(R.id.tv_pay_now_tip);
        TextView tvOpenTip = openDoorSuccessDialog.findViewById(R.id.tv_open_tip);

        // An empty default means no config was cached, which sends control to the plain fallback
        // layout at the end.
        String doorOpenTipJson = ConfigPrefs.getString("DoorOpenTipBean", "");
        if (!TextUtils.isEmpty(doorOpenTipJson)) {
            DoorOpenTipBean doorOpenTip = new Gson().fromJson(doorOpenTipJson, DoorOpenTipBean.class);
            String topPicUrl;
            // A notice id of 0 hides the view-notice row; any other id is later passed to the
            // announcement screen.
            if (doorOpenTip.getNotice().getId() == 0) {
                rlViewNow.setVisibility(View.GONE);
            } else {
                rlViewNow.setVisibility(View.VISIBLE);
                tvBulletins.setText(doorOpenTip.getNotice().getTitle());
            }

            // The pay row shows only for a positive count; for example, 2 yields a tip naming 2
            // unpaid fees.
            if (doorOpenTip.getFee_num() > 0) {
                rlPayNow.setVisibility(View.VISIBLE);
                tvPayNow.setText( "您有" + doorOpenTip.getFee_num() + "笔物业费待缴清" );

            } else {
                rlPayNow.setVisibility(View.GONE);
            }
            ScaleAnimation scaleAnim;

            // Banner index 1 is used only when both rows are hidden, and index 0 otherwise, so the
            // file list needs two entries for the first case.
            if (rlPayNow.getVisibility() == View.GONE && rlViewNow.getVisibility() == View.GONE) {
                topPicUrl = doorOpenTip.getBanner().getFile().get(1);
                tvOpenTip.setVisibility(View.VISIBLE);
            } else {
                topPicUrl = doorOpenTip.getBanner().getFile().get(0);
                tvOpenTip.setVisibility(View.GONE);
            }
            if (doorKeysBean == null) {
                ivDoorAd.setVisibility(View.GONE);
            } else {
                ivDoorAd.setVisibility(View.VISIBLE);
                Glide.with(context).load(topPicUrl).into(ivDoorAd);
            }

            // Pulses from 1.0 to 1.1 scale around each view's center. A 100 px wide row grows to
            // 110 px over 300 ms, shrinks back, and repeats until canceled.
            scaleAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, //缩放点为X轴的中点
                    Animation.RELATIVE_TO_SELF, 0.5f);//Y轴的中点
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setDuration(300);

            // One animation instance drives both rows, so a single cancel stops both. It is
            // started even on a row that is hidden.
            rlPayNowAnim.startAnimation(scaleAnim);
            rlViewNowAnim.startAnimation(scaleAnim);
            // Canceling after dismiss is needed because the animation repeats without end.
            openDoorSuccessDialog.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDoorSuccessDialog.dismiss();
                    scaleAnim.cancel();
                }
            });

            rlPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event before opening the payment screen with an empty
                    // bundle.
                    StatService.onEvent(context, "dzsh_community_fee", "物业缴费");
                    Bundle bundle = new Bundle();
                    context.startActivity(PropertyPayActivity.class, bundle);
                    openDoorSuccessDialog.dismiss();
                    scaleAnim.cancel();
                }
            });

            rlViewNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The notice id is passed under the key "id" for the announcement screen to
                    // load.
                    bundle.putInt("id", doorOpenTip.getNotice().getId());
                    context.startActivity(AnnouncementDetailActivity.class, bundle);
                    openDoorSuccessDialog.dismiss();
                    scaleAnim.cancel();
                }
            });

            ivDoorAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner type "1" opens a WeChat mini program by its app id, "2" opens the
                    // banner path in the in-app web view, and "3" launches an installed app by
                    // package name. Any other type does nothing but still closes the dialog.
                    if (doorOpenTip.getBanner().getType().equals("1")) {
                        //微信
                        if (!UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                            ToastUitl.showShort("请安装微信客户端在使用");

                        } else {

                            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, Constants.wechatAppId);
                            WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                            req1.userName = doorOpenTip.getBanner().getAppId();  //填小程序原始id
                            req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//0正式版 1测试版
                            wxApi.sendReq(req1);

                        }
                    } else if (doorOpenTip.getBanner().getType().equals("2")) {
                        //地址
                        Intent intent = new Intent(context, WebviewCommonActivity.class);
                        intent.putExtra("webView_url", doorOpenTip.getBanner().getPath());
                        context.startActivity(intent);
                    } else if (doorOpenTip.getBanner().getType().equals("3")) {
                        //app
                        Intent intentApp = context.getPackageManager()
                                .getLaunchIntentForPackage(doorOpenTip.getBanner().getApplicationId());
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry. In that case the banner's name is shown as a
                        // toast instead.
                        if (intentApp != null) {
                            context.startActivity(intentApp);
                        } else {
                            ToastUitl.showShort(doorOpenTip.getBanner().getName());
                        }
                    }
                    // Runs after every banner branch, including failed launches and unknown types.
                    openDoorSuccessDialog.dismiss();
                    scaleAnim.cancel();
                }
            });

        } else {

            // Fallback layout when no config is cached: everything is hidden except the plain tip,
            // and no animation starts, so the close listener only dismisses.
            rlPayNow.setVisibility(View.GONE);
            rlViewNow.setVisibility(View.GONE);
            ivDoorAd.setVisibility(View.GONE);
            tvOpenTip.setVisibility(View.VISIBLE);

            openDoorSuccessDialog.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDoorSuccessDialog.dismiss();

                }
            });
        }


        // Shown last, after every view and listener has been set up for whichever branch ran.
        openDoorSuccessDialog.show();
    }

}
