/*
 * Declares the view, model and presenter types for loading application history: one model request
 * emitting ApplyForHistoryBean, one presenter method taking a query map and an isLoad flag, and
 * view callbacks for the history, an error message or an empty state.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ApplyForHistoryBean;

import rx.Observable;

public class ApplyForHistoryContract {
    public interface ApplyForHistoryModel extends BaseModel {
        Observable<ApplyForHistoryBean> requestHistory(HashMap map);
    }
    public interface ApplyForHistoryView {
        void showEmpty();
        void showError(String msg);
        void showHistory(ApplyForHistoryBean response);
    }
    public static abstract class ApplyForHistoryPresenter extends BasePresenter<ApplyForHistoryView,ApplyForHistoryModel>{
        public abstract void loadHistory(HashMap map,boolean isLoad);
    }
}
