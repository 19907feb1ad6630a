/*
 * Declares the contract for a membership card screen with two requests: loading the card's details
 * and requesting a payment order. Each Presenter loader pairs with one Model Observable,
 * delivering MemberShipCardDetail to showMemberShipCard and PayOrder to showPayOrder. showMessage
 * and showWarning handle text.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;

import rx.Observable;

public class MemberShipCardContract {

    public interface View2 {

        void showMemberShipCard(MemberShipCardDetail memberShipCardDetail);

        void showPayOrder(PayOrder payOrder);

        void showMessage(String errorMsg);

        void showWarning(String msgTip);

    }

    public interface Model extends BaseModel {

        Observable<MemberShipCardDetail> queryMemberShipCard(HashMap requestDataMap);

        Observable<PayOrder> queryPayOrder(HashMap requestDataMap);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * This takes a typed map and loadPayOrder a raw one, and both reach Model methods that
         * accept a raw HashMap.
         */
        public abstract void loadMemberShipCard(HashMap<String, String> requestDataMap, boolean isShowLoading);

        public abstract void loadPayOrder(HashMap requestDataMap, boolean isShowLoading);

    }

}
