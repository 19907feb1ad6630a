/*
 * Declares the contract for card recharge. The Presenter fetches recharge amounts and, separately,
 * places a pay order, each through its own Model Observable and a matching View2 callback.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.PayOrder;

import rx.Observable;

public class CardRechargeContract {
    public abstract static class Presenter extends BasePresenter<View2, Model> {
        public abstract void fetchRechargeMoneys(HashMap<String, String> params, boolean showLoading);
        /**
         * Unlike fetchRechargeMoneys, this method has no showLoading flag, so the implementation
         * alone decides whether loading UI appears.
         */
        public abstract void payOrder(HashMap<String, String> params);
    }

    public interface Model extends BaseModel {
        /**
         * Each emitted item is a whole list of amounts, not one amount at a time.
         */
        Observable<List<CardRechargeMoney>> requestRechargeMoneys(HashMap params);
        Observable<PayOrder> requestPayOrder(HashMap params);
    }

    public interface View2 {
        void showMessage(String message);
        void showRechargeMoneys(List<CardRechargeMoney> list);
        void showPayOrder(PayOrder result);
        void showToast(String message);
    }
}
