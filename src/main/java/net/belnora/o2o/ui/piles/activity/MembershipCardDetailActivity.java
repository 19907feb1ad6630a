/*
 * Shows one membership card's details and runs its purchase or renewal payment. Loading starts in
 * initViewAndEvent. The presenter returns the card through showMemberShipCard, which fills the
 * header, either the buy panel or the renew panel, and the privilege grid, and stores optionId and
 * cardStatus. A resultCode340 event carrying a pay type makes the presenter create an order, and
 * showPayOrder then starts WeChat or Alipay payment. A successful Alipay result or a requestCode21
 * event calls refreshCardInfo, which reloads the card. Leaving the page depends on the entrance
 * type read from the intent.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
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
import net.belnora.o2o.R;
import net.belnora.o2o.bean.PayOrder;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.MemberPrivilegeAdapter;
import net.belnora.o2o.ui.piles.api.MemberCardFetcher;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;
import net.belnora.o2o.ui.piles.charge.MemberShipCardContract;
import net.belnora.o2o.ui.piles.dialog.PayTypeDialog;
import net.belnora.o2o.ui.piles.presenter.MemberCardPresenter;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * Description: 会员卡详情页
 */

public class MembershipCardDetailActivity extends BaseActivity<MemberCardPresenter, MemberCardFetcher> implements MemberShipCardContract.View2 {


    private final int defaultType = 1;
    private final int initialType = 0;

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    @BindView(R.id.tv_card_valid_period)
    TextView mTvCardValidPeriod;
    @BindView(R.id.tv_card_price)
    TextView mTvCardPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_buy_card)
    LinearLayout mLlBuyCard;
    @BindView(R.id.ll_renew)
    LinearLayout mLlRenew;
    @BindView(R.id.rv_member_privilege)
    RecyclerView mRvMemberPrivilege;
    private MemberPrivilegeAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll. Assigning
     * a new list here would leave the grid showing stale items.
     */
    private List<MemberShipCardDetail.Body> cardBodies;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Set from the floor of the last loaded detail and sent as option_id when an order is created.
     * It stays 0 until a detail with a floor has been rendered.
     */
    private int optionId;
    /**
     * Comes from the resultCode340 event. In showPayOrder, 0 takes the WeChat branch and 1 takes
     * the Alipay branch. Any other value creates an order but starts no payment.
     */
    private int payType;
    private int entranceType;
    /**
     * Copies exist from the last render: 1 when the card is owned, 0 when it is not, and -1 when
     * the detail had no head.
     */
    private int cardStatus;
    private String orderId;
    /**
     * Kept so onDestroy can stop delivery of a pending Alipay result.
     */
    private Subscription paySubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_card_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("会员卡详情");
        // -2 is the value when the extra is absent, and exitPage then just finishes.
        entranceType = getIntent().getIntExtra("charge_entrance_type", -2);
        cardBodies = new ArrayList<>();
        adapter = new MemberPrivilegeAdapter(cardBodies);
        mRvMemberPrivilege.setLayoutManager(new GridLayoutManager(this, 3));
        mRvMemberPrivilege.setAdapter(adapter);
        // The result arrives in showMemberShipCard.
        mPresenter.loadMemberShipCard(new HashMap<>(), true);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    private void showDetail(MemberShipCardDetail shipCardDetail) {

        if (shipCardDetail == null) return;
        // Stays -1 when the head is missing. Neither visibility branch below then runs, so both
        // panels keep whatever state they had.
        int exist = -1;
        if (shipCardDetail.getHead() != null) {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true).build();
            Glide.with(this).load(shipCardDetail.getHead().getImg())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.with(factory))
                    .dontAnimate()
                    .into(ivHeadBg);
            mTvCardValidPeriod.setText(shipCardDetail.getHead().getExpiry_date());
            mTvCardTitle.setText(shipCardDetail.getHead().getText());
            exist = shipCardDetail.getHead().getExist();
        }
        if (shipCardDetail.getFloor() != null) {
            // For example, with exist 1 and a price of "199", the renew panel shows and the price
            // text reads "199元/年".
            if (exist == 1) {
                // 已购买该卡
                mLlRenew.setVisibility(View.VISIBLE);
                mLlBuyCard.setVisibility(View.GONE);
                mTvCardPrice.setText(shipCardDetail.getFloor().getPrice() + "元/年");
                mTvCardPrice.setVisibility(View.VISIBLE);
            } else if (exist == 0) {
                mLlRenew.setVisibility(View.GONE);
                mLlBuyCard.setVisibility(View.VISIBLE);
                mTvPrice.setText(shipCardDetail.getFloor().getPrice());
                tvPriceHint.setText(shipCardDetail.getFloor().getText());
                mTvCardPrice.setVisibility(View.GONE);
            }
            // Updated whenever a floor is present, whatever the exist value.
            optionId = shipCardDetail.getFloor().getOption_id();
        }

        // A null or empty body leaves the previously shown privileges in place.
        if (shipCardDetail.getBody() != null && shipCardDetail.getBody().size() > 0) {
            if (cardBodies.size() > 0) cardBodies.clear();
            cardBodies.addAll(shipCardDetail.getBody());
            adapter.notifyDataSetChanged();
        }
        // Recorded only after rendering. refreshCardInfo reads it later to decide whether a
        // purchase was the first one.
        cardStatus = exist;
        flContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMemberShipCard(MemberShipCardDetail bean) {
        showDetail(bean);
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showPayOrder(PayOrder payOrder) {
        // 发起支付
        orderId = payOrder.getOrder_id();
        final String orderStr = payOrder.getOrder_str();
        if (payType == 0) {
            // 微信支付
            ToastUitl.showShort("正在开启微信");
            mLlBuyCard.setEnabled(false);
            mLlRenew.setEnabled(false);
            // The app is registered with the configured id before each request. The PayReq fields
            // are copied one to one from the server's order.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp(Constants.wechatAppId);
            WXOrderManager.getInstance().pushOrderId(orderId);
            PayReq request = new PayReq();
            request.appId = payOrder.getApp_id();
            request.partnerId = payOrder.getPartner_id();
            request.prepayId = payOrder.getPrepay_id();
            request.packageValue = payOrder.get_package();
            request.nonceStr = payOrder.getNonce_str();
            request.timeStamp = payOrder.getTime();
            request.sign = payOrder.getSign();
            api.sendReq(request);
            mLlBuyCard.setEnabled(true);
            mLlRenew.setEnabled(true);
        } else if (payType == 1) {
            // 支付宝支付
            paySubscription = Observable.just(payOrder)
                    .map(new Func1<PayOrder, Map>() {
                        @Override
                        public Map call(PayOrder order) {
                            return new PayTask(MembershipCardDetailActivity.this).payV2(orderStr, true);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUitl.showShort("支付失败，请重试");
                        }

                        @Override
                        public void onNext(Map map) {
                            PayResult payResult = new PayResult(map);
                            payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            LogUtils.loge("==========" + resultStatus + payResult.getResult() + payResult.toString());
                            // 9000：支付成功；6001：支付取消
                            if (TextUtils.equals(resultStatus, "9000")) {
                                refreshCardInfo();
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUitl.showShort("支付取消");
                            } else {
                                ToastUitl.showShort("支付失败,请重试");
                            }
                        }
                    });
        }
    }

    /**
     * A first purchase is detected from the card status of the last render, which is 0 when the
     * card was not owned. The reload that follows is asynchronous, so cardStatus is still the old
     * value during this check.
     */
    private void refreshCardInfo() {
        if (cardStatus == 0) {
            // 首次购买
            EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode375));
        }
        mPresenter.loadMemberShipCard(new HashMap<>(), true);
    }

    /**
     * -2 finishes the page, while 2 and 1 navigate to other charge screens. Any other value does
     * nothing, so back presses are ignored.
     */
    private void exitPage() {
        if (entranceType == -2) {
            finish();
        } else if (entranceType == 2) {
            Navigator.goToChargeRecharge(this, true);
        } else if (entranceType == 1) {
            Navigator.goToSingleChargeFromQrNow(this, true);
        }
    }

    @Override
    public void showWarning(String string) {
        ToastUitl.showShort(string);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops the Alipay result from reaching views during or after
        // destruction.
        if (paySubscription != null) paySubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.ll_buy_card)
    public void onBuyCardClicked() {
        // Buying and renewing open the same dialog. onEventComming reads a pay type from a
        // resultCode340 event and uses it to create the order.
        PayTypeDialog dialog = PayTypeDialog.newInstance(false);
        dialog.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.ll_renew)
    public void onRenewCardClicked() {
        PayTypeDialog dialog = PayTypeDialog.newInstance(false);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == MessageCodes.resultCode340) {
            // The event data must be an Integer. Other data throws ClassCastException, and null
            // throws on unboxing.
            payType = (Integer) eventCenter.getData();
            // For example, optionId 5 with payType 1 sends {option_id=5, pay_type=1}, and the
            // order comes back in showPayOrder.
            HashMap<String, Object> params = new HashMap<>();
            params.put("option_id", optionId);
            params.put("pay_type", payType);
            mPresenter.loadPayOrder(params, true);
        } else if (eventCenter.getEventCode() == Constants.requestCode21) {
            refreshCardInfo();
        }
    }
}
