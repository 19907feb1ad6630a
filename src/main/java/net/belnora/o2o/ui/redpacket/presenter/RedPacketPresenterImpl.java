/*
 * Subscribes to the model's red packet request and routes the outcome to the view: a successful
 * RedPacket goes to showRedPacket, and messages from the subscriber go to showToast.
 */
package net.belnora.o2o.ui.redpacket.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.RedPacket;
import net.belnora.o2o.ui.redpacket.contract.RedPacketContract;

public class RedPacketPresenterImpl extends RedPacketContract.BaseRedPacketPresenter {
    @Override
    public void requestRedPacket(HashMap map) {
        // The subscription is added to mRxManage so it is held by the presenter's shared manager.
        mRxManage.add(mModel.requestRedPacket(map).subscribe(new ApiSubscriber<RedPacket>(mContext, true) {
            @Override
            protected void onSuccess(RedPacket redPacket) {
                mView.showRedPacket(redPacket);
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }
        }));
    }
}
