package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.bean.UpdateBean;

import rx.Observable;

/**
 * Groups the model, view and presenter types for the user state screen. A new request needs an
 * entry in each of the three.
 */
public class UserStateContract {

    /**
     * Model calls take a raw HashMap, so request keys and value types are not checked at compile
     * time.
     */
    public interface UserStateModel extends BaseModel {
        Observable<CurrentUserType> getCurrentUserType(HashMap params);//查询当前用户状态

        Observable<MyChargeStateBean> getChargeState(HashMap params);//查询充电桩充电状态

        Observable<UpdateBean> checkUpdate(HashMap params);//版本更新


        Observable<CommonResponse> reportServiceCall (HashMap params);//客服转移拨打以此
        Observable<CommonResponse> reportException (HashMap params);//异常上报

    }

    public interface UserStateView {

        void onCurrentUserType(CurrentUserType status);//查询当前用户状态

        /**
         * The user type query has two separate negative callbacks, Error and Failed. This contract
         * does not say which case each one covers.
         */
        void onCurrentUserTypeError(String status);

        void onCurrentUserTypeFailed(String status);

        void onChargeState(MyChargeStateBean myChargeStateBean);//查询充电桩充电状态

        void onChargeStateFailed(String chargeStatus);

        void onUpdateInfo(UpdateBean updateBean);//版本更新

        void onUpdateFailed(String updateStatus);

        void onServiceCallReported(CommonResponse commonResponse);//客服转移拨打以此
        void onExceptionReported(CommonResponse commonResponseABn);//异常上报
        /**
         * Both report calls share this callback, so it alone cannot tell which report failed.
         */
        void onReportFailed(String status);

        void onRequestComplete();

    }

    /**
     * Unlike LoginView, UserStateView does not extend LoadingView. Presenter methods take String
     * maps, which reach the model as raw maps. Only reportException has no isShow flag.
     */
    public static abstract class UserStatePresenter extends BasePresenter<UserStateView, UserStateContract.UserStateModel>
    {
        /**
         * 获取当前用户状态
         * @param param
         * @param isShow 是否带入点击事件
         */
        public abstract void getCurrentUserType(HashMap<String, String> param, boolean isShow);

        /**
         * 查询充电桩充电状态
         * @param param
         * @param isShow  是否带入点击事件
         */
        public abstract void getChargeState(HashMap<String, String> param,boolean isShow);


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
        public abstract void reportServiceCall(HashMap<String, String> param,boolean isShow);

        /**
         * 异常上报
         * @param param
         */
        public abstract void reportException(HashMap param);

    }
}
