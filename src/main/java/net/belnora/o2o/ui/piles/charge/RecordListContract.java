/*
 * Declares the contract for the recharge record list. loadRecordList passes a request map to
 * queryRecordList, whose Observable yields a RecordListBean for showRecordList. showMessage
 * reports errors and hideLoading ends the loading state.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.RecordListBean;

import rx.Observable;

/**
 * @feature 充值记录契约接口
 */
public class RecordListContract {

    public interface View2 {

        void showRecordList(RecordListBean recordListBean);

        void showMessage(String errorMsg);

        void hideLoading();
    }

    public interface Model extends BaseModel {
        Observable<RecordListBean> queryRecordList(HashMap requestDataMap);
    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {
        /**
         * Takes a raw HashMap, matching the Model signature, so the map's key and value types are
         * not checked.
         */
        public abstract void loadRecordList(HashMap requestDataMap, boolean isShowLoading);
    }

}
