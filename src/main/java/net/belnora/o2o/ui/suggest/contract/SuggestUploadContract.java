/*
 * Declares the model, view and presenter roles for sending a suggestion with images: the model
 * uploads a file list and submits a parameter map, both as rx Observables, and the view receives
 * the upload result, the submit result, or an error message.
 */
package net.belnora.o2o.ui.suggest.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

public class SuggestUploadContract {

    public interface Model extends BaseModel {

        Observable<UploadBean> requestUpload(List<File> body);

        Observable<CommonResponse> requestSubmit(HashMap map);

    }

    public interface View2 extends LoadingView {
        void showUploadResult(UploadBean bean);

        void showSubmitResult(CommonResponse bean);

        void showError(String msg);


    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void uploadImages(List<File> images);

        public abstract void submitSuggest(HashMap map);


    }
}
