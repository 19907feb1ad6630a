/*
 * Fetches the list of card recharge amounts from the model and hands it to the view. The
 * subscription is registered with mRxManage, and any message the subscriber raises goes to the
 * view's showMessage.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.ui.piles.charge.CardRechargeMoneyContract;

public class CardRechargeMoneyPresenter extends CardRechargeMoneyContract.Presenter {

    @Override
    public void loadCardRechargeMoney(HashMap<String, String> map, boolean shouldShowDialog) {
        // The boolean goes straight into ApiSubscriber, so the caller chooses the dialog flag for
        // this query.
        mRxManage.add(mModel.queryCardRechargeMoney(map).subscribe(new ApiSubscriber<List<CardRechargeMoney>>(mContext, shouldShowDialog) {
            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }

            @Override
            protected void onSuccess(List<CardRechargeMoney> cardRechargeMoneys) {
                // super.onSuccess runs before the list is given to the view.
                super.onSuccess(cardRechargeMoneys);
                mView.showCardRechargeMoney(cardRechargeMoneys);
            }

        }));
    }

}
