/*
 * Starts the charging screens through static helpers, each packing its arguments into Intent
 * extras under fixed string keys, plus navigateBack for leaving a result screen. The receiving
 * activity must read the same spellings; "fromWhere", for example, is written by both
 * openChargeStateList and openChargeState.
 */
package net.belnora.o2o.ui.piles.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.belnora.o2o.ui.piles.activity.ChargeStateActivity;
import net.belnora.o2o.ui.piles.activity.ChargeStateListActivity;
import net.belnora.o2o.ui.piles.activity.ChargeStateOnceActivity;
import net.belnora.o2o.ui.piles.activity.MembershipCardDetailActivity;
import net.belnora.o2o.ui.piles.activity.PilesIntroductionWebviewActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

public class ChargeNavigator {

    //跳转 MembershipCardDetailActivity
    public static void openMembershipCardDetail(Context context, int  type) {
        Intent intent = new Intent(context, MembershipCardDetailActivity.class);
        intent.putExtra("charge_entrance_type", type);
        context.startActivity(intent);
    }


    //跳转 - 应急充电购桩说明  PilesIntroductionWebviewActivity
    public static void openPilesIntroduction(Context context, String url,int buyPilesTo) {
        Intent intent = new Intent(context, PilesIntroductionWebviewActivity.class);
        intent.putExtra("webView_url", url);
        intent.putExtra("buyPilesTo", buyPilesTo);
        context.startActivity(intent);
    }

    //跳转 - 应急充电界面 ChargeStateListActivity
    public static void openChargeStateList(Context context,int type) {
        Intent intent = new Intent(context, ChargeStateListActivity.class);
        intent.putExtra("fromWhere", type);
        context.startActivity(intent);
    }


    //跳转 - ChargeStateOnceActivity
    public static void openChargeStateOnce(Activity activity, int toWhere, int chargeId) {
        Intent intent = new Intent(activity, ChargeStateOnceActivity.class);
        intent.putExtra("toWhere", toWhere);
        intent.putExtra("chargeId", chargeId);
        activity.startActivity(intent);
    }

    //跳转 - ChargeStateActivity
    public static void openChargeState(Activity activity, int toWhere, int fromWhere, int chargeId) {
        Intent intent = new Intent(activity, ChargeStateActivity.class);
        intent.putExtra("toWhere", toWhere);
        intent.putExtra("chargeId", chargeId);
        intent.putExtra("fromWhere", fromWhere);
        activity.startActivity(intent);
    }



    //离开充电结果页：0 关闭本页，2 回到充电首页
    public static void navigateBack(Activity activity, int toWhere) {
        if (toWhere == 0) {
            activity.finish();
        } else if (toWhere == 2) {
            AppLauncher.startPilesHomeActivity(activity, false, true, false);
        }
    }
}
