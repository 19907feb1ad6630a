/*
 * Runs the payment requests for the pay screen. Each method takes an Observable from the model,
 * subscribes, and adds the subscription to mRxManage, passing isOpen unchanged to ApiSubscriber.
 * The balance, WeChat and Alipay requests give their parsed bean to a matching view callback. They
 * override showToast so that server messages reach onPayOrderError instead of a toast.
 * queryPayResult uses a plain Subscriber so it can see the raw response code.
 */
package net.belnora.o2o.ui.propertypay.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.propertypay.contract.PayContract;

import rx.Subscriber;

public class PayPresenter extends PayContract.Presenter {
    /**
     * On a network error the base ApiSubscriber handling runs first, then hideLoading. Other
     * failures go through showToast to onPayOrderError.
     */
    @Override
    public void payWithBalance(HashMap<String, String> param, boolean isOpen) {
        mRxManage.add(mModel.payWithBalance(param)
                .subscribe(new ApiSubscriber<PayBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PayBean data) {
                        mView.onPayOrderReady(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onPayOrderError(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * There is no onNetworkError override here, so a network failure gets only the default
     * ApiSubscriber handling and no hideLoading call. The onApiError override only calls super, so
     * it behaves like the default.
     */
    @Override
    public void payWithWeixin(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getWeixinPay(param)
                .subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(WeiXinPayBean data) {
                        mView.onWeixinParamsReady(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onPayOrderError(msg);
                    }

                    @Override
                    public void onApiError(int code, String msg) {
                        super.onApiError(code, msg);
                    }
                }));
    }

    /**
     * The handling matches payWithWeixin: the bean goes to onAlipayParamsReady, and messages go to
     * onPayOrderError.
     */
    @Override
    public void payWithAlipay(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getAlipayPay(param)
                .subscribe(new ApiSubscriber<AlipayBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(AlipayBean data) {
                        mView.onAlipayParamsReady(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onPayOrderError(msg);
                    }

                }));
    }

    /**
     * Handles the raw response itself instead of through ApiSubscriber, so the view sees every
     * server code, not only success. onCompleted is empty; onError ends the loading state and
     * reports the failure to the view.
     */
    @Override
    public void queryPayResult(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.confirmPayment(param)
                .subscribe(new Subscriber<BaseNoItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // -1 stands for a failure with no server code. The throwable's message is
                        // passed as it is, even if it is null.
                        mView.onApiError(-1, throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseNoItemResponse baseNoItemResponse) {
                        handleResponse(baseNoItemResponse);
                    }

                    public void handleResponse(BaseNoItemResponse baseNoItemResponse) {
                        // Only code 200 counts as success. Any other code goes to onApiError with
                        // the server's own code and message. For example, a response with code 500
                        // calls onApiError(500, msg).
                        if (baseNoItemResponse.getCode() == 200){
                            mView.onBalancePaySuccess(baseNoItemResponse);
                        } else {
                            mView.onApiError(baseNoItemResponse.getCode(), baseNoItemResponse.getMsg());
                        }
                    }
                }));
    }
}
