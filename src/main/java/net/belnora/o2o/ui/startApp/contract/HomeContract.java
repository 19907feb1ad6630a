/*
 * Groups what the home screen needs. HomeModel returns six Observables, each built from a raw
 * parameter map: user info, messages, red-point state, updates, door keys and a door-card result.
 * HomeView has one show callback per result type plus string-status callbacks. Presenter binds the
 * two through BasePresenter's type parameters. HomeView does not extend LoadingView, unlike the
 * door and login views, so loading callbacks are not part of this contract.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.LoginBean;
import net.belnora.o2o.bean.MainMessageBean;
import net.belnora.o2o.bean.RedPointBean;
import net.belnora.o2o.bean.UpdateBean;

import rx.Observable;

public class HomeContract {


    public interface HomeModel extends BaseModel {
        Observable<LoginBean.UserInfoBean> requestUserInfo(HashMap params);//获取自动登录用户信息
        Observable<MainMessageBean> requestMessages(HashMap params);//获取更多用户信息
        Observable<RedPointBean> requestRedPoint(HashMap params);
        Observable<UpdateBean>requestUpdate(HashMap params);//版本更新
        Observable<DoorKeysBean> requestDoorKeys(HashMap params);//获取门禁卡列表
        Observable<CommonResponse> requestResult(HashMap params);//激活门禁卡
    }

    public interface HomeView {
        void showUserInfo(LoginBean.UserInfoBean userInfoBean);

        void showError(String status);

        void showMessage(String status);

        void showToast(String status);//获取更多用户信息接口异常（1）

        void showMessages(MainMessageBean mainMessageBean);

        void showRedPoint(RedPointBean redPointBean);

        void showUpdate(UpdateBean updateBean);//版本更新

        //获取门禁卡列表
        void showDoorKeys(DoorKeysBean doorKeysBean);
        void showResult(CommonResponse activationResult);//激活门禁卡
    }


    public static abstract class Presenter extends BasePresenter<HomeContract.HomeView, HomeContract.HomeModel>
    {
        /**
         * 获取自动登陆用户信息
         * @param param
         * @param isShow
         */
        public abstract void refreshUserInfo(HashMap param, boolean isShow);

        /**
         * 获取更多用户信息
         * @param param
         * @param isShow
         */
        public abstract void loadMessages(HashMap param, boolean isShow);

        public abstract void loadRedPoint(HashMap param, boolean isShow);

        /**
         * Unlike the other loaders here, it takes a String-keyed map and has no display flag.
         */
        public abstract void loadUserInfo(HashMap<String, String> param);


        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap param, boolean isShow);

        /**
         * Shares its name and raw-map-plus-flag shape with DoorPresenter.loadDoorKeys, but it is
         * declared separately against this view and model.
         */
        public abstract void loadDoorKeys(HashMap param, boolean isShow);
    }
}
