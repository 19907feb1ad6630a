/*
 * Shows the result screen after a month card is added. It reads its settings from intent extras,
 * fills labels from a MonthCardWalletCharge, and decides whether the charge button and the
 * membership-card image are visible. A tap on the charge button routes to the next charging screen
 * using the caller code and card type. When neither matches a known route, it falls back to the
 * auto-renew, month-card, selected-other and duration values in the shared PilesState singleton.
 * View fields and click handlers are wired by the companion binding class.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;

import org.greenrobot.eventbus.EventBus;

public class AddMonthCardSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_goods_explain)
    TextView mTvGoodsExplain;
    @BindView(R.id.tv_current_consume)
    TextView mTvCurrentConsume;
    @BindView(R.id.tv_wallet_balance)
    TextView mTvWalletBalance;
    @BindView(R.id.tv_recharge_date)
    TextView mTvRechargeDate;
    @BindView(R.id.tv_expire_time)
    TextView mTvExpireTime;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_buy_member_ship_card)
    ImageView mIvBuyMemberShipCard;

    private SwipeRefreshHelper stateLayout;
    /**
     * Card type 1 or 2 picks the screen opened by onChargeClicked; it is 0 when the extra is
     * absent.
     */
    private int cardType;
    private int activityFrom;//从哪个页面过来
    private MonthCardWalletCharge walletCharge;
    private boolean openVipAdver;


    @Override
    public int getLayoutId() {
        return R.layout.activity_month_charge_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("添加月卡详情");
        // This must run before the visibility check and fillCardDetails, because both read the
        // fields it sets.
        readIntentExtras();

        // With caller code 2 the charge button is gone, so onChargeClicked cannot be triggered
        // from that caller.
        if (activityFrom == 2) {
            mBtnCharge.setVisibility(View.GONE);
        } else {
            mBtnCharge.setVisibility(View.VISIBLE);
        }
        stateLayout = new SwipeRefreshHelper(mFlRoot);

        fillCardDetails();
    }

    private void readIntentExtras() {
        cardType = this.getIntent().getIntExtra("addMonthCardType", 0);
        activityFrom = this.getIntent().getIntExtra("addMonthCardActivityFrom", 0);
        // fillCardDetails calls getters on this object, so the extra must be present when the page
        // opens.
        walletCharge = this.getIntent().getParcelableExtra("monthCardWalletCharge");
        openVipAdver = this.getIntent().getBooleanExtra("isOpenVipAdver", false);
    }

    /**
     * Copies six strings from the wallet charge into the labels, then shows or hides the
     * membership image by the openVipAdver flag.
     */
    private void fillCardDetails() {
        mTvTitle.setText(walletCharge.getTitle());
        mTvGoodsExplain.setText(walletCharge.getOrderName());
        mTvCurrentConsume.setText(walletCharge.getPrice());
        mTvWalletBalance.setText(walletCharge.getWalletBalance());
        mTvRechargeDate.setText(walletCharge.getOrderCreatedAt());
        mTvExpireTime.setText(walletCharge.getMonthcardExpiredAt());

        if (openVipAdver) {
            mIvBuyMemberShipCard.setVisibility(View.VISIBLE);
        } else {
            mIvBuyMemberShipCard.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        closePage();
    }

    private void closePage() {
        finish();
    }

    /**
     * True only when the shared state has both auto-renew and the month-card flag set.
     */
    private boolean hasPendingCharge() {
        return PilesState.getInstance().isAutoRenew() && PilesState.getInstance().isMonthCard();
    }

    /**
     * Caller codes 1, 6 and 0 behave the same way. Card type 2 opens ChargeActivity with return
     * type 1, and card type 1 opens the month-charge screen; each finishes this page and returns.
     * For example, caller 6 with card type 1 goes to the month-charge screen. Any other pair, such
     * as caller 3 or card type 0, falls through to the shared-state logic below.
     */
    @OnClick(R.id.btn_charge)
    public void onChargeClicked() {
        //立即充电
        if (activityFrom == 1) {
            if (cardType == 2) {
                Intent intent = new Intent(this, ChargeActivity.class);
                intent.putExtra("return_charge_activity_type", 1);
                startActivity(intent);
                finish();
                return;
            } else if (cardType == 1) {
                Navigator.goToMonthChargeFromQrNow(this, true);
                this.finish();
                return;
            }
        } else if (activityFrom == 6) {
            if (cardType == 2) {
                Intent intent = new Intent(this, ChargeActivity.class);
                intent.putExtra("return_charge_activity_type", 1);
                startActivity(intent);
                finish();
                return;
            } else if (cardType == 1) {
                Navigator.goToMonthChargeFromQrNow(this, true);
                this.finish();
                return;
            }
        } else if (activityFrom == 0) {
            if (cardType == 2) {
                Intent intent = new Intent(this, ChargeActivity.class);
                intent.putExtra("return_charge_activity_type", 1);
                startActivity(intent);
                finish();
                return;
            } else if (cardType == 1) {
                Navigator.goToMonthChargeFromQrNow(this, true);
                this.finish();
                return;
            }
        }

        // If another option was selected, that flag is cleared and charging starts without
        // finishing this page. Event 331 is posted only when the duration is 1 or 2. Otherwise
        // both flags are cleared, the page finishes, and the month-charge screen opens.
        if (hasPendingCharge()) {
            if (PilesState.getInstance().isSelectedOther()) {
                PilesState.getInstance().setSelectedOther(false);
                if (PilesState.getInstance().getDuration() == 2 || PilesState.getInstance().getDuration() == 1) {
                    EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode331));
                }
                Navigator.goToChargeNow(this, true);
            } else {
                //取消自动续费
                PilesState.getInstance().setAutoRenew(false);
                //重置标记
                PilesState.getInstance().setMonthCard(false);
                //结束当前页面
                finish();
                //打开月卡充电页
                Navigator.goToMonthChargeFromQrNow(this, true);
            }
        } else {
            //发eventBus通知状态变更
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode331));
            //立即充电
            Navigator.goToChargeNow(this, true);
        }

    }

    @OnClick(R.id.iv_buy_member_ship_card)
    public void onBuyMemberShipCardClicked() {
        // The -2 is passed through to the detail opener as it stands.
        ChargeNavigator.openMembershipCardDetail(AddMonthCardSuccessActivity.this, -2);
    }
}
