/*
 * Tops up a room's prepaid balance: it loads the payment channels allowed for the room, takes a
 * whole-yuan amount, and asks the presenter for an Alipay, WeChat or bank order. Alipay returns
 * its result inside the app, on a background thread. WeChat app payments, WeChat mini-programs and
 * the bank app take the user out of the app, so flags set before leaving (pendingOrderQuery,
 * abcPending, paySuccessPending) are read in onResume. There they either open the success page or
 * start polling. Polling runs a 20-second countdown on the pay button while queryOrderStatus asks
 * the server again two seconds after each 413 reply, and every amount goes to the server in cents.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bankpay.sdk.AbcBankPayHelper;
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
import net.belnora.baselibrary.basebean.BaseNoItemResponse;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.PayTypeBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.ActivityNavigator;
import net.belnora.o2o.nav.handler.MainLooperHandler;
import net.belnora.o2o.ui.advancesreceived.contract.PayChannelContract;
import net.belnora.o2o.ui.advancesreceived.model.AdvancesReceivedPayTypeModel;
import net.belnora.o2o.ui.advancesreceived.presenter.AdvancesReceivedPayTypePresenter;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayHistoryActivity;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view: the presenter's results come back through showPayTypes,
 * showWeiXinPay, showAlipay, onSubmitSuccess and showError, which drive the payment flow.
 */
public class AdvancePayActivity extends BaseActivity<AdvancesReceivedPayTypePresenter, AdvancesReceivedPayTypeModel> implements PayChannelContract.PayChannelView {

    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_abcBank)
    RelativeLayout rlAbcBank;
    @BindView(R.id.rl_ceb_pay)
    RelativeLayout rl_ceb_pay;
    @BindView(R.id.iv_ceb_pay)
    ImageView iv_ceb_pay;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_abcbank)
    ImageView ivAbcBank;
    /**
     * 标题
     */
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    /** 充值提示 */
    @BindView(R.id.tv_pay_hint)
    TextView tvHint;
    /** 折行线 */
    @BindView(R.id.v_line)
    View line;
    /** 服务地址名称 */
    @BindView(R.id.tv_community_name)
    TextView mTvCommunity;
    /** 地址房间编号 */
    @BindView(R.id.tv_community_room)
    TextView mTvRoom;
    /** 业主姓名 */
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    /** 公司名称 */
    @BindView(R.id.tv_cpmpany_name)
    TextView tvCompanyName;
    /** 余额 */
    @BindView(R.id.tv_state)
    TextView tvState;
    /** 充值金额 */
    @BindView(R.id.et_pay)
    EditText mEtPay;
    /** 立即支付进度 */
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /** 房间id */
    private int roomId;

    /** 显示右侧预付款账单 */
    @BindView(R.id.title_right_tv)
    TextView tvTitleRight;

    public static final String EMPTY_TEXT = "";
    public static final String BLANK_TEXT = "";
    public static final String NO_TEXT = "";

    public IWXAPI wxApi;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void toHistory() {
        Bundle bundle = new Bundle();
        bundle.putInt("payType", 2);
        startActivity(PropertyPayHistoryActivity.class, bundle);
    }

    /** 微信支付 */
    @OnClick(R.id.iv_wechat)
    public void wechatPay() {
        // payType codes are 0 WeChat, 1 Alipay, 2 ABC bank and 3 CEB; -1 means none chosen. Each
        // channel handler selects its own icon and clears the other three, so a new channel must
        // be added to all four handlers and to showPayTypes.
        payType = 0;
        ivAlipay.setSelected(false);
        ivWechat.setSelected(true);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /** 支付宝充值 */
    @OnClick(R.id.iv_alipay)
    public void alipay() {
        payType = 1;
        ivAlipay.setSelected(true);
        ivWechat.setSelected(false);
        ivAbcBank.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.iv_abcbank)
    public void abcBankPay() {
        payType = 2;
        ivAbcBank.setSelected(true);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(false);
    }

    @OnClick(R.id.iv_ceb_pay)
    public void CEBPay() {
        payType = 3;
        ivAbcBank.setSelected(false);
        ivWechat.setSelected(false);
        ivAlipay.setSelected(false);
        iv_ceb_pay.setSelected(true);
    }

    /**
     * Created only in startOrderPolling. onSubmitSuccess and showError dismiss it, so those paths
     * expect polling to have started first.
     */
    private LoadingDialog loadingDialog;
    /** 支付金额结果，单位：分 */
    private int payAmount;
    /** 支付方式：0-微信 1支付宝 2中国农业银行 3光大银行 */
    private int payType = -1;
    /** 充值的最小金额 */
    private int minPrice;
    /** 预付款信息 */
    private AdvancesReceivedPayListBean.ItemsBean advancesBean;
    /**
     * Holds the countdown subscription so onDestroy can stop it together with the delayed queries.
     */
    private RxManager subscriptions;

    /** 收到支付成功事件后，在 onResume 中跳转到支付成功页 */
    private boolean paySuccessPending = false;

    /** 从微信返回后是否需要查询订单 */
    private boolean pendingOrderQuery = false;
    /** 订单查询已计时的秒数 */
    private int queryCount;
    /** 订单查询的最大秒数 */
    private final int maxQueryTimes = 20;
    /** 订单号 */
    private String orderId;
    /**
     * Runs the delayed runnables: the 800 ms start of polling in onResume and the 2 s re-query in
     * showError. onDestroy removes all of them.
     */
    private MainLooperHandler delayHandler;

    /** 标记是否等待农业银行的支付结果 */
    private boolean abcPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advances_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("预付款充值");
        tvTitleRight.setText("预付款账单");

        // Registers the WeChat API with the app id; showWeiXinPay sends app payment requests
        // through it.
        delayHandler = new MainLooperHandler();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);

        // When no advancesBean extra is present, roomId stays 0 and is sent as 0 in the pay-types
        // and order requests.
        advancesBean = getIntent().getParcelableExtra("advancesBean");
        if (advancesBean != null) {
            roomId = advancesBean.getRoom_id();
        }
        subscriptions = new RxManager();

        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        // The reply arrives in showPayTypes, which also fills the owner and room fields and sets
        // minPrice.
        mPresenter.loadPayTypes(map, true);

        mEtPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text grows from 16 dp to 20 dp once there is input, so the hint and the
                // typed amount use different sizes.
                if (TextUtils.isEmpty(s.toString())) {
                    mEtPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    mEtPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    // A leading zero clears the field. setText fires this watcher again with empty
                    // text, which resets the button, so this pass returns early.
                    if (s.toString().startsWith("0")) {
                        mEtPay.setText("");
                        return;
                    }
                }
                // The button stays disabled until a channel is chosen and an amount is typed. The
                // watcher runs only on text changes, so it reads payType as it is at that moment.
                if (payType == -1 || TextUtils.isEmpty(s.toString())) {
                    mTvPay.setEnabled(false);
                    mTvPay.setText("立即充值");
                } else {
                    int payNum;
                    try {
                        // Text that cannot be parsed as an int, such as an overlong number, keeps
                        // the button disabled.
                        payNum = Integer.parseInt(s.toString());
                    } catch (Exception e) {
                        mTvPay.setEnabled(false);
                        mTvPay.setText("立即充值");
                        return;
                    }
                    // The comparison is in cents. With minPrice 1000, typing "5" gives 500 < 1000
                    // and the button stays disabled; typing "12" gives 1200, so the button is
                    // enabled and labelled with the amount.
                    if (minPrice > payNum * 100) {
                        mTvPay.setEnabled(false);
                        mTvPay.setText("立即充值");
                    } else {
                        mTvPay.setEnabled(true);
                        mTvPay.setText("立即充值 ¥" + UiHelper.formatTwoDecimals((float) payNum));
                    }
                }
            }
        });
    }

    @Override
    public void showPayTypes(PayTypeBean data) {
        List<String> payTypes = data.getShow_pays();
        // The checks run in the order CEB, ABC, Alipay, WeChat, and each channel present
        // overwrites payType and the selection, so the last match becomes the default. For
        // example, ["abc_pay","alipay"] ends with payType 1 and Alipay selected, with both rows
        // visible.
        if (payTypes.contains("ceb_pay")) {
            payType = 3;
            rl_ceb_pay.setVisibility(View.VISIBLE);
            iv_ceb_pay.setSelected(true);
            ivAbcBank.setSelected(false);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
        }
        if (payTypes.contains("abc_pay")) {
            payType = 2;
            rlAbcBank.setVisibility(View.VISIBLE);
            ivAbcBank.setSelected(true);
            iv_ceb_pay.setSelected(false);
            ivWechat.setSelected(false);
            ivAlipay.setSelected(false);
        }
        if (payTypes.contains("alipay")) {
            payType = 1;
            rlAlipay.setVisibility(View.VISIBLE);
            ivWechat.setSelected(false);
            iv_ceb_pay.setSelected(false);
            ivAlipay.setSelected(true);
            ivAbcBank.setSelected(false);
        }
        if (payTypes.contains("wechat")) {
            payType = 0;
            rlWechat.setVisibility(View.VISIBLE);
            ivWechat.setSelected(true);
            iv_ceb_pay.setSelected(false);
            ivAlipay.setSelected(false);
            ivAbcBank.setSelected(false);
        }
        // The separator appears only when the server lists two or more channel names.
        if (payTypes.size() >= 2) {
            line.setVisibility(View.VISIBLE);
        }
        mTvCommunity.setText(advancesBean.getCommunity_name());
        mTvRoom.setText(advancesBean.getRoom_name());

        // min_price is in cents and divided as an integer, so 1050 shows as "10" in the hint.
        tvHint.setText(getResources().getString(R.string.pay_number_small, String.valueOf(data.getMin_price()/100)));
        tvState.setText("余额(元)：¥" + UiHelper.formatTwoDecimals(advancesBean.getPrice() / 100.0F));
        tvOwnerName.setText("业主姓名：" + advancesBean.getClient_name());
        tvCompanyName.setText("收款单位：" + advancesBean.getCompany_name());

        // Set last. Both the text watcher and pay() compare the input against it; before this
        // reply it is 0, so any positive amount passes.
        minPrice = data.getMin_price();
    }

    /**
     * 获取微信支付信息，或者小程序
     */
    @Override
    public void showWeiXinPay(WeiXinPayBean data) {
        // Bank orders and WeChat orders share this callback. Only payType 2 takes the bank branch;
        // payType 3 falls through to the WeChat branches, which choose by data.getType(). The
        // orderId saved in each branch is what queryOrderStatus later sends.
        if (payType == 2) {
            // Set before the token check, so even when the toast is shown the next onResume starts
            // polling through checkAbcPayReturn.
            abcPending = true;
            orderId = data.getOrder_id();
            if (TextUtils.isEmpty(data.getAbc_app().getTokenID())) {
                ToastUitl.showLong("支付失败，请稍候重试");
            } else {
                openAbcBank(data.getAbc_app().getTokenID());
            }
        } else {
            ToastUitl.showShort("正在开启微信");
            orderId = data.getOrder_id();

            // type 0 sends a WeChat app PayReq, type 1 opens the fixed mini-program payment page,
            // and type 2 opens a mini-program whose id and path come from the response.
            if (data.getType() == 0) {
                // 微信 APP
                mTvPay.setEnabled(false);
                WXOrderManager.getInstance().pushOrderId(data.getOrder_id());
                PayReq req = new PayReq();
                req.appId = data.getApp_id();
                req.partnerId = data.getPartner_id();
                req.prepayId = data.getPrepay_id();
                req.packageValue = data.getPackageX();
                req.nonceStr = data.getNonce_str();
                req.timeStamp = data.getTime();
                req.sign = data.getSign();
                wxApi.sendReq(req);
                mTvPay.setEnabled(true);
            } else if (data.getType() == 1) {
                // 固定的微信小程序支付页
                pendingOrderQuery = true;
                launchWeChatPayPage(data);
            } else if (data.getType() == 2) {
                // 微信小程序支付
                pendingOrderQuery = true;
                launchWeChatCashier(data);
            }
        }
    }

    // 拉起农业银行
    private void openAbcBank(String tokenD) {
        // When the bank app is missing, only a toast is shown; abcPending is already true at that
        // point. Otherwise the SDK receives this app's package, this activity's class name and the
        // token.
        if (AbcBankPayHelper.isAppInstalled(this)) {
            AbcBankPayHelper.startPay(this, "net.belnora.o2o", "net.belnora.o2o.ui.advancesreceived.activity.AdvancePayActivity", "pay", tokenD);

        } else {
            Toast.makeText(this, "您当前尚未安装中国农业银行APP,请选择其它方式支付！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获取支付宝支付信息
     */
    @Override
    public void showAlipay(final AlipayBean alipayBean) {
        // payV2 blocks until the user finishes in the Alipay flow, so the map runs on the io
        // scheduler. The result map is then handled on the main thread.
        Observable.just(alipayBean).map(new Func1<AlipayBean, Map>() {
            @Override
            public Map call(AlipayBean alipayBean) {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AdvancePayActivity.this);
                // 调用支付接口，获取支付结果
                Map result = alipay.payV2(alipayBean.getOrder_str(), true);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The activity stays open after a failure, so the user can retry with the
                        // same amount and channel.
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    @Override
                    public void onNext(Map resultMap) {
                        PayResult result = new PayResult(resultMap);
                        result.getResult();
                        String resultStatus = result.getResultStatus();
                        LogUtils.loge("==========" + resultStatus + result.getResult() + result.toString());
                        // The code treats "9000" as success: it posts an event, then opens
                        // PaySuccessActivity with the room bean and payAmount in cents and
                        // finishes this screen. "6001" is treated as cancellation and anything
                        // else as failure; in both cases the screen stays.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EventBus.getDefault().post(new EventCenter(258));
                            // 支付成功
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("advancesBean", advancesBean);
                            bundle.putInt("payMoney", payAmount);
                            startActivityAndFinish(PaySuccessActivity.class, bundle);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 支付取消
                            Toast.makeText(AdvancePayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            // 支付失败
                            Toast.makeText(AdvancePayActivity.this, "支付失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens a mini-program whose id and path come from the server. orderId is set again here to
     * the same response value that showWeiXinPay already stored.
     */
    public void launchWeChatCashier(WeiXinPayBean data) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);

        // 应用是否安装检测
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            // Without WeChat installed, only a toast is shown. The caller has already set
            // pendingOrderQuery, though.
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");

            // 选择微信支付
            ActivityNavigator.getInstance().selectPayTarget();

            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = data.getOriginal_account_id(); // 填小程序原始id
            req.path = data.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

            api.sendReq(req);

            orderId = data.getOrder_id();
        }
    }

    /**
     * Opens a fixed mini-program page. The path carries code, userInput and showBill from the
     * response as query parameters, and this method uses selectAdvancePayTarget where
     * launchWeChatCashier uses selectPayTarget.
     */
    public void launchWeChatPayPage(WeiXinPayBean data) {
        UMShareAPI umShareAPI = UMShareAPI.get(this);

        // 应用是否安装检测
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUitl.showShort("请安装微信客户端在使用");
        } else {
            PlatformConfig.setWeixin("", "");

            // 选择微信支付
            ActivityNavigator.getInstance().selectAdvancePayTarget();

            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wechatAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            String path = "page/containers/payment/confirm/confirm?code=" + data.getCode() + "&userInput=" + data.getUserInput() + "&showBill=" + data.getShowBill();
            req.path = path;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

            api.sendReq(req);

            orderId = data.getOrder_id();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    /** 提交充值成功 */
    @Override
    public void onSubmitSuccess(BaseNoItemResponse data) {
        // Reached when queryOrderStatus's submitPay succeeds. It dismisses the dialog created in
        // startOrderPolling and restores the full-opacity button colour before navigating with
        // payAmount.
        loadingDialog.dismiss();
        ToastUitl.showShort("支付成功");

        mTvPay.setEnabled(true);
        mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));

        // 支付成功
        Bundle bundle = new Bundle();
        bundle.putParcelable("advancesBean", advancesBean);
        bundle.putInt("payMoney", payAmount);
        startActivityAndFinish(PaySuccessActivity.class, bundle);
    }

    @Override
    public void showError(int code, String message) {
        // 413 时继续轮询订单
        if (code == 413) {
            if (queryCount < maxQueryTimes) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryOrderStatus();
                    }
                }, 2000);
            } else {
                loadingDialog.dismiss();
                ToastUitl.showShort(message);

                mTvPay.setEnabled(true);
                mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));
            }
        } else {
            // Any other error code dismisses the dialog, shows the message and closes the screen.
            loadingDialog.dismiss();
            ToastUitl.showShort(message);
            finish();

            mTvPay.setEnabled(true);
            mTvPay.setBackgroundColor(Color.rgb(245, 86, 86));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked first, because startActivityAndFinish leaves this screen. The flag is cleared
        // whether or not navigation happened, so a later resume does not navigate again.
        if (paySuccessPending && advancesBean != null) {
            // 支付成功
            Bundle bundle = new Bundle();
            bundle.putParcelable("advancesBean", advancesBean);
            bundle.putInt("payMoney", payAmount);
            startActivityAndFinish(PaySuccessActivity.class, bundle);
        }
        paySuccessPending = false;

        if (pendingOrderQuery) {
            // 延迟后开始查询订单
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startOrderPolling();
                    queryOrderStatus();

                    pendingOrderQuery = false;
                }
            }, 800);
        }
        // Runs on every resume, but starts polling only when a bank payment was launched.
        checkAbcPayReturn();
    }

    /** 农行支付返回后查询订单 */
    private void checkAbcPayReturn() {
        // Both branches clear abcPending and start polling, with or without the bank's extra, so
        // each bank launch leads to exactly one polling start.
        String fromBankabcParam = getIntent().getStringExtra("from_bankabc_param");
        if (!TextUtils.isEmpty(fromBankabcParam) && abcPending) {
            abcPending = false;
            startOrderPolling();
            queryOrderStatus();
        } else if (abcPending) {
            abcPending = false;

            startOrderPolling();
            queryOrderStatus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新为最新的 intent，供 onResume 中读取
        setIntent(intent);
    }

    /**
     * Must run before queryOrderStatus, because the query's result handlers dismiss the dialog
     * created here. The button is disabled and dimmed to alpha 66 while the order is checked.
     */
    public void startOrderPolling() {
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this);

        mTvPay.setEnabled(false);
        mTvPay.setBackgroundColor(Color.argb(66, 245, 86, 86));

        // interval emits 0, 1, 2, … each second, and takeUntil also emits the matching item, so
        // ticks 0 to 21 arrive and then the stream completes.
        subscriptions.add(Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // 从0开始
                        return aLong.intValue() == maxQueryTimes + 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0 to 19 show 20 s down to 1 s; ticks 20 and 21 restore the label.
                        // queryCount is also what showError reads to decide whether to query
                        // again.
                        queryCount = aLong.intValue();
                        if (queryCount < maxQueryTimes) {
                            mTvPay.setText("订单查询中：" + (maxQueryTimes - queryCount) + "s");
                        } else {
                            mTvPay.setText("立即支付");
                        }
                    }
                }));
    }

    /**
     * Sends the orderId saved from the last order response. The reply goes to onSubmitSuccess, or
     * to showError, where code 413 schedules another query.
     */
    public void queryOrderStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        mPresenter.submitPay(map, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops pending delayed queries, so no query or UI update runs
        // after the screen is destroyed.
        subscriptions.clear();
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.tv_pay)
    public void pay() {
        // The checks run in this order: fast click, channel chosen, amount present, amount
        // numeric, then the minimum.
        if (UiHelper.isFastClick()) {
            return;
        }
        if (payType == -1) {
            // 请选择支付方式
            ToastUitl.showShort("请选择支付方式");
            return;
        }
        String amountText = mEtPay.getText().toString();
        if (TextUtils.isEmpty(amountText)) {
            // 请输入充值金额
            ToastUitl.showShort("请输入充值金额");
            return;
        }
        int i;
        try {
            i = Integer.parseInt(amountText);
        } catch (Exception e) {
            ToastUitl.showShort("输入金额必须为数字");
            return;
        }
        // The input is in whole yuan and minPrice is in cents. With minPrice 1000, an input of 9
        // gives 900 and is rejected, and the toast shows "10".
        if (i * 100 < minPrice) {
            ToastUitl.showShort("充值金额不得低于" + (minPrice / 100) + "元");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        // 价格单位：分
        map.put("recharge_price", i * 100);
        payAmount = i * 100;
        // WeChat checks that the client is installed before ordering. Choices 2 and 3 both add
        // is_abc=1 and use the WeChat-order request, so their reply also arrives in showWeiXinPay.
        if (payType == 0) {
            // 微信充值
            if (ShareAppChecker.isAppInstalled(this, SHARE_MEDIA.WEIXIN)) {
                mPresenter.loadWeiXinPay(map, true);
            } else {
                ToastUitl.showShort("请先安装微信客户端");
            }
        } else if (payType == 1) {
            // 支付宝充值
            mPresenter.loadAlipay(map, true);

        } else if (payType == 2 || payType == 3) {
            map.put("is_abc", 1);
            mPresenter.loadWeiXinPay(map, true);

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here. On ACTION_DOWN such a tap hides the
        // keyboard of the focused view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    hideKeyboard(getCurrentFocus().getWindowToken());
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /** 隐藏键盘 */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onEventComming(EventCenter center) {
        super.onEventComming(center);
        // 支付成功后，数据处理
        if (center.getEventCode() == Constants.requestCode21) {
            paySuccessPending = true;
        }
    }

}
