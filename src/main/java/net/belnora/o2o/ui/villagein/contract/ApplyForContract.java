/*
 * Groups the view, model and presenter types for submitting and revoking an application. Through
 * BasePresenter the abstract presenter is typed with ApplyForView and ApplyForModel, and each type
 * a model Observable emits, ApplyForBean or CommonResponse, has a matching view callback.
 */
package net.belnora.o2o.ui.villagein.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ApplyForBean;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class ApplyForContract {
    public interface ApplyForModel extends BaseModel {
        Observable<CommonResponse> requestRevoke(HashMap map);
        Observable<ApplyForBean> requestApply(HashMap map);
    }

    public interface ApplyForView {
        void showEmpty();
        void showError(String msg);
        void showApplyFor(ApplyForBean response);
        void showRevokeResult(CommonResponse response);
    }

    public static abstract class ApplyForPresenter extends BasePresenter<ApplyForView,ApplyForModel>{
        public abstract void submitApply(HashMap<String, String> map,boolean isLoad);
        public abstract void revokeApply(HashMap map,boolean isLoad);
    }
}
