/*
 * Groups the types for loading a single guest application. The model returns one
 * GuestApplyForBean.ItemsBean rather than the whole list bean, and GuestItemsView shows it through
 * showGuestDetail, alongside reload, message and network-error callbacks.
 */
package net.belnora.o2o.ui.buestauthorized.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.GuestApplyForBean;

import rx.Observable;

public class GuestApplyContract {

    public interface GuestApplyModel extends BaseModel {
        Observable<GuestApplyForBean.ItemsBean> getGuestApplyItems(HashMap map);
    }

    public interface GuestItemsView {
        void reload();

        void showMessage(String content);

        void showGuestDetail(GuestApplyForBean.ItemsBean bean);

        void showNetworkError();
    }

    public static abstract class GuestApplyBasePresenter extends BasePresenter<GuestItemsView, GuestApplyModel> {
        public abstract void loadGuestApply(final HashMap map, final boolean isRefresh);
    }
}
