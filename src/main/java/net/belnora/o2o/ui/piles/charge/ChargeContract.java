/*
 * Declares the contract for the main charging screen. The abstract Presenter, typed to this View
 * and Model, declares fetches for wallet balance, used charge, common responses, charge result and
 * status, recharge options and two pay channels. The Model exposes each backend call as an RxJava
 * Observable. The View has a callback per result type plus several message and error channels.
 * Methods with a reload prefix drop the showLoading flag.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ChargeRechageOptionBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;

import rx.Observable;

public class ChargeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchWalletBalance(HashMap<String, String> params, boolean showLoading);
        /**
         * This method has no showLoading parameter, so the implementation alone decides whether a
         * refresh shows loading UI.
         */
        public abstract void reloadWalletBalance(HashMap params);
        public abstract void fetchUsedCharge(HashMap params, boolean showLoading);
        public abstract void fetchCommonResponse(HashMap params, boolean showLoading);
        public abstract void reloadCommonResponse(HashMap params);
        public abstract void fetchChargeResult(HashMap params, boolean showLoading);
        public abstract void fetchChargeStatus(HashMap params, boolean showLoading);
        public abstract void fetchRechargeOptions(HashMap<String, String> params, boolean showLoading);
        public abstract void reloadRechargeOptions(HashMap params);
        public abstract void fetchWeiXinPay(HashMap params, boolean showLoading);
        public abstract void fetchAlipay(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<WalletBalanceBean> requestWalletBalance(HashMap params);
        Observable<UserUsedCharge> requestUsedCharge(HashMap params);
        Observable<CommonResponse> requestCommonResponse(HashMap params);
        Observable<ChargeResultBean> requestChargeResult(HashMap params);
        Observable<ChargeRechageOptionBean> requestRechargeOptions(HashMap params);
        Observable<WeiXinPayBean> requestWeiXinPay(HashMap params);
        Observable<AlipayBean> requestAlipay(HashMap params);
        /**
         * This shares the CommonResponse type with requestCommonResponse, and the View likewise
         * has both showCommonResponse and showCommonDetail for that type.
         */
        Observable<CommonResponse> requestCommonAction(HashMap params);
        /**
         * Both this method and requestChargeResult yield ChargeResultBean, so a result's type
         * alone does not tell which call produced it.
         */
        Observable<ChargeResultBean> requestChargeStatus(HashMap params);
        Observable<ChargeRuleBean> requestChargeRule(HashMap params);
        Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params);
    }

    public interface View {
        /**
         * Carries a numeric code and an untyped data object alongside the message, so a receiver
         * must cast data to whatever type the caller put there.
         */
        void showFailure(int code, String message, Object data);
        void showStatus(String message);
        void showWalletBalance(WalletBalanceBean result);
        void showUsedCharge(UserUsedCharge result);
        void showCommonResponse(CommonResponse result);
        void showChargeResult(ChargeResultBean result);
        void showRechargeOptions(ChargeRechageOptionBean result);
        void showWeiXinPay(WeiXinPayBean result);
        void showAlipay(AlipayBean result);
        /**
         * Takes the same ChargeResultBean type as showChargeResult, so which callback receives a
         * given result is decided by the presenter implementation.
         */
        void showChargeDetail(ChargeResultBean result);
        void showCommonDetail(CommonResponse result);
        void showChargeRule(ChargeRuleBean result);
        void showCommunityOpenState(CommunityAndUserIsOpen result);
        void showWarning(String message);
        void hideLoading();
        void showMessage(String message);
        void showToast(String message);
        void showError(String message);
        void showTip(String message);
        void showNotice(String message);
        /**
         * A message channel specific to the used-charge request, kept apart from the general
         * showMessage and showError.
         */
        void showUsedChargeError(String message);
    }
}
