/*
 * Declares the model, view and presenter roles for a suggestion detail screen. The model wraps
 * each server call as an rx Observable, covering the detail, chat list, uploads, submit, appeal,
 * status and close. The presenter exposes the screen's actions, and the view receives results,
 * errors, toasts and completion signals. Uploads take a list of files, and every other request
 * takes a parameter map.
 */
package net.belnora.o2o.ui.suggest.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.ComlaintChatBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostComplaintChatBean;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

public class SuggestDetailContract {
    public interface Model extends BaseModel {
        Observable<SuggestDetail> requestDetail(HashMap map);

        Observable<UploadBean> requestUpload(List<File> body);

        Observable<CommonResponse> requestSubmit(HashMap map);

        Observable<CommonResponse> requestAppeal(HashMap map);

        Observable<CommonResponse> requestStatus(HashMap map);

        Observable<ComlaintChatBean> requestChatList(HashMap map);

        Observable<PostComplaintChatBean> requestPostChat(HashMap map);

        Observable<CommonResponse> requestClose(HashMap map);

    }

    public interface View2 extends LoadingView {
        void showDetail(SuggestDetail bean);

        void showResult(CommonResponse bean);

        void showError(String message);

        void showMessage(String message,int position);

        void showUpload(UploadBean bean,int requestCode);

        void showErrorCode(int position, String s);

        void showActionResult(CommonResponse calcel_order);

        void showToast(String s);

        void showChatList(ComlaintChatBean bean);

        void showPostChat(PostComplaintChatBean s,int requestCode);

        void showMessageWithCode(String message,int code);

        void onSubmitFinished();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void getSuggestDetail(HashMap<String,String> map);

        public abstract void getChatList(HashMap<String,String> map, boolean isOrder);

        /**
         * postChat is overloaded on its first parameter, a file list here and a string map below,
         * so passing a bare null there does not compile, because it matches both.
         */
        public abstract void postChat(List<File> images,int requestCode);

        public abstract void submitComplete(HashMap<String,String> map);

        public abstract void refreshStatus(HashMap<String,String> map, boolean isOrder);

        public abstract void deleteSuggest(HashMap<String,String>  map);

        /**
         * Unlike refreshStatus, this passes a requestCode instead of the isOrder flag.
         */
        public abstract void postChat(HashMap<String,String> map,int requestCode);

        /**
         * Takes a raw HashMap, unlike the typed string maps of the other presenter methods.
         */
        public abstract void completeSuggest(HashMap map);
    }
}
