/*
 * Declares the three roles of the evaluation screen: a model of four request calls returning rx
 * Observables, a view that receives loaded data, submit success, errors and toasts, and an
 * abstract presenter between them. The presenter's load and submit pairs mirror the model's
 * complaint and repair calls. Each presenter call takes its request parameters as a string map.
 */
package net.belnora.o2o.ui.complaint.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.ComplaintCommentInfo;

import rx.Observable;

public class ComplaintContract {

    public interface ComplaintModel extends BaseModel {
        /**
         * Takes a raw HashMap; implementations serialise the map to JSON whatever its entry types.
         */
        Observable<ComplaintCommentInfo> requestComments(HashMap hashMap);

        Observable<ComplaintCommentInfo> requestCommentDetails(HashMap hashMap);

        Observable<CommonResponse> postComments(HashMap hashMap);

        Observable<CommonResponse> postCommentDetails(HashMap hashMap);
    }

    public interface ComplaintView extends LoadingView {
        void showToast(String msg);
        void showComments(ComplaintCommentInfo info);
        void onSubmitSuccess(CommonResponse response);//提交评论成功刷新界面
        void showError();
    }

    public static abstract class ComplaintPresenter extends BasePresenter<ComplaintView, ComplaintModel> {
        public abstract void loadComments(HashMap<String, String> hashMap);//报事评价
        public abstract void loadCommentDetails(HashMap<String, String> hashMap);//报修评价
        public abstract void submitComments(HashMap<String, String> hashMap);//提交报事评论
        public abstract void submitCommentDetails(HashMap<String, String> hashMap);//提交报修评论
    }
}
