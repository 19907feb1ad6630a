/*
 * Declares the contract for the wallet screen. The Presenter starts WeiXin and Alipay payment,
 * reads the balance and fetches a wallet charge, each through a Model request that returns an
 * RxJava Observable. The View has one callback per result type plus loading, network-error,
 * message, toast and warning channels.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;

import rx.Observable;

public class WalletContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * All four Presenter methods take raw HashMaps, so key and value types are not checked at
         * compile time.
         */
        public abstract void fetchWeiXinPay(HashMap params, boolean showLoading);
        public abstract void fetchAlipay(HashMap params, boolean showLoading);
        public abstract void fetchWalletBalance(HashMap params, boolean showLoading);
        public abstract void fetchWalletCharge(HashMap params, boolean showLoading);
    }

    public interface Model extends BaseModel {
        Observable<WeiXinPayBean> requestWeiXinPay(HashMap params);
        Observable<AlipayBean> requestAlipay(HashMap params);
        Observable<WalletBalanceBean> requestWalletBalance(HashMap params);
        /**
         * Returns WalletCharge, a different bean from the WalletBalanceBean of
         * requestWalletBalance.
         */
        Observable<WalletCharge> requestWalletCharge(HashMap params);
    }

    public interface View {
        void showLoading();
        void showNetworkError();
        void showMessage(String message);
        void showWeiXinPay(WeiXinPayBean result);
        void showAlipay(AlipayBean result);
        void showWalletBalance(WalletBalanceBean result);
        void showWalletCharge(WalletCharge result);
        void showToast(String message);
        void showWarning(String message);
    }
}
