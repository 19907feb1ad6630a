/*
 * Declares the contract for the recharge page. It queries recharge options, wallet balance, charge
 * rules and results, community status and used-charge data, and launches WeChat Pay or Alipay.
 * Each Model method returns an RxJava Observable for one request, and View2 has a show method for
 * each result type plus several text callbacks split by severity. Some requests have paired
 * Presenter entry points, one with a flag and one without. Not every Model query has a Presenter
 * method named for it, for example queryChargeRule and queryUserUsedCharge.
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

/**
 * @feature 充值页面契约接口类
 */
public class RechargeContract {

    public interface View2 {

        void showRechargeOptions(ChargeRechageOptionBean chargeRecharge);

        /**
         * Both this and showChargeResult take a ChargeResultBean, so which one a result reaches
         * depends on the presenter, not on the type.
         */
        void showChargeResultDetail(ChargeResultBean chargeResult);

        /**
         * Like showCommonResponse, this takes a CommonResponse, and the presenter decides which of
         * the two receives a given response.
         */
        void showCommonResult(CommonResponse common);

        /**
         * Besides the code and message, this carries an Object, letting the presenter pass extra
         * data with the error.
         */
        void onRequestError(int code, String msg, Object obj);

        void hideLoading();

        void showFailure(String msg);

        void showInfo(String msg);

        void showWarning(String msg);

        void showSuccess(String msg);

        void showCommonResultError(String msg);

        void showToast(String msg);

        void showProgress(String msg);

        void showMessage(String errorMsg);

        void showChargeRule(ChargeRuleBean chargeRuleBean);

        void showCommonResponse(CommonResponse commonResponse);

        void showChargeResult(ChargeResultBean chargeResultBean);

        void showWeiXinPay(WeiXinPayBean weiXinPayBean);

        void showAlipay(AlipayBean alipayBean);

        void showCommunityStatus(CommunityAndUserIsOpen communityAndUserIsOpen);

        void showUserUsedCharge(UserUsedCharge usedCharge);

        void showWalletBalance(WalletBalanceBean walletBalanceBean);
    }

    /**
     * Every method takes a raw HashMap and returns an Observable. queryChargeResult and
     * queryChargeStatus both emit ChargeResultBean, so a view callback cannot tell from the type
     * which query produced it.
     */
    public interface Model extends BaseModel {

        //查询钱包余额
        Observable<WalletBalanceBean> queryWalletBalance(HashMap requestDataMap);

        //提交请求
        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);

        //查询充值金额
        Observable<ChargeRechageOptionBean> queryRechargeOptions(HashMap requestDataMap);

        //查询充电,充值结果页面信息
        Observable<ChargeResultBean> queryChargeResult(HashMap requestDataMap);

        //微信调起
        Observable<WeiXinPayBean> requestWeiXinPay(HashMap requestDataMap);

        //支付宝调起
        Observable<AlipayBean> requestAlipay(HashMap requestDataMap);

        //查询充电,充值状态
        Observable<ChargeResultBean> queryChargeStatus(HashMap requestDataMap);

        //查询小区状态
        Observable<CommunityAndUserIsOpen> queryCommunityStatus(HashMap requestDataMap);

        /**
         * Has the same parameter and result types as submitCommonRequest, so the compiler cannot
         * tell the two apart and callers must pick by name.
         */
        Observable<CommonResponse> requestCommonAction(HashMap requestDataMap);

        //查询充电规则
        Observable<ChargeRuleBean> queryChargeRule(HashMap requestDataMap);

        //查询用户是否已经冲过钱
        Observable<UserUsedCharge> queryUserUsedCharge(HashMap requestDataMap);

    }

    /**
     * Methods prefixed get take only the map, while the load variants add a boolean flag.
     * getRechargeOptions and loadRechargeOptions, like getWalletBalance and loadWalletBalance,
     * reach the same result types.
     */
    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadCommonRequest(HashMap requestDataMap, boolean isShowLoading);

        public abstract void getRechargeOptions(HashMap requestDataMap);

        public abstract void getWalletBalance(HashMap requestDataMap);

        public abstract void loadChargeResult(HashMap requestDataMap, boolean isSowloading);


        /**
         * Of the two presenter methods for generic requests, this one takes only the map, and
         * loadCommonRequest adds the flag.
         */
        public abstract void submitCommonRequest(HashMap requestDataMap);

        /**
         * 向外提供查询用户充电充值是否已经有冲过钱
         */
        public abstract void loadWalletBalance(HashMap<String, String> requestDataMap, boolean isShowloading);

        /**
         * 微信调起
         */
        public abstract void loadWeiXinPay(HashMap<String, String> requestDataMap, boolean isShowloading);

        /**
         * 支付宝调起
         */
        public abstract void loadAlipay(HashMap<String, String> requestDataMap, boolean isShowloading);

        /**
         * 充电充值状态查询
         */
        public abstract void loadChargeStatus(HashMap requestDataMap, boolean isShowloading);

        /**
         * 判断小区是否在开放小区那个列表中
         */
        public abstract void loadCommunityStatus(HashMap requestDataMap, boolean isShowloading);

        /**
         * Both this and getRechargeOptions can obtain a ChargeRechageOptionBean only from
         * queryRechargeOptions, the one Model method returning that type.
         */
        public abstract void loadRechargeOptions(HashMap requestDataMap,boolean isShowloading);
    }

}
