/*
 * Declares the contract for the charge recharge home page. The Presenter's loadChargeRecharge
 * drives the Model's queryChargeRecharge Observable, and View2 receives either the
 * ChargeRechargeBean or an error with a numeric code and message.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeRechargeBean;

import rx.Observable;

/**
 * @feature 充电充值首页接口类
 */

public class ChargeRechargeContract2 {

    public interface View2 {

        void showChargeRecharge(ChargeRechargeBean chargeRecharge);

        /**
         * Errors arrive with a code, so the view can tell failure kinds apart rather than only
         * showing text.
         */
        void onRequestError(int code, String msg);
    }

    public interface Model extends BaseModel {

        Observable<ChargeRechargeBean> queryChargeRecharge(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadChargeRecharge(HashMap<String, String> requestDataMap, boolean isShowLoading);

    }

}
