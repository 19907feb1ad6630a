/*
 * Declares the contract for uploading an image and for submitting a generic request. uploadImage
 * feeds a File to queryUploadImage, whose UploadImage result goes to showUploadImage.
 * submitCommonRequest sends a map, whose CommonResponse goes to showCommonResponse.
 */
package net.belnora.o2o.ui.piles.charge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.ui.piles.bean.UploadImage;

import rx.Observable;

public class ImageUploadContract {

    public interface View2 {

        void showMessage(String errorMsg);

        void showUploadImage(UploadImage uploadImage);

        void showCommonResponse(CommonResponse commonResponse);

        void showWarning(String msg);

    }

    public interface Model extends BaseModel {

        /**
         * Takes the File itself rather than a request map, unlike the other Model method in this
         * contract.
         */
        Observable<UploadImage> queryUploadImage(File file);

        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Both presenter methods take a Context that the Model methods do not receive.
         */
        public abstract void uploadImage(Context context,File file);

        public abstract void submitCommonRequest(Context context,HashMap requestDataMap);

    }

}
