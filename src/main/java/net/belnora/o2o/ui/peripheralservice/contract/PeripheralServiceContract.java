/*
 * Declares the view, model and presenter roles for the nearby-service list. loadServices on the
 * presenter takes the request map, the model returns an RxJava Observable of one page of services,
 * and the results come back through the view's callbacks.
 */
package net.belnora.o2o.ui.peripheralservice.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.o2o.bean.PeripheralServiceBean;

import rx.Observable;

public class PeripheralServiceContract {
    public interface PeripheralServiceView {
        /**
         * Receives one page of services together with its paging data (current_page and total).
         */
        void showServiceList(BaseListPageBean<PeripheralServiceBean> serviceBeanList);

        void showError(String errorMsg);

        void showLoading();
    }

    public interface PeripheralServiceModel extends BaseModel {
        /**
         * PeripheralServiceActivity puts only a "page" entry in this map.
         */
        Observable<BaseListPageBean<PeripheralServiceBean>> requestServices(HashMap parkingKey);
    }

    public static abstract class PeripheralServicePresenter extends BasePresenter<PeripheralServiceView, PeripheralServiceModel> {
        /**
         * PeripheralServiceActivity passes false for isShowError on every call.
         */
        public abstract void loadServices(HashMap parkingKey, boolean isShowError);
    }
}
