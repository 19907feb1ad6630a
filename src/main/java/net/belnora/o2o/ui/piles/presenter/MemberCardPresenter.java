/*
 * Drives the membership card screen with two requests: one loads card detail and one fetches a
 * payment order. Each goes through an ApiSubscriber whose subscription is added to mRxManage, and
 * in both super.onSuccess runs before the view gets the result.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;
import net.belnora.o2o.ui.piles.charge.MemberShipCardContract;

public class MemberCardPresenter extends MemberShipCardContract.Presenter {

    @Override
    public void loadMemberShipCard(HashMap<String, String> map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryMemberShipCard(map).subscribe(new ApiSubscriber<MemberShipCardDetail>(mContext, shouldShowDialog) {
            @Override
            public void showToast(String message) {
             mView.showMessage(message);
            }

            @Override
            protected void onSuccess(MemberShipCardDetail memberShipCardDetail) {
                super.onSuccess(memberShipCardDetail);
                mView.showMemberShipCard(memberShipCardDetail);
            }
        }));
    }

    /**
     * Takes a raw HashMap, unlike the HashMap<String, String> of loadMemberShipCard, so the
     * compiler does not check its entry types.
     */
    @Override
    public void loadPayOrder(HashMap map, boolean shouldShowDialog) {
        mRxManage.add(mModel.queryPayOrder(map).subscribe(new ApiSubscriber<PayOrder>(mContext, shouldShowDialog) {
            @Override
            public void showToast(String message) {
                // Payment order messages go to showWarning, while card detail messages go to
                // showMessage.
                mView.showWarning(message);
            }

            @Override
            protected void onSuccess(PayOrder payOrder) {
                super.onSuccess(payOrder);
                mView.showPayOrder(payOrder);
            }
        }));
    }

}
