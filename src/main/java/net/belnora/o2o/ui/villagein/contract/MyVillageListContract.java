/*
 * Declares the view, model and presenter types used by the community list screens.
 * AddVillageActivity implements MyVillageListView and calls loadVillageList with an empty map;
 * showVillages turns the MyVillageListBean it receives into the lettered list, while showError and
 * showEmpty cover failure and no data.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;

import rx.Observable;

public class MyVillageListContract {
    public interface MyVillageListModel extends BaseModel {
        Observable<MyVillageListBean> requestVillageList(HashMap map);
        Observable<MyVillageListBean> requestMyVillages(HashMap map);
        Observable<CommonResponse> requestQuit(HashMap map);
    }

    public interface MyVillageListView {
        void showVillages(MyVillageListBean response);
        void showResponse(CommonResponse response);
        void showError(String msg);
        void showEmpty();
    }

    public static abstract class MyVillageListPresenter extends BasePresenter<MyVillageListView,MyVillageListModel>{
        public abstract void loadMyVillages(HashMap<String, String> map,boolean isLoad);
        public abstract void loadVillageList(HashMap<String, String> map,boolean isLoad);
        public abstract void quitVillage(HashMap<String, String> map,boolean isLoad);
    }
}
