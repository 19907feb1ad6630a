/*
 * Declares the contract for the charge rule screen. loadChargeRule passes a request map to
 * queryChargeRule, whose Observable yields a ChargeRuleBean for showChargeRule, or an error text
 * for showMessage.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeRuleBean;

import rx.Observable;

public class ChargeRuleContract {

    public interface View2 {

        void showChargeRule(ChargeRuleBean chargeRuleBean);

        void showMessage(String errorMsg);
    }

    public interface Model extends BaseModel {

        Observable<ChargeRuleBean> queryChargeRule(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes a raw HashMap, matching the Model signature, so keys and values are not
         * type-checked.
         */
        public abstract void loadChargeRule(HashMap requestDataMap, boolean isShowLoading);
    }

}
