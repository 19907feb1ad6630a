/*
 * Drives a single charging session started from a scanned pile port: it shows the wallet balance,
 * the recharge options and the power rules, then starts the charge and watches the outcome. On
 * start it requests the recharge options, and later view callbacks chain further presenter
 * requests such as the wallet balance and a common status check. Pressing charge either offers a
 * VIP card or submits the selected option with the community, device and port taken from the
 * shared PilesState singleton. Once a record id comes back, a progress dialog is shown and the
 * record is polled every 8 seconds until success, failure or the retry limit. Payment results from
 * Alipay, from WeChat through the event bus, and from other screens' events loop back into
 * submitRecharge or into navigation.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cymevik.android.userguide.userGuide.GuideCallback;
import com.cymevik.android.userguide.userGuide.UserGuideManager;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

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
import net.belnora.o2o.bean.ChargeListBean;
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
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.activity.AddChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.ChargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargeMonthHintActivity;
import net.belnora.o2o.ui.piles.adapter.ChargeRechargeNewAdapter;
import net.belnora.o2o.ui.piles.api.RechargeApiImpl;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.helper.ObjectCache;
import net.belnora.o2o.ui.piles.charge.ChargeContract;
import net.belnora.o2o.ui.piles.dialog.BalanceLowerDialog;
import net.belnora.o2o.ui.piles.dialog.BuyVipCardDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeRecharDialog;
import net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog;
import net.belnora.o2o.ui.piles.presenter.ChargeRechargePresenter;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.util.ChargeStatusResolver;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.ui.startApp.view.StrongerBanner;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SingleChargeFromQRCodeActivity extends BaseActivity<ChargeRechargePresenter, RechargeApiImpl> implements ChargeContract.View {

    /**
     * Copied from PilesState in initViewAndEvent and sent with most requests; communityId,
     * deviceNum and portName together identify the port to charge on.
     */
    private int communityId;
    private int deviceNum;
    private String chargeName;
    private String portName;
    private ViewVisibilityHelper viewChecker;
    private RecyclerGuide guideView;
    private String balanceText;
    /**
     * Set from the "isStartChargeNow" extra when the activity is brought back with a new intent;
     * onResume consumes it once and then clears it.
     */
    private boolean startChargeNow;

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.banner)
    StrongerBanner mBanner;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_charge_name)
    TextView tvChargeName;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.nested_srroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rc_recharge_list)
    RecyclerView mRcRechargeList;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.tv_rule)
    TextView tvChargeText;
    @BindView(R.id.tv_use_rule)
    TextView tvUseRule;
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
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.iv_earn_money)
    ImageView mIvEarnMoney;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;

    /**
     * Created lazily in several places, so every use outside initViewAndEvent checks it for null
     * first.
     */
    private LoadingDialog loadingDialog;
    private ChargeRecharDialog rechargeDialog;
    /**
     * Record returned by showChargeResult; it keys each status poll and is passed to the success
     * screen when the payment event reports success.
     */
    private int recordId;

    private int pendingCount;
    /**
     * Registered with the app id in initViewAndEvent and used by showWeiXinPay to send the pay
     * request.
     */
    public IWXAPI api;

    //0 需先购买会员卡 1 已是会员 2 未开通会员
    private int vipState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_recharge_port;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Result code 10 tells a caller that started this screen for result that the user backed out
     * rather than finishing; onActivityResult reads the same code from ChargeActivity.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        setResult(10);
        finish();
    }

    /**
     * onNewIntent runs before onResume when the activity is brought to the front, so the flag read
     * here is acted on in the onResume that follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startChargeNow = intent.getBooleanExtra("isStartChargeNow", false);
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }

    /**
     * Sends an empty parameter map; what the icon leads to depends on the presenter's response.
     */
    @OnClick(R.id.iv_earn_money)
    public void onEarnMoneyClicked() {
        mPresenter.reloadCommonResponse(new HashMap<>());
    }

    /**
     * vipState keeps its Java default of 0 until showCommunityOpenState sets it, so a tap before
     * that response arrives shows the buy-card dialog instead of charging.
     */
    @OnClick(R.id.btn_charge)
    public void recharge() {
        StatService.onEvent(this, "dzsh_charging_portcharging", "示例应用-充电站-带端口号充电");
        if (vipState == 0) {
            BuyVipCardDialog newInstance = BuyVipCardDialog.newInstance();
            newInstance.showAllowingStateLoss(getSupportFragmentManager(), null);
            return;
        }
        submitRecharge();
    }

    /**
     * Builds the banner from local drawables: with showMemberAdver the list is [member advert,
     * monthly advert], otherwise only [monthly advert]. The click handler maps positions against
     * that list: with the member advert, position 1 opens the VIP card page and position 2
     * requests the charge status; without it, position 1 requests the charge status. The status
     * request reads the device id from ObjectCache rather than deviceNum.
     */
    private void setupBanner(final boolean showMemberAdver) {
        final List<Integer> images = new ArrayList<>();
        if (showMemberAdver) {
            images.add(R.drawable.buy_membership_card_adver1);
        }
        images.add(R.drawable.month_charge_adver);
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (showMemberAdver) {
                    if (position == 1) {
                        openVipCardPage();
                    } else if (position == 2) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("community_id", communityId);
                        params.put("device_num", ObjectCache.getInstance().get("device_id"));
                        mPresenter.fetchChargeStatus(params, true);
                    }
                } else {
                    if (position == 1) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("community_id", communityId);
                        params.put("device_num", ObjectCache.getInstance().get("device_id"));
                        mPresenter.fetchChargeStatus(params, true);
                    }
                }
            }
        });
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImages(images)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The paths are drawable resource ids added above, so the cast to int
                        // holds for every image in this banner.
                        imageView.setImageResource((int) path);
                    }
                }).start();

    }

    /**
     * Request code 2 is passed through to ChargeNavigator; showCommonDetail and showNotice open
     * the same page the same way.
     */
    public void openFinanceWebPage() {
        ChargeNavigator.openPilesIntroduction(this, "https://pm.chargeapp.example/template/chargeDeviceFinance.html", 2);
    }

    public void openVipCardPage() {
        ChargeNavigator.openMembershipCardDetail(this, -2);
    }

    /**
     * Hands the current order id, pile id and device list to ChargeActivity so the user can pick
     * another port; an empty order id is sent as "". selectedOther is set to true before leaving
     * and reset in onActivityResult when the user comes back with result 10.
     */
    @OnClick(R.id.tv_switch_port)
    public void switchPort(View v) {
        String orderNum = PilesState.getInstance().getOrderId();
        ChargeListBean devices = PilesState.getInstance().getChargeList();

        int type = PilesState.getInstance().getPileId();

        if (TextUtils.isEmpty(orderNum)) {
            orderNum = "";
        }
        PilesState.getInstance().setSelectedOther(true);
        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("QRCode", orderNum);
        intent.putExtra("ChargeListBean", devices);
        startActivityForResult(intent, 10);
    }

    /**
     * For request 10, result 10 means the user backed out of ChargeActivity, so this screen stays
     * and the selection flag is cleared; any other result finishes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode != 10) {
                finish();
            } else {
                PilesState.getInstance().setSelectedOther(false);
            }
        }
    }

    private SwipeRefreshHelper statusLayout;

    /**
     * Sets up the screen and starts loading: the pile identity comes from PilesState getters,
     * pull-to-refresh shows a loading dialog and requests the wallet balance, and the recharge
     * options request is sent last. Options are laid out in a 3-column grid.
     */
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("开启安全充电");
        api = WXAPIFactory.createWXAPI(SingleChargeFromQRCodeActivity.this, null);
        api.registerApp(Constants.wechatAppId);
        communityId = PilesState.getInstance().getPayType();
        deviceNum = PilesState.getInstance().getStatus();
        chargeName = PilesState.getInstance().getPhone();
        portName = PilesState.getInstance().getDeviceCode();
        tvChargeName.setText(chargeName);
        tvPort.setText(portName);
        statusLayout = new SwipeRefreshHelper(flRoot);
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                loadingDialog.showLoading(SingleChargeFromQRCodeActivity.this);
                mPresenter.fetchWalletBalance(new HashMap<String, String>(), false);
            }
        });
        chooseOptions = new ArrayList<>();
        rechargeAdapter = new ChargeRechargeNewAdapter(chooseOptions);
        mRcRechargeList.setLayoutManager(new GridLayoutManager(this, 3));
        mRcRechargeList.setAdapter(rechargeAdapter);
        UiHelper.disableChangeAnimations(mRcRechargeList);
        // Keeps exactly one option selected: the previous one is cleared and redrawn, then the
        // tapped one is marked and redrawn. selectedIndex starts at 0 to match the first option
        // that showRechargeOptions preselects.
        mRcRechargeList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedIndex != -1) {
                    chooseOptions.get(selectedIndex).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedIndex);
                }
                selectedIndex = position;
                chooseOptions.get(selectedIndex).setSelected(true);
                rechargeAdapter.notifyItemChanged(selectedIndex);
            }
        });
        // A fresh dialog replaces any one created by the refresh listener, covering the initial
        // options request until showRechargeOptions or showMessage hides it.
        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(SingleChargeFromQRCodeActivity.this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("community_id", communityId);
        mPresenter.reloadRechargeOptions(params);
        viewChecker = new ViewVisibilityHelper();
    }

    /**
     * Removing the handler's callbacks drops any pending status poll so it cannot reach the
     * presenter after the activity is gone; the dialog animation is stopped before the dialog is
     * dismissed.
     */
    @Override
    protected void onDestroy() {
        if (rechargeDialog != null) {
            rechargeDialog.stopAnimtion();
            rechargeDialog.dismissAllowingStateLoss();
        }
        dismissGuide();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Highlights the root of the first grid item, plus the rule link only when viewChecker reports
     * it above the list and button; otherwise null is passed for the second target. Once shown,
     * the "singleCharge" flag is saved so RecyclerGuide, which uses the same key, can tell the
     * guide has been shown.
     */
    private void showGuide() {
        GuideHelper.showRechargeGuide(this, ((GridLayoutManager) mRcRechargeList.getLayoutManager()).getChildAt(0)
                .findViewById(R.id.ll_item_root), viewChecker.isAboveOtherView(tvUseRule, mRcRechargeList, mBtnCharge) ? tvUseRule : null,
                new GuideCallback() {
                    @Override
                    public void onShow() {
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "singleCharge", true);
                        dismissGuide();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    /**
     * Safe to call repeatedly: the guide reference is cleared after dismissal, and the shared
     * UserGuideManager is released each time.
     */
    private void dismissGuide() {
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
        UserGuideManager.getInstance().release();
    }

    private List<ChargeRechageOptionBean.ChooseOptionBean> chooseOptions;
    private ChargeRechargeNewAdapter rechargeAdapter;

    /**
     * Replaces the option list with the server's minimum options and preselects the first,
     * matching the default selectedIndex of 0. The adapter's empty view is enabled only when the
     * list is empty. The rule text row is hidden when the server sends no text, and the guide is
     * attached once the data is shown.
     */
    @Override
    public void showRechargeOptions(ChargeRechageOptionBean rechageOptionBean) {
        loadingDialog.hideLoading();
        statusLayout.showContent();
        if (rechageOptionBean != null) {
            if (rechageOptionBean.getOption_min() != null && rechageOptionBean.getOption_min().size() > 0) {
                rechargeAdapter.setVipDiscount(rechageOptionBean.getVip_discount());
                chooseOptions.clear();
                // The field now points at the server's list, so later reads by index (click
                // handler, submitRecharge) use the same objects the adapter displays after
                // setNewData.
                chooseOptions = rechageOptionBean.getOption_min();
                if (chooseOptions.size() <= 0) {
                    rechargeAdapter.isUseEmpty(true);
                    rechargeAdapter.notifyDataSetChanged();
                } else {
                    chooseOptions.get(0).setSelected(true);
                    rechargeAdapter.isUseEmpty(false);
                    rechargeAdapter.setNewData(chooseOptions);
                }
            }

            if (!TextUtils.isEmpty(rechageOptionBean.getCharge_text())) {
                tvChargeText.setText(rechageOptionBean.getCharge_text());
                llRule.setVisibility(View.VISIBLE);
            } else {
                llRule.setVisibility(View.GONE);
            }

            flRoot.setVisibility(View.VISIBLE);

            guideView = new RecyclerGuide(mRcRechargeList, "singleCharge");
            guideView.setCallback(new net.belnora.o2o.data.GuideCallback() {
                @Override
                public void onGuideShow() {
                    showGuide();
                }
            });
        }
    }

    @Override
    public void showMessage(String msg) {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
        ToastUitl.showShort(msg);
    }

    /**
     * Despite its name, this switches the refresh layout to its error state.
     */
    @Override
    public void hideLoading() {
        statusLayout.showError();
    }

    /**
     * Records the order id with WXOrderManager before sending, then fills a PayReq field by field
     * from the server's signed order and hands it to the WeChat API. The button is disabled and
     * re-enabled within the same call.
     */
    @Override
    public void showWeiXinPay(WeiXinPayBean weiXinPayBean) {
        ToastUitl.showShort("正在开启微信");
        mBtnCharge.setEnabled(false);
        WXOrderManager.getInstance().pushOrderId(weiXinPayBean.getOrder_id());
        PayReq payReq = new PayReq();
        payReq.appId = weiXinPayBean.getApp_id();
        payReq.partnerId = weiXinPayBean.getPartner_id();
        payReq.prepayId = weiXinPayBean.getPrepay_id();
        payReq.packageValue = weiXinPayBean.getPackageX();
        payReq.nonceStr = weiXinPayBean.getNonce_str();
        payReq.timeStamp = weiXinPayBean.getTime();
        payReq.sign = weiXinPayBean.getSign();
        api.sendReq(payReq);
        mBtnCharge.setEnabled(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and its result map
     * is handled on the main thread. A thrown error shows a failure toast, status 9000 submits the
     * recharge, 6001 shows a cancel toast, and any other status shows a retry toast.
     */
    @Override
    public void showAlipay(final AlipayBean alipayBean) {
        Observable.just(alipayBean)
                .map(new Func1<AlipayBean, Map>() {
                    @Override
                    public Map call(AlipayBean bean) {
                        PayTask alipay = new PayTask(SingleChargeFromQRCodeActivity.this);
                        Map<String, String> result = alipay.payV2(alipayBean.getOrder_str(), true);
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map>() {
                    @Override
                    public void onNext(Map map) {
                        handleResult(map);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //failure
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    public void handleResult(Map map) {
                        PayResult payResult = new PayResult(map);
                        payResult.getMemo();
                        String resultStatus = payResult.getResultStatus();
                        LogUtils.loge("==========" + resultStatus + payResult.getMemo() + payResult.toString());
                        //9000 支付成功 6001 用户取消
                        if (TextUtils.equals(resultStatus, "9000")) {
                            submitRecharge();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUitl.showShort("支付取消");
                        } else {
                            ToastUitl.showShort("支付失败,请重试");
                        }
                    }
                });
    }

    /**
     * Submits the option at selectedIndex with its charging time for this community, device and
     * port; nothing is sent while the list has no items. A successful response arrives in
     * showChargeResult.
     */
    private void submitRecharge() {
        if (mRcRechargeList.getAdapter().getItemCount() > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("community_id", communityId);
            params.put("device_num", deviceNum);
            params.put("port", portName);
            params.put("option_id", chooseOptions.get(selectedIndex).getId());
            params.put("charge_time", chooseOptions.get(selectedIndex).getCharging_time());
            mPresenter.fetchChargeResult(params, true);
        }
    }

    /**
     * A code of 200 resets the poll budget and tells the progress dialog loading has ended; any
     * other code counts as one failed poll via showWarning.
     */
    @Override
    public void showCommonResponse(CommonResponse response) {
        if (response.getCode() == 200) {
            pollCount = 0;
            if (rechargeDialog != null) {
                rechargeDialog.endLoad();
            }
        } else {
            showWarning(response.getMsg());
        }
    }

    /**
     * Poll budget: each failed poll adds 10, and showWarning gives up once it exceeds 80.
     */
    private int pollCount = 0;
    /**
     * Created with the activity, so it posts to the main thread; its queue holds at most the
     * pending status poll, and it is cleared on destroy, on give-up and on a failed payment event.
     */
    private Handler handler = new Handler();

    /**
     * Starting from 0, nine failed polls raise the counter through 10, 20 … 90, each scheduling
     * another poll 8 seconds later (about 72 seconds in total). The tenth failure sees 90 > 80,
     * ends the dialog with failure, resets the counter, clears pending polls and shows the failure
     * toast. No poll is scheduled while rechargeDialog is null.
     */
    @Override
    public void showWarning(String warning) {
        if (pollCount > 80) {
            if (rechargeDialog != null) {
                rechargeDialog.endLoad(false);
            }
            pollCount = 0;
            if (handler != null) {

                handler.removeCallbacksAndMessages(null);
            }
            showOperationFailed();
        } else {
            pollCount += 10;
            if (rechargeDialog != null) {
                schedulePoll();
            }
        }
    }

    /**
     * Repeats the same record_id query that showChargeResult sends first; only one poll is posted
     * per failed response.
     */
    private void schedulePoll() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("record_id", recordId);
                mPresenter.fetchWeiXinPay(params, false);
            }
        }, 8000);

    }

    private void showOperationFailed() {
        ToastUitl.showShort("操作失败,请重试");
    }

    /**
     * Keeps the record id, adds the progress dialog through a transaction that tolerates state
     * loss, then sends the first status query at once; later queries are scheduled by showWarning.
     */
    @Override
    public void showChargeResult(ChargeResultBean resultBean) {
        recordId = resultBean.getRecord_id();
        rechargeDialog = ChargeRecharDialog.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(rechargeDialog, null);
        ft.commitAllowingStateLoss();
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_id", recordId);
        mPresenter.fetchWeiXinPay(params, false);
    }

    /**
     * 426 opens the insufficient-balance dialog and 428 the low-balance dialog; for 428, data must
     * be a ChargeResultBean, since its link is read after a cast. Other codes just show the
     * message.
     */
    @Override
    public void showFailure(int code, String msg, Object data) {
        if (code == 426) {
            InsufficientBalanceDialog.newInstance(ChargeStatusResolver.resolveState(0, 0), 0)
                    .show(getFragmentManager(), null);
        } else if (code == 428) {
            BalanceLowerDialog.newInstance(msg, ((ChargeResultBean) data).getLink()).show(getFragmentManager(), null);
        } else {
            ToastUitl.showShort(msg);
        }
    }

    /**
     * The balance arrives in cents: 1234 becomes 12.34 and shows as "¥ 12.34元" in black, while 0
     * becomes "0.00", parses to zero and shows the fixed zero text in amber. Showing the balance
     * then triggers the common status request for this device.
     */
    @Override
    public void showWalletBalance(WalletBalanceBean balanceBean) {
        if (balanceBean != null) {
            balanceText = UiHelper.formatTwoDecimals(balanceBean.getWallet_balance() / 100.0f);
            if (Double.parseDouble(balanceText) != 0) {
                tvMoney.setText("¥ " + balanceText + "元");
                tvMoney.setTextColor(Color.parseColor("#000000"));
            } else {
                tvMoney.setText("0.00元");
                tvMoney.setTextColor(Color.parseColor("#eeb200"));
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("community_id", communityId);
            params.put("device_num", deviceNum);
            mPresenter.fetchCommonResponse(params, false);
        }
    }

    /**
     * Status 4 opens the monthly card hint screen, any other status opens the add-card screen,
     * both with the same community and card-type extras.
     */
    @Override
    public void showChargeDetail(ChargeResultBean orderStatusBean) {
        if (orderStatusBean.getStatus() == 4) {
            Intent intent = new Intent(SingleChargeFromQRCodeActivity.this, ChargeMonthHintActivity.class);
            intent.putExtra("community_id", communityId);
            intent.putExtra("addMonthCardType", 1);
            intent.putExtra("addMonthCardActivityFrom", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SingleChargeFromQRCodeActivity.this, AddChargeCardActivity.class);
            intent.putExtra("community_id", communityId);
            intent.putExtra("addMonthCardType", 1);
            intent.putExtra("addMonthCardActivityFrom", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showTip(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Each result queues another used-charge request for this device before its value is applied.
     * A flag of 1 shows the earn-money icon, 0 hides it, and any other value leaves it unchanged.
     */
    @Override
    public void showUsedCharge(UserUsedCharge userUsedCharge) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_num", deviceNum);
        mPresenter.fetchUsedCharge(params, false);
        if (userUsedCharge != null) {
            if (userUsedCharge.getIs_used_charge() == 0) {
                mIvEarnMoney.setVisibility(View.GONE);
            } else if (userUsedCharge.getIs_used_charge() == 1) {
                mIvEarnMoney.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An error sends the same used-charge request again.
     */
    @Override
    public void showUsedChargeError(String msg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_num", deviceNum);
        mPresenter.fetchUsedCharge(params, false);
    }

    @Override
    public void showCommonDetail(CommonResponse commonResponse) {
        ChargeNavigator.openPilesIntroduction(this, "https://pm.chargeapp.example/template/chargeDeviceFinance.html", 2);
    }

    @Override
    public void showNotice(String content) {
        ChargeNavigator.openPilesIntroduction(this, "https://pm.chargeapp.example/template/chargeDeviceFinance.html", 2);
    }

    /**
     * Maps the response onto vipState: a closed community gives 2; an open one gives 0 without a
     * VIP record and 1 with one. The banner shows the member advert and the adapter shows VIP
     * pricing only when is_open is 1. The wallet balance reload is sent whether or not the
     * response is null.
     */
    @Override
    public void showCommunityOpenState(CommunityAndUserIsOpen open) {
        mPresenter.reloadWalletBalance(new HashMap<String, String>());
        if (open != null) {
            if (open.getIs_open() == 0) {
                vipState = 2;
            } else {
                if (open.getUser_vip_exist() == 0) {
                    vipState = 0;
                } else {
                    vipState = 1;
                }
            }
            setupBanner(open.getIs_open() == 1);
            if (open.getIs_open() == 0) {
                rechargeAdapter.setShowVip(false);
            } else {
                rechargeAdapter.setShowVip(true);
            }
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }

    /**
     * Index into chooseOptions of the option to submit; updated by the grid click handler.
     */
    int selectedIndex = 0;

    /**
     * Fills four fixed power/time rows from the first four items of powerMin, so the list must
     * hold at least four entries; times are shown as approximations with "≈".
     */
    @Override
    public void showChargeRule(ChargeRuleBean chargeRuleBean) {
        mPresenter.fetchWalletBalance(new HashMap<String, String>(), false);
        if (chargeRuleBean != null) {
            List<ChargeRuleBean.ChargeRuleItemBean> beanList = chargeRuleBean.getPowerMin();
            mTvPower1.setText((beanList.get(0)).getPower());
            mTvTime1.setText("≈" + (beanList.get(0)).getMin());
            mTvPower2.setText((beanList.get(1)).getPower());
            mTvTime2.setText("≈" + (beanList.get(1)).getMin());
            mTvPower3.setText((beanList.get(2)).getPower());
            mTvTime3.setText("≈" + (beanList.get(2)).getMin());
            mTvPower4.setText((beanList.get(3)).getPower());
            mTvTime4.setText("≈" + (beanList.get(3)).getMin());
        }
    }

    private boolean resumeRecharge = false;

    @Override
    public void showStatus(String message) {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
        ToastUitl.showShort(message);
    }

    /**
     * Each pending flag submits the recharge once and is then cleared, so a later resume does not
     * charge again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resumeRecharge) {
            submitRecharge();
            resumeRecharge = false;
        }
        if (startChargeNow) {
            submitRecharge();
            startChargeNow = false;
        }
    }

    /**
     * Event bus results from other screens: 333 carries a payment success boolean, opening the
     * success screen for recordId or stopping the poll; 360 and 362 open the wallet; 373 submits
     * the recharge again; 374 opens the membership card page; 375 marks the user as a member, so
     * the next charge tap skips the buy-card dialog.
     */
    @Override
    public void onEventComming(EventCenter center) {
        if (center.getEventCode() == MessageCodes.resultCode333) {
            boolean isPaySuccess = (boolean) center.getData();
            if (isPaySuccess) {
                Navigator.goToSingleChargeSuccess(this, recordId, communityId);
            } else {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        } else if (center.getEventCode() == MessageCodes.resultCode362 || center.getEventCode() == MessageCodes.resultCode360) {
            Navigator.goToMyWallet(this, 0, 1, communityId, true);
        } else if (center.getEventCode() == MessageCodes.resultCode373) {
            submitRecharge();
        } else if (center.getEventCode() == MessageCodes.resultCode374) {
            ChargeNavigator.openMembershipCardDetail(this, -2);
        } else if (center.getEventCode() == MessageCodes.resultCode375) {
            vipState = 1;
        }
    }

}
