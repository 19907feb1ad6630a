/*
 * Every method builds an explicit Intent for one activity class, attaches its arguments as extras
 * under fixed string keys, and starts it from the supplied context. The key strings are the only
 * contract with each target screen, so renaming one here changes what that screen receives.
 * Several screens have two entry points: one with full arguments, and a Now variant that passes
 * only an isStartChargeNow flag. No method adds Intent flags, so each screen opens in the task of
 * the given context. The methods hold no state and can be called in any order.
 */
package net.belnora.o2o.helper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.ui.piles.activity.AddChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.AddMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyPilesActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyPilesDetailActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyRecordListActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.EditAddressActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.RentDetailActivity;
import net.belnora.o2o.ui.piles.activity.ChargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargeMonthHintActivity;
import net.belnora.o2o.ui.piles.activity.ChargePayDetailActivity;
import net.belnora.o2o.ui.piles.activity.ChargeReNewActivity;
import net.belnora.o2o.ui.piles.activity.ChargeRechargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargeRuleActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardRechargeActivity;
import net.belnora.o2o.ui.piles.activity.MyPilesActivity;
import net.belnora.o2o.ui.piles.activity.MyWalletActivity;
import net.belnora.o2o.ui.piles.activity.RenewMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.SingleChargeSucessActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.ChooseChargeTypeActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.ChooseMonthChargeActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.MonthChargeFromQRCodeActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.RechoosePortActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.SingleChargeFromQRCodeActivity;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;

/**
 * 界面跳转统一控制类
 */
public class Navigator {
    public static void goToRechoosePort(@NonNull Context context) {
        Intent intent = new Intent(context, RechoosePortActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the three arguments under "Type", "QRCode" and "ChargeListBean". A null qrCode or
     * chargeListBean still produces the key, holding null.
     */
    public static void goToCharge(@NonNull Context context, int Type, String qrCode, ChargeListBean chargeListBean) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("Type", Type);
        intent.putExtra("QRCode", qrCode);
        intent.putExtra("ChargeListBean", chargeListBean);
        context.startActivity(intent);
    }


    /**
     * Opens the same screen as goToSingleChargeFromQrNow but leaves the isStartChargeNow key
     * absent.
     */
    public static void goToSingleChargeFromQr(@NonNull Context context) {
        Intent intent = new Intent(context, SingleChargeFromQRCodeActivity.class);
        context.startActivity(intent);
    }


    /**
     * Passes month_card_status and message; goToChooseMonthCharge uses the same two keys for a
     * different screen.
     */
    public static void goToChooseChargeType(@NonNull Context context, int monthCardStatus, String message) {
        Intent intent = new Intent(context, ChooseChargeTypeActivity.class);
        intent.putExtra("month_card_status", monthCardStatus);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * 充电规则跳转
     *
     * @param context
     * @param deviceId
     */
    public static void goToChargeRule(@NonNull Context context, int deviceId) {
        Intent intent = new Intent(context, ChargeRuleActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    /**
     * isSingleCharge and walletChargeFrom are always sent; the checks below decide whether the
     * other two appear.
     */
    public static void goToMyWallet(@NonNull Context context, int walletChargeFrom, int charge_entrance_type, int community_id, boolean isSingleCharge) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra("isSingleCharge", isSingleCharge);
        intent.putExtra("walletChargeFrom", walletChargeFrom);

        // Integer.MIN_VALUE works as the no-community marker and leaves community_id absent. For
        // example, goToMyWallet(ctx, 0, 2, Integer.MIN_VALUE, false) sends only isSingleCharge,
        // walletChargeFrom and charge_entrance_type.
        if (community_id != Integer.MIN_VALUE) {
            intent.putExtra("community_id", community_id);
        }

        // charge_entrance_type is sent only when walletChargeFrom is 0; for any other source that
        // argument is ignored.
        if (walletChargeFrom == 0) {
            intent.putExtra("charge_entrance_type", charge_entrance_type);
        }

        context.startActivity(intent);
    }


    public static void goToChargeRecharge(@NonNull Context context, boolean isStartChargeNow) {
        Intent intent = new Intent(context, ChargeRechargeActivity.class);
        intent.putExtra("isStartChargeNow", isStartChargeNow);
        context.startActivity(intent);
    }


    /**
     * Same target as goToSingleChargeFromQr, but here the isStartChargeNow key is always present
     * and holds the given value.
     */
    public static void goToSingleChargeFromQrNow(@NonNull Context context, boolean isStartChargeNow) {
        Intent intent = new Intent(context, SingleChargeFromQRCodeActivity.class);
        intent.putExtra("isStartChargeNow", isStartChargeNow);
        context.startActivity(intent);
    }


    /**
     * Sends community_id unconditionally, unlike goToMyWallet, and sends no isStartChargeNow flag;
     * goToAddChargeCardNow reaches the same screen with only that flag.
     */
    public static void goToAddChargeCard(@NonNull Context context, int addMonthCardActivityFrom, int addMonthCardType, int communityId) {
        Intent intent = new Intent(context, AddChargeCardActivity.class);
        intent.putExtra("addMonthCardActivityFrom", addMonthCardActivityFrom);
        intent.putExtra("addMonthCardType", addMonthCardType);
        intent.putExtra("community_id", communityId);
        context.startActivity(intent);
    }

    /**
     * 月卡充电提示界面
     *
     * @param context
     * @param communityId
     */
    public static void goToChargeMonthHint(@NonNull Context context, int communityId) {
        Intent intent = new Intent(context, ChargeMonthHintActivity.class);
        intent.putExtra("community_id", communityId);
        context.startActivity(intent);
    }


    /**
     * 选择月卡充电的界面
     *
     * @param context
     * @param month_card_status
     * @param message
     */
    public static void goToChooseMonthCharge(@NonNull Context context, int month_card_status, String message) {
        Intent intent = new Intent(context, ChooseMonthChargeActivity.class);
        intent.putExtra("month_card_status", month_card_status);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    /**
     * Delegates with is_start_month_charge set to false, so both entry points always send that
     * key.
     */
    public static void goToMonthChargeFromQr(@NonNull Context context) {
        goToMonthChargeFromQrNow(context, false);
    }


    public static void goToMonthChargeFromQrNow(@NonNull Context context, boolean isStartMonthCharge) {
        Intent intent = new Intent(context, MonthChargeFromQRCodeActivity.class);
        intent.putExtra("is_start_month_charge", isStartMonthCharge);
        context.startActivity(intent);
    }


    public static void goToCardRecharge(@NonNull Context context, String cardNum, List<CardRechargeMoney> cardRechargeMoneys) {
        Intent intent = new Intent(context, CardRechargeActivity.class);
        intent.putExtra("cardNum", cardNum);
        // The list is attached only when it has at least one element, so a null list and an empty
        // list both leave card_recharge_money absent.
        if (cardRechargeMoneys != null && cardRechargeMoneys.size() > 0) {
            // The raw cast requires the caller's list to be an ArrayList at runtime; any other
            // List implementation throws ClassCastException here.
            intent.putParcelableArrayListExtra("card_recharge_money", (ArrayList) cardRechargeMoneys);
        }
        context.startActivity(intent);
    }


    /**
     * Uses the key communityId, while other methods here send community_id; the two spellings are
     * distinct extras. cardId goes under mCardId.
     */
    public static void goToChargeRenew(@NonNull Context context, int auditCommunityId, String communityName, String cardNumber, int cardId, boolean isCharge, int renewFrom) {
        Intent intent = new Intent(context, ChargeReNewActivity.class);
        intent.putExtra("communityId", auditCommunityId);
        intent.putExtra("community_name", communityName);
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("mCardId", cardId);
        intent.putExtra("isCharge", isCharge);
        intent.putExtra("renewFrom", renewFrom);
        context.startActivity(intent);
    }


    /**
     * 打开网页界面
     *
     * @param context
     * @param url
     */
    public static void goToWebview(@NonNull Context context, String url) {
        // The url is passed as given under webView_url; nothing here checks it for null or format.
        Intent intent = new Intent(context, WebviewCommonActivity.class);
        intent.putExtra("webView_url", url);
        context.startActivity(intent);
    }


    public static void goToSingleChargeSuccess(@NonNull Context context, int recordId, int communityId) {
        Intent intent = new Intent(context, SingleChargeSucessActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("community_id", communityId);
        context.startActivity(intent);
    }


    /**
     * The itFrom argument travels under the key myPilesFrom.
     */
    public static void goToMyPiles(@NonNull Context context, int itFrom) {
        Intent intent = new Intent(context, MyPilesActivity.class);
        intent.putExtra("myPilesFrom", itFrom);
        context.startActivity(intent);
    }


    public static void goToChargePayDetail(@NonNull Context context, int walletId) {
        Intent intent = new Intent(context, ChargePayDetailActivity.class);
        intent.putExtra("walletId", walletId);
        context.startActivity(intent);
    }


    public static void goToAddChargeCardNow(@NonNull Context context, boolean isStartChargeNow) {
        Intent intent = new Intent(context, AddChargeCardActivity.class);
        intent.putExtra("isStartChargeNow", isStartChargeNow);
        context.startActivity(intent);
    }


    /**
     * The mIsOpenVipAdver flag is sent under isOpenVipAdver. monthCardWalletCharge is attached
     * even when null.
     */
    public static void goToAddMonthCardSuccess(@NonNull Context context, int addMonthCardType, int addMonthCardActivityFrom, MonthCardWalletCharge monthCardWalletCharge, boolean mIsOpenVipAdver) {
        Intent intent = new Intent(context, AddMonthCardSuccessActivity.class);
        intent.putExtra("addMonthCardType", addMonthCardType);
        intent.putExtra("addMonthCardActivityFrom", addMonthCardActivityFrom);
        intent.putExtra("monthCardWalletCharge", monthCardWalletCharge);
        intent.putExtra("isOpenVipAdver", mIsOpenVipAdver);
        context.startActivity(intent);
    }


    /**
     * Shares the monthCardWalletCharge and isOpenVipAdver keys with goToAddMonthCardSuccess, but
     * identifies its source with renewFrom instead of the two addMonthCard values.
     */
    public static void goToRenewMonthCardSuccess(@NonNull Context context, int renewFrom, MonthCardWalletCharge monthCardWalletCharge, boolean mIsOpenVipAdver) {
        Intent intent = new Intent(context, RenewMonthCardSuccessActivity.class);
        intent.putExtra("renewFrom", renewFrom);
        intent.putExtra("monthCardWalletCharge", monthCardWalletCharge);
        intent.putExtra("isOpenVipAdver", mIsOpenVipAdver);
        context.startActivity(intent);
    }


    /**
     * Carries only isStartChargeNow; the community, card and renewFrom extras that goToChargeRenew
     * sends are absent.
     */
    public static void goToChargeRenewNow(@NonNull Context context, boolean isStartChargeNow) {
        Intent intent = new Intent(context, ChargeReNewActivity.class);
        intent.putExtra("isStartChargeNow", isStartChargeNow);
        context.startActivity(intent);
    }


    /**
     * Same screen as goToCharge, but without Type, QRCode or ChargeListBean.
     */
    public static void goToChargeNow(@NonNull Context context, boolean isStartChargeNow) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("isStartChargeNow", isStartChargeNow);
        context.startActivity(intent);
    }


    /**
     * address is attached only when non-null, so a null address leaves that key absent; the three
     * ints are always sent.
     */
    public static void goToEditAddress(@NonNull Context context, Address address, int buyPilesTo, int itFrom, int goodsId) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("buyPilesTo", buyPilesTo);
        intent.putExtra("itFrom", itFrom);
        intent.putExtra("goodsId", goodsId);
        if (address != null)
            intent.putExtra("address", address);
        context.startActivity(intent);
    }


    /**
     * 购买充电桩的详情界面
     *
     * @param context
     * @param goodsId
     * @param buyPilesTo
     */
    public static void goToBuyPilesDetail(@NonNull Context context, int goodsId, int buyPilesTo) {
        Intent intent = new Intent(context, BuyPilesDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("buyPilesTo", buyPilesTo);
        context.startActivity(intent);
    }

    /**
     * 租赁充电桩的详情界面
     *
     * @param context
     * @param goodsId
     */
    public static void goToRentDetail(@NonNull Context context, int goodsId) {
        Intent intent = new Intent(context, RentDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * 充电桩的购买记录列表界面
     *
     * @param context
     * @param myBuyPiles
     */
    public static void goToBuyRecordList(@NonNull Context context, int myBuyPiles) {
        // The myBuyPiles argument is sent under buyPilesTo, the same key that goToBuyPiles and
        // goToBuyPilesDetail use.
        Intent intent = new Intent(context, BuyRecordListActivity.class);
        intent.putExtra("buyPilesTo", myBuyPiles);
        context.startActivity(intent);
    }


    public static void goToBuyPiles(@NonNull Context context, int buyPilesTo) {
        Intent intent = new Intent(context, BuyPilesActivity.class);
        intent.putExtra("buyPilesTo", buyPilesTo);
        context.startActivity(intent);
    }
}
