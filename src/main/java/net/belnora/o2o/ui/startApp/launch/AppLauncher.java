/*
 * Static helpers that start screens of the app, passing their flags as Intent extras, or hand off
 * to a mini program through the WeChat open SDK. Each method builds a fresh Intent or request and
 * fires it at once, keeping no state between calls.
 */
package net.belnora.o2o.ui.startApp.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.ui.piles.activity.NoCommunityActivity;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.PilesHomeActivity;

public class AppLauncher {
    /**
     * 跳转登陆界面
     * 1.用户未登陆况下，跳转到登陆界中
     * 2.登录失败
     *
     * @param context     上下文
     * @param isAppStart1 是否是app启动进行的跳转
     */
    public static void startLoginActivity(Activity context, boolean isAppStart1) {
        Intent intent = new Intent(context, LoginActivity.class);
            // Stored under "isAppStart", the same extra key that startPilesHomeActivity writes.
            intent.putExtra("isAppStart", isAppStart1);
            context.startActivity(intent);
    }

    /**
     * 跳转到桩站首页
     *
     * @param context               上下文
     * @param isAppStart            是否使用app启动的场景
     * @param isGetChargeStateList  是否是登陆成功，获取充电信息
     * @param isShowRedPacket       是否需要展示红包
     */
    public static void startPilesHomeActivity(Activity context, boolean isAppStart, boolean isGetChargeStateList, boolean isShowRedPacket) {
        // All three flags go in as separate boolean extras, so the order of the parameters matters
        // at call sites.
        Intent intent = new Intent(context, PilesHomeActivity.class);
            intent.putExtra("isAppStart", isAppStart);
            intent.putExtra("isGetChargeStateList", isGetChargeStateList);
            intent.putExtra("isShowRedPacket", isShowRedPacket);
            context.startActivity(intent);
    }


    /**
     * 打开微信小程序
     * @param context
     */
    public static void openWeChatMiniProgram(Context context){
        // A new API object is created on each call from Constants.wechatAppId; sendReq then passes
        // the request, with its userName and type, to the SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.wechatAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.miniprogramType = 0;// 0 正式  1 测试  2 体验版
        api.sendReq(req);
    }


    /**
     * 跳转到非社区用户跳转页面
     * @param context
     */
    public static void startNoCommunityActivity(Context context){
        // Unlike the two methods above, it accepts any Context and adds no extras.
        Intent intent = new Intent(context, NoCommunityActivity.class);
        context.startActivity(intent);
    }
}
