/*
 * Shows the receipt of a finished IC card recharge: it loads the order named by the "order_id"
 * extra through the presenter and fills in the logo, balance, card number, pay time, pay method
 * and order name. A failed load with type code 413 is sent again with the same parameters, up to a
 * limit, while other errors only show their message. The back arrow and the system back key both
 * open the piles home screen through AppLauncher, and onBackPressed skips super, so the default
 * back handling never runs.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeRechargeBean;
import net.belnora.o2o.ui.piles.api.ChargeRechargeFetcher;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract2;
import net.belnora.o2o.ui.piles.presenter.ChargeOrderPresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

public class CardRechargeSuccessActivity extends BaseActivity<ChargeOrderPresenter, ChargeRechargeFetcher> implements ChargeRechargeContract2.View2 {

    /**
     * Because the check is retryCount > MAX_RETRY_COUNT, six re-sends happen (counts 0 through 5),
     * and only a seventh 413 in a row shows the message.
     */
    private static final int MAX_RETRY_COUNT = 5;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tv_goods_detail)
    TextView mTvGoodsDetail;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    /**
     * Kept so that retries in onRequestError send the same order id.
     */
    private String orderId;
    @OnClick(R.id.iv_title_back)
    public void back() {
        AppLauncher.startPilesHomeActivity(this, false, true, false);
    }

    @Override
    public void onBackPressed() {
        AppLauncher.startPilesHomeActivity(this, false, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ic_card_recharge_success;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("IC卡充值");
        // Starts the retry budget fresh each time the screen is set up.
        retryCount = 0;
        HashMap<String, String> params = new HashMap<>();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            // With a missing or empty order id nothing is loaded and the views stay as laid out.
            if (!TextUtils.isEmpty(orderId)) {
                params.put("order_id", orderId);
                params.put("type", "1");
                mPresenter.loadChargeRecharge(params, true);
            }
        }
    }

    @Override
    public void showChargeRecharge(ChargeRechargeBean chargeRechargeBean) {
        // A successful load resets the counter, so a later failure gets the full retry budget.
        retryCount = 0;
        // A null result leaves every view untouched.
        if (chargeRechargeBean != null) {
            ImageLoader.getInstance().displayImage(this, chargeRechargeBean.getIcon(), mIvLogo);
            mTvCardBalance.setText(chargeRechargeBean.getBalanceYuan());
            mTvCardNum.setText(chargeRechargeBean.getCard_number());
            mTvPayTime.setText(chargeRechargeBean.getDate());
            mTvPayType.setText(chargeRechargeBean.getPay_name());
            mTvGoodsDetail.setText(chargeRechargeBean.getOrder_name());
        }
    }

    private int retryCount;

    @Override
    public void onRequestError(int typeCode, String msg) {
        // Only code 413 is retried, and the counter goes back to 0 once the limit is passed, so a
        // later 413 starts a new round of retries.
        if (typeCode == 413) {
            if (retryCount > MAX_RETRY_COUNT) {
                retryCount = 0;
                ToastUitl.showShort(msg);
            } else {
                retryCount++;
                // Rebuilds the same parameters that initViewAndEvent sent.
                HashMap<String, String> params = new HashMap<>();
                params.put("order_id", orderId);
                params.put("type", "1");
                mPresenter.loadChargeRecharge(params, true);
            }
        } else {
            ToastUitl.showShort(msg);
        }
    }

}
