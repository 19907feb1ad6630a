/*
 * Declares the view, model and presenter types for community lists and for leaving a community.
 * Both list requests emit MyVillageListBean, so the one view callback showVillages accepts either.
 * Quitting emits CommonResponse, the type showResponse takes. MyVillageListContract declares the
 * same three requests, with requestMyVillages in place of requestVillages.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;

import rx.Observable;

public class MyVillageContract {
    public interface MyVillageModel extends BaseModel {
        Observable<MyVillageListBean> requestVillages(HashMap map);
        Observable<MyVillageListBean> requestVillageList(HashMap map);
        Observable<CommonResponse> requestQuit(HashMap map);
    }

    public interface MyVillageView {
        void showResponse(CommonResponse response);
        void showVillages(MyVillageListBean response);
        void showError(String msg);
        void showEmpty();

    }

    public static abstract class MyVillagePresenter extends BasePresenter<MyVillageView , MyVillageModel>{
        public abstract void loadVillages(HashMap map,boolean isLoad);
        public abstract void loadVillageList(HashMap<String, String> map,boolean isLoad);
        public abstract void quitVillage(HashMap<String, String> map,boolean isLoad);
    }
}
