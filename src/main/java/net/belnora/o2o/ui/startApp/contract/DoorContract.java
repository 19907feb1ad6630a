/*
 * Defines the door-access screen contract. DoorModel exposes three Observable requests, for the
 * key list, opening a door and the open tip, each built from a raw parameter map. DoorView has one
 * show callback per result type, plus string-status callbacks for messages, toasts and errors.
 * DoorPresenter is bound to both through BasePresenter's type parameters.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.DoorOpenTipBean;

import rx.Observable;

/**
 * 门禁界面Contract 获取门禁卡信息
 */
public class DoorContract {
    //数据MVP代理
    public interface DoorModel extends BaseModel {
        /**
         * The map is raw, so callers may pass any key and value types, and the presenter methods
         * below take raw maps too.
         */
        Observable<DoorKeysBean> requestDoorKeys(HashMap params);

        Observable<CommonResponse> requestOpenDoor(HashMap params);//获取钥匙

        Observable<DoorOpenTipBean>requestOpenTip(HashMap params);
    }

    //View代理
    public interface DoorView extends LoadingView {
        /**
         * 获取门禁卡列表
         *
         * @param doorkeysbean
         */
        void showDoorKeys(DoorKeysBean doorkeysbean);

        void showOpenTip(DoorOpenTipBean doorOpenTipBean);

        void showResult(CommonResponse commonResponse);//获取钥匙

        void showMessage(String code);

        void showToast(String code);

        void showError(String code);


        void hideLoading();
    }


    /**
     * Each of the three abstract methods takes the same raw map plus a flag for showing loading.
     */
    public static abstract class DoorPresenter extends BasePresenter<DoorView, DoorContract.DoorModel>
    {
        /**
         * 获取门禁卡信息
         *
         * @param params
         * @param isShowLoading
         */
        public abstract void openDoor(HashMap params, boolean isShowLoading);

        /**
         * 获取钥匙
         *
         * @param params
         * @param isShowLoading
         */
        public abstract void loadOpenTip(HashMap params,boolean isShowLoading);

        public abstract void loadDoorKeys(HashMap params,boolean isShowLoading);

    }
}
