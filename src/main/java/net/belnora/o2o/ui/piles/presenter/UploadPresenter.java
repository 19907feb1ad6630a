/*
 * Uploads an image file and submits a generic request, each through an ApiSubscriber added to
 * mRxManage with the dialog flag fixed at false. The upload result goes to showUploadImage and its
 * messages to showMessage. The submission result goes to showCommonResponse and its messages to
 * showWarning.
 */
package net.belnora.o2o.ui.piles.presenter;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UploadImage;
import net.belnora.o2o.ui.piles.charge.ImageUploadContract;

/**
 * 图片上传
 */
public class UploadPresenter extends ImageUploadContract.Presenter {

    @Override
    public void uploadImage(Context context, File file) {
        // The File goes straight to queryUploadImage; this presenter makes no checks on it before
        // the call.
        mRxManage.add(mModel.queryUploadImage(file).subscribe(new ApiSubscriber<UploadImage>(mContext, false) {
            @Override
            protected void onSuccess(UploadImage balance) {
                mView.showUploadImage(balance);
            }

            @Override
            public void showToast(String message) {
                mView.showMessage(message);
            }
        }));
    }

    @Override
    public void submitCommonRequest(Context context, HashMap params) {
        mRxManage.add(mModel.submitCommonRequest(params).subscribe(new
                ApiSubscriber<CommonResponse>(mContext, false) {

                    @Override
                    protected void onSuccess(CommonResponse response) {
                        mView.showCommonResponse(response);
                    }

                    @Override
                    public void showToast(String message) {
                        mView.showWarning(message);
                    }

                }));
    }
}
