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
        /**
         * Yields the nested UserInfoBean rather than a whole LoginBean.
         */
        Observable<LoginBean.UserInfoBean> getUserInfo(HashMap params);//获取自动登录用户信息
        Observable<MainMessageBean> getMainMessage(HashMap params);//获取更多用户信息
        Observable<RedPointBean> getRedPoint(HashMap params);
        Observable<UpdateBean>checkUpdate(HashMap params);//版本更新
        Observable<DoorKeysBean> getDoorKeys(HashMap params);//获取门禁卡列表
        Observable<CommonResponse> activateDoorKey(HashMap params);//激活门禁卡
    }

    /**
     * Does not extend LoadingView. Only user info and main message have failure callbacks of their
     * own. Red point, update, door keys and activation have none, leaving onRequestFailed as the
     * only general one.
     */
    public interface HomeView {
        void onUserInfo(LoginBean.UserInfoBean userInfoBean);

        void onUserInfoFailed(String status);

        void onRequestFailed(String status);

        void onMainMessageFailed(String status);//获取更多用户信息接口异常（1）

        void onMainMessage(MainMessageBean mainMessageBean);

        void onRedPoint(RedPointBean redPointBean);

        void onUpdateInfo(UpdateBean updateBean);//版本更新

        //获取门禁卡列表
        void onDoorKeys(DoorKeysBean doorKeysBean);
        void onDoorKeyActivated(CommonResponse activationResult);//激活门禁卡
    }


    public static abstract class HomePresenter extends BasePresenter<HomeContract.HomeView, HomeContract.HomeModel>
    {
        /**
         * 获取自动登陆用户信息
         * @param param
         * @param isShow
         */
        public abstract void getUserInfo(HashMap param, boolean isShow);

        /**
         * 获取更多用户信息
         * @param param
         * @param isShow
         */
        public abstract void getMainMessage(HashMap param, boolean isShow);

        public abstract void getRedPoint(HashMap param, boolean isShow);

        /**
         * The only method here without an isShow flag and the only one taking a typed String map.
         */
        public abstract void activateDoorKey(HashMap<String, String> param);


        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap param, boolean isShow);

        public abstract void getDoorKeys(HashMap param, boolean isShow);
    }
}
