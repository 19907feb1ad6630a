package net.belnora.o2o.ui.repair.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.PostRepairChatBean;
import net.belnora.o2o.bean.RepairChatBean;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

/**
 * Groups the presenter, model and view types of the repair chat screen.
 */
public class RepairChatContract {

    /**
     * Several sendChatMessage and loadChatHistory overloads differ only by their extra argument.
     * Check which one a caller binds to before changing a signature.
     */
    public abstract static class RepairChatBasePresenter extends BasePresenter<RepairDetailView, ChatModel> {

        public abstract void loadChatHistory(HashMap<String, String> map, boolean isRefresh);


        public abstract void sendChatMessage(HashMap<String, String> map, boolean isPostImage);


        public abstract void sendChatMessage(HashMap<String, String> map, int position);

        public abstract void sendChatMessage(HashMap<String, String> map);

        /**
         * The position argument ties a result to the list entry that started the request. The view
         * callbacks that take a position receive it back.
         */
        public abstract void uploadChatImages(List<File> imagePaths, int position);

        public abstract void loadChatHistory(HashMap map);
    }

    public interface ChatModel extends BaseModel {
        Observable<CommonResponse> markReadRequest(HashMap map);

        Observable<UploadBean> uploadChatRequest(List<File> imagePaths);

        Observable<CommonResponse> sendChatRequest(HashMap map);

        Observable<PostRepairChatBean> postChatRequest(HashMap map);


        Observable<RepairChatBean> loadChatRequest(HashMap map);

        Observable<CommonResponse> deleteChatRequest(HashMap map);

        Observable<RepairDetailBean> loadDetailRequest(HashMap map);
    }

    public interface RepairDetailView extends LoadingView {
        void onRefresh();


        void onChatLoaded(RepairChatBean uploadBean);


        /**
         * There are two-argument and one-argument versions of showMessage and onError.
         * Implementations must provide both.
         */
        void showMessage(String msg, int position);

        void onChatPosted(PostRepairChatBean chatListBean, int position);

        void onError(String msg, int position);


        void onUploadSuccess(UploadBean uploadBean, int position);

        void onError(String msg);

        void showMessage(String msg);

        void onSendSuccess(CommonResponse gifPacketBean);
    }
}
