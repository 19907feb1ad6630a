/*
 * Minimal contract for a shared request. The model's single fetchCommon returns an Observable of
 * CommonResponse, and the view shows that response or an error message.
 */
package net.belnora.o2o.ui.parking.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

/**
 * 公共资源请求接口契约类
 */

public class ParkingCommonContract {
    public interface ParkingCommonView {
        void showCommonResult(CommonResponse response);

        void showError(String msg);
    }


    public interface ParkingCommonModel extends BaseModel {
        Observable<CommonResponse> fetchCommon(HashMap map);
    }

    public static abstract class ParkingCommonPresenter extends BasePresenter<ParkingCommonView, ParkingCommonModel> {
        /**
         * The params are typed String-to-String, narrower than the raw HashMap that fetchCommon
         * accepts.
         */
        public abstract void requestCommon(HashMap<String, String> params, boolean isCancel);

    }
}
