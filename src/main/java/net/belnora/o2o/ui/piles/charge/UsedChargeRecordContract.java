/*
 * Declares the contract for listing used-charge records. loadUsedChargeRecords passes a map to
 * queryUsedChargeRecords, whose Observable yields a UserUsedCharge for showUsedChargeRecord, or an
 * error text for showMessage.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;

import rx.Observable;

public class UsedChargeRecordContract {

    public interface View2 {

        void showUsedChargeRecord(UserUsedCharge userUsedCharge);

        void showMessage(String errorMsg);

    }

    public interface Model extends BaseModel {

        Observable<UserUsedCharge> queryUsedChargeRecords(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes no loading flag, unlike most loaders in this package, so only the map varies
         * between calls.
         */
        public abstract void loadUsedChargeRecords(HashMap requestDataMap);

    }

}
