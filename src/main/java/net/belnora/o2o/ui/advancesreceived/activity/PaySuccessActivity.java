/*
 * Confirms an advance top-up: it reads the paid entry and the amount from the intent, shows the
 * amount and the new balance, and lets the user open the history list or pay again. The entry's
 * price is raised by the amount in place, so toPay hands the payment screen the updated balance.
 * onNewIntent repeats the initViewAndEvent steps when a new intent reaches an existing instance.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayHistoryActivity;
import net.belnora.o2o.utils.UiHelper;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_money_number)
    TextView mTvMoneyNumber;
    @BindView(R.id.tv_money_total)
    TextView mTvMoneyTotal;
    @BindView(R.id.tv_to_history)
    TextView mTvToHistory;
    @BindView(R.id.tv_to_pay)
    TextView mTvToPay;
    /**
     * Entry taken from the intent; its price is in the same units as payMoney, and both are
     * divided by 100 for display.
     */
    private AdvancesReceivedPayListBean.ItemsBean payItem;

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @OnClick(R.id.tv_to_history)
    public void toHistory() {
        //去查最近预付款的账单
        Bundle bundle = new Bundle();
        // Same payType value the list screen passes when opening the history.
        bundle.putInt("payType", 2);
        startActivity(PropertyPayHistoryActivity.class, bundle);
    }

    @OnClick(R.id.tv_to_pay)
    public void toPay() {
        //预付款
        Bundle bundle = new Bundle();
        // Carries the entry with its price already raised by this top-up.
        bundle.putParcelable("advancesBean", payItem);
        startActivity(AdvancePayActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_advances_pay_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extras read below are the latest
        // ones.
        setIntent(intent);
        payItem = getIntent().getParcelableExtra("advancesBean");
        // A missing payMoney extra defaults to 0, which leaves the shown total and the price
        // unchanged.
        int money = getIntent().getIntExtra("payMoney", 0);
        // Integer division drops the remainder: 1250 is shown as 12元.
        mTvMoneyNumber.setText(money / 100 + "元");
        // The total is computed before the price is updated: price 5000 and money 1250 show 62元
        // and then set the price to 6250.
        mTvMoneyTotal.setText((payItem.getPrice() + money) / 100 + "元");
        payItem.setPrice(payItem.getPrice() + money);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("充值成功");
        payItem = getIntent().getParcelableExtra("advancesBean");
        int money = getIntent().getIntExtra("payMoney", 0);
        mTvMoneyNumber.setText(money / 100 + "元");
        mTvMoneyTotal.setText((payItem.getPrice() + money) / 100 + "元");
        // Updating the price here means a further top-up started from toPay begins from the new
        // balance.
        payItem.setPrice(payItem.getPrice() + money);

    }
}
