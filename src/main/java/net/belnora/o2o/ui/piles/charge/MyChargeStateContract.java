/*
 * Declares the contract for the user's own charge state. loadMyChargeState passes a String map to
 * queryMyChargeState, whose Observable yields a MyChargeStateBean for showMyChargeState.
 * showMessage and hideLoading cover errors and ending the loading state.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.MyChargeStateBean;

import rx.Observable;

public class MyChargeStateContract {

    public interface View2 {

        void showMyChargeState(MyChargeStateBean myChargeState);

        void showMessage(String errorMsg);

        void hideLoading();

    }

    public interface Model extends BaseModel {

        Observable<MyChargeStateBean> queryMyChargeState(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadMyChargeState(HashMap<String,String> requestDataMap,boolean isShowLoading);

    }

}
