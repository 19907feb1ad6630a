/*
 * Serves the payment history screen with three separate requests: the first page of history,
 * further pages, and the communities open to advance payment. The communities arrive as
 * AdvancesPayCommunityBean, the same bean type whose items PayCommunityFragment lists. Each
 * request has its own success and message callbacks, so the view can tell a first-load failure
 * (onError5) from a paging failure (onMoreHistoryError) and a community failure (onAdvancesError).
 * Every request calls hideLoading after the default network handling, and every subscription is
 * added to mRxManage.
 */
package net.belnora.o2o.ui.propertypay.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayHistoryContract;

public class PropertyPayHistoryPresenter extends PropertyPayHistoryContract.Presenter {
    @Override
    public void requestHistory(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getHistory(param)
                .subscribe(new ApiSubscriber<PropertyPayHistoryBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PropertyPayHistoryBean data) {
                        mView.showHistory(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onError5(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * The caller builds the paging params. The result goes to showMoreHistory rather than
     * showHistory, so the view can treat it apart from a first load.
     */
    @Override
    public void requestMoreHistory(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getMoreHistory(param)
                .subscribe(new ApiSubscriber<PropertyPayHistoryBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(PropertyPayHistoryBean data) {
                        mView.showMoreHistory(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onMoreHistoryError(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * The bean is handed whole to showAdvancesCommunity, and any choosing among its items happens
     * in the view.
     */
    @Override
    public void requestAdvancesCommunity(HashMap param, boolean isOpen) {
        mRxManage.add(mModel.getAdvancesCommunity(param)
                .subscribe(new ApiSubscriber<AdvancesPayCommunityBean>(mContext, isOpen) {
                    @Override
                    protected void onSuccess(AdvancesPayCommunityBean data) {
                        mView.showAdvancesCommunity(data);
                    }

                    @Override
                    public void showToast(String msg) {
                        mView.onAdvancesError(msg);
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        mView.hideLoading();
                    }
                }));
    }

}
