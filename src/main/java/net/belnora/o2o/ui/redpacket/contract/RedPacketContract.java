/*
 * Declares the three roles of the red packet feature: a view that shows a result or a message, a
 * model that returns the request as an Observable, and an abstract presenter that binds the two.
 */
package net.belnora.o2o.ui.redpacket.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.RedPacket;

import rx.Observable;

/**
 * 抽红包Contract
 *
 */

public class RedPacketContract {


    public interface RedPacketView {

        void showRedPacket(RedPacket redPacket);

        void showToast(String msg);
    }

    public interface RedPacketModel extends BaseModel {

        Observable<RedPacket> requestRedPacket(HashMap map);
    }

    public static abstract class BaseRedPacketPresenter extends BasePresenter<RedPacketView, RedPacketModel> {

        public abstract void requestRedPacket(HashMap map);
    }

}
