/*
 * Runs the month-card renewal flow: loading the month-card list, checking the community open
 * state, creating WeChat or Alipay orders, and renewing from the wallet. Each call is an
 * ApiSubscriber added to the inherited mRxManage, and its bean is passed to a single view method.
 * The presenter stores nothing, so the view decides the order of calls. The open-state check and
 * the wallet renewal fix the second ApiSubscriber argument at false and true, while the other
 * three take the caller's showDialog.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.MonthCardWalletContract;

/**
 * WeChat errors go to showToast, Alipay errors to showWarning. The wallet charge call is the only one that reports failures
 * together with their code.
 */
public class ChargeRenewPresenter extends MonthCardWalletContract.Presenter {
    @Override
    public void fetchMonthCards(HashMap params, boolean showDialog) {
        // The list request passes showDialog through, and its error text reaches showMessage.
        mRxManage.add(mModel.requestMonthCardList(params).subscribe(new ApiSubscriber<MonthCardListBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(MonthCardListBean monthCardListBean) {
                mView.showMonthCardList(monthCardListBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            // A network failure during the list load calls showNetworkError and, with no call to
            // super, skips the default handling.
            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }
        }));
    }

    @Override
    public void fetchWeiXinPay(HashMap<String, String> params, boolean showDialog) {
        // WeChat errors go to showToast; fetchAlipay reports through showWarning.
        mRxManage.add(mModel.requestWeiXinPay(params).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WeiXinPayBean weiXinPayBean) {
                mView.showWeiXinPay(weiXinPayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }
        }));
    }

    @Override
    public void fetchAlipay(HashMap<String, String> params, boolean showDialog) {
        mRxManage.add(mModel.requestAlipay(params).subscribe(new ApiSubscriber<AlipayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(AlipayBean alipayBean) {
                mView.showAlipay(alipayBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }
        }));
    }

    @Override
    public void renewMonthCard(HashMap params) {
        mRxManage.add(mModel.requestMonthCardWalletCharge(params).subscribe(new ApiSubscriber<MonthCardWalletCharge>(mContext,true) {
            @Override
            protected void onSuccess(MonthCardWalletCharge monthCardWalletCharge) {
                // Only a success reaches showMonthCardWalletCharge; API failures come through
                // onApiError below.
                mView.showMonthCardWalletCharge(monthCardWalletCharge);
            }

            @Override
            public void showToast(String msg) {
                // failures are reported through onApiError
            }


            @Override
            public void onApiError(int code, String msg) {
                // super.onApiError runs first. showPayResult then receives the message before the
                // code, the reverse of the order onApiError uses.
                super.onApiError(code, msg);
                mView.showPayResult(msg,code);
            }
        }));
    }

    @Override
    public void checkCommunityOpenState(HashMap params) {
        mRxManage.add(mModel.requestCommunityOpenState(params).subscribe(new ApiSubscriber<CommunityAndUserIsOpen>(mContext, false) {
            @Override
            protected void onSuccess(CommunityAndUserIsOpen communityAndUserIsOpen) {
                // The open-state result goes to showCommunityOpenState, and error text reaches
                // showWarning.
                mView.showCommunityOpenState(communityAndUserIsOpen);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }
        }));
    }


}
