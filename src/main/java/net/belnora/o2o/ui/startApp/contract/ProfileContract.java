package net.belnora.o2o.ui.startApp.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.bean.WalletBalanceBean;

import rx.Observable;

public class ProfileContract {

    public interface ProfileModel extends BaseModel {
        Observable<CommonResponse>getWalletInfo(HashMap params);//获取钱包信息
        Observable<UpdateBean> checkUpdate(HashMap params);//版本更新
        Observable<WalletBalanceBean>getWalletBalance(HashMap params);
        /**
         * Takes the files directly instead of a parameter map.
         */
        Observable<UploadBean>uploadFiles(List<File> files);
    }

    public interface ProfileView extends LoadingView {
        void onWalletInfoFailed(String status);
        void onUploadSuccess(UploadBean uploadBean);
        void onUploadFailed(String status);
        void onUpdateFailed(String status);
        void onWalletBalanceFailed(String status);
        void onUpdateInfo(UpdateBean updateBean);//版本更新
        void onWalletBalance(WalletBalanceBean balanceBean);

        /**
         * Receives no data even though getWalletInfo yields a CommonResponse, so the response
         * content does not reach the view through this callback.
         */
        void onWalletInfo();
    }


    public static abstract class ProfilePresenter extends BasePresenter<ProfileContract.ProfileView, ProfileContract.ProfileModel>
    {


        /**
         * Only this method and uploadFiles lack an isShow flag.
         */
        public abstract void getWalletInfo(HashMap param);//获取钱包信息

        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap<String, String> param, boolean isShow);

        public abstract void getWalletBalance(HashMap param, boolean isShow);

        public abstract void uploadFiles(List<File>files);
    }
}
