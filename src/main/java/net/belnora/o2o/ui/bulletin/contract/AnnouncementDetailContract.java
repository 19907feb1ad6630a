/*
 * Defines the model, view and presenter roles for the announcement detail screen. The model
 * returns Rx Observables for posting a comment, fetching the detail and deleting a comment. The
 * presenter takes parameter maps from the view and reports results through the view callbacks.
 */
package net.belnora.o2o.ui.bulletin.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.BulletinDetailBean;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class AnnouncementDetailContract {


    public interface AnnouncementDetailModel extends BaseModel {

        Observable<CommonResponse> postComment(HashMap params);

        Observable<BulletinDetailBean> fetchDetail(HashMap params);

        Observable<CommonResponse> deleteComment(HashMap params);

    }


    /**
     * AnnouncementDetailActivity implements this; showDetail receives each detail load and
     * onCommentSuccess follows a successful post.
     */
    public interface AnnouncementDetailView extends LoadingView {

        void showStatusLoading();

        void showError(String msg);

        void showDetail(BulletinDetailBean data);

        void onCommentSuccess(CommonResponse data);

    }


    /**
     * Binds the view and model types; the activity calls loadDetail and postComment on its
     * concrete subclass.
     */
    public static abstract class AnnouncementDetailPresenter extends BasePresenter<AnnouncementDetailContract.AnnouncementDetailView, AnnouncementDetailContract.AnnouncementDetailModel> {

        public abstract void postComment(HashMap<String, String> params);

        public abstract void postCommentAndRefresh(HashMap<String, String> params, boolean pullToRefresh);

        public abstract void loadDetail(HashMap<String, String> params, boolean pullToRefresh);

    }
}
