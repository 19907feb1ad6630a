/*
 * Groups the types for loading door keys and shared keys, with one presenter method for each model
 * request. DoorKeysBasePresenter is bound to GuestAuthorizedView and DoorKeysModel. The presenter
 * methods take String-keyed maps, while the model methods take raw HashMaps. The view has separate
 * callbacks for results, general error messages and network errors.
 */
package net.belnora.o2o.ui.buestauthorized.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.ShareKeysBean;

import rx.Observable;

public class DoorKeysContract {

    public interface GuestAuthorizedView{
        void showLoading();

        void showError(String msg);

        void showDoorKeys(DoorKeysBean doorKeysBean);

        /**
         * This is the only callback that takes a type string, and loadShareKeys is the only
         * fetch that takes one.
         */
        void showShareKeys(ShareKeysBean shareKeysBean,String type);

        void showNetworkError();
    }

    public interface DoorKeysModel extends BaseModel{
        Observable<DoorKeysBean> getDoorKeys(HashMap hashMap);

        Observable<ShareKeysBean> getShareKeys(HashMap hashMap);

        /**
         * Returns the same DoorKeysBean type as getDoorKeys, so showDoorKeys accepts either
         * result; the presenter exposes it as loadDoorKeysAlt.
         */
        Observable<DoorKeysBean> getDoorKeysAlt(HashMap hashMap);
    }

    public static abstract class DoorKeysBasePresenter extends BasePresenter<GuestAuthorizedView,DoorKeysModel>{
        public abstract void loadDoorKeys(final HashMap<String, String> hashMap,final boolean isRefresh);

        public abstract void loadDoorKeysAlt(final HashMap<String, String> hashMap,final boolean isRefresh);

        public abstract void loadShareKeys(final HashMap<String, String> hashMap,final boolean isRefresh,final String type);
    }
}
