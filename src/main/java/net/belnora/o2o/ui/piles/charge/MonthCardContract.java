/*
 * Declares the contract for the month card screen. The Presenter, typed to this View and Model,
 * loads month cards and the village list and starts a WeiXin pay request, with reload variants
 * that drop the showLoading flag. Each Model request returns an RxJava Observable. The View pairs
 * a callback with each result type and offers several message and error channels.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;

import rx.Observable;

public class MonthCardContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchMonthCards(HashMap params, boolean showLoading);
        public abstract void reloadMonthCards(HashMap params);
        /**
         * This method takes a typed HashMap<String, String> while fetchMonthCards takes a raw
         * HashMap. Both end at Model methods that take raw maps.
         */
        public abstract void fetchMyVillageList(HashMap<String, String> params, boolean showLoading);
        public abstract void fetchWeiXinPay(HashMap<String, String> params, boolean showLoading);
        public abstract void reloadWeiXinPay(HashMap params);
    }

    public interface Model extends BaseModel {
        Observable<MonthCardListBean> requestMonthCardList(HashMap params);
        Observable<MyVillageListBean> requestMyVillageList(HashMap params);
        Observable<MonthCardWalletCharge> requestMonthCardWalletCharge(HashMap params);
        Observable<CommunityAndUserIsOpen> requestCommunityOpenState(HashMap params);
        Observable<WeiXinPayBean> requestWeiXinPay(HashMap params);
    }

    public interface View {
        /**
         * Unlike ChargeContract's showFailure, this carries a code and a message but no data
         * payload.
         */
        void showFailure(int code, String message);
        void showMessage(String message);
        void showMonthCardWalletCharge(MonthCardWalletCharge result);
        void showCommunityOpenState(CommunityAndUserIsOpen openState);
        void showMonthCardList(MonthCardListBean result);
        void showMyVillageList(MyVillageListBean result);
        /**
         * Takes a message and an int named authentication_status, so the View receives a status
         * code with the text rather than a result bean.
         */
        void showPayResult(String ret_msg, int authentication_status);
        void showWeiXinPay(WeiXinPayBean result);
        void showRootError();
        void showWarning(String message);
        void showContentError();
        void showToast(String message);
        void showHint(String message);
        void showTip(String message);
    }
}
