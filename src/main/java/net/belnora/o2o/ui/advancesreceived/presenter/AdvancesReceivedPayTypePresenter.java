/*
 * Drives the recharge screen's payment flow between PayChannelContract's model and view. Each of
 * the three load methods subscribes through an ApiSubscriber that receives isShowDialog, forwards
 * the parsed bean to the matching show method and reports messages with showMessage. submitPay
 * uses a plain Subscriber because its model call returns the raw response, so success is decided
 * here by the response code. Every subscription is registered with mRxManage.
 */
package net.belnora.o2o.ui.advancesreceived.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.advancesreceived.contract.PayChannelContract;

import rx.Subscriber;

/**
 * Package:net.belnora.o2o.ui.advancesreceived.presenter
 */

public class AdvancesReceivedPayTypePresenter extends PayChannelContract.PayChannelPresenter {


    @Override
    public void loadPayTypes(HashMap map, boolean isShowDialog) {
        mRxManage.add(mModel.fetchPayTypes(map).subscribe(new ApiSubscriber<PayTypeBean>(mContext, isShowDialog) {
            @Override
            protected void onSuccess(PayTypeBean payTypeBean) {
                mView.showPayTypes(payTypeBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            @Override
            public void onNetworkError() {

                mView.showLoading();
            }
        }));
    }

    @Override
    public void loadWeiXinPay(HashMap map, boolean isShowDialog) {
        // The WeChat result goes to the view unchanged, and only showToast is overridden here;
        // loadAlipay below follows the same pattern.
        mRxManage.add(mModel.fetchWeiXinPay(map).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, isShowDialog) {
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
    public void loadAlipay(HashMap map, boolean isShowDialog) {

        mRxManage.add(mModel.fetchAlipay(map).subscribe(new ApiSubscriber<AlipayBean>(mContext, isShowDialog) {
            @Override
            protected void onSuccess(AlipayBean alipayBean) {
                mView.showAlipay(alipayBean);

            }

            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }
        }));
    }

    @Override
    public void submitPay(HashMap map, boolean isShowDialog) {
        mRxManage.add(mModel
                .postSubmitPay(map)
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error with no message falls back to the throwable's toString, so the
                        // view always receives non-null text.
                        mView.showMessage(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                    }

                    @Override
                    public void onNext(Object resultPublic) {
                        // The cast is to the type postSubmitPay declares, so every emitted item is
                        // a BaseNoItemResponse.
                        handleResponse((BaseNoItemResponse) resultPublic);
                    }


                    private void handleResponse(BaseNoItemResponse resultPublic) {
                        // Only code 200 counts as success. For example, a response with code 500
                        // goes to showError with its msg, and onSubmitSuccess is not called.
                        if (resultPublic.getCode() == 200) {
                            mView.onSubmitSuccess(resultPublic);
                        } else {
                            mView.showError(resultPublic.getCode(), resultPublic.getMsg());
                        }
                    }


                }));
    }


}
