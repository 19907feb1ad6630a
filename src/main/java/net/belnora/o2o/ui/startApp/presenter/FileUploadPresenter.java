/*
 * Presenter for the profile screen that runs four network calls through the model and reports the
 * outcomes to the view. Each method subscribes to one model request with an ApiSubscriber and adds
 * the subscription to mRxManage. The success bean goes to a view callback, while failure messages
 * arrive in showToast, which each method handles differently. uploadFiles and updateProfile always
 * pass true as the second ApiSubscriber argument, while checkUpdate and loadWalletBalance pass the
 * caller's isShow.
 */
package net.belnora.o2o.ui.startApp.presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.ui.startApp.contract.ProfileContract;

public class FileUploadPresenter extends ProfileContract.Presenter {
    @Override
    public void uploadFiles(List<File> part) {
        // All files in the list go in one requestUpload call, and the returned UploadBean reaches
        // showUpload as is.
        mRxManage.add(mModel.requestUpload(part).subscribe(new ApiSubscriber<UploadBean>(mContext, true) {
            @Override
            protected void onSuccess(UploadBean BeanPic) {
                mView.showUpload(BeanPic);
            }

            @Override
            public void showToast(String message) {
                // Both toasts the message and calls showError, so the view should not show it
                // again.
                ToastUitl.showShort(message);
                mView.showError(message);
            }
        }));
    }
    @Override
    public void updateProfile(HashMap map) {

        // The map is forwarded to requestProfile unchanged; the response code, not the
        // subscription's success, decides what the user sees.
        mRxManage.add(mModel.requestProfile(map).subscribe(new ApiSubscriber<CommonResponse>(mContext,true) {
            @Override
            protected void onSuccess(CommonResponse mCommonResponse) {
                // Only code 200 calls hideLoading; for any other code the view gets no
                // callback, only a toast of msg.
                if (mCommonResponse.getCode() == 200) {
                    mView.hideLoading();
                } else {
                    ToastUitl.showShort(mCommonResponse.getMsg());
                }
            }

            @Override
            public void showToast(String message) {
                // As with uploads, the message is toasted here and also handed to showMessage.
                ToastUitl.showShort(message);
                mView.showMessage(message);
            }
        }));
    }


    @Override
    public void checkUpdate(HashMap map, boolean isShow) {
        // isShow goes straight to the ApiSubscriber, so the caller picks the flag for each check.
        mRxManage.add(mModel.requestUpdate(map).subscribe(new ApiSubscriber<UpdateBean>(mContext, isShow) {

            @Override
            protected void onSuccess(UpdateBean updateBean) {
                // The UpdateBean is handed over without inspection; the view decides what counts
                // as an update.
                mView.showUpdate(updateBean);
            }
            @Override
            public void showToast(String message) {
                // Unlike the upload and profile calls, nothing is toasted here; the view's own
                // showToast gets the message.
                mView.showToast(message);
            }
        }));
    }



    @Override
    public void loadWalletBalance(HashMap map, boolean isShow) {
        mRxManage.add(mModel.requestWalletBalance(map).subscribe(new ApiSubscriber<WalletBalanceBean>(mContext, isShow) {
            @Override
            protected void onSuccess(WalletBalanceBean mWalletBalanceBean) {
                // The balance bean goes to the view unchanged.
                mView.showWalletBalance(mWalletBalanceBean);
            }

            @Override
            public void showToast(String message) {
                // Wallet failures are shown through showDialog rather than a toast.
                mView.showDialog(message);
            }
        }));
    }



}
