/*
 * Drives the pile-purchase screen through three independent requests: purchase options, image
 * upload and the payment result. Each method subscribes an ApiSubscriber to the model's
 * observable, adds the subscription to the inherited mRxManage and passes the success value to its
 * own view method. Error text goes to showMessage, showToast or showWarning, depending on the
 * call. No state is kept between calls, so they can run in any order.
 */
package net.belnora.o2o.ui.piles.presenter;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;
import net.belnora.o2o.ui.piles.bean.BuyPilesPayResult;
import net.belnora.o2o.ui.piles.charge.BuyPilesContract;

public class BuyPilesPresenter extends BuyPilesContract.Presenter {
    @Override
    public void fetchBuyPilesPayResult(Context context, HashMap<String, String> params) {
        // This subscriber is built on the context argument and always passes true and false as its
        // extra arguments, so the caller cannot change either flag.
        mRxManage.add(mModel.requestBuyPilesPayResult(params).subscribe(new ApiSubscriber<BuyPilesPayResult>(context, true, false) {
            @Override
            public void showToast(String msg) {
                mView.showMessage(msg);
            }

            @Override
            protected void onSuccess(BuyPilesPayResult buyPilesPayResult) {
                mView.showBuyPilesPayResult(buyPilesPayResult);
            }
        }));
    }

    @Override
    public void fetchBuyPilesOption(Context context, HashMap<String, String> params) {
        // The second argument is fixed at true, and errors go to showToast.
        mRxManage.add(mModel.requestBuyPilesOption(params).subscribe(new ApiSubscriber<BuyPilesOption>(context, true) {
            @Override
            public void showToast(String msg) {
                mView.showToast(msg);
            }

            @Override
            protected void onSuccess(BuyPilesOption buyPilesOption) {
                mView.showBuyPilesOption(buyPilesOption);
            }
        }));
    }

    @Override
    public void uploadImages(Context context, List<File> files) {
        // The file list goes to requestUpload as given. Errors go to showWarning.
        mRxManage.add(mModel.requestUpload(files).subscribe(new ApiSubscriber<UploadBean>(mContext, true, false) {
            @Override
            protected void onSuccess(UploadBean uploadBean) {
                // A successful upload hands the whole UploadBean to showUploadResult without
                // reading any of its contents.
                mView.showUploadResult(uploadBean);
            }

            @Override
            public void showToast(String msg) {
                mView.showWarning(msg);
            }
        }));
    }
}
