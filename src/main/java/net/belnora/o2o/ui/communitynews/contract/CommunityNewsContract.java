/*
 * Declares the parts of the community news list screen. The model returns the list as an
 * observable for a request map, and the view receives the loaded list, failure text and loading
 * changes. The abstract presenter, tied to both, loads the news for a request map along with an
 * isRefresh flag.
 */
package net.belnora.o2o.ui.communitynews.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommunityNewsBean;

import rx.Observable;

public class CommunityNewsContract {

    public interface CommunityNewsListModel extends BaseModel {
        Observable<CommunityNewsBean> loadNewsList(HashMap<String, String> map);
    }

    public interface CommunityNewsView extends LoadingView{
        void onNewsLoaded(CommunityNewsBean bean);

        void onLoadFailed(String msg);

        void showProgress();

        void hideLoading();
    }

    public static abstract class CommunityNewsListPresenter extends BasePresenter<CommunityNewsView, CommunityNewsListModel> {
        public abstract void getCommunityNews(HashMap<String, String> map, boolean isRefresh);
    }

}
