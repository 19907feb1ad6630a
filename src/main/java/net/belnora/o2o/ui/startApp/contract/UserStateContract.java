/*
 * Defines the user-state contract. UserStateModel returns Observables for the user type, the
 * charging state and the update check, plus two CommonResponse requests, each built from a raw
 * map. UserStateView has a show callback per result and several string-status callbacks. Presenter
 * binds them through BasePresenter's generics. The view does not extend LoadingView, and
 * showRefreshing takes no argument.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.UpdateBean;

import rx.Observable;

public class UserStateContract {

    public interface UserStateModel extends BaseModel {
        Observable<CurrentUserType> requestUserType(HashMap params);//查询当前用户状态

        Observable<MyChargeStateBean> requestChargeState(HashMap params);//查询充电桩充电状态

        Observable<UpdateBean> requestUpdate(HashMap params);//版本更新


        /**
         * The two CommonResponse results share one type, so the view keeps them apart only by
         * which callback receives them, showResult or showSuccess.
         */
        Observable<CommonResponse> requestRemove (HashMap params);//客服转移拨打以此
        Observable<CommonResponse> requestSubmit (HashMap params);//异常上报

    }

    public interface UserStateView {

        void showUserType(CurrentUserType status);//查询当前用户状态

        void showError(String status);

        /**
         * A separate error channel from showError, with its own status string.
         */
        void showFinanceError(String status);

        void showChargeState(MyChargeStateBean myChargeStateBean);//查询充电桩充电状态

        void showMessage(String chargeStatus);

        void showUpdate(UpdateBean updateBean);//版本更新

        void showToast(String updateStatus);

        void showResult(CommonResponse commonResponse);//客服转移拨打以此
        void showSuccess(CommonResponse commonResponseABn);//异常上报
        void showWarning(String status);

        void showRefreshing();

    }

    /**
     * Only requestFinanceInfo lacks a display flag; logout takes a raw map, while the first three
     * methods take String-keyed maps.
     */
    public static abstract class Presenter extends BasePresenter<UserStateView, UserStateContract.UserStateModel>
    {
        /**
         * 获取当前用户状态
         * @param param
         * @param isShow 是否带入点击事件
         */
        public abstract void loadUserType(HashMap<String, String> param, boolean isShow);

        /**
         * 查询充电桩充电状态
         * @param param
         * @param isShow  是否带入点击事件
         */
        public abstract void loadChargeState(HashMap<String, String> param,boolean isShow);


        /**
         * 版本更新
         * @param param
         * @param isShow
         */
        public abstract void checkUpdate(HashMap<String, String> param,boolean isShow);


        /**
         * 客服转移拨打以此
         * @param param
         * @param isShow
         */
        public abstract void logout(HashMap param,boolean isShow);

        /**
         * 异常上报
         * @param param
         */
        public abstract void requestFinanceInfo(HashMap param);

    }
}
