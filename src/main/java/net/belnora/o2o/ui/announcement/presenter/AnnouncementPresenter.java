/*
 * Loads announcements for the view. loadAnnouncements subscribes to the model's Observable and
 * passes each successful announcementBean to mView.showAnnouncements, and messages reported
 * through ApiSubscriber become short toasts. mModel, mView, mContext and mRxManage are inherited
 * fields, so they must be set before loadAnnouncements runs.
 */
package net.belnora.o2o.ui.announcement.presenter;

import java.util.HashMap;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.http.exception.ApiSubscriber;
import net.belnora.o2o.bean.announcementBean;
import net.belnora.o2o.ui.announcement.contract.AnnouncementContract;

public class AnnouncementPresenter extends AnnouncementContract.AnnouncementPresenter {

    @Override
    public void loadAnnouncements(HashMap<String, String> map) {
        // The subscription goes to mRxManage instead of being kept here, so it is held together
        // with the presenter's other subscriptions.
        mRxManage.add(mModel.getAnnouncements(map).subscribe(new ApiSubscriber<announcementBean>(mContext) {
            @Override
            protected void onSuccess(announcementBean bean) {
                    mView.showAnnouncements(bean);
            }

            @Override
            public void showToast(String msg) {
                ToastUitl.showShort(msg);
            }
        }));
    }


}
