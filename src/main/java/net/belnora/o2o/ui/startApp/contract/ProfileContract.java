/*
 * Defines the profile screen contract. ProfileModel returns Observables for a profile request, an
 * update check, the wallet balance and a file upload. ProfileView receives each result and string
 * statuses. Presenter ties the two through BasePresenter's generics. Uploads are the one path that
 * takes a List of File objects rather than a parameter map.
 */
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
        Observable<CommonResponse>requestProfile(HashMap params);//获取钱包信息
        Observable<UpdateBean> requestUpdate(HashMap params);//版本更新
        Observable<WalletBalanceBean>requestWalletBalance(HashMap params);
        /**
         * The file list is the only input; no parameter map is passed alongside it.
         */
        Observable<UploadBean>requestUpload(List<File> files);
    }

    public interface ProfileView extends LoadingView {
        void showMessage(String status);
        void showUpload(UploadBean uploadBean);
        void showError(String status);
        void showToast(String status);
        void showDialog(String status);
        void showUpdate(UpdateBean updateBean);//版本更新
        void showWalletBalance(WalletBalanceBean balanceBean);

        /**
         * Receives no data even though requestProfile yields a CommonResponse, so the response
         * content does not reach the view through this callback.
         */
        void hideLoading();
    }


    public static abstract class Presenter extends BasePresenter<ProfileContract.ProfileView, ProfileContract.ProfileModel>
    {


        /**
         * Has no display flag, unlike checkUpdate and loadWalletBalance.
         */
        public abstract void updateProfile(HashMap param);//获取钱包信息

        /**
         * 版本更新
         * @param param
         * @param isShow  false 不带入点击事件
         */
        public abstract void checkUpdate(HashMap param, boolean isShow);

        public abstract void loadWalletBalance(HashMap param, boolean isShow);

        public abstract void uploadFiles(List<File>files);
    }
}
