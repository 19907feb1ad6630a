/*
 * Groups the announcement screen's view, model and presenter types. The view receives an
 * announcementBean through showAnnouncements, and the model returns one as an Observable built
 * from a raw HashMap. The presenter is typed on both through BasePresenter and declares
 * loadAnnouncements, which takes a String-to-String map.
 */
package net.belnora.o2o.ui.announcement.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.announcementBean;

import rx.Observable;

/**
 * Package:net.belnora.o2o.ui.announcement.contract
 */

public class AnnouncementContract {

    public interface AnnouncementView extends LoadingView {
        void showAnnouncements(announcementBean bean);
    }

    public interface AnnouncementModel extends BaseModel {
        Observable<announcementBean> getAnnouncements(HashMap map);

    }


    public abstract static class AnnouncementPresenter extends BasePresenter<AnnouncementView,AnnouncementModel>{

        public abstract void loadAnnouncements(HashMap<String, String> map);
    }

}
