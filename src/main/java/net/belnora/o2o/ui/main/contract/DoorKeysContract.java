/*
 * Declares the roles for loading a DoorKeysBean. The model turns a parameter map into an
 * Observable of DoorKeysBean. The view has showDoorKeys for the result and showError for a
 * message, alongside the callbacks it gets from LoadingView.
 */
package net.belnora.o2o.ui.main.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.DoorKeysBean;

import rx.Observable;

public class DoorKeysContract {

    public interface DoorKeysView extends LoadingView {

        void showDoorKeys(DoorKeysBean bean);

        void showError(String errorMsg);

    }

    public interface DoorKeysModel extends BaseModel {

        Observable<DoorKeysBean> fetchDoorKeys(HashMap hashMap);

    }

    public static abstract class DoorKeysPresenter extends BasePresenter<DoorKeysView, DoorKeysModel> {

        public abstract void loadDoorKeys(HashMap hashMap, boolean posterized);

    }

}
