/*
 * Renews a charging month card: it loads the renewal options for the card's community and shows
 * them as a two-column grid where one option is selected. It then sends the chosen month count and
 * the card id to the presenter. The presenter answers through the view callbacks below. The
 * month-card list reply triggers a community open-state request, and that reply decides whether
 * VIP prices and the membership-card entry are shown. Payment replies start WeChat or Alipay, and
 * an Alipay success updates the shared PilesState flags before the screen closes.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AlipayBean;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.dialog.CommonDialog;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.ChargeRechargeAdapter;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.util.ChargeStatusResolver;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.charge.MonthCardWalletContract;
import net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog;
import net.belnora.o2o.ui.piles.api.MonthCardApi;
import net.belnora.o2o.ui.piles.presenter.ChargeRenewPresenter;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 充电卡续费
 */

public class ChargeReNewActivity extends BaseActivity<ChargeRenewPresenter, MonthCardApi> implements MonthCardWalletContract.View {
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_charge_name)
    TextView mTvChargeName;
    @BindView(R.id.tv_charge_number)
    TextView mTvChargeNumber;
    @BindView(R.id.rc_recharge_list)
    RecyclerView mRcRechargeList;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.iv_buy_member_ship_card)
    ImageView mIvBuyMemberShipCard;
    private int selectedPosition = 0;
    public IWXAPI wxApi;
    private String walletBalanceText;
    /**
     * Replaced by a new list on every month-card reply rather than refilled in place, so code must
     * read it through this field and not keep an earlier reference.
     */
    private List<MonthCardListBean.ChooseOptionBean> chargeOptions;
    /**
     * Set from the isStartChargeNow extra in onNewIntent and consumed once in onResume.
     */
    private boolean startChargeNow;
    private ChargeRechargeAdapter rechargeAdapter;
    private SwipeRefreshHelper statusLayout;
    private int cardId;
    private String communityName;
    private String cardNumber;
    private int spare;
    private int communityId;
    private LoadingDialog loadingDialog;
    /**
     * Taken from the renewFrom extra, defaulting to 0. It is passed on to the success screen and
     * to ChargeStatusResolver for the insufficient-balance dialog.
     */
    private int renewFrom;
    /**
     * Defaults to true when the extra is absent. When false, an Alipay success only shows a toast
     * and closes, without touching PilesState.
     */
    private boolean isCharge;
    /**
     * True only when the last open-state reply had is_open equal to 1; forwarded to the renewal
     * success screen.
     */
    private boolean payFlag;
    /**
     * Chooses the VIP price over the discounted price for the button text. It is set from the
     * open-state reply and forced to true by event 375.
     */
    private boolean isVip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_renew;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Result code 10 is set on both the title back arrow and the system back key, so the
        // caller gets the same result either way.
        setResult(10);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }

    @OnClick(R.id.iv_buy_member_ship_card)
    public void onBuyMemberShipCardClicked() {
        ChargeNavigator.openMembershipCardDetail(this, -2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls onNewIntent before the onResume that follows, so a flag set here is acted
        // on in that onResume.
        startChargeNow = intent.getBooleanExtra("isStartChargeNow", false);
    }

    @OnClick(R.id.btn_charge)
    public void recharge() {
        // selectedPosition starts at 0, goes back to 0 when the options reload, and is otherwise
        // set by the selection listener to a tapped position. This method only shows the
        // confirmation dialog. submitRenew is called from onEventComming (code 383) or from onResume.
        if (chargeOptions == null || chargeOptions.size() <= 0 || selectedPosition < 0) {
            ToastUitl.showShort("请选择续费时长");
            return;
        }
        CommonDialog.newInstance("提示", "主人，您确定需要续费此月卡吗？", null, null)
                .showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    /**
     * Reads month_number from the option at selectedPosition, so options must already be loaded;
     * recharge checks for an empty list before the dialog that leads here.
     */
    private void submitRenew() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("month_number", chargeOptions.get(selectedPosition).getMonth_number());
        params.put("card_id", cardId);
        mPresenter.renewMonthCard(params);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("充电卡续费");
        // The app id is registered here, before showWeiXinPay can send any PayReq through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(net.belnora.o2o.constant.Constants.wechatAppId);
        Intent intent = getIntent();
        // Missing extras fall back to communityId 0, cardId 0, isCharge true and renewFrom 0.
        communityId = intent.getIntExtra("communityId", 0);
        communityName = intent.getStringExtra("community_name");
        cardNumber = intent.getStringExtra("card_number");
        cardId = intent.getIntExtra("mCardId", 0);
        isCharge = intent.getBooleanExtra("isCharge", true);
        renewFrom = intent.getIntExtra("renewFrom", 0);
        mTvChargeName.setText("充电卡社区：" + communityName);
        mTvChargeNumber.setText("充电卡编号：" + cardNumber);
        statusLayout = new SwipeRefreshHelper(rlRoot);
        // Pull-to-refresh reloads the options with the second argument true, while the first load
        // below passes false.
        statusLayout.setListener(() -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("community_id", communityId);
            mPresenter.fetchMonthCards(params, true);
        });
        chargeOptions = new ArrayList<>();
        rechargeAdapter = new ChargeRechargeAdapter(chargeOptions);
        mRcRechargeList.setLayoutManager(new GridLayoutManager(this, 2));
        mRcRechargeList.setAdapter(rechargeAdapter);
        UiHelper.disableChangeAnimations(mRcRechargeList);
        mRcRechargeList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old highlight before marking the tapped option, so only one option
                // stays selected. For example, from 0, tapping 3 unmarks item 0, marks item 3,
                // sets selectedPosition to 3 and puts item 3's price on the button.
                if (selectedPosition != -1) {
                    chargeOptions.get(selectedPosition).setSelected(false);
                    rechargeAdapter.notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                chargeOptions.get(position).setSelected(true);
                rechargeAdapter.notifyItemChanged(position);
                updateChargeText(position);
            }
        });
        // The loading dialog stays up until showMessage, showWarning or showCommunityOpenState
        // dismisses it. The last of these only comes after the list reply has sent the open-state
        // request.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("community_id", communityId);
        mPresenter.fetchMonthCards(params1, false);
    }

    private void updateChargeText(int position) {
        // Returns early on an empty list or an unbound button. The caller must pass a position
        // that exists in chargeOptions.
        if (chargeOptions == null || chargeOptions.size() == 0 || mBtnCharge == null) {
            return;
        }
        //确认按钮是显示vip价格，还是原价
        if (isVip) {
            mBtnCharge.setText("立即续费 ¥" + chargeOptions.get(position).getVipDiscount());
        } else {
            mBtnCharge.setText("立即续费 ¥" + chargeOptions.get(position).getDisPrice());
        }
    }

    @Override
    public void showMonthCardList(MonthCardListBean monthCardListBean) {
        // The open-state request below is sent on every list reply, even a null one, so the
        // loading dialog and VIP flags are settled after each load and refresh.
        statusLayout.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("community_id", communityId);
        mPresenter.checkCommunityOpenState(params);
        if (monthCardListBean != null) {
            // Empties the old list before the field points at the new one, so anything still
            // holding the old list sees it empty.
            chargeOptions.clear();
            // The balance is divided by 100 before formatting, so 12345 becomes 123.45.
            walletBalanceText = UiHelper.formatTwoDecimals(monthCardListBean.getWallet_balance() / 100f);
            //有活动的列表
            chargeOptions = monthCardListBean.generateChooseOptionHasPromotion();
            // The selection always returns to the first option after a reload. With an empty list,
            // index 0 does not exist, and recharge and updateChargeText check for that.
            selectedPosition = 0;
            // An empty result switches the adapter to its empty view. Otherwise the first option
            // is marked and the adapter is given the new list.
            if (chargeOptions.size() <= 0) {
                rechargeAdapter.isUseEmpty(true);
                rechargeAdapter.notifyDataSetChanged();
            } else {
                chargeOptions.get(0).setSelected(true);
                rechargeAdapter.isUseEmpty(false);
                rechargeAdapter.setNewData(chargeOptions);
            }
        }
    }

    @Override
    public void showWeiXinPay(WeiXinPayBean weiXinPayBean) {
        ToastUitl.showShort("正在开启微信");
        // The button is disabled only while the PayReq is built and sent, and is enabled again
        // right after sendReq returns.
        mBtnCharge.setEnabled(false);
        // The order id is recorded with WXOrderManager before the request goes out to WeChat.
        WXOrderManager.getInstance().pushOrderId(weiXinPayBean.getOrder_id());
        PayReq payReq = new PayReq();
        payReq.appId = weiXinPayBean.getApp_id();
        payReq.partnerId = weiXinPayBean.getPartner_id();
        payReq.prepayId = weiXinPayBean.getPrepay_id();
        payReq.packageValue = weiXinPayBean.getPackageX();
        payReq.nonceStr = weiXinPayBean.getNonce_str();
        payReq.timeStamp = weiXinPayBean.getTime();
        payReq.sign = weiXinPayBean.getSign();
        wxApi.sendReq(payReq);
        mBtnCharge.setEnabled(true);
    }

    @Override
    public void showAlipay(AlipayBean alipayBean) {
        // PayTask.payV2 blocks until the Alipay flow returns, so the call runs on the io scheduler
        // and the result is handled on the main thread, where toasts and navigation happen.
        Observable.just(alipayBean).map(
                new Func1() {
                    @Override
                    public Object call(Object o) {
                        return pay((AlipayBean) o);
                    }


                    public Map pay(AlipayBean payV2Bean) {
                        PayTask alipay = new PayTask(ChargeReNewActivity.this);
                        return alipay.payV2(alipayBean.getOrder_str(), true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown by payV2 or by the result handling lands here as a
                        // generic failure toast.
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Map<String, String>) o);
                    }

                    public void handleResult(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        payResult.parse();
                        String resultStatus = payResult.getResultStatus();
                        LogUtils.loge("==========" + resultStatus + payResult.parse() + payResult.toString());
                        // Status 9000 counts as success. Any other status is a failure, except
                        // 6001, which is reported as a cancel.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (!isCharge) {
                                ToastUitl.showShort("支付成功");
                                finish();
                            } else {
                                // When the auto-renew and month-card flags are both set, both are
                                // cleared. Then a set single-charge flag is cleared with a toast;
                                // otherwise the month-charge-from-QR screen opens. When the flags
                                // are not both set, a toast is shown and a requestCode21 event is
                                // posted.
                                if (isChargeAuthorized()) {
                                    PilesState.getInstance().setAutoRenew(false);
                                    PilesState.getInstance().setMonthCard(false);
                                    if (PilesState.getInstance().isSingleCharge()) {
                                        PilesState.getInstance().setSingleCharge(false);
                                        ToastUitl.showShort("支付成功");
                                    } else {
                                        Navigator.goToMonthChargeFromQrNow(ChargeReNewActivity.this, true);
                                    }
                                } else {
                                    ToastUitl.showShort("支付成功");
                                    EventBus.getDefault().post(new EventCenter<>(Constants.requestCode21));
                                }
                                // Every success path with isCharge true closes the screen here,
                                // after its PilesState update or event.
                                finish();
                            }

                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                // 显示“支付取消”的原因，ps：用户自主操作，仅仅做支付取消提示即可
                                ToastUitl.showShort("支付取消");
                            } else {
                                // 其他已知或未知的支付错误，显示“支付失败”的原因
                                ToastUitl.showShort("支付失败,请重试");
                            }
                        }
                    }
                });
    }

    @Override
    public void showMonthCardWalletCharge(MonthCardWalletCharge monthCardWalletCharge) {
        // payFlag reflects the last open-state reply, or false if none has arrived yet.
        Navigator.goToRenewMonthCardSuccess(this, renewFrom, monthCardWalletCharge, payFlag);
    }

    private boolean isChargeAuthorized() {
        // Both shared flags must be true; either one false sends an Alipay success down the
        // toast-and-event path.
        return PilesState.getInstance().isAutoRenew() && PilesState.getInstance().isMonthCard();
    }

    @Override
    public void showMessage(String message) {
        // The dialog is dismissed and nulled, so later callbacks skip it. showWarning and
        // showCommunityOpenState do the same.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUitl.showShort(message);
    }

    @Override
    public void showToast(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showNetworkError() {
        statusLayout.showNetworkError();
    }

    @Override
    public void showPayResult(String message, int code) {
        // Code 426 opens the insufficient-balance dialog, with a state that ChargeStatusResolver
        // derives from renewFrom. Every other code just shows the message.
        if (code == 426) {
            InsufficientBalanceDialog.newInstance(ChargeStatusResolver.resolveState(renewFrom, 1), 1)
                    .show(getFragmentManager(), null);
        } else {
            ToastUitl.showShort(message);
        }
    }

    @Override
    public void showCommunityOpenState(CommunityAndUserIsOpen bean) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (bean != null) {
            // is_open equal to 1 shows the membership-card entry and VIP prices in the grid; any
            // other value hides both.
            if (bean.getIs_open() == 1) {
                mIvBuyMemberShipCard.setVisibility(View.VISIBLE);
                payFlag = true;
                rechargeAdapter.setShowVip(true);
            } else {
                mIvBuyMemberShipCard.setVisibility(View.GONE);
                payFlag = false;
                rechargeAdapter.setShowVip(false);
            }
            //社区是否开启了和用户是否是vip
            if (bean.getIs_open() == 0 || bean.getUser_vip_exist() == 0) {
                isVip = false;
            } else {
                isVip = true;
            }
            rechargeAdapter.notifyDataSetChanged();
            // Uses option 0 because this reply follows a list reply, and the list reply always
            // resets selectedPosition to 0.
            updateChargeText(0);
        }
    }

    @Override
    public void showWarning(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUitl.showShort(message);

    }

    /**
     * resume 时若 startChargeNow 为真则提交续费
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after submitting, so later resumes do not submit the renewal again.
        if (startChargeNow) {
            submitRenew();
            startChargeNow = false;
        }
    }

    /**
     * 处理续费相关事件
     */
    @Override
    public void onEventComming(EventCenter event) {
        super.onEventComming(event);
        if (event.getEventCode() == MessageCodes.resultCode361) {
            // Event 361 opens the wallet screen for the current community.
            Navigator.goToMyWallet(this, 7, -2, communityId, false);
        } else if (event.getEventCode() == MessageCodes.resultCode383) {
            submitRenew();

        } else if (event.getEventCode() == MessageCodes.resultCode375) {//展示会员支付价格
            // Event 375 switches the button to the VIP price for the current selection without
            // waiting for an open-state reply.
            isVip = true;
            updateChargeText(selectedPosition);
        }
    }
}
