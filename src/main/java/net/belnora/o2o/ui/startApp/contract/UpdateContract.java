/*
 * Declares a standalone update-check contract: UpdateModel returns an Observable of UpdateBean
 * from a raw map, UpdateView receives that bean or an error status along with LoadingView's
 * callbacks, and Presenter binds both through BasePresenter's generics.
 */
package net.belnora.o2o.ui.startApp.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.UpdateBean;

import rx.Observable;

public class UpdateContract {

    public interface UpdateModel extends BaseModel {
        //版本更新
        Observable<UpdateBean> requestUpdate(HashMap params);

    }

    public interface UpdateView extends LoadingView {

        void showUpdate(UpdateBean updateBean);

        void showError(String status);
    }

    public static abstract class Presenter extends BasePresenter<UpdateView, UpdateContract.UpdateModel>
    {
        /**
         * 版本更新
         * @param param
         * @param isShow
         */
        public abstract void checkUpdate(HashMap<String, String> param, boolean isShow);
    }
}
