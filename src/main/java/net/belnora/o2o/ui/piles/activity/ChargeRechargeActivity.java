/*
 * A charging screen for one port of a charging station: it shows the wallet balance, the charging
 * rules and a grid of recharge options, and starts a charge with the option the user picked.
 * Intent extras supply the community, device and port, and presenter callbacks fill the views;
 * several callbacks also request the next piece of data, so loading runs as a chain of requests.
 * Starting a charge returns a record id, which is then polled every eight seconds until the
 * presenter confirms it or the retry budget in retryProgress runs out. WeChat and Alipay payments,
 * event-bus codes and a pending "start now" intent flag can all lead back into the same
 * submitCharge call. Shared state includes chooseOptions with selectedIndex, chargeStatus,
 * recordId, retryProgress and the handler that holds pending polls.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.cymevik.android.userguide.userGuide.UserGuideManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.ChargeRechageOptionBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.ChargeRuleBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.helper.ViewVisibilityHelper;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.adapter.ChargeRechargeNewAdapter;
import net.belnora.o2o.ui.piles.api.WalletApi;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.helper.ObjectCache;
import net.belnora.o2o.ui.piles.charge.RechargeContract;
import net.belnora.o2o.ui.piles.dialog.BalanceLowerDialog;
import net.belnora.o2o.ui.piles.dialog.BuyVipCardDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeRecharDialog;
import net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog;
import net.belnora.o2o.ui.piles.presenter.RechargePresenter;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.util.ChargeStatusResolver;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.ui.startApp.view.StrongerBanner;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import rx.functions.Func1;
import rx.Subscriber;

/**
 * Implements the recharge view contract, so the presenter drives all UI updates through the show
 * and load callbacks below.
 */
public class ChargeRechargeActivity extends BaseActivity<RechargePresenter, WalletApi> implements RechargeContract.View2 {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.rc_recharge_list)
    RecyclerView mRcRechargeList;
    @BindView(R.id.nested_srroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.banner)
    StrongerBanner mBanner;
    @BindView(R.id.tv_charge_name)
    TextView mTvChargeName;
    @BindView(R.id.tv_charge_number)
    TextView mTvChargeNumber;
    @BindView(R.id.tv_power1)
    TextView mTvPower1;
    @BindView(R.id.tv_power2)
    TextView mTvPower2;
    @BindView(R.id.tv_power3)
    TextView mTvPower3;
    @BindView(R.id.tv_power4)
    TextView mTvPower4;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_time3)
    TextView mTvTime3;
    @BindView(R.id.tv_time4)
    TextView mTvTime4;
    @BindView(R.id.iv_earn_money)
    ImageView mIvEarnMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_use_rule)
    TextView tvUseRule;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    public IWXAPI wxApi;
    /**
     * Read from intent extras once in initViewAndEvent and sent with most presenter requests; a
     * missing extra leaves 0.
     */
    private int communityId;
    /**
     * Set by showChargeResult, then used by every poll and by the success navigation in
     * onEventComming.
     */
    private int recordId;
    private String port;
    /**
     * Null until the first showChargeResult; showWarning schedules a retry only while it is set,
     * and onDestroy stops and dismisses it.
     */
    private ChargeRecharDialog chargeDialog;
    //轮询进度，每次+10
    private int retryProgress = 0;
    /**
     * Replaced wholesale by showRechargeOptions; submitCharge reads the entry at selectedIndex, so
     * the two must stay in step.
     */
    private List<ChargeRechageOptionBean.ChooseOptionBean> chooseOptions;
    private ChargeRechargeNewAdapter rechargeAdapter;

    private LoadingDialog loadingDialog;

    private ConditionalGuide conditionalGuide;
    private int deviceId;
    private String chargeName;
    /**
     * Index of the highlighted option; the click listener tests for -1 before clearing the old
     * highlight.
     */
    private int selectedIndex = 0;

    private ViewVisibilityHelper viewVisibilityHelper;
    /**
     * Set from a new intent and consumed in onResume, so a charge requested through onNewIntent
     * starts once the screen is visible again.
     */
    private boolean startChargeNow;

    //0->用户未开通会员卡  1->可以充值  2->社区未开通会员卡
    private int chargeStatus;
    private SwipeRefreshHelper swipeRefreshHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_recharge;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Status 0 stops the charge and offers a membership card instead; statuses 1 and 2 both go
     * straight to submitCharge.
     */
    @OnClick(R.id.btn_charge)
    public void recharge() {
        StatService.onEvent(this, "dzsh_charging_no_portcharging", "示例应用-充电站-不带端口号充电");
        if (chargeStatus == 0) {
            BuyVipCardDialog.newInstance().showAllowingStateLoss(getSupportFragmentManager(), null);
        } else {
            submitCharge();
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("开启安全充电");
        // Registered with the app id here so that showWeiXinPay can send pay requests through the
        // same instance.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        communityId = getIntent().getIntExtra("community_id", 0);
        deviceId = getIntent().getIntExtra("device_id", 0);
        chargeName = getIntent().getStringExtra("mChargeName");
        port = getIntent().getStringExtra("port");
        // String concatenation prints "null" when the mChargeName or port extra is absent.
        mTvChargeName.setText("充电站信息：" + chargeName);
        mTvChargeNumber.setText("充电位编号：" + port);

        // Pull-to-refresh reloads only the wallet balance; showWalletBalance then chains to the
        // recharge options, which dismiss the dialog and show the content again.
        swipeRefreshHelper = new SwipeRefreshHelper(flRoot);
        swipeRefreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Recreated only if missing, because initViewAndEvent has normally created it
                // already.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                loadingDialog.show(ChargeRechargeActivity.this);
                mPresenter.loadWalletBalance(new HashMap<String, String>(), false);
            }
        });

        chooseOptions = new ArrayList<>();

        rechargeAdapter = new ChargeRechargeNewAdapter(chooseOptions);
        mRcRechargeList.setLayoutManager(new GridLayoutManager(this, 3));
        mRcRechargeList.setAdapter(rechargeAdapter);
        UiHelper.disableChangeAnimations(mRcRechargeList);
        // Exactly one option is highlighted at a time: the previous item is cleared and the new
        // one set, and only those two rows are rebound instead of the whole grid.
        mRcRechargeList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedIndex != -1) {
                    chooseOptions.get(selectedIndex).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedIndex);
                }
                selectedIndex = position;
                chooseOptions.get(position).setSelected(true);
                rechargeAdapter.notifyItemChanged(position);
            }
        });

        // The first load shows a blocking dialog; showRechargeOptions, showMessage or showToast
        // dismiss it.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        HashMap<String, Object> paramsC = new HashMap<>();
        paramsC.put("community_id", communityId);
        // Starts the load chain with the community id; later steps are triggered from the view
        // callbacks that follow.
        mPresenter.getWalletBalance(paramsC);
        viewVisibilityHelper = new ViewVisibilityHelper();
    }

    /**
     * Builds the banner from local drawables: with the card offer enabled the membership image
     * comes first and the monthly charge image second, otherwise only the monthly image is shown.
     */
    private void setupBanner(final boolean isVip) {
        List<Integer> bannerData = new ArrayList<>();
        if (isVip) {
            bannerData.add(R.drawable.buy_membership_card_adver1);
        }
        bannerData.add(R.drawable.month_charge_adver);
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // With two images, position 1 opens the membership card detail and position 2
                // checks the charge status; with one image only position 1 is handled, and it
                // checks the charge status.
                if (isVip) {
                    if (position == 1) {
                        openChargeSettings();
                    } else if (position == 2) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("community_id", communityId);
                        // The device number comes from the shared ObjectCache rather than the
                        // deviceId field read from the intent.
                        params.put("device_num", ObjectCache.getInstance().get("device_id"));
                        mPresenter.loadChargeStatus(params, true);
                    }
                } else {
                    if (position == 1) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("community_id", communityId);
                        params.put("device_num", ObjectCache.getInstance().get("device_id"));
                        mPresenter.loadChargeStatus(params, true);
                    }
                }
            }
        });
        mBanner.setBannerStyle(1)
                .setImages(bannerData)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Each banner entry is a drawable resource id boxed as Object, so the cast
                        // back to int is always valid here.
                        imageView.setImageResource((int) path);
                    }
                })
                .start();
    }

    public void openChargeSettings() {
        // The value -2 is also passed for event code 374, so both entry points open the card
        // detail the same way.
        ChargeNavigator.openMembershipCardDetail(this, -2);
    }

    @Override
    protected void onDestroy() {
        if (chargeDialog != null) {
            chargeDialog.stopAnimtion();
            chargeDialog.dismissAllowingStateLoss();
        }
        // Drops any pending eight-second poll so that no status request runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        releaseGuide();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly: the conditional guide is dismissed and cleared only when present,
     * and the shared guide manager is always released.
     */
    private void releaseGuide() {
        if (conditionalGuide != null) {
            conditionalGuide.dismiss();
            conditionalGuide = null;
        }
        UserGuideManager.getInstance().release();
    }

    /**
     * 显示充值选项的引导
     */
    private void showGuide() {
        // Anchors the guide on the first laid-out grid child, so at least one option row must
        // already be attached; the rule text is added as a second target only when the helper
        // reports it above the list and button.
        GuideHelper.showRechargeGuide(this,
                ((GridLayoutManager) mRcRechargeList.getLayoutManager()).getChildAt(0).findViewById(R.id.ll_item_root),
                viewVisibilityHelper.isAboveOtherView(tvUseRule, mRcRechargeList, mBtnCharge) ? tvUseRule : null,
                new com.cymevik.android.userguide.userGuide.GuideCallback() {
                    @Override
                    public void onShow() {
                        // Once the guide appears, the preference is set under the same key given
                        // to ConditionalGuide, so the guide is marked as already shown.
                        releaseGuide();
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "chargeRechageGuide", true);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    @Override
    public void showRechargeOptions(ChargeRechageOptionBean chargeRechageOptionBean) {

        loadingDialog.dismiss();
        swipeRefreshHelper.showContent();

        // A null bean still dismisses the loading dialog and shows the content, but leaves the
        // rule text, the options and the guide untouched.
        if (chargeRechageOptionBean != null) {
            if (!TextUtils.isEmpty(chargeRechageOptionBean.getCharge_text())) {
                tvRule.setText(chargeRechageOptionBean.getCharge_text());
                llRule.setVisibility(View.VISIBLE);
            } else {
                llRule.setVisibility(View.GONE);
            }

            // A null or empty option list keeps whatever options were shown before, together with
            // their selection.
            if (chargeRechageOptionBean.getOption_min() != null && chargeRechageOptionBean.getOption_min().size() > 0) {
                //设置vip的discount
                rechargeAdapter.setVipDiscount(chargeRechageOptionBean.getVip_discount());
                // The old list is emptied before the field points at the new one, so the adapter
                // never keeps stale rows once setNewData is called.
                chooseOptions.clear();
                chooseOptions = chargeRechageOptionBean.getOption_min();
                if (chooseOptions.size() <= 0) {
                    rechargeAdapter.isUseEmpty(true);
                    rechargeAdapter.notifyDataSetChanged();
                } else {
                    // The first option is shown as selected, and selectedIndex is reset to match.
                    chooseOptions.get(0).setSelected(true);
                    selectedIndex = 0;
                    rechargeAdapter.isUseEmpty(false);
                    rechargeAdapter.setNewData(chooseOptions);
                }
            }

            // The guide is rebuilt on every successful load; earlier guide instances are only
            // released through releaseGuide.
            flRoot.setVisibility(View.VISIBLE);

            conditionalGuide = new ConditionalGuide(mRcRechargeList, "chargeRechageGuide", true);
            conditionalGuide.setCallback(new GuideCallback() {
                @Override
                public void onGuideShow() {
                    showGuide();
                }
            });
            conditionalGuide.show();
        }
    }

    @OnClick(R.id.iv_earn_money)
    public void onEarnMoneyClicked() {
        // The outcome is handled by showCommonResult and showCommonResultError, which open the
        // same introduction page whether the request succeeds or fails.
        mPresenter.submitCommonRequest(new HashMap<String, Object>());
    }

    @Override
    public void showMessage(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUitl.showShort(message);
    }

    /**
     * Called here to switch the refresh container into its error state rather than just hide a
     * spinner.
     */
    @Override
    public void hideLoading() {
        swipeRefreshHelper.showError();
    }

    @Override
    public void showWeiXinPay(WeiXinPayBean weiXinPayBean) {

        ToastUitl.showShort("正在开启微信");
        // The button is disabled while the request is handed to WeChat and re-enabled as soon as
        // sendReq returns, so it blocks taps only during that call.
        mBtnCharge.setEnabled(false);
        // The order id is queued in WXOrderManager before the app switches, so the payment result
        // handler can match it later.
        WXOrderManager.getInstance().pushOrderId(weiXinPayBean.getOrder_id());

        // Every field of the pay request is copied from the server-signed bean as is; none are
        // computed on the client.
        PayReq request = new PayReq();

        request.appId = weiXinPayBean.getApp_id();

        request.partnerId = weiXinPayBean.getPartner_id();

        request.prepayId = weiXinPayBean.getPrepay_id();

        request.packageValue = weiXinPayBean.getPackageX();

        request.nonceStr = weiXinPayBean.getNonce_str();

        request.timeStamp = weiXinPayBean.getTime();

        request.sign = weiXinPayBean.getSign();

        //将去启动微信的
        wxApi.sendReq(request);
        mBtnCharge.setEnabled(true);
    }

    @Override
    public void showFailure(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showAlipay(AlipayBean alipayBean) {
        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and the result
        // is handled on the main thread.
        rx.Observable.just(alipayBean).map(new Func1<AlipayBean, Map<String, String>>() {
            @Override
            public Map<String, String> call(AlipayBean alipayBean) {
                PayTask payTask = new PayTask(ChargeRechargeActivity.this);
                return payTask.payV2(alipayBean.getOrder_str(), true);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("支付失败，请重试");
            }

            @Override
            public void onNext(Map<String, String> stringStringMap) {
                PayResult payResult = new PayResult(stringStringMap);
                payResult.getResult();
                //返回码
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                LogUtils.loge("==========" + resultStatus + payResult.getResult() + payResult.toString());
                if (TextUtils.equals(resultStatus, "9000")) {
                    // After a successful payment the charge is submitted with whichever option is
                    // still selected.
                    submitCharge();
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        ToastUitl.showShort("支付取消");
                    } else {
                        // 其他值判断为支付失败
                        ToastUitl.showShort("支付失败,请重试");
                    }
                }
            }
        });
    }

    /**
     * Only sends when the list shows at least one item, and reads option_id and charge_time from
     * the entry at selectedIndex; the presenter replies through showChargeResult.
     */
    private void submitCharge() {
        if (mRcRechargeList.getAdapter().getItemCount() > 0) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("community_id", communityId);
            param.put("device_num", deviceId);
            param.put("port", port);
            param.put("option_id", chooseOptions.get(selectedIndex).getId());
            param.put("charge_time", chooseOptions.get(selectedIndex).getCharging_time());
            mPresenter.loadChargeResult(param, true);
        }
    }

    @Override
    public void showCommonResponse(CommonResponse commonResponse) {
        // Code 200 completes the waiting dialog; any other code counts as not ready yet and goes
        // through showWarning, which decides whether to poll again.
        if (commonResponse.getCode() == 200) {
            if (chargeDialog != null) {
                chargeDialog.endLoad();
            }
        } else {
            showWarning(commonResponse.getMsg());
        }
    }

    @Override
    public void showWarning(String message) {
        // Each failed check adds 10 starting from 0: the ninth failure raises it from 80 to 90 and
        // schedules another poll, and the tenth sees 90 > 80 and gives up, so at most nine retries
        // run eight seconds apart.
        if (retryProgress > 80) {
            if (chargeDialog != null) {
                chargeDialog.endLoad(false);
            }
            // Reset so that a later charge starts with a full retry budget; pending polls are
            // removed so none fire after the failure message.
            retryProgress = 0;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            showOperationFailed();
        } else {
            retryProgress += 10;
            if (chargeDialog != null) {
                scheduleQuery();
            }
        }
    }

    /**
     * 定时任务查询是否充电成功
     */
    private void scheduleQuery() {
        // Each retry is a one-shot delayed post; the next one is scheduled only when the following
        // response fails again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> param = new HashMap<>();
                param.put("record_id", recordId);
                mPresenter.loadCommonRequest(param, false);
            }
        }, 8 * 1000);
    }

    private void showOperationFailed() {
        ToastUitl.showShort("操作失败,请重试");
    }

    /**
     * Created in a field initializer, so it is never null in onDestroy or showWarning.
     */
    private Handler handler = new Handler();

    @Override
    public void showChargeResult(ChargeResultBean bean) {

        // Keeps the record id for polling and for the success screen opened in onEventComming.
        recordId = bean.getRecord_id();
        //弹出充电dialog等待轮询
        chargeDialog = ChargeRecharDialog.newInstance();
        // The dialog is added with commitAllowingStateLoss, so it is still shown if the response
        // arrives after the activity has saved its state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(chargeDialog, null);
        fragmentTransaction.commitAllowingStateLoss();
        HashMap<String, Object> param = new HashMap<>();
        param.put("record_id", recordId);
        // The first status check runs at once; only later retries wait eight seconds through
        // scheduleQuery.
        mPresenter.loadCommonRequest(param, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only records the request; onResume performs the charge, so it happens once the activity
        // is in the foreground.
        startChargeNow = intent.getBooleanExtra("isStartChargeNow", false);
    }

    @Override
    public void onRequestError(int errCode, String msg, Object obj) {
        if (errCode == 426) {
            // Both error dialogs go through the framework fragment manager, not the support one
            // used elsewhere in this class.
            InsufficientBalanceDialog.newInstance(ChargeStatusResolver.resolveState(0, 0), 0).
                    show(getFragmentManager(), null);
        } else if (errCode == 428) {
            //余额过低提示
            BalanceLowerDialog.newInstance(msg, ((ChargeResultBean) obj).getLink())
                    .show(getFragmentManager(),null);
        } else {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void showWalletBalance(WalletBalanceBean walletBalanceBean) {
        // The balance is divided by 100 before formatting, so a value of 12345 is shown as
        // 123.45元.
        String newBalance = UiHelper.formatTwoDecimals(walletBalanceBean.getWallet_balance() / 100.0f);
        tvMoney.setText(newBalance + "元");
        HashMap<String, Object> params = new HashMap<>();
        params.put("community_id", communityId);
        params.put("device_num", deviceId);
        // After the balance is shown, the recharge options for this community and device are
        // requested next.
        mPresenter.loadRechargeOptions(params, false);
    }

    @Override
    public void showChargeResultDetail(ChargeResultBean chargeResultBean) {
        // Status 4 leads to the monthly-card hint screen; any other status goes to the add-card
        // screen, and both receive the same community id and card type 2.
        if (chargeResultBean.getStatus() == 4) {
            Intent intent = new Intent(ChargeRechargeActivity.this, ChargeMonthHintActivity.class);
            intent.putExtra("community_id", communityId);
            intent.putExtra("addMonthCardActivityFrom", 1);
            intent.putExtra("addMonthCardType", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(ChargeRechargeActivity.this, AddChargeCardActivity.class);
            intent.putExtra("community_id", communityId);
            intent.putExtra("addMonthCardType", 2);
            intent.putExtra("addMonthCardActivityFrom", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showSuccess(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showCommunityStatus(CommunityAndUserIsOpen communityAndUserIsOpen) {
        // The recharge options are requested before the null check, so they load even when the
        // status bean is missing.
        mPresenter.getRechargeOptions(new HashMap<String, String>());
        if (communityAndUserIsOpen != null) {
            // is_open == 0 is checked first and wins over the user's card state; only an open
            // community looks at user_vip_exist.
            if (communityAndUserIsOpen.getIs_open() == 0) {
                //社区未开通会员卡
                chargeStatus = 2;
            } else if (communityAndUserIsOpen.getUser_vip_exist() == 0) {
                //社区开通会员卡  用户未购买
                chargeStatus = 0;
            } else {
                //社区开通会员卡  用户开通会员卡
                chargeStatus = 1;
            }
            // The banner gets the card offer only when is_open equals 1, while the adapter hides
            // VIP pricing only when it equals 0.
            setupBanner(communityAndUserIsOpen.getIs_open() == 1);
            if (communityAndUserIsOpen.getIs_open() == 0) {
                rechargeAdapter.setShowVip(false);
            } else {
                rechargeAdapter.setShowVip(true);
            }
            // A full rebind is needed because the VIP flag changes how every option row is drawn.
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showInfo(String info) {
        ToastUitl.showShort(info);
    }

    @Override
    public void showCommonResult(CommonResponse commonResponse) {
        ChargeNavigator.openPilesIntroduction(ChargeRechargeActivity.this,
                "https://portal.example/template/chargeDeviceFinance.html", 2);
    }

    @Override
    public void showCommonResultError(String message) {
        ChargeNavigator.openPilesIntroduction(ChargeRechargeActivity.this,
                "https://portal.example/template/chargeDeviceFinance.html", 2);
    }

    @Override
    public void showChargeRule(ChargeRuleBean chargeRuleBean) {

        // Requests the balance before the rules are applied, so the balance still loads when the
        // bean is null.
        mPresenter.loadWalletBalance(new HashMap<String, String>(), false);
        if (chargeRuleBean != null) {

            // Fills four fixed power and time rows from indices 0 to 3, so the rule list must hold
            // at least four entries.
            List<ChargeRuleBean.ChargeRuleItemBean> powerMin = chargeRuleBean.getPowerMin();
            mTvPower1.setText(powerMin.get(0).getPower());
            mTvTime1.setText("≈" + powerMin.get(0).getMin());
            mTvPower2.setText(powerMin.get(1).getPower());
            mTvTime2.setText("≈" + powerMin.get(1).getMin());
            mTvPower3.setText(powerMin.get(2).getPower());
            mTvTime3.setText("≈" + powerMin.get(2).getMin());
            mTvPower4.setText(powerMin.get(3).getPower());
            mTvTime4.setText("≈" + powerMin.get(3).getMin());

        }
    }

    @Override
    public void showToast(String message) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUitl.showShort(message);
    }

    @Override
    public void showUserUsedCharge(UserUsedCharge userUsedCharge) {
        // The community status is requested whatever the bean holds, continuing the load chain.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_num", deviceId);
        mPresenter.loadCommunityStatus(params, false);

        if (userUsedCharge != null) {
            // Values other than 0 and 1 leave the earn-money icon as it was.
            if (userUsedCharge.getIs_used_charge() == 0) {
                mIvEarnMoney.setVisibility(View.GONE);
            } else if (userUsedCharge.getIs_used_charge() == 1) {
                mIvEarnMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgress(String message) {
        // Reuses the same community status request as showUserUsedCharge.
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_num", deviceId);
        mPresenter.loadCommunityStatus(params, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after submitting so that later resumes do not start a second charge.
        if (startChargeNow) {
            submitCharge();
            startChargeNow = false;
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == MessageCodes.resultCode333) {
            // The payload is unboxed directly, so this event code must carry a non-null Boolean.
            Boolean success = (Boolean) eventCenter.getData();
            if (success) {
                // On success the screen moves on with the stored recordId and closes itself.
                Navigator.goToSingleChargeSuccess(this, recordId, communityId);
                finish();
            } else {
                if (handler != null) {
                    // On failure only the pending polls are cancelled; the waiting dialog is not
                    // dismissed here.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode362
                || eventCenter.getEventCode() == MessageCodes.resultCode360) {
            Navigator.goToMyWallet(this, 0, 2, communityId, true);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode373) {
            // Lets another screen trigger a charge with the current selection, guarded by the same
            // item-count check in submitCharge.
            submitCharge();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode374) {
            ChargeNavigator.openMembershipCardDetail(ChargeRechargeActivity.this, -2);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode375) {
            // Marks the user as able to charge, so the next tap on the charge button skips the
            // buy-card dialog.
            chargeStatus = 1;
        }
    }
}
