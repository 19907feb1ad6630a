/*
 * Defines the parking-space list screen's contract. The view shows a list of items, a submit
 * result or an error. The model returns Observables for fetching items and for submitting one, and
 * the abstract presenter binds both types.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ApplyParkingItem;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

/**
 * 车位列表页面
 */

public class ApplyParkingItemContract {
    public interface ApplyParkingItemView {

        void showSubmitResult(CommonResponse item);


        void showItems(List<ApplyParkingItem> list);


        void showError(String msg);
    }


    public interface ApplyParkingItemModel extends BaseModel {
        Observable<List<ApplyParkingItem>> fetchItems(HashMap map);

        /**
         * Like fetchItems, this takes a raw HashMap, so keys and values are not type-checked.
         */
        Observable<CommonResponse> submitItem(HashMap map);

    }

    public static abstract class ApplyParkingItemPresenter extends BasePresenter<ApplyParkingItemView, ApplyParkingItemModel> {
        public abstract void requestItems(HashMap params, boolean isCancel);

        public abstract void submitItem(HashMap params, boolean isCancel);
    }
}
