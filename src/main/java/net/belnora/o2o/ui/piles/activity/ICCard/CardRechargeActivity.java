/*
 * Lets the user pick a recharge amount for an IC card and pay for it through WeChat or Alipay,
 * then moves on to the success screen. The card number and an optional preloaded list of amounts
 * come from the launching Intent; if no list comes, the presenter fetches one and
 * showRechargeMoneys fills the grid. The recharge button opens PayTypeDialog, whose choice returns
 * as an event with code resultCode340, and onEventComming then asks the presenter to create an
 * order for the selected amount. showPayOrder sets orderId and hands the order to WeChat or runs
 * Alipay, and jumpToSuccess later reads that orderId.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardRechargeMoney;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.nav.handler.MainLooperHandler;
import net.belnora.o2o.ui.piles.adapter.RechargeCardTypeAdapter;
import net.belnora.o2o.ui.piles.api.CardRechargeApi;
import net.belnora.o2o.ui.piles.charge.CardRechargeContract;
import net.belnora.o2o.ui.piles.dialog.PayTypeDialog;
import net.belnora.o2o.ui.piles.presenter.CardRechargePresenter;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CardRechargeActivity extends BaseActivity<CardRechargePresenter, CardRechargeApi> implements CardRechargeContract.View2 {
    /**
     * Backing list handed to cardTypeAdapter; showRechargeMoneys clears and refills this same
     * instance, so the adapter keeps seeing the current amounts.
     */
    private List<CardRechargeMoney> rechargeMoneyList;
    private RechargeCardTypeAdapter cardTypeAdapter;
    /**
     * Read from the "cardNum" extra; shown in the grid header and sent as card_number when the
     * order is created.
     */
    private String cardNum;
    /**
     * Registered with Constants.wechatAppId in initViewAndEvent, before showPayOrder can send a
     * request through it.
     */
    private IWXAPI wxApi;
    /**
     * Index into rechargeMoneyList of the chosen amount. It is -1 while no amounts are loaded,
     * and the first item is marked selected whenever a non-empty list is loaded.
     */
    private int selectedPosition;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    private TextView tvIcCardNum;
    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("IC卡充值");
        // Must run before the list check below, because it may fill rechargeMoneyList from the
        // Intent.
        loadIntentData();
        handler = new MainLooperHandler();
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        // With no list from the Intent the screen starts empty with no selection. A list that was
        // passed in must hold at least one item, because its first entry is read and preselected.
        if (rechargeMoneyList == null) {
            rechargeMoneyList = new ArrayList<>();
            selectedPosition = -1;
        } else {
            rechargeMoneyList.get(0).setSelected(true);
            selectedPosition = 0;
        }
        cardTypeAdapter = new RechargeCardTypeAdapter(rechargeMoneyList);
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.setAdapter(cardTypeAdapter);
        // The header shows the card number above the amount grid and is inflated without a parent,
        // then attached to the adapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_card_recharge, null);
        tvIcCardNum = (TextView) headerView.findViewById(R.id.tv_ic_card_num);
        tvIcCardNum.setText(cardNum);
        cardTypeAdapter.addHeaderView(headerView);
        UiHelper.disableChangeAnimations(mRv);
        // Clears the previous selection before marking the tapped item, so at most one amount
        // carries the selected flag and selectedPosition always names it.
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先取消上一次选中
                if (selectedPosition != -1) {
                    CardRechargeMoney lastSelected = rechargeMoneyList.get(selectedPosition);
                    lastSelected.setSelected(false);
                    // Redraws items from the old position onward so that the cleared selection
                    // shows.
                    cardTypeAdapter.notifyItemRangeChanged(selectedPosition, rechargeMoneyList.size());
                }
                //选中当前
                selectedPosition = position;
                rechargeMoneyList.get(position).setSelected(true);
                cardTypeAdapter.notifyItemRangeChanged(position, rechargeMoneyList.size());
            }
        });
        // Amounts are fetched only when none came in the Intent, with an empty parameter map; the
        // result arrives in showRechargeMoneys.
        if (rechargeMoneyList.size() == 0) {
            HashMap<String, String> params = new HashMap<>();
            mPresenter.fetchRechargeMoneys(params, true);
        }
    }

    /**
     * A missing "card_recharge_money" extra leaves rechargeMoneyList null, which initViewAndEvent
     * turns into an empty list.
     */
    public void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            cardNum = intent.getStringExtra("cardNum");
            rechargeMoneyList = intent.getParcelableArrayListExtra("card_recharge_money");
        }
    }

    @OnClick(R.id.btn_recharge)
    public void onRechargeClicked() {
        // selectedPosition is -1 only while no amounts are loaded, so the pay dialog never opens
        // without a chosen amount.
        if (selectedPosition < 0) {
            ToastUitl.showShort("请选择要充值的数额");
            return;
        }
        PayTypeDialog payTypeDialog = PayTypeDialog.newInstance(false);
        payTypeDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showRechargeMoneys(List<CardRechargeMoney> rechargeMoneys) {
        if (rechargeMoneyList == null) {
            rechargeMoneyList = new ArrayList<>();
        }
        if (rechargeMoneyList.size() > 0) {
            rechargeMoneyList.clear();
        }
        selectedPosition = rechargeMoneys.isEmpty() ? -1 : 0;
        if (selectedPosition == 0) {
            rechargeMoneys.get(0).setSelected(true);
        }
        rechargeMoneyList.addAll(rechargeMoneys);
        cardTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Written by the pay-type event and read again in showPayOrder, so the payment branch follows
     * the choice that created the order.
     */
    private int payType;//1支付宝 0微信
    /**
     * 选择支付方式
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        // The event data is the pay type as an Integer. The get below relies on selectedPosition
        // being at least 0, which onRechargeClicked checked before it opened the dialog.
        if (eventCenter.getEventCode() == MessageCodes.resultCode340) {
            payType = (Integer) eventCenter.getData();
            CardRechargeMoney m = rechargeMoneyList.get(selectedPosition);
            // If WeChat is chosen but not installed, no order is created and only a toast is
            // shown.
            if (payType == 0 && !ShareAppChecker.isAppInstalled(this, SHARE_MEDIA.WEIXIN)) {
                ToastUitl.showShort("请先安装微信客户端");
            } else {
                // A raw map is used because pay_type goes in as an Integer next to the other
                // values.
                HashMap params = new HashMap<>();
                params.put("pay_type", payType);
                params.put("card_number", cardNum);
                params.put("option_id", m.getId());
                mPresenter.payOrder(params);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode21) {
            jumpToSuccess();
        }
    }

    /**
     * Created in initViewAndEvent; used only to delay the jump to the success screen.
     */
    private MainLooperHandler handler;
    /**
     * Set in showPayOrder and passed to CardRechargeSuccessActivity as "order_id".
     */
    private String orderId;

    @Override
    public void showPayOrder(PayOrder payOrder) {
        // Stored before either payment branch runs, so any later jumpToSuccess carries this order.
        orderId = payOrder.getOrder_id();
        if (payType == 0) {
            ToastUitl.showShort("正在开启微信");
            // The button is disabled only while the request is built and sent. sendReq hands the
            // request to WeChat and does not wait for the payment result, so the button is enabled
            // again right away.
            btnRecharge.setEnabled(false);
            WXOrderManager.getInstance().pushOrderId(orderId);
            // Each PayReq field is copied one to one from the order the server returned.
            PayReq request = new PayReq();
            request.appId = payOrder.getApp_id();
            request.partnerId = payOrder.getPartner_id();
            request.prepayId = payOrder.getPrepay_id();
            request.packageValue = payOrder.get_package();
            request.nonceStr = payOrder.getNonce_str();
            request.timeStamp = payOrder.getTime();
            request.sign = payOrder.getSign();
            wxApi.sendReq(request);
            btnRecharge.setEnabled(true);
        } else if (payType == 1) {
            // payV2 blocks until Alipay finishes, so it runs on an IO thread and its result map is
            // handled on the main thread.
            Observable.just(payOrder).map(new Func1() {
                @Override
                public Object call(Object o) {
                    return payWithAlipay((PayOrder) o);
                }

                public Map payWithAlipay(PayOrder payOrder) {
                    PayTask alipay = new PayTask(CardRechargeActivity.this);
                    String order = payOrder.getOrder_str();
                    Map<String, String> result = alipay.payV2(order, true);
                    return result;
                }
            }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Any exception thrown inside the payV2 step ends up here as a generic failure
                    // toast.
                    ToastUitl.showShort("支付失败，请重试");

                }

                @Override
                public void onNext(Object s) {
                    handlePayResult((Map) s);
                }

                // Wraps the raw Alipay map in PayResult. Status 9000 leads to the success screen,
                // 6001 gives a cancel toast, and any other status, null included, gives a retry
                // toast, because TextUtils.equals is null-safe.
                public void handlePayResult(Map result) {
                    final PayResult payResult = new PayResult(result);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.loge("==========" + resultStatus + payResult.getResult() + payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        jumpToSuccess();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUitl.showShort("支付取消");
                        } else {
                            ToastUitl.showShort("支付失败,请重试");
                        }
                    }
                }
            });
        }
    }

    /**
     * Waits 500 ms on the main looper, then opens the success screen with the current orderId and
     * finishes this activity through startActivityAndFinish.
     */
    private void jumpToSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                startActivityAndFinish(CardRechargeSuccessActivity.class, bundle);
            }
        }, 500);
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }
}
