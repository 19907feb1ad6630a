/*
 * Shows the details of one card recharge order, identified by the "id" intent extra.
 * initViewAndEvent reads the id and asks the presenter for the record with order_id and type "1".
 * The presenter answers through showChargeRecharge, which fills the logo, pay method, card number,
 * amount, time and description, or through showMessage, which shows a short toast. The back icon
 * closes the screen unless UiHelper reports a fast click.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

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
import net.belnora.o2o.ui.piles.api.ChargeRechargeApi;
import net.belnora.o2o.ui.piles.charge.ChargeRechargeContract;
import net.belnora.o2o.ui.piles.presenter.CardChargeDetailPresenter;
import net.belnora.o2o.utils.UiHelper;

public class CardChargeDetailActivity extends BaseActivity<CardChargeDetailPresenter, ChargeRechargeApi> implements
        ChargeRechargeContract.View {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_charge_detail)
    TextView mTvChargeDetail;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge_detail;
    }

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
    }


    @OnClick(R.id.iv_title_back)
    public void back() {
        // finish runs only when isFastClick returns false, so a repeated tap on the back icon is
        // ignored.
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @Override
    public void initViewAndEvent() {

        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("充值详情");
        // Null if the extra is absent; the value goes into the parameter map unchanged either way.
        orderId = getIntent().getStringExtra("id");
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", "1");
        mPresenter.fetchChargeRecharge(params, true);

    }

    @Override
    public void showChargeRecharge(ChargeRechargeBean rechargeBean) {

        // A null bean leaves every view as laid out and shows no message.
        if (rechargeBean != null) {
            // The icon is loaded into the logo view asynchronously through the shared ImageLoader
            // instance.
            ImageLoader.getInstance().displayImage(this, rechargeBean.getIcon(), mIvLogo);
            mTvPayType.setText(rechargeBean.getPay_name());
            mTvCardNum.setText(rechargeBean.getCard_number());
            mTvMoney.setText(rechargeBean.getPrice());
            mTvPayTime.setText(rechargeBean.getDate());
            mTvChargeDetail.setText(rechargeBean.getOrder_name());


        }
    }


    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }
}
