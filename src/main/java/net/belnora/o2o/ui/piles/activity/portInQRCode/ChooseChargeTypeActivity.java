/*
 * Lets the user start a charge at a pile reached by QR code, either as a one-off charge or through
 * a monthly card. Pile, price and card data come from the shared `PilesState` singleton, and the
 * card status comes from the `month_card_status` extra; both are read once in `initViewAndEvent`.
 * The month button branches on that status to navigation or dialogs. Event-bus events, handled
 * while the screen is visible, drive renewal, card creation and single charging. Child screens use
 * request code 10: a result of 10 keeps this screen open, and any other result closes it. A
 * presenter query picks which labels the two buttons show.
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

import java.util.HashMap;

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
import net.belnora.o2o.ui.piles.charge.UserUsedChargeContract2;
import net.belnora.o2o.ui.piles.dialog.ChargeHintDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeReNewDialog;
import net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.api.UserUsedChargeFetcher;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.presenter.UsedChargePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as a view for `UsedChargePresenter`, which gets its data through `UserUsedChargeFetcher`;
 * `initPresenter` connects the two.
 */
public class ChooseChargeTypeActivity extends BaseActivity<UsedChargePresenter, UserUsedChargeFetcher> implements UserUsedChargeContract2.View2 {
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
    @BindView(R.id.btn_charge_once)
    Button btnChargeOnce;
    /**
     * Holds the device code from `PilesState`, shown as the port.
     */
    private String portName;
    /**
     * Holds `PilesState.getPhone()`, shown in the charge-name view.
     */
    private String chargeName;
    /**
     * -1 when the intent has no `month_card_status` extra; `onChargeMonthBtnClick` handles 0 to 6
     * and does nothing else for other values.
     */
    private int monthCardStatus;
    private String message;
    /**
     * Filled from `PilesState.getPayType()` and passed on as the community id to card, hint and
     * dialog screens.
     */
    private int communityId;
    private String cardNumber;
    private ChargeResultBean chargeResult;
    private ChargeListBean chargeList;


    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; this has to happen before
        // `loadUserUsedCharge` runs.
        mPresenter.setVM(this,mModel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_charge_type;
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        // Must run before any view field is used below, because those fields are null until bound.
        ButterKnife.bind(this);
        tvTitle.setText("开启安全充电");
        // These values are copied once. Later changes to `PilesState` are not picked up here,
        // except in `switchPort`, which reads them again.
        chargeList = PilesState.getInstance().getChargeList();
        portName = PilesState.getInstance().getDeviceCode();
        chargeName = PilesState.getInstance().getPhone();
        monthCardStatus = getIntent().getIntExtra("month_card_status", -1);
        message = getIntent().getStringExtra("message");
        communityId = PilesState.getInstance().getPayType();
        chargeResult = PilesState.getInstance().getChargeResult();
        // Without a charge result the card number becomes an empty string, so the expired-card
        // text in status 3 shows no number.
        if (chargeResult != null) {
            cardNumber = chargeResult.getCard_number();
        } else {
            cardNumber = "";
        }
        if (monthCardStatus != -1 && communityId == -1) {
        }
        // The views are filled and the presenter is queried only when both port and name are
        // non-empty. Otherwise the layout's defaults and the button labels stay unchanged.
        if (!TextUtils.isEmpty(portName) && !TextUtils.isEmpty(chargeName)) {
            tvPort.setText(portName);
            tvChargeName.setText(chargeName);
            // The price string "-1" means no monthly price is set, and the view shows "0"; a price
            // such as "30" is shown as it is.
            if (isPriceUnset()) {
                mTvPrice.setText("0");
            } else {
                mTvPrice.setText(chargeList.getMonthCardPricePerMonth());
            }
            // Builds the daily limit text around the value, so a limit of 8 reads as 8 hours per
            // day.
            mTvUsefulTime.setText("每天可充" + chargeList.getMonthCardTimeLimit() + "小时");
            //查询使用过的充电方式
            mPresenter.loadUserUsedCharge(new HashMap<>());
        }

    }

    @OnClick(R.id.btn_charge_once)
    void onChargeOnceBtnClick(View view) {
        // Request code 10 routes the outcome to `onActivityResult`: a result of 10 keeps this
        // screen, any other result finishes it.
        startActivityForResult(new Intent(ChooseChargeTypeActivity.this, SingleChargeFromQRCodeActivity.class), 10);
    }

    @OnClick(R.id.btn_charge_month)
    void onChargeMonthBtnClick(View view) {
        // Statuses 1 and 5 go straight to monthly charging and skip the auto-renew flag set in the
        // other branch.
        if (monthCardStatus == 1 || monthCardStatus == 5) {
            Navigator.goToMonthChargeFromQrNow(ChooseChargeTypeActivity.this, false);
        } else {
            // Set for every status other than 1 and 5, including values that match no branch
            // below, such as -1.
            PilesState.getInstance().setAutoRenew(true);
            // Status 0: the user has no monthly card, so the add-card screen opens with source 6.
            if (monthCardStatus == 0) { //没有月卡
                Navigator.goToAddChargeCard(ChooseChargeTypeActivity.this, 6, 1, communityId);
            } else if (monthCardStatus == 2) {
                // A missing message is replaced by an empty string before it reaches the dialog.
                if (message == null) {
                    message = "";
                }
                // Reads `chargeResult`, so status 2 relies on a charge result having been present
                // in `PilesState`. This screen passes `true` as the last argument, while the
                // month-only screen passes `false`.
                ChargeHintDialog.newInstance(message,
                        chargeResult.getMessage_two(), communityId, true).
                        show(getSupportFragmentManager(), "");
            } else if (monthCardStatus == 3) { //月卡已过期，提示续费
                ChargeReNewDialog.newInstance("您购买的月卡编号为" + cardNumber + "已过期。可选择续费月卡享受月卡充电优惠。",
                        true).show(getSupportFragmentManager(), "");
            } else if (monthCardStatus == 4) {

                // Status 4 with the "-1" price shows the price hint as a toast instead of opening
                // the hint screen.
                if (isPriceUnset()) {
                    ToastUitl.showShort(chargeList.getMonthCardPriceHint());
                } else {
                    Intent intent = new Intent(ChooseChargeTypeActivity.this, ChargeMonthHintActivity.class);
                    intent.putExtra("addMonthCardType", 1);
                    intent.putExtra("addMonthCardActivityFrom", 6);
                    intent.putExtra("community_id", communityId);
                    startActivityForResult(intent, 10);
                }
            } else if (monthCardStatus == 6) { //非营业时间
                NoChargeTimeDialog.newInstance(message, true).showAllowingStateLoss(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Compares the stored price string with "-1". This needs `chargeList` and its price to be
     * non-null, or it throws a NullPointerException.
     */
    private boolean isPriceUnset() {
        return chargeList.getMonthCardPricePerMonth().equals("-1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled. A result code of 10 clears the selected-other flag and
        // keeps the screen. Any other code, including RESULT_CANCELED (0) when the child is backed
        // out of, finishes this screen.
        if (requestCode == 10) {
            if (resultCode == 10) {
                PilesState.getInstance().setSelectedOther(false);
            } else {
                finish();
            }
        }
    }

    @OnClick(R.id.iv_title_back)
    void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_switch_port)
    public void switchPort(View view) {
        // Reads the state again at click time. With no order id the click does nothing.
        String orderId = PilesState.getInstance().getOrderId();
        ChargeListBean chargeListBean = PilesState.getInstance().getChargeList();
        int pileId = PilesState.getInstance().getPileId();
        if (!TextUtils.isEmpty(orderId)) {
            // Set before the pile screen opens, and cleared in `onActivityResult` when that screen
            // returns a result of 10.
            PilesState.getInstance().setSelectedOther(true);
            Intent intent2 = new Intent(ChooseChargeTypeActivity.this, ChargeActivity.class);
            intent2.putExtra("Type", pileId);
            intent2.putExtra("QRCode", orderId);
            intent2.putExtra("ChargeListBean", chargeListBean);
            startActivityForResult(intent2, 10);
        }
    }

    /**
     * The event code is checked against each case in order, and only the first match runs. 384 is
     * compared as a plain number.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == MessageCodes.resultCode343) {
            // Passes the stored `chargeResult` to `startRenew`, which reads it without a null
            // check.
            startRenew(chargeResult);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            startActivityForResult(new Intent(ChooseChargeTypeActivity.this, SingleChargeFromQRCodeActivity.class), 10);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode369) {
            // Marks auto-renew before opening add-card with source 0; the 384 event below opens
            // the same screen with source 7 and does not set the flag.
            PilesState.getInstance().setAutoRenew(true);
            Navigator.goToAddChargeCard(ChooseChargeTypeActivity.this, 0, 1, communityId);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            startActivityForResult(new Intent(ChooseChargeTypeActivity.this, SingleChargeFromQRCodeActivity.class), 10);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode357) {
            //跳转充电中
            //临时租户支付后拿到record_id 跳转详情
            ChargeNavigator.openChargeState(ChooseChargeTypeActivity.this, 0, 0, chargeResult.getRecord_id());
        } else if (eventCenter.getEventCode() == 384) {
            //新增充电卡
            Navigator.goToAddChargeCard(ChooseChargeTypeActivity.this, 7
                    , 1, communityId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers each time the screen becomes visible and unregisters in `onStop`, so events are
     * handled only between those two calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isBindEventBusHere() {
        return false;
    }


    /**
     * 打开月卡续费界面
     */
    private void startRenew(ChargeResultBean model) {
        // Carries the card's community, name, number and card id to the renewal screen, with
        // `renewFrom` 6 naming this screen as the source. The result comes back under request code
        // 10.
        Intent renewIntent = new Intent(this, ChargeReNewActivity.class);
        renewIntent.putExtra("communityId", model.getCommunity_id());
        renewIntent.putExtra("community_name", model.getCommunity_name());
        renewIntent.putExtra("card_number", model.getCard_number());
        renewIntent.putExtra("mCardId", model.getMonth_card_id());
        renewIntent.putExtra("renewFrom", 6);
        startActivityForResult(renewIntent, 10);
    }


    @Override
    public void showUserUsedCharge(UserUsedCharge userUsedCharge) {
        if (userUsedCharge.getIs_used_charge() == 0) {
            btnChargeMonth.setText("我是业主");
            btnChargeOnce.setText("临时用户");
        } else {
            btnChargeMonth.setText("包月充电");
            btnChargeOnce.setText("单次充电");
        }
    }

    @Override
    public void showMessage(String message) {
        // If the query fails, the message text is ignored and the buttons get the same labels as
        // for a user who has charged before.
        btnChargeMonth.setText("包月充电");
        btnChargeOnce.setText("单次充电");
    }
}
