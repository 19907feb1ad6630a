/*
 * Backs the cost detail screen with three requests that all route server messages to
 * onRequestFailed. requestCostDetail and requestCostDetailByOrder both load a CostDetailBean into
 * showCostDetail, chosen by which params the caller has. createPayOrder turns the caller's params
 * into a PayBean for onPayOrderCreated. Each subscription is added to mRxManage.
 */
package net.belnora.o2o.ui.propertypay.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.ui.propertypay.contract.CostDetailContract;

public class PropertyCostPresenter extends CostDetailContract.Presenter {

    @Override
    public void requestCostDetail(HashMap<String, String> param, boolean isOpen) {
        mRxManage.add(mModel.getCostDetail(param)
                .subscribe(new ApiSubscriber<CostDetailBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(CostDetailBean data) {
                        mView.showCostDetail(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onRequestFailed(msg);
                    }

                    // The base handling runs before onLoadFinished, so the view finishes loading
                    // after any default network reaction.
                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.onLoadFinished();
                    }
                }));
    }

    /**
     * There is no onNetworkError override, so a network failure gets only the default
     * ApiSubscriber handling and no onLoadFinished call.
     */
    @Override
    public void createPayOrder(HashMap<String, String> param, boolean isOpen) {
        mRxManage.add(mModel.createPayOrder(param)
                .subscribe(new ApiSubscriber<PayBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PayBean data) {
                        mView.onPayOrderCreated(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onRequestFailed(msg);
                    }

                }));
    }

    /**
     * This shares both the success and the failure callbacks with requestCostDetail, so the view
     * cannot tell which request produced the data or the message.
     */
    @Override
    public void requestCostDetailByOrder(HashMap<String, String> param, boolean isOpen) {
        mRxManage.add(mModel.getCostDetailByOrder(param)
                .subscribe(new ApiSubscriber<CostDetailBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(CostDetailBean data) {
                        mView.showCostDetail(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onRequestFailed(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.onLoadFinished();
                    }
                }));
    }
}
