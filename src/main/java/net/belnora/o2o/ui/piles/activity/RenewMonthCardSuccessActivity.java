/*
 * Shows the result of a month-card renewal. initViewAndEvent reads the renewal order and two flags
 * from the launching Intent. It fills the detail text views from the order and uses the flags to
 * decide whether the charge button and the membership-card image are visible. The same renewFrom
 * value also picks what the charge button does: 5 and 6 lead to different charging screens, and
 * other values do nothing on click. The view fields and click methods are wired by the companion
 * ViewBinding class.
 */
package net.belnora.o2o.ui.piles.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;

import org.greenrobot.eventbus.EventBus;

public class RenewMonthCardSuccessActivity extends BaseActivity {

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
    TextView tvRenew;

    private MonthCardWalletCharge walletCharge;
    /**
     * Source code taken from the "renewFrom" extra, 0 when absent. Values 2, 3 and 4 hide the
     * charge button, and 5 and 6 choose the charge target.
     */
    private int renewFrom;
    @BindView(R.id.iv_buy_member_ship_card)
    ImageView mIvBuyMemberShipCard;
    private boolean isOpenVipAdver;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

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

        mTvTitleMiddle.setText("续费月卡详情");
        // The extras must be read before the visibility checks below, because both checks use
        // renewFrom and isOpenVipAdver.
        loadIntentExtras();

        // Example: renewFrom 5 keeps the button visible, and a click posts the event and opens the
        // charge-now screen. A missing extra gives 0, which also shows the button, but
        // onChargeClicked has no branch for 0.
        if (renewFrom == 3 || renewFrom == 2 || renewFrom == 4){
            mBtnCharge.setVisibility(View.GONE);
        }else {
            mBtnCharge.setVisibility(View.VISIBLE);
        }

        if (isOpenVipAdver){
            mIvBuyMemberShipCard.setVisibility(View.VISIBLE);
        }else {
            mIvBuyMemberShipCard.setVisibility(View.GONE);
        }

        bindCardInfo();
    }

    private void loadIntentExtras() {
        renewFrom = getIntent().getIntExtra("renewFrom",0);
        // This extra has no default, and bindCardInfo dereferences it without a check, so every
        // caller must supply a MonthCardWalletCharge under "monthCardWalletCharge".
        walletCharge = getIntent().getParcelableExtra("monthCardWalletCharge");
        isOpenVipAdver = getIntent().getBooleanExtra("isOpenVipAdver",false);
    }

    /**
     * Copies six strings from the order into the title and detail views exactly as received, with
     * no formatting or fallback text.
     */
    private void bindCardInfo() {
        tvRenew.setText(walletCharge.getTitle());
        mTvGoodsExplain.setText(walletCharge.getOrderName());
        mTvCurrentConsume.setText(walletCharge.getPrice());
        mTvWalletBalance.setText(walletCharge.getWalletBalance());
        mTvRechargeDate.setText(walletCharge.getOrderCreatedAt());
        mTvExpireTime.setText(walletCharge.getMonthcardExpiredAt());
    }

    @OnClick(R.id.iv_buy_member_ship_card)
    public void onBuyMemberShipCardClicked() {
        ChargeNavigator.openMembershipCardDetail(this,-2);
    }

    @OnClick(R.id.btn_charge)
    public void onChargeClicked() {
        if (renewFrom == 5) {
            // The event is posted before the navigation call, so subscribers to requestCode21
            // receive it while this screen is still the one starting the charge flow.
            EventBus.getDefault().post(new EventCenter<>(Constants.requestCode21));
            Navigator.goToChargeNow(this, true);

        } else if (renewFrom == 6) {
            // Only 5 and 6 lead anywhere; for any other renewFrom a click on a visible button has
            // no effect.
            Navigator.goToMonthChargeFromQrNow(this, true);
        }
    }

}
