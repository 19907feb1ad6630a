/*
 * Runs a wallet top-up screen. It loads the balance and a grid of charge amounts through the
 * presenter, lets the user pick one amount, and pays for it through WeChat or Alipay.
 * initViewAndEvent requests the charge info. showWalletCharge then fills priceList, which the
 * adapter shares, and sets selectedIndex; pull-to-refresh asks only for the balance. The recharge
 * button opens a confirm or pay-type dialog, and the choice comes back as an event in
 * onEventComming, which asks the presenter for a WeChat or Alipay order. The presenter answers
 * through showWeiXinPay or showAlipay, and a successful payment reaches onPaySuccess, which
 * updates the balance on screen or navigates elsewhere depending on chargeFrom.
 */
package net.belnora.o2o.ui.piles.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
import net.belnora.o2o.bean.WalletBalanceBean;
import net.belnora.o2o.bean.WalletCharge;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.WalletAdapter;
import net.belnora.o2o.ui.piles.api.PayApiImpl;
import net.belnora.o2o.ui.piles.charge.WalletContract;
import net.belnora.o2o.ui.piles.dialog.ConfirmChargeDialog;
import net.belnora.o2o.ui.piles.dialog.PayTypeDialog;
import net.belnora.o2o.ui.piles.presenter.WalletPresenter2;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * The generic arguments tie this view to WalletPresenter2 and PayApiImpl; mPresenter and mModel
 * are inherited from BaseActivity.
 */
public class MyWalletActivity extends BaseActivity<WalletPresenter2, PayApiImpl> implements WalletContract.View {
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_TopText)
    TextView mTvTopText;

    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Created and registered with Constants.wechatAppId in initViewAndEvent; showWeiXinPay sends
     * its request through it.
     */
    public IWXAPI wxApi;

    private SwipeRefreshHelper stateLayout;
    /**
     * Index into priceList of the chosen amount; it stays -1 until showWalletCharge picks a
     * default, and recharge will not continue while it is -1.
     */
    private int selectedIndex = -1;//被选中的item

    /**
     * Community id from the charge response; promotion payments send this value as community_id
     * rather than the intent's id.
     */
    private int chargeCommunityId;

    private WalletAdapter walletAdapter;
    /**
     * The same list instance the adapter was built with, so adding to it and then notifying the
     * adapter is how the grid gets its items.
     */
    private List<WalletCharge.Price> priceList;
    private int payType;

    //type为什么充值
    private int chargeFrom;
    /**
     * Read from the intent only when chargeFrom is 0; otherwise it keeps its default of 0, for
     * which dispatchAfterCharge does nothing.
     */
    private int chargeEntranceType;
    /**
     * Shown once at start; hideLoading dismisses it and sets it to null, so later calls to
     * hideLoading do nothing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Balance in display units, the server value divided by 100; onPaySuccess adds paid amounts to
     * it without refetching.
     */
    private float balance;
    /**
     * Integer.MIN_VALUE means the intent carried no community id, and requests then leave out
     * "id".
     */
    private int intentCommunityId;

    @BindView(R.id.tv_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.ll_freeze_money)
    LinearLayout mLlFreezeMoney;

    /**
     * Last charge response; recharge reads its minimum flag and text, and it is always set before
     * selectedIndex leaves -1.
     */
    private WalletCharge walletCharge;
    private boolean singleCharge;

    /**
     * 1/0 values sent as is_single and compared with is_minimum and is_exemption_minimum; flagOff
     * also serves as the zero compared with the adapter's item count.
     */
    private final int flagOn = 1;
    private final int flagOff = 0;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void toDetails() {
        startActivity(ChargePayHistoryActivity.class);
    }

    @OnClick(R.id.btn_recharge)
    void recharge() {
        if (selectedIndex == -1) {
            ToastUitl.showShort("请选择充值金额");
        } else {
            // A minimum-charge rule applies when the response has is_minimum set and the chosen
            // price is not exempt. In that case the user first confirms the amount against the
            // minimum text; otherwise the pay-type dialog opens directly.
            if (walletCharge.getIs_minimum() == flagOn
                    && priceList.get(selectedIndex).getIs_exemption_minimum() == flagOff) {
                ConfirmChargeDialog.newInstance(formatAmount(priceList.get(selectedIndex).getOriginal_amount()), walletCharge.getMinimum_text())
                        .showAllowingStateLoss(getSupportFragmentManager(), null);
            } else {
                PayTypeDialog.newInstance(false).show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter so that fetch results come back to the
        // show* methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true lets onEventComming receive the dialog and payment events.
        return true;
    }

    @Override
    public void initViewAndEvent() {
        // Wraps llRoot so the loading, network-error and content states can be switched.
        stateLayout = new SwipeRefreshHelper(llRoot);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);

        this.stateLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the balance; showWalletBalance then fetches the charge list
                // again if the grid is still empty.
                mPresenter.fetchWalletBalance(new HashMap<String, Object>(), true);
            }
        });
        //读取intent数据
        readIntentExtras();
        //设置recyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        priceList = new ArrayList<>();
        walletAdapter = new WalletAdapter(priceList);
        mRecyclerView.setAdapter(walletAdapter);
        UiHelper.disableChangeAnimations(mRecyclerView);

        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts when a different cell is tapped, or when the current cell lost its selected
                // flag; tapping the selected cell again does nothing. Example: selectedIndex 0 and
                // a tap on cell 2 clears item 0, marks item 2, redraws both, and sets
                // selectedIndex to 2.
                if (position != selectedIndex || !priceList.get(selectedIndex).isSelected()) {
                    priceList.get(selectedIndex).setSelected(false);
                    priceList.get(position).setSelected(true);
                    walletAdapter.notifyItemChanged(selectedIndex);
                    walletAdapter.notifyItemChanged(position);
                    selectedIndex = position;
                }
            }
        });

        //封装参数
        loadingDialog = new LoadingDialog();
        // Stays visible until showWalletCharge, showToast or showWarning calls hideLoading.
        loadingDialog.showDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        if (intentCommunityId != Integer.MIN_VALUE) {
            params.put("id", intentCommunityId);
        }
        // is_single is 1 or 0 according to the intent's isSingleCharge flag.
        params.put("is_single", singleCharge ? flagOn : flagOff);
        //获取充值信息
        mPresenter.fetchWalletCharge(params, false);
    }

    private void readIntentExtras() {
        // walletChargeFrom selects what onPaySuccess does; with 0, the default, success is routed
        // by charge_entrance_type.
        chargeFrom = getIntent().getIntExtra("walletChargeFrom", 0);
        if (chargeFrom == 0) {
            chargeEntranceType = getIntent().getIntExtra("charge_entrance_type", -1);
        }
        intentCommunityId = getIntent().getIntExtra("community_id", Integer.MIN_VALUE);
        singleCharge = getIntent().getBooleanExtra("isSingleCharge", false);
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void showNetworkError() {
        stateLayout.showNetworkError();
    }

    @Override
    public void showWeiXinPay(WeiXinPayBean weiXinPayBean) {
        ToastUitl.showShort("正在开启微信");
        // The button is disabled only while the request is built and sent, and it is enabled again
        // as soon as sendReq returns.
        btnRecharge.setEnabled(false);
        // Records the order id with WXOrderManager before control passes to WeChat.
        WXOrderManager.getInstance().pushOrderId(weiXinPayBean.getOrder_id());
        // Copies every signed field from the server bean into the PayReq unchanged.
        PayReq req = new PayReq();
        req.appId = weiXinPayBean.getApp_id();
        req.partnerId = weiXinPayBean.getPartner_id();
        req.prepayId = weiXinPayBean.getPrepay_id();
        req.packageValue = weiXinPayBean.getPackageX();
        req.nonceStr = weiXinPayBean.getNonce_str();
        req.timeStamp = weiXinPayBean.getTime();
        req.sign = weiXinPayBean.getSign();
        wxApi.sendReq(req);
        btnRecharge.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }


    private void onPaySuccess() {
        // chargeFrom 0 defers to dispatchAfterCharge; 5, 2 and 8 stay on this screen; 6 and 7
        // navigate onward; any other value only shows the toast.
        if (chargeFrom == 0) {
            dispatchAfterCharge();
        } else if (chargeFrom == 5
                || chargeFrom == 2
                || chargeFrom == 8) {
            //返回之前页面
            balance = priceList.get(selectedIndex).getOriginal_amount() / 100f + balance;
            mTvMoney.setText(UiHelper.formatTwoDecimals(balance) + "元");
            // If the balance had been hidden as insufficient, this restores the normal label and
            // colour and shows the amount.
            if (mTvMoney.getVisibility() != View.VISIBLE) {
                mTvTopText.setText("当前余额");
                mTvTopText.setTextColor(Color.parseColor("#333333"));
                mTvMoney.setVisibility(View.VISIBLE);
            }
        } else if (chargeFrom == 6) {
            Navigator.goToAddChargeCardNow(this, true);
        } else if (chargeFrom == 7) {
            Navigator.goToChargeRenewNow(this, true);
        }
        // Shown for every chargeFrom value, after any navigation call.
        ToastUitl.showShort("支付成功");
    }


    private String formatAmount(float amount) {
        // Divides the server amount by 100 before formatting it to two decimals.
        String orig = UiHelper.formatTwoDecimals(amount / 100);
        String[] split = orig.split("\\.");
        // Drops a ".00" fraction only: if 5000 formats as 50.00 it becomes 50, while 5050 stays
        // 50.50.
        if (split.length >= 2 && split[1].equals("00")) {
            return split[0];
        }
        return orig;
    }

    @Override
    public void showAlipay(final AlipayBean data) {
        //调支付宝
        Observable.just(data).map(new Func1<AlipayBean, Map<String, String>>() {
            @Override
            public Map<String, String> call(AlipayBean alipayBean) {
                // payV2 blocks until the Alipay flow ends, which is why this map runs on
                // Schedulers.io() and the result is observed on the main thread for the UI work.
                PayTask alipay = new PayTask(MyWalletActivity.this);
                Map<String, String> result = alipay.payV2(data.getOrder_str(), true);
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUitl.showShort("支付失败，请重试");
            }

            @Override
            public void onNext(Map<String, String> stringStringMap) {
                PayResult result = new PayResult(stringStringMap);
                result.getResult();
                String resultStatus = result.getResultStatus();
                LogUtils.loge("==========" + resultStatus + result.getResult() + result.toString());
                //其他状态值则为支付失败
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUitl.showShort("支付取消");
                } else {
                    ToastUitl.showShort("支付失败,请重试");
                }
            }
        });
    }

    @Override
    public void showWalletBalance(WalletBalanceBean balanceBean) {
        stateLayout.showContent();
        if (balanceBean != null) {
            // A zero or negative balance hides the amount with INVISIBLE, so its space is kept,
            // and shows a warning label; the balance field is still updated.
            if (balanceBean.getWallet_balance() <= 0) {
                balance = balanceBean.getWallet_balance() / 100f;
                mTvMoney.setVisibility(View.INVISIBLE);
                mTvTopText.setText("当前余额不足");
                mTvTopText.setTextColor(Color.parseColor("#EEB200"));
            } else {
                mTvMoney.setVisibility(View.VISIBLE);
                balance = balanceBean.getWallet_balance() / 100f;
                String formatTwoDecimals = UiHelper.formatTwoDecimals(balance);
                mTvMoney.setText(formatTwoDecimals + "元");
            }
            // Fetches the price list only when none has been loaded. This request carries the
            // same "is_single" flag as the first one.
            if (walletAdapter.getItemCount() == flagOff) {
                HashMap<String, Object> param = new HashMap<>();
                if (intentCommunityId != Integer.MIN_VALUE) {
                    param.put("id", intentCommunityId);
                }
                param.put("is_single", singleCharge ? flagOn : flagOff);
                mPresenter.fetchWalletCharge(param, false);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Any message from the presenter also closes the startup dialog, so a failed first fetch
        // does not leave it open.
        hideLoading();
        ToastUitl.showShort(msg);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

    @Override
    public void showWalletCharge(WalletCharge data) {
        hideLoading();
        // Guarded because stateLayout is assigned inside initViewAndEvent.
        if (stateLayout != null) {
            stateLayout.showContent();
        }
        if (data != null) {
            this.walletCharge = data;
            //展示余额信息
            showBalances(data.getWallet_balance(), data.getFreeze_balance());
            //添加footer tip
            if (data.getIs_minimum() == flagOn) {
                addFooterTip(data.getDefault_floor_minimum_text());
            }

            // Kept for onEventComming, which sends it with promotion payments.
            chargeCommunityId = data.getCommunity_id();

            if (data.getData() != null && data.getData().size() > 0) {
                // default_select is 1-based, and 0 means none. A value of 0 or one past the list
                // size selects the first item; otherwise default_select 3 selects index 2.
                if (data.getDefault_select() == 0) {
                    //未选中
                    data.getData().get(0).setSelected(true);
                    selectedIndex = 0;
                } else if (data.getData().size() < data.getDefault_select()) {
                    //如果默认选中越界
                    data.getData().get(0).setSelected(true);
                    selectedIndex = 0;
                } else {
                    data.getData().get(data.getDefault_select() - 1).setSelected(true);
                    selectedIndex = data.getDefault_select() - 1;
                }
                // The grid shows the list from genenatePriceHasPromotion rather than getData
                // itself, and selectedIndex is used as an index into this list.
                priceList.addAll(data.genenatePriceHasPromotion());
                walletAdapter.notifyDataSetChanged();
            }
            hideLoading();
        }
    }

    /**
     * Both arguments are server values, divided by 100 before display.
     */
    private void showBalances(float balance, float freezeBalance) {
        // A non-positive balance also hides the frozen-amount row, whatever freezeBalance holds.
        if (balance <= 0) {
            this.balance = balance / 100f;
            mLlFreezeMoney.setVisibility(View.GONE);
            mTvMoney.setVisibility(View.INVISIBLE);
            mTvTopText.setText("当前余额不足");
            mTvTopText.setTextColor(Color.parseColor("#EEB200"));
        } else {
            mTvMoney.setVisibility(View.VISIBLE);
            this.balance = balance / 100f;
            String formatTwoDecimals = UiHelper.formatTwoDecimals(this.balance);
            mTvMoney.setText(formatTwoDecimals + "元");
            // The frozen-amount row appears only when that amount is non-zero.
            if (freezeBalance == 0) {
                mLlFreezeMoney.setVisibility(View.GONE);
            } else {
                mLlFreezeMoney.setVisibility(View.VISIBLE);
                String formatFreezeMoney = UiHelper.formatTwoDecimals(freezeBalance / 100f);
                mTvFreezeMoney.setText(formatFreezeMoney + "元");
            }
        }
    }


    private void addFooterTip(String s) {
        // Null or empty text adds no footer.
        if (!TextUtils.isEmpty(s)) {
            View listFooterView = LayoutInflater.from(this).inflate(R.layout.footer_my_wallet_list, null);
            TextView textView = (TextView) listFooterView.findViewById(R.id.tv_tip);
            textView.setText(s);
            walletAdapter.addFooterView(listFooterView);
        }
    }

    @Override
    public void showWarning(String msg) {
        hideLoading();
        ToastUitl.showShort(msg);
    }

    public void dispatchAfterCharge() {
        // Routes by charge_entrance_type: 2 and 1 go to their handlers, while -1 (the intent
        // default) and any other value do nothing.
        if (chargeEntranceType == 2) {
            notifyChargeSuccessType2(chargeFrom);
        } else if (chargeEntranceType == 1) {
            notifyChargeSuccessType1(chargeFrom);
        } else if (chargeEntranceType == -1) {

        }
    }

    //余额页面充值完成之后需要返回去的地方
    private void notifyChargeSuccessType2(int chargeFrom) {
        // Acts only for chargeFrom 0; it opens the recharge screen and then finishes this one.
        if (chargeFrom == 0) {
            Navigator.goToChargeRecharge(this, true);
            this.finish();
        }
    }

    //桩内返回
    private void notifyChargeSuccessType1(int chargeFrom) {
        // Acts only for chargeFrom 0; it opens the QR single-charge screen and then finishes this
        // one.
        if (chargeFrom == 0) {
            Navigator.goToSingleChargeFromQrNow(this, true);
            this.finish();
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // resultCode340 carries the chosen pay type as an Integer: 0 means WeChat and any other
        // value means Alipay.
        if (eventCenter.getEventCode() == MessageCodes.resultCode340) {
            HashMap<String, Object> weixinAlipayParams = new HashMap<>();
            // Item type 1 is paid by promotion_id; other items send their original_amount as
            // charge_amount.
            if (priceList.get(selectedIndex).getItemType() == 1) {
                weixinAlipayParams.put("promotion_id", priceList.get(selectedIndex).getPromotion_id());
                // The intent's id is Integer.MIN_VALUE when absent, so community_id is added only
                // when the intent supplied one, yet the value sent is the id from the charge
                // response.
                if (intentCommunityId >= 0) {
                    weixinAlipayParams.put("community_id", chargeCommunityId);
                }
            } else {
                weixinAlipayParams.put("charge_amount", priceList.get(selectedIndex).getOriginal_amount());
            }
            payType = (Integer) eventCenter.getData();
            if (payType == 0) {
                // A WeChat order is requested only if the WeChat app is installed; otherwise the
                // user gets a toast and no request is made.
                if (ShareAppChecker.isAppInstalled(MyWalletActivity.this, SHARE_MEDIA.WEIXIN)) {
                    weixinAlipayParams.put("wxzzld", "wxzzld");
                    mPresenter.fetchWeiXinPay(weixinAlipayParams, true);
                } else {
                    ToastUitl.showShort("请先安装微信客户端");
                }
            } else {
                mPresenter.fetchAlipay(weixinAlipayParams, true);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode21) {
            onPaySuccess();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode368) {
            // Opens the pay-type dialog again in response to this event.
            PayTypeDialog.newInstance(false).show(getSupportFragmentManager(), null);
        }
    }

    @OnClick(R.id.rl_refund)
    public void onRefundClicked() {
        // Opens the refund-process page in the app's webview.
        Navigator.goToWebview(this, "https://portal.example/template/refundProcess.html");
    }
}
