/*
 * Declares the contract for buying piles. The abstract Presenter, typed to this View and Model,
 * declares three operations, each matched by a Model request that returns an RxJava Observable.
 * The View has one result callback per request, plus message, warning and toast channels.
 */
package net.belnora.o2o.ui.piles.charge;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;
import net.belnora.o2o.ui.piles.bean.BuyPilesPayResult;

import rx.Observable;

public class BuyPilesContract {
    public abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * Presenter methods take an Android Context but the Model methods do not, so any work that
         * needs a Context has to stay in the presenter.
         */
        public abstract void uploadImages(Context context, List<File> files);
        public abstract void fetchBuyPilesOption(Context context, HashMap<String, String> params);
        public abstract void fetchBuyPilesPayResult(Context context, HashMap<String, String> params);
    }

    public interface Model extends BaseModel {
        /**
         * The whole file list yields a single UploadBean, not one per file.
         */
        Observable<UploadBean> requestUpload(List<File> files);
        Observable<BuyPilesOption> requestBuyPilesOption(HashMap params);
        Observable<BuyPilesPayResult> requestBuyPilesPayResult(HashMap params);
    }


    public interface View {
        void showMessage(String message);
        void showUploadResult(UploadBean result);
        void showBuyPilesOption(BuyPilesOption result);
        void showBuyPilesPayResult(BuyPilesPayResult result);
        void showWarning(String message);
        void showToast(String message);
    }
}
