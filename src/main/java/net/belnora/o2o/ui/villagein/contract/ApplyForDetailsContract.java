/*
 * Declares the view, model and presenter types for an application details screen with a chat
 * thread, image uploads and replies. Model methods return Observables, the presenter is typed with
 * the view and model through BasePresenter, and the view has a callback for each kind of result.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ApplyForDetailsBean;
import net.belnora.o2o.bean.ApplyForDetailsChatItemBean;
import net.belnora.o2o.bean.ApplyForDetailsChatListBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

public class ApplyForDetailsContract {
    public interface ApplyForDetailsModel extends BaseModel {
        Observable<ApplyForDetailsBean> requestDetails(HashMap map);
        /**
         * Takes only files, so the int that showUploadResult receives as type has to be carried by
         * the presenter from uploadImages' requestCode.
         */
        Observable<UploadBean> uploadFiles(List<File> file);
        Observable<ApplyForDetailsChatListBean> requestChatList(HashMap map);
        /**
         * Takes only a map, so the position passed to showChatItem has to come from loadChatPage's
         * position argument.
         */
        Observable<ApplyForDetailsChatItemBean> requestChatItem(HashMap map);
        Observable<CommonResponse> requestReply(HashMap map);
    }

    public interface ApplyForDetailsView {
        void showEmpty();
        void showError(String msg);
        void showItemMessage(String msg,int type);
        void showMessage(String msg);
        void showChatList(ApplyForDetailsChatListBean response);
        void showChatItem(ApplyForDetailsChatItemBean response,int position);
        void showUploadResult(UploadBean response,int type);
        void showDetails(ApplyForDetailsBean response);
        void showPhotoUrl(String url,int position);
    }

    public static abstract class ApplyForDetailsPresenter extends BasePresenter<ApplyForDetailsView,ApplyForDetailsModel>{
        public abstract void loadDetails(HashMap<String, String> map,boolean isLoad);
        public abstract void uploadImages(List<File> files, int requestCode);
        public abstract void loadChatList(HashMap<String, String> map,boolean isLoad);
        public abstract void loadChatPage(HashMap<String, String> map,boolean isLoad,int position);
        public abstract void submitReply(HashMap<String, String> map,boolean isLoad);
    }
}
