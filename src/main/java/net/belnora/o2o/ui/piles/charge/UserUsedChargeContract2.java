/*
 * Declares the contract for checking a user's used-charge data. loadUserUsedCharge passes a map to
 * queryUserUsedCharge, whose Observable yields a UserUsedCharge for showUserUsedCharge, or an
 * error text for showMessage.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;

import rx.Observable;

public class UserUsedChargeContract2 {

    public interface View2 {

        void showUserUsedCharge(UserUsedCharge userUsedCharge);

        void showMessage(String errorMsg);
    }

    public interface Model extends BaseModel {

        Observable<UserUsedCharge> queryUserUsedCharge(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes only the request map, with no loading flag, and the map is raw like the Model
         * parameter.
         */
        public abstract void loadUserUsedCharge(HashMap requestDataMap);

    }

}
