/*
 * Offers only the monthly-card path for starting a charge at a pile reached by QR code. Pile,
 * price and card data come from the `PilesState` singleton, and the card status comes from the
 * `month_card_status` extra, both read once in `initViewAndEvent`. The month button branches on
 * that status to the add-card screen, a hint screen or a dialog. Event-bus events received while
 * the screen is visible open renewal, single charging or card creation, and some of them close
 * this screen. Children started with request code 10 keep this screen open only when they return
 * result 10. Unlike `ChooseChargeTypeActivity`, this screen sends no used-charge query and does
 * not set auto-renew.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.activity.ChargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargeMonthHintActivity;
import net.belnora.o2o.ui.piles.activity.ChargeReNewActivity;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.charge.UsedChargeRecordContract;
import net.belnora.o2o.ui.piles.dialog.ChargeHintDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeReNewDialog;
import net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.api.UserUsedChargeFetcherAlt;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.presenter.UsedChargeHistoryPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as the view of `UsedChargeHistoryPresenter`, with `UserUsedChargeFetcherAlt` as its model.
 */
public class ChooseMonthChargeActivity extends BaseActivity<UsedChargeHistoryPresenter, UserUsedChargeFetcherAlt> implements UsedChargeRecordContract.View2 {
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_charge_name)
    TextView tvChargeName;
    @BindView(R.id.tv_port)
    TextView tvPort;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_useful_time)
    TextView mTvUsefulTime;
    @BindView(R.id.btn_charge_month)
    Button btnChargeMonth;
    /**
     * Holds the device code from `PilesState`, shown as the port.
     */
    private String portName;
    /**
     * Holds `PilesState.getPhone()`, shown in the charge-name view.
     */
    private String chargeName;
    /**
     * -1 if the extra is missing. Only 0, 2, 3, 4 and 6 lead to an action in
     * `onChargeMonthBtnClick`.
     */
    private int monthCardStatus;
    private String message;
    /**
     * Taken from `PilesState.getPayType()` and sent on as the community id.
     */
    private int communityId;
    private String cardNumber;
    private ChargeResultBean chargeResult;
    private ChargeListBean chargeList;
    private int pendingStatus;

    @Override
    public void initPresenter() {
        // Connects the presenter with this view and its model.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_month_charge;
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        // Must come before the title and other view fields are used.
        ButterKnife.bind(this);
        tvTitle.setText("开启安全充电");
        // Copied once; only `switchPort` reads `PilesState` again later.
        chargeList = PilesState.getInstance().getChargeList();
        portName = PilesState.getInstance().getDeviceCode();
        chargeName = PilesState.getInstance().getPhone();
        monthCardStatus = getIntent().getIntExtra("month_card_status", -1);
        message = getIntent().getStringExtra("message");
        communityId = PilesState.getInstance().getPayType();
        chargeResult = PilesState.getInstance().getChargeResult();
        // With no charge result, the expired-card text shows an empty card number.
        if (chargeResult == null) {
            cardNumber = "";
        } else {
            cardNumber = chargeResult.getCard_number();
        }
        if (monthCardStatus != -1 && communityId == -1) {
        }
        // The views are filled only when both port and name are present; no presenter query
        // follows.
        if (!TextUtils.isEmpty(portName) && !TextUtils.isEmpty(chargeName)) {
            tvPort.setText(portName);
            tvChargeName.setText(chargeName);
            // The "-1" price sentinel shows as "0"; any other string, such as "30", is shown
            // unchanged.
            if (isPriceUnset()) {
                mTvPrice.setText("0");
            } else {
                mTvPrice.setText(chargeList.getMonthCardPricePerMonth());
            }
            mTvUsefulTime.setText("每天可充" + chargeList.getMonthCardTimeLimit() + "小时");
        }

    }

    @Override
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.btn_charge_month)
    void onChargeMonthBtnClick(View v) {
         // Status 0 means no monthly card, and the add-card screen opens with source 6; statuses 1
         // and 5 do nothing on this screen.
         if (monthCardStatus == 0) { //没有月卡
             Navigator.goToAddChargeCard(ChooseMonthChargeActivity.this, 6, 1, communityId);
        } else if (monthCardStatus == 2) {
            // Needs `chargeResult` to be non-null. The `false` argument is the value this screen
            // passes, where `ChooseChargeTypeActivity` passes `true`.
            ChargeHintDialog.newInstance(message,
                    chargeResult.getMessage_two(), communityId, false).
                    show(getSupportFragmentManager(), "");
        } else if (monthCardStatus == 3) { //月卡已过期，提示续费
            // With no charge result, `cardNumber` is empty and the text shows no number.
            ChargeReNewDialog.newInstance("您购买的月卡编号为" + cardNumber + "已过期。可选择续费月卡享受月卡充电优惠。",
                    false).show(getSupportFragmentManager(), "");
        } else if (monthCardStatus == 4) {

            // When no price is set, status 4 shows the hint toast and starts nothing.
            if (isPriceUnset()) {
                ToastUitl.showShort(chargeList.getMonthCardPriceHint());
            } else {
                Intent intent = new Intent(ChooseMonthChargeActivity.this, ChargeMonthHintActivity.class);
                intent.putExtra("addMonthCardType", 1);
                intent.putExtra("addMonthCardActivityFrom", 6);
                intent.putExtra("community_id", communityId);
                startActivityForResult(intent, 10);
            }
        }else if (monthCardStatus==6){ //非营业时间
             // Status 6 shows the outside-hours dialog, using a call that is allowed even after
             // the activity state was saved.
             NoChargeTimeDialog.newInstance(message,false).showAllowingStateLoss(getSupportFragmentManager(),null);
        }
    }

    /**
     * Checks for the "-1" price string. Both `chargeList` and its price must be non-null.
     */
    private boolean isPriceUnset() {
        return chargeList.getMonthCardPricePerMonth().equals("-1");
    }


    @OnClick(R.id.iv_title_back)
    void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than 10 finish the screen. Result 10 leaves it open and clears the
        // selected-other flag.
        if (requestCode == 10) {
            if (resultCode != 10) {
                finish();
            } else {
                PilesState.getInstance().setSelectedOther(false);
            }
        }
    }

    @OnClick(R.id.tv_switch_port)
    public void switchPort(View v) {
        // Reads `PilesState` again at click time; without an order id the click is ignored.
        String orderId = PilesState.getInstance().getOrderId();
        ChargeListBean chargeListBean = PilesState.getInstance().getChargeList();
        int pileId = PilesState.getInstance().getPileId();
        if (!TextUtils.isEmpty(orderId)) {
            // Marked before the pile screen opens, and cleared when it returns result 10.
            PilesState.getInstance().setSelectedOther(true);
            Intent intent2 = new Intent(ChooseMonthChargeActivity.this, ChargeActivity.class);
            intent2.putExtra("Type", pileId);
            intent2.putExtra("QRCode", orderId);
            intent2.putExtra("ChargeListBean", chargeListBean);
            startActivityForResult(intent2, 10);
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Codes are tested in order and only the first match runs; 384 is a plain number.
        if (eventCenter.getEventCode() == MessageCodes.resultCode343) {
            // Starts renewal and then finishes this screen, so it does not stay below the renewal
            // screen.
            startRenew(chargeResult);
            finish();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            // Opens single charging through `Navigator` and closes this screen, unlike
            // `ChooseChargeTypeActivity`, which starts it for a result.
            Navigator.goToSingleChargeFromQr(this);
            finish();
        }else if (eventCenter.getEventCode() == MessageCodes.resultCode369) {
            // Opens add-card with source 0 without setting auto-renew; the 384 event opens the
            // same screen with source 7.
            Navigator.goToAddChargeCard(ChooseMonthChargeActivity.this, 0, 1, communityId);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            startActivityForResult(new Intent(ChooseMonthChargeActivity.this, SingleChargeFromQRCodeActivity.class), 10);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode357) {
            //跳转充电中
            //临时租户支付后拿到record_id 跳转详情
            ChargeNavigator.openChargeState(ChooseMonthChargeActivity.this, 0, 0, chargeResult.getRecord_id());
        } else if (eventCenter.getEventCode() == 384) {
            //新增充电卡
            Navigator.goToAddChargeCard(ChooseMonthChargeActivity.this, 7, 1, communityId);
        }
    }

    /**
     * 打开月卡续费界面
     */
    private void startRenew(ChargeResultBean model) {
        // Sends the card's community, name, number and card id, with `renewFrom` 6, under request
        // code 10.
        Intent renewIntent = new Intent(this, ChargeReNewActivity.class);
        renewIntent.putExtra("communityId", model.getCommunity_id());
        renewIntent.putExtra("community_name", model.getCommunity_name());
        renewIntent.putExtra("card_number", model.getCard_number());
        renewIntent.putExtra("mCardId", model.getMonth_card_id());
        renewIntent.putExtra("renewFrom", 6);
        startActivityForResult(renewIntent, 10);
    }


    /**
     * Left empty because this screen has no second button whose label depends on earlier charging.
     */
    @Override
    public void showUsedChargeRecord(UserUsedCharge userUsedCharge) {
    }

    @Override
    public void showMessage(String message) {
        // Resets the month button to its monthly label whatever the message says.
        btnChargeMonth.setText("包月充电");
    }


}
