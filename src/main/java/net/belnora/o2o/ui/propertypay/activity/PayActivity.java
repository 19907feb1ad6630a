/*
 * Shows a property-fee order and lets the user pay it by WeChat, Alipay, an Agricultural Bank of
 * China app flow or a WeChat mini program, then confirms the payment by polling the server.
 * initViewAndEvent requests the order through the presenter, and onPayOrderReady fills the page
 * and preselects a payment method. pay() sends the chosen method to the presenter, whose callbacks
 * (onAlipayParamsReady, onWeixinParamsReady) start the external app. When the user comes back,
 * onResume and checkPendingPayReturn start a one-second countdown and query pendingOrderId, with
 * onApiError retrying on code 413. Flags such as awaitingPayReturn, bankPayPending and
 * paySuccessPending carry state between leaving for the external app and returning.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.ActivityNavigator;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.nav.handler.MainLooperHandler;
import net.belnora.o2o.ui.propertypay.contract.PayContract;
import net.belnora.o2o.ui.propertypay.model.PayDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PayPresenter;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import com.abcbank.sdk.AbcBankPayHelper;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseActivity<PayPresenter, PayDataSource> implements PayContract.View2 {

    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    @BindView(R.id.rl_abcBank)
    RelativeLayout rlAbcBank;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.iv_abcbank)
    ImageView ivAbcBank;
    @BindView(R.id.tv_pay_total)
    TextView mTvPayTotal;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /**
     * Chosen payment method: -1 means none chosen, 0 WeChat, 1 Alipay, 2 Agricultural Bank, 3 the
     * ceb_pay option; pay() and onWeixinParamsReady branch on these values.
     */
    private int selectedPayType = -1;
    private String roomId;
    private String costIds;
    private String price;
    private String orderId;
    private String orderUniqueId;
    private String mobileNumber;
    @BindView(R.id.tv_room)
    TextView mTvRoom;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * 是否需要显示成功支付成功跳转页面
     */
    private boolean paySuccessPending = false;
    /**
     * These three constants are passed in pairs to PlatformConfig.setWeixin by the two
     * mini-program launch methods.
     */
    public static final String EMPTY_STRING_A = "";
    public static final String EMPTY_STRING_B = "";
    public static final String EMPTY_STRING_C = "";
    public IWXAPI wxApi;

    private ConditionalGuide conditionalGuide;
    private MainLooperHandler payHandler;
    /**
     * Current tick of the countdown in startOrderPolling; onApiError compares it with
     * maxQueryCount to decide whether to retry the order query.
     */
    private int queryCount;
    /**
     * Limits both the countdown (20 seconds shown) and the 413 retry loop in onApiError.
     */
    private final int maxQueryCount = 20;
    private LoadingDialog loadingDialog;
    private RxManager subscriptions;
    private boolean bankPayPending;
    /**
     * Order id that queryOrderStatus sends to the server; it is set only when a bank or
     * mini-program payment is launched.
     */
    private String pendingOrderId;
    /**
     * Set when a mini program is launched, so the next onResume starts polling once and then
     * clears it.
     */
    private boolean awaitingPayReturn;
    private SwipeRefreshHelper stateLayout;
    @BindView(R.id.iv_ceb_pay)
    ImageView iv_ceb_pay;
    @BindView(R.id.rl_ceb_pay)
    RelativeLayout rl_ceb_pay;

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * The four selector methods each set selectedPayType and select only their own icon, so
     * exactly one method shows as chosen.
     */
    @OnClick(R.id.rl_wechat_pay)
    public void wechatPay() {
        selectedPayType = 0;
        ivAlipay.setSelected(false);
        ivWechat.setSelected(true);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.rl_alipay)
    public void alipay() {
        selectedPayType = 1;
        ivAlipay.setSelected(true);
        ivWechat.setSelected(false);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    /**
     * 中国农业银行支付
     */
    @OnClick(R.id.rl_abcBank)
    public void abcBankPay() {
        selectedPayType = 2;
        ivAbcBank.setSelected(true);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.rl_ceb_pay)
    public void CEBPay() {
        selectedPayType = 3;
        ivAbcBank.setSelected(false);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(true);
    }

    /**
     * orderId is filled only by onPayOrderReady; the row is disabled in onPayOrderError so it
     * cannot open details without an order.
     */
    @OnClick(R.id.rl_detail)
    public void toDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderId);
        startActivity(CostDetailActivity.class, bundle);
    }

    /**
     * Sends only order_unique_id; for types 2 and 3 the is_abc flag is added and the WeChat
     * endpoint is reused, so both come back through onWeixinParamsReady. WeChat needs its client
     * installed before any request is made, while Alipay needs nothing checked here.
     */
    @OnClick(R.id.tv_pay)
    public void pay() {
        if (!UiHelper.isFastClick()) {
            if (selectedPayType == -1) {
                ToastUitl.showShort("请选择支付方式");
            } else {
                HashMap<String, Object> payParam = new HashMap<>();
                payParam.put("order_unique_id", orderUniqueId);
                if (selectedPayType == 0) {
                    if (ShareAppChecker.isAppInstalled(this, SHARE_MEDIA.WEIXIN)) {
                        mPresenter.payWithWeixin(payParam, true);
                    } else {
                        ToastUitl.showShort("请先安装微信客户端");
                    }
                } else if (selectedPayType == 1) {
                    mPresenter.payWithAlipay(payParam, true);
                } else if (selectedPayType == 2 || selectedPayType == 3) {
                    payParam.put("is_abc", 1);
                    mPresenter.payWithWeixin(payParam, true);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Reads the room, cost ids and price from the launching intent and requests the order with
     * them; hideLoading switches the page to its retry view, whose listener sends the same three
     * values again.
     */
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        roomId = getIntent().getStringExtra("room_id");
        costIds = getIntent().getStringExtra("cost_ids");
        price = getIntent().getStringExtra("price");
        mobileNumber = (String) SPUtils.get(BaseApplication
                .getAppContext(), "mobile_number", "");
        mTvTitleMiddle.setText("物业缴费");
        // The WeChat API created here is used only for direct app payment (type 0); the
        // mini-program paths create their own instance.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        stateLayout = new SwipeRefreshHelper(root);
        stateLayout.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap<String, String> map = new HashMap<>();
                map.put("room_id", roomId);
                map.put("cost_ids", costIds);
                map.put("price", price);
                mPresenter.payWithBalance(map, true);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("cost_ids", costIds);
        map.put("price", price);
        mPresenter.payWithBalance(map, true);
        // The handler and RxManager are created after the first request is sent, so they exist
        // before any polling starts.
        payHandler = new MainLooperHandler();
        awaitingPayReturn = false;
        subscriptions = new RxManager();
    }

    /**
     * The four contains checks run in a fixed order and each match overwrites the selection, so
     * the last available method wins: WeChat over Alipay over Agricultural Bank over ceb_pay. Rows
     * start hidden in the layout and are shown only when the server lists them.
     */
    @Override
    public void onPayOrderReady(PayBean payBean) {
        List<String> payments = payBean.getShow_pays();
        if(payments.contains("ceb_pay")){
            selectedPayType = 3;
            rl_ceb_pay.setVisibility(View.VISIBLE);
            iv_ceb_pay.setSelected(true);
            ivAbcBank.setSelected(false);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
        }
        if (payments.contains("abc_pay")) {
            selectedPayType = 2;
            rlAbcBank.setVisibility(View.VISIBLE);
            ivAbcBank.setSelected(true);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }
        if (payments.contains("alipay")) {
            selectedPayType = 1;
            rlAlipay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(true);
            iv_ceb_pay.setSelected(false);
        }
        if (payments.contains("wechat")) {
            selectedPayType = 0;
            rlWechat.setVisibility(View.VISIBLE);
            ivWechat.setSelected(true);
            ivAlipay.setSelected(false);
            ivAbcBank.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }
        // The divider is shown only when exactly two methods are offered.
        if (payments.size() == 2) {
            line.setVisibility(View.VISIBLE);
        }
        mTvCommunity.setText(payBean.getClient_name());
        mTvRoom.setText(payBean.getRoom_name());
        mTvCompany.setText(payBean.getCompany_name());
        // The server price is divided by 100 before formatting, so a price of 12345 displays as
        // 123.45.
        mTvPayTotal.setText("¥" + UiHelper.formatTwoDecimals(payBean.getPrice() / 100f));
        mTvPay.setText("立即支付¥" + UiHelper.formatTwoDecimals(payBean.getPrice() / 100f));
        orderId = String.valueOf(payBean.getOrder_id());
        orderUniqueId = payBean.getUnique_id();
        rlDetail.setEnabled(true);
        // The order id is also saved to shared preferences so code outside this screen can read
        // it.
        SPUtils.putAndApply(AppApplication.getAppContext(), "order_id", String.valueOf(payBean.getOrder_id()));
        // Leaving the loading or retry state only after all fields are set avoids showing a
        // half-filled page.
        stateLayout.showContent();
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the
     * result is handled on the main thread.
     */
    @Override
    public void onAlipayParamsReady(AlipayBean alipayBean) {
        Observable.just(alipayBean)
                .map(new Func1<AlipayBean, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(AlipayBean s) {
                        PayTask alipay = new PayTask(PayActivity.this);
                        return alipay.payV2(alipayBean.getOrder_str(), true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> data) {
                        PayResult alipayResult = new PayResult(data);
                        // 同步返回需要验证的信息
                        alipayResult.getResult();
                        String resultStatus = alipayResult.getResultStatus();
                        // 9000 is Alipay's success status and 6001 is user cancel; any other
                        // status is treated as failure. On success, two events are posted before
                        // this screen is replaced by the success page.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EventBus.getDefault().post(new EventCenter<>(258));
                            EventBus.getDefault().post(new EventCenter<>(Constants.requestCode21));
                            /**支付成功 */
                            startActivityAndFinish(PaySuccessActivity.class);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(PayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PayActivity.this, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showShort("支付失败，请重试");
                    }
                });
    }

    /**
     * Type 2 (Agricultural Bank) always takes the bank branch and needs a token id; other types
     * are routed by the server's type field: 0 is a direct WeChat app payment, 1 the
     * payment-confirm mini program, and 2 an order-specific mini program.
     */
    @Override
    public void onWeixinParamsReady(WeiXinPayBean weiXinPayBean) {
        LogUtils.loge("物业缴费=====toWeichatBankPay=====" + weiXinPayBean.toString());
        if (selectedPayType == 2) {
            // Set even if the token is empty, so the next onResume will still poll pendingOrderId.
            bankPayPending = true;
            pendingOrderId = weiXinPayBean.getOrder_id();
            String tokenId = weiXinPayBean.getTokenID();
            if(TextUtils.isEmpty(tokenId)){
                ToastUitl.showLong("支付失败，请稍候重试");
            }else {
                payByAbcBank(weiXinPayBean.getTokenID());
            }
        } else {
            /**微信支付或微信小程序支付*/
            if (weiXinPayBean.getType() == 0) {
                ToastUitl.showShort("正在开启微信");
                mTvPay.setEnabled(false);
                // The order id is handed to WXOrderManager because no pendingOrderId is set on
                // this path; polling here does not start from onResume.
                WXOrderManager.getInstance().pushOrderId(weiXinPayBean.getOrder_id());
                PayReq req = new PayReq();
                req.appId = weiXinPayBean.getApp_id();
                req.partnerId = weiXinPayBean.getPartner_id();
                req.prepayId = weiXinPayBean.getPrepay_id();
                req.packageValue = weiXinPayBean.getPackageX();
                req.nonceStr = weiXinPayBean.getNonce_str();
                req.timeStamp = weiXinPayBean.getTime();
                req.sign = weiXinPayBean.getSign();
                // The button is disabled only for the duration of sendReq and re-enabled right
                // after.
                wxApi.sendReq(req);
                mTvPay.setEnabled(true);
            } else if (weiXinPayBean.getType() == 1) {
                awaitingPayReturn = true;
                launchPaymentConfirm(weiXinPayBean);
            } else if (weiXinPayBean.getType() == 2) {
                awaitingPayReturn = true;
                payWithMiniProgram(weiXinPayBean);
            }
        }
    }

    /**
     * Disabling the detail row keeps toDetail from opening with no order id.
     */
    @Override
    public void onPayOrderError(String msg) {
        ToastUitl.showShort(msg);
        rlDetail.setEnabled(false);
    }

    /**
     * Switches to the retry view; its listener repeats the initial order request.
     */
    @Override
    public void hideLoading() {
        stateLayout.showRetry();
    }

    /**
     * Clears the polling dialog and resets the pay button before the success page replaces this
     * screen.
     */
    @Override
    public void onBalancePaySuccess(BaseNoItemResponse baseNoItemResponse) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUitl.showLong("支付成功");
        mTvPay.setText("立即支付");
        mTvPay.setEnabled(true);
        mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));
        startActivityAndFinish(PaySuccessActivity.class);
    }

    /**
     * Code 413 schedules another queryOrderStatus after 2 seconds while the countdown is below 20,
     * so retries stop once the ticker reaches maxQueryCount. Any other code ends the flow: the
     * dialog is closed, the message shown and the activity finished.
     */
    @Override
    public void onApiError(int code, String msg) {
        if (code == 413) {
            if (queryCount < maxQueryCount) {
                payHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOrderStatus();
                    }
                }, 2000);
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                ToastUitl.showLong(msg);
                mTvPay.setText("立即支付");
                mTvPay.setEnabled(true);
                mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            mTvPay.setText("立即支付");
            mTvPay.setEnabled(true);
            mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            ToastUitl.showLong(msg);
            finish();
        }
    }

    /**
     * Launches the mini program account and path supplied by the server; pendingOrderId is set
     * only when WeChat is installed, so a missing client leaves nothing to poll.
     */
    public void payWithMiniProgram(WeiXinPayBean weiXinPayBean) {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            // PlatformConfig and ActivityNavigator are configured before the request, so they are
            // set when WeChat later returns control.
            PlatformConfig.setWeixin(EMPTY_STRING_B, EMPTY_STRING_C);
            ActivityNavigator.getInstance().selectPayTarget();
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            // 拉起微信支付
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = weiXinPayBean.getOriginal_account_id(); // 填小程序原始id
            req.path = weiXinPayBean.getPath(); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            pendingOrderId = weiXinPayBean.getOrder_id();
        }
    }

    /**
     * Same launch as payWithMiniProgram but with a fixed mini-program account; the page path
     * carries the code, user input and bill flag from the response as query parameters.
     */
    public void launchPaymentConfirm(WeiXinPayBean weiXinPayBean) {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin(EMPTY_STRING_A, EMPTY_STRING_B);
            ActivityNavigator.getInstance().selectPayTarget();
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "gh_xxxxxxxxxxxx"; // 填小程序原始id
            req.path =
                "page/containers/payment/confirm/confirm?code=" + weiXinPayBean.getCode() + "&userInput=" +
                weiXinPayBean.getUserInput() + "&showBill=" + weiXinPayBean.getShowBill();
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            pendingOrderId = weiXinPayBean.getOrder_id();
        }
    }

    /**
     * Passes the app package, this activity's class name, the "pay" action and the server token to
     * the bank SDK; when a new intent later reaches this activity, onNewIntent stores it so
     * checkPendingPayReturn can read its extras.
     */
    private void payByAbcBank(String tokenId) {
        if (AbcBankPayHelper.isInstalled(this)) {
            AbcBankPayHelper.startPay(this, "net.belnora.o2o", PayActivity.class.getName(),
                "pay", tokenId);
        } else {
            Toast.makeText(this, "您当前尚未安装中国农业银行APP,请选择其它方式支付！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a countdown display: the interval emits ticks 0 to 21 and completes, showing 20s at
     * tick 0 and 1s at tick 19, then the plain label from tick 20. The actual server queries come
     * from queryOrderStatus and the 413 retry in onApiError, which reads queryCount.
     */
    public void startOrderPolling() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this, true);
        queryCount = 0;
        mTvPay.setEnabled(false);
        // Alpha 66 dims the same red used when the button is reset, which marks it as unavailable
        // while polling.
        mTvPay.setBackgroundColor(Color.argb(66, 245, 86, 86));
        // The subscription is added to subscriptions so onDestroy can stop the ticker.
        subscriptions.add(Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong == 21;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long data) {
                        queryCount = data.intValue();
                        if (queryCount < maxQueryCount) {
                            mTvPay.setText("订单查询中：" + (maxQueryCount - queryCount) + "s");
                        } else {
                            mTvPay.setText("立即支付");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * setIntent replaces the stored intent so later getIntent calls, such as in
     * checkPendingPayReturn, see the newest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Relies on pendingOrderId set by the bank or mini-program paths; the result arrives in
     * onBalancePaySuccess or onApiError.
     */
    public void queryOrderStatus() {
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", pendingOrderId);
        mPresenter.queryPayResult(param, true);
    }

    /**
     * A pending success from the event bus opens the success page first. After a mini-program
     * launch, polling is deferred with an idle handler until the main queue is idle; returning
     * false removes the handler after it runs once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paySuccessPending) {
            startActivityAndFinish(PaySuccessActivity.class);
        }
        if (awaitingPayReturn) {
            mTvPay.setEnabled(false);
            mTvPay.setBackgroundColor(Color.argb(66, 245, 86, 86));
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    startOrderPolling();
                    queryOrderStatus();
                    awaitingPayReturn = false;
                    return false;
                }
            });
        } else {
            // Reached on every resume without a mini-program return, including the first one, so
            // the success flag is cleared and a pending bank payment is checked.
            paySuccessPending = false;
            checkPendingPayReturn();
        }
    }

    /**
     * Polling starts whenever bankPayPending is set, whether or not the bank's return extra is
     * present; clearing the flag first keeps later resumes from polling again.
     */
    private void checkPendingPayReturn() {
        String param = getIntent().getStringExtra("from_bankabc_param");
        if (!TextUtils.isEmpty(param) && bankPayPending) {
            bankPayPending = false;
            startOrderPolling();
            queryOrderStatus();
        } else {
            if (bankPayPending) {
                bankPayPending = false;
                startOrderPolling();
                queryOrderStatus();
            }
        }
    }

    /**
     * requestCode21 is also posted by the Alipay success path; the flag makes the next onResume
     * open the success page.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == Constants.requestCode21) {
            paySuccessPending = true;
        }
    }

    /**
     * Clearing the RxManager stops the countdown subscription before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
