/*
 * Declares the view, model and presenter types for loading rooms: requestRooms emits a
 * SelectRoomBean, the type showRooms accepts, with showError and showEmpty for failure and no
 * data.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.SelectRoomBean;

import rx.Observable;

public class SelectRoomContract {
    public interface SelectRoomModel extends BaseModel {
        Observable<SelectRoomBean> requestRooms(HashMap map);
    }

    public interface SelectRoomView {
        void showRooms(SelectRoomBean response);
        void showError(String msg);
        void showEmpty();

    }

    public static abstract class SelectRoomPresenter extends BasePresenter<SelectRoomView , SelectRoomModel>{
        public abstract void loadRooms(HashMap map,boolean isLoad);
    }
}
