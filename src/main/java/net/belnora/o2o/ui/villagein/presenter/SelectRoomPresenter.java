package net.belnora.o2o.ui.villagein.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.ui.villagein.contract.SelectRoomContract;

/**
 * 选择房间 Presenter
 */
public class SelectRoomPresenter extends SelectRoomContract.SelectRoomPresenter {

    /**
     * 加载
     */
    @Override
    public void loadRooms(HashMap params, final boolean showLoading) {
        mRxManage.add(mModel.requestRooms(params).subscribe(new ApiSubscriber<SelectRoomBean>(mContext,true) {

            @Override
            protected void onSuccess(SelectRoomBean rst) {
                // Rooms go to the view. Failures go to showError, and network errors get the
                // base handling before showEmpty.
                mView.showRooms(rst);

            }

            @Override
            public void showToast(String msg) {
                mView.showError(msg);

            }

            @Override
            public void onNetworkError() {
                // super runs first, so base handling happens before the view's own network-error
                // display.
                super.onNetworkError();
                mView.showEmpty();
            }
        }));

    }


}
