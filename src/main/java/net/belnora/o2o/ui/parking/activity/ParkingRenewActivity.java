/*
 * Runs the parking-card renewal screen: the user enters a number of months, the screen works out
 * the new expiry date and price, and it opens a payment through WeChat, Alipay or a bank app. The
 * card's renewal detail comes from the launching intent, and the presenter supplies the allowed
 * pay types, then the order, then the payment parameters, then the final order status, each
 * through a show callback. Month input is debounced through a weak-reference handler before the
 * price is recalculated. After returning from an external payment app, onResume polls the order
 * status with a one-second countdown on the pay button and a two-second retry until a success or a
 * final failure.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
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
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.ActivityNavigator;
import net.belnora.o2o.nav.handler.MainLooperHandler;
import net.belnora.o2o.ui.parking.contract.ParkingPayTypeContract;
import net.belnora.o2o.ui.parking.presenter.ParkingPayMethodPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingPayTypeRepository;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * Sits between the presenter, which makes the network calls and reports back through the
 * ParkingPayTypeView callbacks, and the third-party payment SDKs, whose results come back through
 * onResume, EventBus events or an Rx subscriber.
 */
public class ParkingRenewActivity extends BaseActivity<ParkingPayMethodPresenter, ParkingPayTypeRepository> implements ParkingPayTypeContract.ParkingPayTypeView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.et_month)
    EditText et_month;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_renew_end_time)
    TextView tvRenewEndTime;
    @BindView(R.id.rl_renew_end_time)
    RelativeLayout rlRenewEndTime;
    @BindView(R.id.tv_payment_due)
    TextView tvPaymentDue;
    @BindView(R.id.rl_discount_price)
    RelativeLayout rlDiscountPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_abcBank)
    RelativeLayout rlAbcBank;
    @BindView(R.id.iv_abcbank)
    ImageView ivAbcBank;
    @BindView(R.id.rl_ceb_pay)
    RelativeLayout rl_ceb_pay;
    @BindView(R.id.iv_ceb_pay)
    ImageView iv_ceb_pay;

    /**
     * Created once in initViewAndEvent and used only for the native WeChat PayReq; the
     * mini-program launches build their own IWXAPI instance.
     */
    public IWXAPI wxApi;
    /**
     * Stays null when the card has no promotions, which makes the discount loop skip entirely;
     * otherwise it holds the card's promotions in Arrays.sort order.
     */
    ParkingCardRenewDetail.Promotion[] promotions;
    private ParkingCardRenewDetail renewDetail;
    /**
     * When true, the renewal starts from today and the current expiry line is hidden; when false,
     * it extends the card's existing end date.
     */
    private boolean isRenewActivation;
    private String mobile;
    /**
     * receiveMoney, promotionPrice and actualPrice hold amounts in hundredths and are divided by
     * 100.0 only for display; actualPrice is receiveMoney minus at most one promotion.
     */
    private double receiveMoney;
    private double promotionPrice;
    /**
     * 0 is WeChat, 1 is Alipay, 2 is the ABC bank and 3 is the CEB option; the click handlers and
     * showPayTypes set it, and showPay and showWeiXinPay branch on it.
     */
    private int payType;
    private double actualPrice;
    private String renewEndTime;
    /**
     * Dash-separated date without zero padding that computeRenewEndTime writes as a side effect;
     * it is sent as new_date in the pay request.
     */
    private String newDate;
    private String orderId;
    private String monthText;
    /**
     * Set when the ABC bank app is launched, so that the next onResume polls the order once and
     * then clears it.
     */
    private boolean bankPayPending;
    /**
     * Set by the success event and consumed in onResume, because navigation can only happen once
     * this activity is back in front.
     */
    private boolean renewSuccessPending;
    private LoadingDialog loadingDialog;
    /**
     * Set before a WeChat mini-program launch; onResume then starts polling as long as orderId is
     * also present.
     */
    private boolean waitingForPayResult;
    private RxManager subscriptions;
    private String status;
    /**
     * Caps both the countdown shown on the button and the number of 413 retries at 20, which is
     * about 20 seconds at one poll per second.
     */
    private final int maxPollCount = 20;
    /**
     * Written by the interval subscriber, not by the retries, so the 413 retry loop stops when the
     * countdown reaches maxPollCount rather than after a fixed number of retries.
     */
    private int pollCount;
    /**
     * Used only to post the two-second delayed retry of queryOrderStatus after a 413 response.
     */
    private MainLooperHandler rootView;
    private Subscription pollSubscription;
    /**
     * Built in the field initializer, so it binds to the looper of the thread that constructs the
     * activity; it carries only message 1002, the debounced recalculation.
     */
    RenewHandler handler = new RenewHandler(this);


    /**
     * Holds the activity weakly so that a delayed 1002 message still in the queue does not keep a
     * finished activity reachable; messages that arrive after collection are dropped.
     */
    private static class  RenewHandler extends Handler {
       WeakReference<ParkingRenewActivity>activityRef;

        RenewHandler(ParkingRenewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ParkingRenewActivity renewActivity = activityRef.get();
            if(renewActivity != null){
                renewActivity.handleRenewMessage(msg);
            }
        }
    }

    /**
     * Recalculates every derived value from the month field: button state, the end date through
     * computeRenewEndTime, receiveMoney, the one applicable promotion and actualPrice. The return
     * value is ignored by RenewHandler, and onPayClicked also calls it directly to flush a pending
     * edit.
     */
    public boolean handleRenewMessage(Message msg){
        switch (msg.what) {
         case 1002:
              // An empty field counts as zero months; Integer.parseInt throws
              // NumberFormatException for text that does not fit an int, so the field's input must
              // stay numeric.
              String monthStr = et_month.getText().toString();
                int month = 0;
                if (TextUtils.isEmpty(monthStr)) {
                    month = 0;
                } else {
                    month = Integer.parseInt(monthStr);
                }
                // Zero months hides the end-date row and disables the pay button, which is the
                // state onPayClicked checks after flushing a pending edit.
                if (month > 0) {
                    rlRenewEndTime.setVisibility(View.VISIBLE);
                    tvPay.setEnabled(true);
                    tvPay.setBackgroundResource(R.drawable.shape_apply_btn);
                } else {
                    rlRenewEndTime.setVisibility(View.GONE);
                    tvPay.setEnabled(false);
                    tvPay.setBackgroundResource(R.drawable.shape_apply_btn_en);

                }

                // Still set for zero months, so monthText is non-empty after any recalculation;
                // the months check in onPayClicked only fires before the first one.
                monthText = month + "个月";
                if (isRenewActivation) {
                    renewEndTime = computeRenewEndTime(month, "", "");
                } else {
                    // Expired cards pass the status so that computeRenewEndTime can decide whether
                    // a past end date is kept or replaced by today.
                    renewEndTime = computeRenewEndTime(month, renewDetail.getEnd_card_time(), status);
                }
                LogUtils.loge("====isRenewActivation=======" + isRenewActivation);
                tvRenewEndTime.setText("本次续期至：" + renewEndTime);
                // For example, 3 months at a unit price of 15000 gives 45000, shown as 450.0.
                receiveMoney = month * renewDetail.getUnit_price();

                actualPrice = receiveMoney;
                promotionPrice = 0;
                if (promotions != null) {
                    // Walks the sorted array from the end and stops at the first promotion whose
                    // threshold the month count meets, so exactly one discount applies at most.
                    // For example, 3000 off at a threshold of 6 makes 6 months at 15000 come to
                    // 90000 - 3000 = 87000.
                    for (int i = promotions.length - 1; i >= 0; i--) {
                        ParkingCardRenewDetail.Promotion pro = promotions[i];
                        // The promotion's comparison text chooses an inclusive test (month >=
                        // income_hour); any other text makes the comparison strict.
                        if (pro.getBigEq().equals("大于等于")) {
                            if (month >= pro.getIncome_hour()) {
                                actualPrice -= pro.getPromotion_price();
                                promotionPrice = pro.getPromotion_price();
                                break;
                            }
                        } else {
                            if (month > pro.getIncome_hour()) {
                                actualPrice -= pro.getPromotion_price();
                                promotionPrice = pro.getPromotion_price();
                                break;
                            }
                        }
                    }
                }
                // Division by 100.0 yields a double, so 87000 prints as 870.0 with no fixed
                // decimal formatting.
                tvTotalPrice.setText(String.valueOf(actualPrice / 100.0));

                tvHour.setText(monthText);
                tvPaymentDue.setText(String.valueOf(receiveMoney / 100.0));
                // The discount row appears only when a promotion matched; it is reset to 0 on
                // every pass, so a shorter term hides it again.
                if (promotionPrice != 0) {
                    rlDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setText(String.valueOf(promotionPrice / 100.0));
                } else {
                    rlDiscountPrice.setVisibility(View.GONE);
                }
                break;
        }

        return false;
    }
    @BindView(R.id.tv_hour)
    TextView tvHour;

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.ib_back)
    public void back() {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_renew;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Reads the renewal detail, activation flag and status from the intent before anything else,
     * because the pay-type request, bindRenewInfo and every recalculation dereference renewDetail.
     */
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("续期");
        mobile = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
        renewDetail = getIntent().getParcelableExtra("ParkingCardRenewDetail");
        isRenewActivation = getIntent().getBooleanExtra("isRenewActivation", false);
        //过期状态
        status = getIntent().getStringExtra("status");
        // The pay-type request is keyed by room; its answer arrives in showPayTypes, which also
        // fills in the card details.
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", renewDetail.getRoom_id());
        mPresenter.requestPayTypes(map, true);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        subscriptions = new RxManager();
        rootView = new MainLooperHandler();
        // Only afterTextChanged does any work: each edit cancels the pending 1002 message and
        // reschedules it, so the recalculation runs one second after the last keystroke.
        et_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: recalculate one second after the last edit
                if(handler.hasMessages(1002)){
                    handler.removeMessages(1002);
                }
                handler.sendEmptyMessageDelayed(1002,1000);
            }
        });

    }

    @OnClick(R.id.tv_pay)
    public void onPayClicked() {
        // The amounts, income_hour and new_date come from the last debounced recalculation. A
        // click within the one-second delay runs the pending recalculation first.
        if (handler.hasMessages(1002)) {
            handler.removeMessages(1002);
            handleRenewMessage(handler.obtainMessage(1002));
            // A flushed recalculation of zero months disables the button, so the click stops here
            // instead of submitting a stale amount.
            if (!tvPay.isEnabled()) {
                return;
            }
        }
        // Skipped entirely when UiHelper.isFastClick reports true, so a double tap does not create
        // two orders.
        if (!UiHelper.isFastClick()) {
            if (TextUtils.isEmpty(monthText)) {
                ToastUitl.showShort("请选择时长再续期");
            } else if (payType == -1) {
                ToastUitl.showShort("请选择支付方式");
            } else {
                // Amounts are sent in hundredths as doubles; income_hour carries the display text
                // with its unit, not a bare number.
                HashMap<String, Object> params = new HashMap<>();
                params.put("promotion_price", promotionPrice);
                params.put("actual_price", actualPrice);
                params.put("receive_money", receiveMoney);
                params.put("room_id", renewDetail.getRoom_id());
                params.put("income_hour", monthText);
                params.put("id", renewDetail.getId());
                params.put("new_date", newDate);
                params.put("mobile", mobile);
                mPresenter.requestPay(params, true);
            }
        }
    }

    /**
     * Each supported type shows its row and selects itself, and later checks override earlier
     * ones, so WeChat is the default when present, then Alipay, then ABC, then CEB. If none match,
     * payType keeps its field default of 0.
     */
    @Override
    public void showPayTypes(PayTypeBean data) {
        List<String> types = data.getShow_pays();
        if(types.contains("ceb_pay")){
            payType = 3;
            rl_ceb_pay.setVisibility(View.VISIBLE);
            iv_ceb_pay.setSelected(true);
            ivAbcBank.setSelected(false);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
        }
        if (types.contains("abc_pay")) {
            payType = 2;
            rlAbcBank.setVisibility(View.VISIBLE);
            ivAbcBank.setSelected(true);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }
        if (types.contains("alipay")) {
            payType = 1;
            rlAlipay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(true);
            ivAbcBank.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }
        if (types.contains("wechat")) {
            payType = 0;
            rlWechatPay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(true);
            ivAlipay.setSelected(false);
            ivAbcBank.setSelected(false);
            iv_ceb_pay.setSelected(false);
        }
        // Runs after the pay types arrive, so promotions is filled only then; an edit debounced
        // before this point is priced without discounts.
        bindRenewInfo();
    }

    /**
     * Records the new order id and branches on payType. WeChat first requires the client to be
     * installed, and both bank options reuse the WeChat endpoint with is_abc set to 1.
     */
    @Override
    public void showPay(PayBean data) {
        orderId = String.valueOf(data.getOrder_id());
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_unique_id", data.getOrder_unique_id());
        if (payType == 0) {
            if (ShareAppChecker.isInstalled(this, SHARE_MEDIA.WEIXIN)) {
                mPresenter.requestWeiXinPay(params, true);
            } else {
                ToastUitl.showShort("请先安装微信客户端");
            }
        } else if (payType == 1) {
            mPresenter.requestAlipay(params, true);
        }else if(payType == 2 || payType==3){//农业银行支付 中国光大银行
            params.put("is_abc",1);
            mPresenter.requestWeiXinPay(params,true);
        }
    }

    /**
     * The payType 2 path hands the token to the ABC app and relies on onResume to poll. Every
     * other payType goes by data.getType(): 0 is a native WeChat payment, 1 is the confirm
     * mini-program page and 2 is a mini-program chosen by the server. Types 1 and 2 arm
     * waitingForPayResult for onResume.
     */
    @Override
    public void showWeiXinPay(WeiXinPayBean data) {
        LogUtils.loge("续期=====toWeichatBankPay====="+data.toString());
        if (payType == 2) {
            bankPayPending = true;
            orderId = data.getOrder_id();
            // A missing token ends the attempt with a toast, but bankPayPending is already true,
            // so the next onResume still polls this order.
            if (TextUtils.isEmpty(data.getTokenID())) {
                ToastUitl.showLong("支付失败，请稍候重试");
            } else {
                payWithAbcBank(data.getTokenID());
            }
        }  else {
            if (data.getType() == 0) {
                ToastUitl.showShort("正在开启微信");
                tvPay.setEnabled(false);
                // The order id is queued in WXOrderManager before sendReq, so the order can be
                // matched when WeChat reports back; the button is disabled only while the request
                // is being sent.
                WXOrderManager.getInstance().pushOrderId(data.getOrder_id());
                PayReq request = new PayReq();
                request.appId = data.getApp_id();
                request.partnerId = data.getPartner_id();
                request.prepayId = data.getPrepay_id();
                request.packageValue = data.getPackageX();
                request.nonceStr = data.getNonce_str();
                request.timeStamp = data.getTime();
                request.sign = data.getSign();
                wxApi.sendReq(request);
                tvPay.setEnabled(true);
            }else if (data.getType() == 1) {
                waitingForPayResult = true;
                launchWeixinConfirmPage(data);
            }else if (data.getType() == 2) {//微信小程序支付
                waitingForPayResult = true;
                launchWeixinMiniProgram(data);
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the result is
     * handled on the main thread; an exception shows the failure toast.
     */
    @Override
    public void showAlipay(AlipayBean data) {
        Observable.just(data)
                .map(new Func1<AlipayBean, Map>() {
                    @Override
                    public Map call(AlipayBean requestPayData) {
                        PayTask alipay = new PayTask(ParkingRenewActivity.this);
                        Map<String, String> result = alipay.payV2(data.getOrder_str(), true);
                        return result;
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
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        Map<String, String> result = (Map<String, String>) o;
                        PayResult payResult = new PayResult(result);
                        payResult.parse();
                        String resultStatus = payResult.getResultStatus();
                        // On 9000 (success), the event is posted before navigating; this activity
                        // is itself subscribed, so it also sets renewSuccessPending, and 6001
                        // means the user cancelled.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EventBus.getDefault().post(new EventCenter(Constants.requestCode21));
                            navigateToRenewSuccess();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            android.widget.Toast.makeText(ParkingRenewActivity.this, "支付取消", android.widget.Toast.LENGTH_SHORT).show();
                        } else {
                            android.widget.Toast.makeText(ParkingRenewActivity.this, "支付失败,请重试", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Called when the polled order status reports success: it clears the loading dialog and
     * restores the button before leaving for the success screen.
     */
    @Override
    public void showPayResult(BaseNoItemResponse data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUitl.showLong("支付成功");
        tvPay.setText("立即支付");
        tvPay.setEnabled(true);
        tvPay.setBackgroundColor(Color.rgb(245, 86, 86));
        navigateToRenewSuccess();
    }

    /**
     * Passes the card, room and order identifiers to the success screen with recordType 1 to mark
     * a renewal, then finishes this activity, so Back does not return to a paid form.
     */
    public void navigateToRenewSuccess() {
        Intent intent = new Intent(this, ParkingPayRenewSuccessActivity.class);
        // 续期的
        intent.putExtra("recordType", 1);
        intent.putExtra("stop_card_number", renewDetail.getStop_card_number());
        intent.putExtra("roomId", renewDetail.getRoom_id());
        intent.putExtra("id", renewDetail.getId());
        intent.putExtra("communityInfo", renewDetail.getRoom_info());
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * A 413 code means the order is not settled yet and schedules another query two seconds later
     * while the countdown is still running; once pollCount reaches 20 it shows the message and
     * re-enables the button. Any other code shows the message and closes the screen.
     */
    @Override
    public void showPayError(int code, String msg) {
        if(code == 413) {
            if(pollCount < maxPollCount) {
                rootView.postDelayed(new Runnable() {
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
                tvPay.setText("立即支付");
                tvPay.setEnabled(true);
                tvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            tvPay.setText("立即支付");
            tvPay.setEnabled(true);
            tvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            ToastUitl.showLong(msg);
            finish();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showLong(errorMsg);
    }


    /**
     * Fills the static card fields and builds the promotion array with Arrays.sort, which relies
     * on Promotion's own ordering; the descending scan in handleRenewMessage depends on that
     * order.
     */
    private void bindRenewInfo() {
        tvCommunity.setText("社区房间：" + renewDetail.getRoom_info());
        tvNumber.setText("停车卡编号：" + renewDetail.getStop_card_number());
        if (isRenewActivation) {
            tvExpireTime.setVisibility(View.GONE);
        } else {
            tvExpireTime.setVisibility(View.VISIBLE);
            tvExpireTime.setText("当前有效期至：" + renewDetail.getEnd_card_time());
        }
        tvUnitPrice.setText(String.valueOf(renewDetail.getUnit_price() / 100.0));
        if (renewDetail.getPromotion() != null && renewDetail.getPromotion().size() > 0) {
            ParkingCardRenewDetail.Promotion[] promotionArr = new ParkingCardRenewDetail.Promotion[renewDetail.getPromotion().size()];
            renewDetail.getPromotion().toArray(promotionArr);
            Arrays.sort(promotionArr);
            promotions = promotionArr;
        }
    }

    /**
     * wechatPay, alipay, abcBankPay and CEBPay each set payType and keep exactly one of the four
     * selection icons selected.
     */
    @OnClick(R.id.rl_wechat_pay)
    public void wechatPay() {
        payType = 0;
        ivAlipay.setSelected(false);
        ivWechat.setSelected(true);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.rl_alipay)
    public void alipay() {
        payType = 1;
        ivAlipay.setSelected(true);
        ivWechat.setSelected(false);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.rl_abcBank)
    public void abcBankPay() {
        payType = 2;
        ivAbcBank.setSelected(true);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.rl_ceb_pay)
    public void CEBPay(){
        payType = 3;
        ivAbcBank.setSelected(false);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(true);
    }

    /**
     * When the first check fails, the user is told to choose another method; bankPayPending stays
     * true either way, so the next onResume polls the order.
     */
    private void payWithAbcBank(String tokenId) {
        if (com.a.a.a_2.a(this)) {
            com.a.a.a_2.a(this, "net.belnora.o2o", "net.belnora.o2o.ui.parking.activity.ParkingRenewActivity", "pay", tokenId);
        } else {
            Toast.makeText(this, "您当前尚未安装中国农业银行APP,请选择其它方式支付！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts from today when endTime is empty. If endTime does not parse, the stack trace is
     * printed and today is used. For a status other than the expired text, a parsed end date
     * already in the past is moved up to today; expired cards extend from their old end date. It
     * also writes newDate as a side effect.
     */
    public String computeRenewEndTime(int month, String endTime, String status) {
        Date destDate = new Date();
        if (!TextUtils.isEmpty(endTime)) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                destDate = df.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!status.equals("已过期")) {
                Date now = new Date();
                if (destDate.getTime() < now.getTime()) {
                    destDate = now;
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(destDate);
        // Calendar.add keeps the day of the month where possible and clamps it to the last day of
        // a shorter target month.
        calendar.add(Calendar.MONTH, month);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; neither output pads to two digits.
        int mo = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        newDate = year + "-" + mo + "-" + day;
        return year + "." + mo + "." + day + " 23:59:59";
    }

    /**
     * Only requestCode21, the Alipay success event, is handled, and it only sets a flag, because
     * onResume performs the navigation.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == Constants.requestCode21) {
            renewSuccessPending = true;
        }
    }


    /**
     * Order matters: pending success navigates first. A pending mini-program result then starts
     * polling and returns early, which leaves renewSuccessPending and the bank path untouched.
     * Otherwise the success flag is cleared and a pending bank payment is polled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (renewSuccessPending) {
            navigateToRenewSuccess();
        }

        if (waitingForPayResult && !TextUtils.isEmpty(orderId)) {
            tvPay.setEnabled(false);
            tvPay.setBackgroundColor(Color.argb(66, 245, 86, 86));
            // Deferred to an idle handler so that polling starts after the resume work has
            // drained; returning false removes the handler after its single run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    startOrderPolling();
                    queryOrderStatus();
                    waitingForPayResult = false;
                    return false;
                }
            });
            return;
        }

        renewSuccessPending = false;
        resumeBankPayIfPending();
    }

    /**
     * Both branches behave the same: a pending bank payment is cleared and polled once, whether or
     * not the intent set by onNewIntent carries from_bankabc_param.
     */
    private void resumeBankPayIfPending() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_bankabc_param"))) {
            if(bankPayPending) {
                bankPayPending = false;
                startOrderPolling();
                queryOrderStatus();
            }
        } else {
            if(bankPayPending) {
                bankPayPending = false;
                startOrderPolling();
                queryOrderStatus();
            }
        }
    }

    /**
     * Shows a loading dialog and disables the button, resets pollCount, and starts a one-second
     * interval that drives the countdown text; the actual queries come from queryOrderStatus and
     * the 413 retries.
     */
    public void startOrderPolling() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this, true);
        pollCount = 0;
        tvPay.setEnabled(false);
        tvPay.setBackgroundColor(Color.argb(66, 245, 86, 86));
        // Count down once per second until the polling window has passed
        subscriptions.add(pollSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long count) {
                        // interval emits 0, 1, 2 and so on, and takeUntil passes the matching item
                        // through before completing, so the counts 0 to 21 are delivered.
                        return count.intValue() == (maxPollCount + 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long count) {
                        // At count 0 the button reads 20s and at 19 it reads 1s; from 20 on the
                        // text is reset, while the button stays disabled until a result callback
                        // re-enables it.
                        pollCount = count.intValue();
                        if(pollCount < maxPollCount) {
                            tvPay.setText("订单查询中：" + (maxPollCount - pollCount) + "s");
                        } else {
                            tvPay.setText("立即支付");
                        }
                    }
                }));
    }

    /**
     * The poll subscription is cancelled here so the countdown stops touching views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Replaces the stored intent so that later getIntent calls, such as the from_bankabc_param
     * check, see the intent the activity was brought back with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Asks the presenter for the status of the current orderId; the answer arrives in
     * showPayResult on success or in showPayError.
     */
    public void queryOrderStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        mPresenter.requestPayResult(map, true);
    }

    /**
     * Launches the mini-program whose account and path come from the server response, then stores
     * its order id, so onResume can poll once WeChat hands control back.
     */
    public void launchWeixinMiniProgram(WeiXinPayBean requestPayData) {
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");
            ActivityNavigator.getInstance().selectPayTarget();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = requestPayData.getOriginal_account_id(); // 填小程序原始id
            req.path = requestPayData.getPath();                  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            wxapi.sendReq(req);
            orderId = requestPayData.getOrder_id();
        }
    }

    /**
     * Opens the payment confirmation page of a mini-program, with the server's code, userInput and
     * showBill in the query string, and registers this class with ActivityNavigator. Like
     * launchWeixinMiniProgram, it saves the order id only when WeChat is installed, so without
     * WeChat onResume finds the earlier order id from showPay.
     */
    public void launchWeixinConfirmPage(WeiXinPayBean requestPayData) {
        boolean isInstall = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        if (!isInstall) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");
            ActivityNavigator.getInstance().setTargetClass(ParkingRenewActivity.class);
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            req.path = "page/containers/payment/confirm/confirm?code=" + requestPayData.getCode() +
                    "&userInput=" + requestPayData.getUserInput() + "&showBill=" + requestPayData.getShowBill();                  //拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            wxapi.sendReq(req);
            orderId = requestPayData.getOrder_id();
        }
    }

}
