package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.ui.piles.charge.CardRechargeContract;

/**
 * Supports card recharge in two steps: fetchRechargeMoneys loads the amounts to choose from, and
 * payOrder requests a PayOrder for the given params. Each request is an ApiSubscriber added to
 * mRxManage. The presenter keeps no state, so a choice made from the first result reaches payOrder
 * only through the params the view passes.
 */
public class CardRechargePresenter extends CardRechargeContract.Presenter {
    @Override
    public void fetchRechargeMoneys(HashMap<String, String> params, boolean showDialog) {
        // The amounts arrive as a plain List, not a paged bean. Errors go to
        // showMessage.
        mRxManage.add(mModel.requestRechargeMoneys(params).subscribe(new ApiSubscriber<List<CardRechargeMoney>>(mContext, showDialog) {
            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            @Override
            protected void onSuccess(List<CardRechargeMoney> cardRechargeMoneys) {
                // super.onSuccess runs first, so the base subscriber's own success handling
                // completes before the view receives the list.
                super.onSuccess(cardRechargeMoneys);
                mView.showRechargeMoneys(cardRechargeMoneys);
            }
        }));
    }

    @Override
    public void payOrder(HashMap<String, String> params) {
        // This requests a PayOrder with the second argument fixed at true. Errors go to
        // showToast.
        mRxManage.add(mModel.requestPayOrder(params).subscribe(new ApiSubscriber<PayOrder>(mContext,true) {
            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }

            @Override
            protected void onSuccess(PayOrder payOrder) {
                mView.showPayOrder(payOrder);
            }
        }));
    }
}
