/*
 * Groups the types for a guest check-in screen that loads door keys and a guest user list as two
 * separate model requests. Each request has its own presenter method and its own success and error
 * callbacks on GuestCheckInView. An empty guest list has a separate callback, onGuestUsersEmpty,
 * apart from onGuestUsersLoaded.
 */
package net.belnora.o2o.ui.buestauthorized.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.GuestUserInfo;

import rx.Observable;

public class GuestUsersContract {

    /**
     * Declares onDoorKeysLoaded, as DoorKeysContract's view declares showDoorKeys, but it is a separate
     * interface, so each must be implemented on its own.
     */
    public interface GuestCheckInView {
        void onGuestUsersEmpty();

        //门钥匙
        void onDoorKeysLoaded(DoorKeysBean doorKeysBean);

        void onGuestUsersLoaded(List<GuestUserInfo> guestUserInfoList);

        void onDoorKeysError(String msg);

        void onGuestUsersError(String msg);
    }

    public interface GuestUsersModel extends BaseModel {

        Observable<DoorKeysBean> getDoorKeys(HashMap hashMap);

        /**
         * Delivers the guest users as a List rather than a wrapper bean, matching the List
         * parameter of onGuestUsersLoaded.
         */
        Observable<List<GuestUserInfo>> getGuestUsers(HashMap hashMap);
    }

    public static abstract class GuestUsersBasePresenter extends BasePresenter<GuestCheckInView, GuestUsersModel> {
        public abstract void loadDoorKeys(final HashMap hashMap, final boolean isRefresh);

        public abstract void loadGuestUsers(final HashMap hashMap, final boolean isRefresh);
    }
}
