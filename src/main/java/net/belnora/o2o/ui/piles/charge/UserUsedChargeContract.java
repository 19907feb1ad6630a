/*
 * Declares the contract for user used charge. The Presenter fetches or reloads the used-charge
 * data, and the Model also offers a wallet balance request. The View has a callback per result
 * type plus message and toast channels.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;

import rx.Observable;

public class UserUsedChargeContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void fetchUsedCharge(HashMap<String, String> params, boolean showLoading);
        /**
         * This reload variant has no showLoading flag and takes a raw HashMap, unlike
         * fetchUsedCharge.
         */
        public abstract void reloadUsedCharge(HashMap params);
    }

    public interface Model extends BaseModel {
        Observable<UserUsedCharge> requestUserUsedCharge(HashMap params);
        /**
         * A wallet balance request sits beside the used-charge one, and its result type matches
         * the View's showWalletBalance.
         */
        Observable<WalletBalanceBean> requestWalletBalance(HashMap params);
    }

    public interface View {
        void showMessage(String message);
        void showUserUsedCharge(UserUsedCharge result);
        void showWalletBalance(WalletBalanceBean result);
        void showToast(String message);
    }
}
