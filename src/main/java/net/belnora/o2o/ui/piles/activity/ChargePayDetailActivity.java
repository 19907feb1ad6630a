/*
 * Displays one wallet bill. It reads walletId from the intent, asks the presenter for the details
 * and fills a logo, an amount, a description and a time from the returned bean. SwipeRefreshHelper
 * wraps the root layout and switches between the loading, network-error and content states as the
 * presenter calls showLoading, showNetworkError and showPayDetails. Its retry repeats the same
 * request. The presenter receives this view and the model through setVM in initPresenter.
 */
package net.belnora.o2o.ui.piles.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargePayDetailsBean;
import net.belnora.o2o.ui.piles.api.ChargePayDetailsApi;
import net.belnora.o2o.ui.piles.charge.ChargePayDetailsContract;
import net.belnora.o2o.ui.piles.presenter.PayDetailPresenter;

/**
 * 账单明细
 */
public class ChargePayDetailActivity extends BaseActivity<PayDetailPresenter, ChargePayDetailsApi> implements ChargePayDetailsContract.View {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_shopping_detail)
    TextView mIvShoppingDetail;
    @BindView(R.id.iv_monty_detail)
    TextView mIvMontyDetail;
    @BindView(R.id.iv_order_number)
    TextView mIvOrderNumber;

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Bill id taken from the walletId extra; it is -1 when the extra is absent and is sent
     * unchanged under the id key.
     */
    private int walletId;

    private SwipeRefreshHelper swipeRefreshHelper;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_pay_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }


    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("账单详情");
        swipeRefreshHelper = new SwipeRefreshHelper(root);
        // The retry reads walletId when it is tapped, so it uses the value set below even though
        // the listener is registered first.
        swipeRefreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", walletId);
                mPresenter.fetchPayDetails(params, true);
            }
        });

        walletId = getIntent().getIntExtra("walletId", -1);

        // The helper is built before this first fetch because showLoading and showNetworkError
        // call into it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", walletId);
        mPresenter.fetchPayDetails(params, true);
    }

    @Override
    public void showPayDetails(ChargePayDetailsBean bean) {

        // Switches from the loading or error state back to the content view before it is filled.
        swipeRefreshHelper.showContent();

        // Builds the cross-fade factory used for the logo's transition.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

        Glide.with(this)
                .load(bean.getIcon())
                .dontAnimate()
                .transition(DrawableTransitionOptions.with(factory))
                .into(mIvLogo);

        // Field names do not match what they show: the pay name goes into mIvMontyDetail and
        // add_time into mIvOrderNumber.
        mIvMontyDetail.setText(bean.getPay_name());
        mTvMoney.setText(bean.getOperating_money());
        mIvShoppingDetail.setText(bean.getDesc());
        mIvOrderNumber.setText(bean.getAdd_time());


    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showLoading() {
        swipeRefreshHelper.showLoading();
    }

    @Override
    public void showNetworkError() {
        swipeRefreshHelper.showNetworkError();
    }
}
