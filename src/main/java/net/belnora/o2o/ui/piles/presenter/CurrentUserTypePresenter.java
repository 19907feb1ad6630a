/*
 * Asks the model for the current user's type and passes a successful CurrentUserType to the view.
 * Messages are sent to showMessage. The subscription is kept in mRxManage like the other
 * presenters'.
 */
package net.belnora.o2o.ui.piles.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.CurrentUserType;
import net.belnora.o2o.ui.piles.charge.CurrentUserTypeContract;

public class CurrentUserTypePresenter extends CurrentUserTypeContract.Presenter {
    @Override
    public void fetchCurrentUserType(HashMap<String, String> map, boolean isShowProgress) {
        mRxManage.add(mModel.requestCurrentUserType(map).subscribe(new ApiSubscriber<CurrentUserType>(mContext, isShowProgress) {
            @Override
            protected void onSuccess(CurrentUserType bean) {
                 mView.showCurrentUserType(bean);
            }

            @Override
            public void showToast(String str) {
                mView.showMessage(str);
            }
        }));
    }
}
