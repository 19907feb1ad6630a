/*
 * MVP contract behind NewRepairActivity. The presenter uploads files and submits the request, the
 * model returns rx Observables for the same two calls, and RepairView receives upload results,
 * submit results and messages.
 */
package net.belnora.o2o.ui.repair.contract;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.base.LoadingView;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.UploadBean;

import rx.Observable;

public class RepairCommitContract {


    public abstract static class RepairCommitBasePresenter extends BasePresenter<RepairView, RepairCommitModel> {

        public abstract void uploadImages(List<File> imagePaths);

        /**
         * Raw HashMap. NewRepairActivity fills the keys "content", "images" and "voice", with the
         * ids joined by commas.
         */
        public abstract void submitRepair(HashMap map);
    }

    public interface RepairCommitModel extends BaseModel {

        Observable<CommonResponse> submitRepair(HashMap map);

        Observable<UploadBean> uploadImages(List<File> imagePaths);
    }

    public interface RepairView extends LoadingView {

        /**
         * NewRepairActivity's implementation splits the items into voice and image ids by
         * extension before submitting.
         */
        void onUploadSuccess(UploadBean uploadBean);

        void showMessage(String msg);

        void onSubmitSuccess(CommonResponse uploadBean);

        /**
         * Receives only a message. NewRepairActivity clears its submitting flag here.
         */
        void onSubmitFailed(String msg);
    }


}
