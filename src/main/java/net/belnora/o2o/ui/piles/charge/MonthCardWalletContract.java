/*
 * Declares the contract for the month card wallet screen. The Presenter fetches month cards,
 * renews a card, checks the community open state and starts WeiXin or Alipay payment. Each Model
 * request returns an RxJava Observable. The View has a callback per result type plus
 * network-error, message, toast and warning channels.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;

import rx.Observable;

public class MonthCardWalletContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchMonthCards(HashMap params, boolean showLoading);
        /**
         * Like checkCommunityOpenState, this method takes no showLoading flag, so the
         * implementation decides whether loading UI appears.
         */
        public abstract void renewMonthCard(HashMap params);
        public abstract void fetchWeiXinPay(HashMap<String, String> params, boolean showLoading);
        public abstract void checkCommunityOpenState(HashMap params);
        public abstract void fetchAlipay(HashMap<String, String> params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<MonthCardListBean> requestMonthCardList(HashMap params);
        Observable<WeiXinPayBean> requestWeiXinPay(HashMap params);
        Observable<AlipayBean> requestAlipay(HashMap params);
        Observable<MonthCardWalletCharge> requestMonthCardWalletCharge(HashMap params);
        Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params);
    }

    public interface View {
        void showNetworkError();
        void showMessage(String message);
        void showCommunityOpenState(CommunityAndUserIsOpen result);
        void showMonthCardWalletCharge(MonthCardWalletCharge result);
        /**
         * Delivers a message and an int code instead of a bean, with parameter names that differ
         * from MonthCardContract's showPayResult.
         */
        void showPayResult(String msg, int code);
        void showMonthCardList(MonthCardListBean result);
        void showWeiXinPay(WeiXinPayBean result);
        void showAlipay(AlipayBean result);
        void showToast(String message);
        void showWarning(String message);
    }
}
