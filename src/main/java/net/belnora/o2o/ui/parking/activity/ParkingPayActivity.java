/*
 * Runs the parking-fee payment screen, optionally bundling the room's property fee, and drives
 * payment through WeChat, Alipay, the agricultural bank app or ceb_pay. On start it requests the
 * payment detail. showPayDetail stores that detail and asks for the room's pay types, and
 * showPayTypes picks a default method and fills in the amounts. Tapping pay creates an order.
 * showPay then sends the order's unique id to the request that matches payType, and showWeiXinPay
 * or showAlipay starts the external app. When the user comes back, onResume uses the flags
 * isGoToBankPay, isAbcBankPending and isReturnFromPay to decide whether to open the success page
 * or poll the order status. Polling ends in showPayResult or showPayError.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.abcbank.sdk.AbcBankPayHelper;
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

import net.belnora.baselibrary.rx.RxManager;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ParkingPayDetail;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.ActivityNavigator;
import net.belnora.o2o.nav.handler.MainLooperHandler;
import net.belnora.o2o.ui.parking.contract.ParkingPayContract;
import net.belnora.o2o.ui.parking.presenter.ParkingPayPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingPayRepository;
import net.belnora.o2o.ui.propertypay.activity.CostDetailActivity;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class ParkingPayActivity extends BaseActivity<ParkingPayPresenter, ParkingPayRepository> implements ParkingPayContract.ParkingPayView {
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_receive_date)
    TextView tvReceiveDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.ll_property_pay)
    LinearLayout llPropertyPay;
    @BindView(R.id.iv_merge_pay_selector)
    ImageView ivMergePaySelector;
    @BindView(R.id.tv_property_price)
    TextView tvPropertyPrice;
    @BindView(R.id.rl_property_cost_detail)
    RelativeLayout rlPropertyCostDetail;
    @BindView(R.id.rl_abcBank)
    RelativeLayout rlAbcBank;
    @BindView(R.id.iv_abcbank)
    ImageView ivAbcBank;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_parking_cost_detail)
    RelativeLayout rlParkingCostDetail;

    private int parkingId;
    private String costGenerationIds;
    private int roomId;
    private int communityId;
    /**
     * Toggled by the ll_property_pay row. It decides whether totalPrice includes the first
     * property-cost price and which cost-id set is sent when the order is created.
     */
    private boolean isMergedPropertyPay;
    /**
     * Amount in cents, the same unit the server returns. It is only divided by 100.0 for display.
     */
    private double totalPrice;
    private ParkingPayDetail parkingPayDetail;
    private String communityInfo;
    /**
     * Latest tick of the polling timer. showPayError compares it with countdownLimit to decide
     * whether a pending (413) result is queried again.
     */
    private int countdownSeconds;
    private final int countdownLimit = 20;

    /**
     * Starts at -1, meaning nothing is selected, and onPayClicked refuses to create an order in
     * that state. showPayTypes or a row tap sets it.
     */
    private int payType = -1;// 0 微信，1 支付宝，2 农行，3 ceb_pay

    /**
     * First set from the created order in showPay. The bank and mini-program responses may
     * overwrite it, and it is the id that queryOrderStatus polls.
     */
    private String orderId;
    /**
     * Set just before handing off to the bank app. checkBankAppReturn clears it after starting
     * exactly one polling run on the next resume.
     */
    private boolean isAbcBankPending;
    /**
     * Set when a WeChat mini program is launched. The next onResume then polls once from an idle
     * handler and clears it.
     */
    private boolean isGoToBankPay = false;
    /**
     * Set by the requestCode21 event. The next onResume goes straight to the success page.
     */
    private boolean isReturnFromPay;
    public IWXAPI wxApi;
    private RxManager rxManager;
    private LoadingDialog loadingDialog;
    /**
     * Handler-like object used only to delay re-queries by 2 s. onDestroy clears it so no queued
     * query runs after the screen is gone.
     */
    private MainLooperHandler contentView;
    @BindView(R.id.iv_ceb_pay)
    ImageView iv_ceb_pay;
    @BindView(R.id.rl_ceb_pay)
    RelativeLayout rl_ceb_pay;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("缴费");

        // Missing int extras fall back to -1. These values are used later for the detail request,
        // the pay-type request and the header text.
        parkingId = getIntent().getIntExtra("id", -1);
        costGenerationIds = getIntent().getStringExtra("cost_generation_ids");
        communityInfo = getIntent().getStringExtra("communityInfo");
        roomId = getIntent().getIntExtra("roomId", -1);
        communityId = getIntent().getIntExtra("communityId", -1);
        LogUtils.loge("====initViewAndEvent===cost_generation_ids========" + costGenerationIds);

        // The detail request is keyed by the parking id plus the comma-style cost generation ids
        // string passed in by the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", parkingId);
        params.put("cost_generation_ids", costGenerationIds);
        mPresenter.requestPay(params, true);
        // Registered with the configured app id so that the PayReq sent in showWeiXinPay is
        // accepted by the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        rxManager = new RxManager();
        contentView = new MainLooperHandler();
    }

    @Override
    public void showPay(PayBean mBean) {
        // Stored before dispatching so that polling has an id even when the later response carries
        // none.
        orderId = String.valueOf(mBean.getOrder_id());
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_unique_id", mBean.getUnique_id());

        // 支付方式 0微信 1支付宝 2农行 3 ceb_pay
        if (payType == 0) {
            // The WeChat client must be installed before a prepay request is made. Without it the
            // user only gets a toast and no order request is sent.
            if (ShareAppChecker.isAppInstalled(this, SHARE_MEDIA.WEIXIN)) {
                mPresenter.requestWeiXinPay(params, true);
            } else {
                ToastUitl.showShort("请先安装微信客户端");
            }
        } else if (payType == 1) {
            mPresenter.requestAlipay(params, true);
        } else if (payType == 2 || payType == 3) {// 农行或 ceb_pay
            // Both bank options use the WeChat-pay request flagged with is_abc. showWeiXinPay then
            // separates them by payType.
            params.put("is_abc", 1);
            mPresenter.requestWeiXinPay(params, true);
        }
    }

    @Override
    public void showPayDetail(ParkingPayDetail bean) {
        parkingPayDetail = bean;

        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        mPresenter.requestPayTypes(params, true);
    }

    @Override
    public void showPayTypes(PayTypeBean mPayTypeBean) {
        // The checks run in a fixed order and each one overrides the last, so the default ends up
        // as the last offered method in the order wechat, alipay, abc_pay, ceb_pay from highest
        // priority. For example, ["alipay","abc_pay"] shows both rows but preselects Alipay, with
        // payType 1.
        List<String> show_pays = mPayTypeBean.getShow_pays();
        if (show_pays.contains("ceb_pay")) {
            payType = 3;
            rl_ceb_pay.setVisibility(View.VISIBLE);
            iv_ceb_pay.setSelected(true);
            ivAbcBank.setSelected(false);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
        }
        if (show_pays.contains("abc_pay")) {
            payType = 2;
            rlAbcBank.setVisibility(View.VISIBLE);
            ivAbcBank.setSelected(true);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }

        if (show_pays.contains("alipay")) {
            payType = 1;
            rlAlipay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(true);
            ivAbcBank.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }

        if (show_pays.contains("wechat")) {
            payType = 0;
            rlWechatPay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(true);
            ivAlipay.setSelected(false);
            ivAbcBank.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }

        showPayDetails();
    }

    private void showPayDetails() {
        tvCommunity.setText("社区房间：" + communityInfo);
        // Requires parkingPayDetail, which showPayDetail stores before requesting the pay types.
        tvNumber.setText("停车卡编号：" + parkingPayDetail.getStopCarRecieveInfo().getStop_card_number());
        tvReceiveDate.setText("计费周期：" + parkingPayDetail.getStopCarRecieveInfo().getTotal_stop_car_recieve_date());
        // Prices arrive in cents. For example, 12345 is shown as ￥123.45.
        tvPrice.setText("￥" + parkingPayDetail.getStopCarRecieveInfo().getTotal_stop_car_recieve_price() / 100.0);

        // The property row appears only when the first cost entry has a positive price. That row
        // is the only place onPropertyPaymentSelect can be triggered from.
        if (parkingPayDetail.getCostGenerationInfo() != null && parkingPayDetail.getCostGenerationInfo().size() > 0 && parkingPayDetail.getCostGenerationInfo().get(0).getPrice() > 0) {
            llPropertyPay.setVisibility(View.VISIBLE);
            tvPropertyPrice.setText("￥" + parkingPayDetail.getCostGenerationInfo().get(0).getPrice() / 100.0);
        } else {
            llPropertyPay.setVisibility(View.GONE);
        }
        // Always resets to the parking price alone, so the merge toggle starts from an unmerged
        // total.
        totalPrice = parkingPayDetail.getStopCarRecieveInfo().getTotal_stop_car_recieve_price();
        tvPay.setText("确认缴费 ￥" + totalPrice / 100.0);
    }

    @Override
    public void showError(String mMsg) {
        ToastUitl.showLong(mMsg);
    }

    @Override
    public void showWeiXinPay(final WeiXinPayBean mBean) {
        // Only payType 2 uses the bank token. ceb_pay (3) falls into the WeChat branch and is
        // handled by the response's type field.
        if (payType == 2) {
            orderId = mBean.getOrder_id();
            // An empty token means the bank app cannot be started, so the user is asked to retry
            // instead.
            if (TextUtils.isEmpty(mBean.getTokenID())) {
                ToastUitl.showLong("支付失败，请稍候重试");
            } else {
                launchAbcBankPay(mBean.getTokenID());
            }
        } else {
            if (mBean.getType() == 0) {
                ToastUitl.showShort("正在开启微信");
                tvPay.setEnabled(false);
                // The order id is recorded with WXOrderManager before the request leaves, so that
                // it can be looked up after WeChat returns.
                WXOrderManager.getInstance().pushOrderId(mBean.getOrder_id());
                PayReq request = new PayReq();
                request.appId = mBean.getApp_id();
                request.partnerId = mBean.getPartner_id();
                request.prepayId = mBean.getPrepay_id();
                request.packageValue = mBean.getPackageX();
                request.nonceStr = mBean.getNonce_str();
                request.timeStamp = mBean.getTime();
                request.sign = mBean.getSign();

                wxApi.sendReq(request);
                // The button is re-enabled right after sendReq. This is not tied to the payment
                // result.
                tvPay.setEnabled(true);
            } else if (mBean.getType() == 1) {//跳转固定页面的小程序
                launchWeiXinMiniProgram(mBean);
            } else if (mBean.getType() == 2) {//跳转指定路径的小程序
                // Set before launching so that onResume polls the order when the user comes back
                // from the mini program.
                isGoToBankPay = true;
                launchWeiXinMiniProgramPath(mBean);
            }
        }
    }

    /**
     * 从支付返回时检查支付状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.loge("===checkAbcBankAppPay====isSkipTo==" + isReturnFromPay + "==isGoToBankPay==" + isGoToBankPay + "==orderId==" + orderId);
        // This flag comes from onEventComming. When it is set, the success page opens and this
        // activity finishes.
        if (isReturnFromPay) {
            jumpToRenewSuccess();
        }
        // Polling from a mini program needs an order id. Without one, the else branch runs
        // instead.
        if (isGoToBankPay && !TextUtils.isEmpty(orderId)) {// 从支付进来，要轮询一次
            tvPay.setEnabled(false);
            // Dims the button to alpha 0x42 of the normal red while the result is unknown.
            tvPay.setBackgroundColor(Color.argb(0X42, 0XF5, 0X56, 0X56));
            // Deferring the work to an idle handler lets the resume finish drawing before the
            // loading dialog and timer start.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    startOrderPolling();
                    queryOrderStatus();
                    isGoToBankPay = false;
                    // Returning false removes the idle handler after this single run.
                    return false;
                }
            });
        } else {
            // The flag is cleared here so that a later resume without a new event does not jump
            // again.
            isReturnFromPay = false;
            checkBankAppReturn();
        }
    }

    private void checkBankAppReturn() {
        String param = getIntent().getStringExtra("from_bankabc_param");
        LogUtils.loge("===checkAbcBankAppPay====param==" + param);
        // Both branches do the same thing: one polling run whenever a bank payment was pending,
        // whether or not the bank app returned a parameter.
        if (!TextUtils.isEmpty(param) && isAbcBankPending) {
            isAbcBankPending = false;
            startOrderPolling();
            queryOrderStatus();
        } else if (isAbcBankPending) {// 支付未完成时，直接点击返回
            isAbcBankPending = false;
            startOrderPolling();
            queryOrderStatus();
        }
    }

    public void startOrderPolling() {
        // A new dialog is created on each run. showPayResult or showPayError dismisses it and sets
        // the field back to null.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this, true);

        // Resets the tick so that showPayError keeps re-polling for up to countdownLimit seconds.
        countdownSeconds = 0;
        tvPay.setEnabled(false);
        tvPay.setBackgroundColor(Color.argb(0X42, 0XF5, 0X56, 0X56));
        // interval emits 0, 1, 2, … once per second. takeUntil passes 21 through and then
        // completes. Ticks below 20 show the remaining seconds, so tick 5 shows "15s", while ticks
        // 20 and 21 restore the pay label.
        rxManager.add(Observable.interval(1L, TimeUnit.SECONDS)
                .takeUntil(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return ((Long) o).intValue() == 21;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        updateCountdown(o);
                    }

                    private void updateCountdown(Object mAndroid) {
                        // Stored so that the 413 branch of showPayError can tell whether the
                        // window is still open.
                        countdownSeconds = ((Long) mAndroid).intValue();
                        if (countdownSeconds < countdownLimit) {
                            tvPay.setText("订单查询中：" + (countdownLimit - countdownSeconds) + "s");
                        } else {
                            tvPay.setText("立即支付");
                        }
                    }
                }));
    }

    /**
     * 更新 Intent，以便读取农行APP返回的参数
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets checkBankAppReturn read from_bankabc_param when the bank app
        // brings this activity back.
        setIntent(intent);
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus() {
        HashMap<String, Object> params = new HashMap<>();
        // Uses whichever id was stored last, either from showPay or from the bank or mini-program
        // response.
        params.put("order_id", orderId);
        mPresenter.requestPayResult(params, true);
    }

    /**
     * 跳转微信小程序
     */
    public void launchWeiXinMiniProgram(WeiXinPayBean bean) {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");
            // Records this screen as the navigation target and sets isGoToBankPay, so that coming
            // back triggers a poll.
            ActivityNavigator.getInstance().setTargetClass(ParkingPayActivity.class);
            isGoToBankPay = true;

            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "gh_xxxxxxxxxxxx";
            String path = "page/containers/payment/confirm/confirm?code=" + bean.getCode() + "&userInput=" + bean.getUserInput() + "&showBill=" + bean.getShowBill();
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            api.sendReq(req);
            // The order id is taken from the response only after the request has been sent. It is
            // not updated if WeChat is missing.
            orderId = bean.getOrder_id();
        }
    }

    /**
     * 按返回的原始ID和路径跳转小程序
     */
    public void launchWeiXinMiniProgramPath(WeiXinPayBean bean) {
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");
            ActivityNavigator.getInstance().selectPayTarget();

            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = bean.getOriginal_account_id();
            req.path = bean.getPath();
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            api.sendReq(req);
            orderId = bean.getOrder_id();
        }
    }


    private void launchAbcBankPay(String token) {
        // Set before the install check. Any later resume with this flag still set starts a polling
        // run in checkBankAppReturn.
        isAbcBankPending = true;
        if (AbcBankPayHelper.isBankAppInstalled(this)) {
            // Passes this app's package, this activity's class name, "pay" and the token to the
            // bank helper.
            AbcBankPayHelper.startPay(this, "net.belnora.o2o", "net.belnora.o2o.ui.parking.activity.ParkingPayActivity", "pay", token);
        } else {
            Toast.makeText(this, "您当前尚未安装中国农业银行APP,请选择其它方式支付！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showAlipay(final AlipayBean mBean) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the
        // result is delivered on the main thread.
        Observable.just(mBean)
                .map(new Func1<AlipayBean, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(AlipayBean mAndroid) {
                        PayTask alipay = new PayTask(ParkingPayActivity.this);
                        Map<String, String> result = alipay.payV2(mBean.getOrder_str(), true);
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        // PayResult parses the raw result map into a status string, which is then
                        // compared with the known codes.
                        PayResult payResult = new PayResult(result);
                        payResult.parseResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 请求成功
                            EventBus.getDefault().post(new EventCenter(Constants.requestCode21));
                            jumpToRenewSuccess();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                            Toast.makeText(ParkingPayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(ParkingPayActivity.this, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void showPayResult(BaseNoItemResponse mBean) {
        // Dismisses the polling dialog, if there is one, and clears the field so that a later run
        // creates a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUitl.showLong("支付成功");
        tvPay.setText("立即支付");
        tvPay.setEnabled(true);
        // Restores the full-colour button that startOrderPolling or onResume dimmed.
        tvPay.setBackgroundColor(Color.rgb(245, 86, 86));

        jumpToRenewSuccess();
    }

    public void jumpToRenewSuccess() {
        // Reads the card number, room id and record id from parkingPayDetail, so the detail must
        // have loaded. The activity finishes afterwards, so back does not return to the payment
        // form.
        Intent intent = new Intent(this, ParkingPayRenewSuccessActivity.class);
        intent.putExtra("recordType", 0);
        intent.putExtra("stop_card_number", parkingPayDetail.getStopCarRecieveInfo().getStop_card_number());
        intent.putExtra("roomId", parkingPayDetail.getStopCarRecieveInfo().getRoom_id());
        intent.putExtra("id", parkingPayDetail.getStopCarRecieveInfo().getId());
        intent.putExtra("communityInfo", communityInfo);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPayError(int code, String mMsg) {
        // A 413 result reschedules the query through contentView, at a 2 s gap, until the timer
        // tick reaches countdownLimit. After that the message is shown and the button is restored.
        if (code == 413) {// 订单查询中，需要继续轮询
            if (countdownSeconds < countdownLimit) {// 未超过20秒时继续轮询，否则提示错误
                contentView.postDelayed(new Runnable() {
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
                ToastUitl.showLong(mMsg);
                tvPay.setText("立即支付");
                tvPay.setEnabled(true);
                tvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            }
        } else {
            // Any other error code resets the button, shows the message and closes the screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            tvPay.setText("立即支付");
            tvPay.setEnabled(true);
            tvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            ToastUitl.showLong(mMsg);
            finish();
        }
    }

    @OnClick(R.id.tv_pay)
    public void onPayClicked() {
        // isFastClick guards against creating duplicate orders from repeated taps.
        if (!UiHelper.isFastClick()) {
            if (payType == -1) {
                ToastUitl.showShort("请选择支付方式");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                // totalPrice is in cents and already includes the property price when merged, for
                // example 5000 + 3000 = 8000.
                params.put("price", totalPrice);
                params.put("room_id", parkingPayDetail.getStopCarRecieveInfo().getRoom_id());
                // A merged order sends the combined cost ids with cost_generation_flag 1. Parking
                // alone sends stop_recieve_ids with flag 0.
                if (isMergedPropertyPay) {
                    params.put("stop_recieve_cost_ids", parkingPayDetail.getStop_recieve_cost_ids());
                    params.put("cost_generation_flag", 1);
                } else {
                    params.put("stop_recieve_cost_ids", parkingPayDetail.getStop_recieve_ids());
                    params.put("cost_generation_flag", 0);
                }
                mPresenter.requestCreateOrder(params, true);
            }
        }
    }

    @OnClick(R.id.rl_parking_cost_detail)
    public void onParkingCostDetailClicked() {
        Intent parkingIntent = new Intent(this, ParkingCostDetailActivity.class);
        parkingIntent.putExtra("title", parkingPayDetail.getStopCarRecieveInfo().getTitle());
        parkingIntent.putExtra("penaltyPrice", parkingPayDetail.getStopCarRecieveInfo().getPenalty_price());
        parkingIntent.putExtra("stopCarRecieveDate", parkingPayDetail.getStopCarRecieveInfo().getStop_car_recieve_date());
        parkingIntent.putExtra("stopCarRecievePrice", parkingPayDetail.getStopCarRecieveInfo().getStop_car_recieve_price());
        startActivity(parkingIntent);
    }

    @OnClick(R.id.rl_property_cost_detail)
    public void onPropertyCostDetailClicked() {
        // Joins every cost entry's room and cost ids with a trailing comma and sums their prices.
        // Rooms 3 and 7 give "3,7,".
        String roomIds = "";
        String costIds = "";
        double price = 0;

        for (ParkingPayDetail.CostGenerationInfo costGenerationInfo : parkingPayDetail.getCostGenerationInfo()) {
            roomIds += costGenerationInfo.getRoom_id();
            roomIds += ",";

            costIds += costGenerationInfo.getCost_ids();
            costIds += ",";

            price += costGenerationInfo.getPrice();
        }

        Intent intent = new Intent(this, CostDetailActivity.class);
        intent.putExtra("roomIds", roomIds);
        intent.putExtra("costIds", costIds);
        intent.putExtra("price", price);
        intent.putExtra("isCreateOrder", true);
        startActivity(intent);
    }


    @OnClick(R.id.ll_property_pay)
    public void onPropertyPaymentSelect() {
        // Adds or subtracts only the first entry's price. This matches the amount shown in the
        // property row.
        isMergedPropertyPay = !isMergedPropertyPay;
        if (isMergedPropertyPay) {
            rlPropertyCostDetail.setVisibility(View.VISIBLE);
            ivMergePaySelector.setSelected(true);
            totalPrice += parkingPayDetail.getCostGenerationInfo().get(0).getPrice();
        } else {
            rlPropertyCostDetail.setVisibility(View.GONE);
            ivMergePaySelector.setSelected(false);
            totalPrice -= parkingPayDetail.getCostGenerationInfo().get(0).getPrice();
        }
        tvPay.setText("确认缴费 ￥" + totalPrice / 100.0);
    }

    //选择微信
    @OnClick(R.id.rl_wechat_pay)
    public void wechatPay() {
        // Each selector sets payType and highlights its own icon while clearing the other three,
        // so exactly one icon stays selected.
        payType = 0;
        iv_ceb_pay.setSelected(false);
        ivAlipay.setSelected(false);
        ivWechat.setSelected(true);
        ivAbcBank.setSelected(false);
    }

    //选择支付宝
    @OnClick(R.id.rl_alipay)
    public void alipay() {
        payType = 1;
        iv_ceb_pay.setSelected(false);
        ivAlipay.setSelected(true);
        ivWechat.setSelected(false);
        ivAbcBank.setSelected(false);
    }

    //选择农行支付
    @OnClick(R.id.rl_abcBank)
    public void abcBankPay() {
        payType = 2;
        ivAbcBank.setSelected(true);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    //选择 ceb_pay
    @OnClick(R.id.rl_ceb_pay)
    public void cebPay() {
        payType = 3;
        iv_ceb_pay.setSelected(true);
        ivAbcBank.setSelected(false);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            // Drops any pending delayed queryOrderStatus so that it cannot reach the presenter
            // after destruction.
            contentView.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only requestCode21 is handled here. It marks the payment as done for the next onResume.
        if (eventCenter.getEventCode() == Constants.requestCode21) {
            isReturnFromPay = true;
        }
    }
}
