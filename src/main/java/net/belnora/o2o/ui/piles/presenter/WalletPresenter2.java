/*
 * Serves the wallet screen with four independent requests: WeChat and Alipay orders, the wallet
 * balance and a wallet charge. Each one subscribes an ApiSubscriber to the model call, adds it to
 * the inherited mRxManage and passes showDialog through. Balance and charge route errors the same
 * way: error text goes to showWarning and network failures to showNetworkError. The two payment
 * calls have no network override and send error text to showMessage and showToast respectively.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.charge.WalletContract;

public class WalletPresenter2 extends WalletContract.Presenter {
    @Override
    public void fetchWeiXinPay(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestWeiXinPay(params).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WeiXinPayBean weiXinPayBean) {
                mView.showWeiXinPay(weiXinPayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }

    @Override
    public void fetchAlipay(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestAlipay(params).subscribe(new ApiSubscriber<AlipayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(AlipayBean alipayBean) {
               mView.showAlipay(alipayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }
        }));

    }

    @Override
    public void fetchWalletBalance(HashMap params, boolean showDialog) {
        mRxManage.add(mModel.requestWalletBalance(params).subscribe(new ApiSubscriber<WalletBalanceBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WalletBalanceBean walletBalanceBean) {
                mView.showWalletBalance(walletBalanceBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }

            // Because super is not called, ApiSubscriber's own network handling is skipped for the
            // balance request.
            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }
        }));
    }

    @Override
    public void fetchWalletCharge(HashMap params, boolean showDialog) {
        // The charge request is subscribed separately from the balance request, so a new balance
        // is loaded after a charge only if the view calls fetchWalletBalance.
        mRxManage.add(mModel.requestWalletCharge(params).subscribe(new ApiSubscriber<WalletCharge>(mContext, showDialog) {
            @Override
            protected void onSuccess(WalletCharge walletCharge) {
                mView.showWalletCharge(walletCharge);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }
        }));
    }
}
