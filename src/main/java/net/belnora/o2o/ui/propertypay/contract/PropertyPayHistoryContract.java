/*
 * Declares the MVP contract for property payment history. The Model has Observable fetches for the
 * history, more history and an advances community bean. The Presenter declares a matching request
 * method for each, taking a params map and a usePull flag. View2 has one show method and one error
 * method for each of the three fetches, plus hideLoading.
 */
package net.belnora.o2o.ui.propertypay.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;

import rx.Observable;

public class PropertyPayHistoryContract {
    public interface Model extends BaseModel {
        Observable<PropertyPayHistoryBean> getHistory(HashMap params);
        /**
         * Returns the same bean type as getHistory. View2 still keeps a separate pair of show and
         * error methods for it, so more-history results can be handled apart from the first load.
         */
        Observable<PropertyPayHistoryBean> getMoreHistory(HashMap params);
        Observable<AdvancesPayCommunityBean> getAdvancesCommunity(HashMap params);
    }

    public interface View2 {
        void showAdvancesCommunity(AdvancesPayCommunityBean advancesPayCommunityBean);
        void showHistory(PropertyPayHistoryBean propertyPayHistoryBean);
        void onError5(String exemption);
        void showMoreHistory(PropertyPayHistoryBean propertyPayHistoryBean);
        void onMoreHistoryError(String exemption);
        void onAdvancesError(String exemption);
        void hideLoading();
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void requestHistory(HashMap params, boolean usePull);
        public abstract void requestMoreHistory(HashMap params, boolean usePull);
        public abstract void requestAdvancesCommunity(HashMap params, boolean usePull);
    }
}
