/*
 * Groups the model, view and presenter types for loading a community list and a guest application
 * list. CommunityBasePresenter is bound to GuestHistoryView and CommunityModel. Each load method
 * takes a raw parameter map and an isRefresh flag, and the model returns one Observable per
 * request. The view offers a loading state, one display method per list, and separate callbacks
 * for load errors and general messages.
 */
package net.belnora.o2o.ui.buestauthorized.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommunityListBean;
import net.belnora.o2o.bean.GuestApplyForBean;

import rx.Observable;

public class CommunityContract {

    public interface CommunityModel extends BaseModel {

        Observable<GuestApplyForBean> getGuestApply(HashMap map);

        Observable<CommunityListBean> getCommunities(HashMap map);

    }

    public interface GuestHistoryView {
        void showLoading();

        void showCommunityList(CommunityListBean communityListBean);

        void showGuestList(GuestApplyForBean guestApplyForBean);

        void onLoadError(String msg);

        void showMessage(String msg);
    }

    public static abstract class CommunityBasePresenter extends BasePresenter<GuestHistoryView, CommunityModel> {

        public abstract void loadGuestApply(HashMap map, boolean isRefresh);

        public abstract void loadCommunities(HashMap map, boolean isRefresh);
    }
}
