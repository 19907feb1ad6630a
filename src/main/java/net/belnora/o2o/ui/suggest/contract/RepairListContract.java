/*
 * Declares the model, view and presenter roles for a repair list screen: the model returns the
 * list as an rx Observable built from a parameter map, the presenter loads it with a refresh flag,
 * and the view receives the list, an error message, or a loading signal.
 */
package net.belnora.o2o.ui.suggest.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.RepairFragmentListBean;

import rx.Observable;

public class RepairListContract {
    public interface Model extends BaseModel{
        Observable<RepairFragmentListBean> requestRepairList(HashMap map);
    }
    public interface View2 extends LoadingView{
        void showRepairList(RepairFragmentListBean bean);
        void showError(String message);
        void showLoading2();
    }
    public static abstract class Presenter extends BasePresenter<View2,Model>{
        public abstract void loadRepairList(HashMap<String,String> map, boolean isRefresh);
    }
}
