/*
 * Defines the roles for the paged announcement list. The model fetches one page as an Observable,
 * the presenter's loadBulletins takes the page parameter, and the view receives pages or errors.
 */
package net.belnora.o2o.ui.bulletin.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.BulletinBean;

import rx.Observable;

public class BulletinContract {

    public interface BulletinModel extends BaseModel {

        Observable<BulletinBean> fetchBulletins(HashMap params);

    }


    /**
     * BulletinListActivity implements this and shows its network-error state in hideLoading.
     */
    public interface BulletinView {

        void showStatusLoading();

        void showError(String msg);

        void showBulletins(BulletinBean data);

        void hideLoading();

    }


    public static abstract class BulletinPresenter extends BasePresenter<BulletinContract.BulletinView, BulletinContract.BulletinModel> {

        public abstract void loadBulletins(HashMap<String, String> params, boolean pullToRefresh);

    }
}
