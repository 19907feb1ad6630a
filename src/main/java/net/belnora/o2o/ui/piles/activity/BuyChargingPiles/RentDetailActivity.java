/*
 * Shows the rent detail for one goods item. On start it reads goodsId from the intent and asks the
 * presenter for the detail; the presenter calls back showRentDetail to fill revenue, interval and
 * created time into three text views, or showMessage to show an error as a long toast. The rebuy
 * button opens an introduction page through ChargeNavigator.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.api.RentDetailApiImpl;
import net.belnora.o2o.ui.piles.bean.RentDetail;
import net.belnora.o2o.ui.piles.charge.RentDetailContract;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.presenter.RentDetailPresenter;

public class RentDetailActivity extends BaseActivity<RentDetailPresenter,RentDetailApiImpl  > implements RentDetailContract.View {
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;
    @BindView(R.id.tv_enter_account_time)
    TextView mTvEnterAccountTime;
    private int goodsId;
    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("租金详情");
        // A missing extra gives Integer.MIN_VALUE, sent as the string "-2147483648".
        goodsId = getIntent().getIntExtra("goodsId", Integer.MIN_VALUE);
        mPresenter.fetchRentDetail(String.valueOf(goodsId),true);
    }

    /**
     * Each text view gets one field as is: revenue, interval and created_at.
     */
    private void showDetail(RentDetail rentDetail) {
        mTvMoney.setText(rentDetail.getRevenue());
        mTvRentTime.setText(rentDetail.getInterval());
        mTvEnterAccountTime.setText(rentDetail.getCreated_at());
    }

    @OnClick(R.id.tv_rebuy)
    public void onRebuyClicked() {
        ChargeNavigator.openPilesIntroduction(this, "https://pm.vendor.example/template/chargeDeviceFinance.html", 2);
    }

    @Override
    public void showRentDetail(RentDetail rentDetail) {
        showDetail(rentDetail);
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showLong(msg);
    }
}
