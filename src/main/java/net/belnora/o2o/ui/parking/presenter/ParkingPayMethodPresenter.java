/*
 * Drives the payment-method screen through five model calls: pay types, order creation, the WeiXin
 * and Alipay payment payloads, and the payment result. The first four use ApiSubscriber, built
 * with mContext and showDialog, which delivers a typed result to a matching view callback and
 * error text to mView.showError. requestPayResult instead uses a plain rx Subscriber and checks
 * the response code itself. Every subscription is added to mRxManage.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.parking.contract.ParkingPayTypeContract;

import rx.Subscriber;

public class ParkingPayMethodPresenter extends ParkingPayTypeContract.ParkingPayTypePresenter {
    @Override
    public void requestPayTypes(HashMap map, boolean showDialog) {
        mRxManage.add(mModel.fetchPayTypes(map).subscribe(new ApiSubscriber<PayTypeBean>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(PayTypeBean response) {
                mView.showPayTypes(response);
            }

        }));
    }

    @Override
    public void requestPay(HashMap map, boolean showDialog) {
        mRxManage.add(mModel.fetchPay(map).subscribe(new ApiSubscriber<PayBean>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(PayBean response) {
                mView.showPay(response);
            }

        }));
    }

    @Override
    public void requestWeiXinPay(HashMap map, boolean showDialog) {
        // Besides success and message routing, this subscriber overrides onApiError.
        mRxManage.add(mModel.fetchWeiXinPay(map).subscribe(new ApiSubscriber<WeiXinPayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(WeiXinPayBean response) {
                mView.showWeiXinPay(response);
            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onApiError(int type, String msg) {
                // The override only calls super, so API errors follow ApiSubscriber's own
                // handling, including any call it makes to the showToast override.
                super.onApiError(type, msg);

            }
        }));
    }

    @Override
    public void requestAlipay(HashMap map, boolean showDialog) {
        // The Alipay payload goes to the view as received; launching the payment is left to the
        // view.
        mRxManage.add(mModel.fetchAlipay(map).subscribe(new ApiSubscriber<AlipayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(final AlipayBean response) {
                mView.showAlipay(response);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void requestPayResult(HashMap map, boolean showDialog) {
        // The Subscriber is raw, which is why unchecked warnings are suppressed. onNext receives
        // an Object and casts it to BaseNoItemResponse, so the model must emit that type.
        mRxManage.add(mModel.fetchPayResult(map)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Throwable without a message passes null to showError.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BaseNoItemResponse) response);
                    }

                    public void handleResponse(BaseNoItemResponse response) {
                        // Only code 200 counts as success and goes to showPayResult. Any other
                        // code, for example 500, goes to showPayError(500, response.getMsg()).
                        if (response.getCode() == 200) {
                            mView.showPayResult(response);
                        } else {
                            mView.showPayError(response.getCode(), response.getMsg());
                        }
                    }
                }));
    }
}
