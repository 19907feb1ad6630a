/*
 * Runs a parking payment flow through six model calls: payment detail, pay types, order creation,
 * the WeiXin and Alipay payment payloads, and the final payment result. Five of them use
 * ApiSubscriber, built with mContext and showDialog, which passes a typed result to a matching
 * view callback and error text to mView.showError. requestPayResult uses a raw rx Subscriber and
 * branches on the response code itself. Each subscription is added to mRxManage. The view decides
 * the order of calls, for example creating the order before requesting a payment payload.
 */
package net.belnora.o2o.ui.parking.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ParkingPayDetail;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.ui.parking.contract.ParkingPayContract;

import rx.Subscriber;

public class ParkingPayPresenter extends ParkingPayContract.ParkingPayPresenter {
    @Override
    public void requestPay(HashMap map, boolean showDialog) {
        mRxManage.add(mModel.fetchPayDetail(map).subscribe(new ApiSubscriber<ParkingPayDetail>(mContext, showDialog) {

            @Override
            public void showToast(String msg) {
                mView.showError(msg);
            }

            @Override
            protected void onSuccess(ParkingPayDetail response) {
                mView.showPayDetail(response);
            }

        }));
    }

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
    public void requestCreateOrder(HashMap map, boolean showDialog) {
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
                super.onApiError(type, msg);

            }
        }));
    }

    @Override
    public void requestAlipay(HashMap map, boolean showDialog) {
        mRxManage.add(mModel.fetchAlipay(map).subscribe(new ApiSubscriber<AlipayBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(final AlipayBean response) {
                // The AlipayBean reaches the view unchanged; the presenter does not start the
                // payment.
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
        // Raw Subscriber, hence the unchecked suppression. The emitted Object is cast to
        // BaseNoItemResponse in onNext, so the model must emit that type.
        mRxManage.add(mModel.fetchPayResult(map)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the Throwable has no message, showError receives null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BaseNoItemResponse) response);
                    }

                    public void handleResponse(BaseNoItemResponse response) {
                        // The code is compared with 200 exactly: 200 goes to showPayResult.
                        // Anything else, for example 404, goes to showPayError with that code and
                        // the server's msg.
                        if (response.getCode() == 200) {
                            mView.showPayResult(response);
                        } else {
                            mView.showPayError(response.getCode(), response.getMsg());
                        }
                    }
                }));
    }
}
