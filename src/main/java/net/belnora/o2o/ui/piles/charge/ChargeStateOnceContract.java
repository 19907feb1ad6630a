/*
 * Declares the contract for a single charge-state check plus a generic submission on the same
 * screen. Each Presenter loader matches one Model Observable. loadChargeStateOnce pairs with
 * queryChargeStateOnce, which feeds showChargeStateOnce, and loadCommonResult pairs with
 * submitCommonRequest, which feeds showCommonResponse.
 */
package net.belnora.o2o.ui.piles.charge;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.ChargeStateOnceBean;
import net.belnora.o2o.bean.CommonResponse;

import rx.Observable;

public class ChargeStateOnceContract {

    public interface View2 {

        void showChargeStateOnce(ChargeStateOnceBean chargeStateOnce);

        void showMessage(String errorMsg);

        void hideLoading();

        void showCommonResponse(CommonResponse common);

        /**
         * showWarning and showMessage both take plain text, giving the presenter two levels for
         * reporting problems.
         */
        void showWarning(String msg);
    }

    public interface Model extends BaseModel {

        Observable<ChargeStateOnceBean> queryChargeStateOnce(HashMap requestDataMap);

        Observable<CommonResponse> submitCommonRequest(HashMap requestDataMap);

    }

    public static abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void loadChargeStateOnce(HashMap requestDataMap,boolean isShowLoading);

        public abstract void loadCommonResult(HashMap requestDataMap,boolean isShowLoading);

    }

}
