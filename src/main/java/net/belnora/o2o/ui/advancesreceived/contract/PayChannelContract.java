/*
 * Defines the contract for a pay-channel screen split into model, view and presenter. The model
 * turns raw HashMap parameters into Observables for the pay type list, WeChat and Alipay payment
 * data, and a payment submission. The presenter is bound to a view and a model through
 * BasePresenter and exposes one method per request. The view receives each result through a
 * matching show or success callback, plus loading, error and message hooks.
 */
package net.belnora.o2o.ui.advancesreceived.contract;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseModel;
import net.belnora.baselibrary.base.BasePresenter;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;

import rx.Observable;

public class PayChannelContract {
    /*
    * 1.模型层

    * */
    public interface PayChannelModel extends BaseModel {
        /**
         * Every model method takes a raw HashMap and returns an Observable of its response bean.
         */
        Observable<PayTypeBean> fetchPayTypes(HashMap param);
         Observable<WeiXinPayBean> fetchWeiXinPay(HashMap param);
         Observable<AlipayBean> fetchAlipay(HashMap param);

        Observable<BaseNoItemResponse> postSubmitPay(HashMap param);
    }
    /**
     * 2.View接口
     */
    public interface PayChannelView {
        void showPayTypes(PayTypeBean payTypeBean);

        void showWeiXinPay(WeiXinPayBean weiXinPayBean);

        void showAlipay(AlipayBean alipayBean);
        void onSubmitSuccess(BaseNoItemResponse loginBean);

        /**
         * 连接网络
         */
        void showLoading();
        /**
         * 加载失败
         */
        void showError(int code,String msg);

        void showMessage(String msg);

    }
    /**
     * 3.Presenter
     */
    public static abstract class PayChannelPresenter extends BasePresenter<PayChannelView,PayChannelModel> {
        /**
         * Every load and submit method takes a showDialog flag alongside its parameters; what the
         * flag does is left to the concrete presenter.
         */
        public abstract void loadPayTypes(HashMap param, boolean showDialog);
        public abstract void loadWeiXinPay(HashMap param, boolean showDialog);
        public abstract void loadAlipay(HashMap param, boolean showDialog);
        public abstract void submitPay(HashMap param, boolean showDialog);
    }
}
