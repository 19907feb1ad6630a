/*
 * Declares the view, model and presenter roles for a screen that lists card recharge amounts. The
 * Model returns the amounts as an RxJava Observable, and View2 receives either the list or an
 * error text.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CardRechargeMoney;

import rx.Observable;

public class CardRechargeMoneyContract {

    public interface View2 {

        void showCardRechargeMoney(List<CardRechargeMoney> cardRechargeMoneyList);

        void showMessage(String errorMsg);

    }

    public interface Model extends BaseModel {

        Observable<List<CardRechargeMoney>> queryCardRechargeMoney(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * The map is typed String to String here, while Model.queryCardRechargeMoney takes a raw
         * HashMap, so the presenter can pass the same map straight through.
         */
        public abstract void loadCardRechargeMoney(HashMap<String, String> requestDataMap, boolean isShowLoading);

    }

}
