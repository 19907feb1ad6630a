/*
 * Declares the parts of the community news detail screen. The model returns the article, and the
 * result of a news action, as observables for a request map. The view receives the article,
 * errors, like results and a loading-state change, and the abstract presenter binds the two.
 * CommunityNewsDetailActivity implements the view: it calls loadNewsDetail with a map keyed id and
 * calls submitNewsAction from DoLike.
 */
package net.belnora.o2o.ui.communitynews.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunityNewsDetailBean;

import rx.Observable;

public class CommunityNewsDetailContract {

    public interface CommunityNewsDetailModel extends BaseModel {
        Observable<CommonResponse> postNewsAction(HashMap map);

        Observable<CommunityNewsDetailBean> loadNewsDetail(HashMap map);
    }

    public interface CommunityNewsDetailView extends LoadingView{
        void onLikeSuccess(CommonResponse bean);

        void showNewsDetail(CommunityNewsDetailBean bean);

        void showError(String msg);

        void onLikeError(String msg);

        void hideLoading();

    }

    public static abstract class CommunityNewsDetailPresenter extends BasePresenter<CommunityNewsDetailView, CommunityNewsDetailModel> {
        public abstract void submitNewsAction(HashMap<String, String> map, boolean isRefresh);

        public abstract void loadNewsDetail(HashMap<String, String> map);
    }

}
