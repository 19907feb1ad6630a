/*
 * MVP contract for the repair chat screen. The presenter loads, posts and uploads chat entries,
 * the model exposes the server calls as rx Observables, and the view receives the results. Several
 * calls carry a list position from the presenter through to the view's success and failure
 * callbacks, so the view can update the matching row.
 */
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

public class RepairChatContract {

    /**
     * Each presenter method has its own name, and postChatMessage and uploadChatImages take the
     * position the view gets back.
     */
    public abstract static class RepairChatBasePresenter extends BasePresenter<RepairDetailView, ChatModel> {

        /**
         * isRefresh lets one method serve both refreshing and loading further pages.
         */
        public abstract void loadChatList(HashMap<String, String> map, boolean isRefresh);


        /**
         * Takes a raw HashMap. isPostImage marks whether the recorded action posts an image.
         */
        public abstract void recordChatAction(HashMap map, boolean isPostImage);


        public abstract void postChatMessage(HashMap<String, String> map, int position);

        public abstract void submitChat(HashMap<String, String> map);

        public abstract void uploadChatImages(List<File> imagePaths, int position);

        public abstract void sendRepairComment(HashMap map);
    }

    /**
     * Each call returns an Observable, so nothing reaches the server until the presenter
     * subscribes.
     */
    public interface ChatModel extends BaseModel {
        Observable<CommonResponse> cancelRepair(HashMap map);

        Observable<UploadBean> uploadImages(List<File> imagePaths);

        Observable<CommonResponse> submitEvaluation(HashMap map);

        Observable<PostRepairChatBean> sendRepairChat(HashMap map);


        Observable<RepairChatBean> getRepairChat(HashMap map);

        Observable<CommonResponse> confirmRepair(HashMap map);

        /**
         * Same signature as getRepairDetail in RepairDetailContract's DetailModel.
         */
        Observable<RepairDetailBean> getRepairDetail(HashMap map);
    }

    public interface RepairDetailView extends LoadingView {
        void stopRefresh();


        /**
         * Receives the loaded chat page. stopRefresh ends the refresh indicator separately.
         */
        void showChatList(RepairChatBean uploadBean);


        /**
         * onSendFailed and onUploadFailed take the position of the row; onLoadMoreFailed and
         * showToast do not.
         */
        void onSendFailed(String msg, int position);

        void onSendSuccess(PostRepairChatBean chatListBean, int position);

        void onUploadFailed(String msg, int position);


        void onUploadSuccess(UploadBean uploadBean, int position);

        void onLoadMoreFailed(String msg);

        void showToast(String msg);

        /**
         * Receives a CommonResponse, as the model's cancel, confirm and evaluation calls return.
         */
        void onCompleteSuccess(CommonResponse gifPacketBean);
    }
}
