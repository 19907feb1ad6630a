/*
 * Shows one paid bill. It requests the bill for the "id" extra from the presenter once at start
 * and again on every swipe refresh, and results arrive through the View2 callbacks showBillDetail,
 * onError3 and hideLoading. showBillDetail chooses what the detail row shows from the bill type
 * and sets canViewDetail. That flag decides whether tapping the row opens CostDetailActivity for
 * the same id.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.PaymentBillDetailBean;
import net.belnora.o2o.ui.propertypay.contract.PaymentBillDetailContract;
import net.belnora.o2o.ui.propertypay.model.PaymentBillDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PaymentBillPresenter;
import net.belnora.o2o.utils.UiHelper;

public class PropertyDetailActivity extends BaseActivity<PaymentBillPresenter,PaymentBillDataSource>implements PaymentBillDetailContract.View2{

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_pay_method)
    TextView mIvPayMethod;
    @BindView(R.id.iv_shopping_detail)
    TextView mIvShoppingDetail;
    @BindView(R.id.iv_monty_detail)
    TextView mIvMontyDetail;
    @BindView(R.id.iv_pay_time)
    TextView mIvPayTime;
    @BindView(R.id.iv_order_number)
    TextView mIvOrderNumber;
    @BindView(R.id.tv_title_middle)
    TextView  mTvTitleMiddle;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_monty_detail)
    TextView tvDetails;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    private String orderId;
    private SwipeRefreshHelper swipeRefreshHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("账单详情");
        // The helper wraps root and switches it between content and error states; showBillDetail
        // and hideLoading drive those switches.
        swipeRefreshHelper = new SwipeRefreshHelper(root);
        swipeRefreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String,String> map=new HashMap<> ( );
                // orderId is read when the refresh fires, so the assignment below, made after the
                // listener is set, is already in place by then.
                map.put("id",orderId);
                mPresenter.requestBillDetail(map,true);
            }
        });
        // A missing extra leaves orderId null, and the request then carries a null "id" value.
        orderId=getIntent ().getStringExtra("id");
        HashMap<String,String> map=new HashMap<> ( );
        map.put("id",orderId);
        mPresenter.requestBillDetail(map,true);
    }

    @Override
    public void showBillDetail(PaymentBillDetailBean bean) {
        swipeRefreshHelper.showContent ();
        // Type 2 hides both the detail row and its link and gets a "+" amount; every other type
        // shows them and gets "-".
        rlDetails.setVisibility(bean.getType ()==2?View.GONE:View.VISIBLE);
        mIvMontyDetail.setVisibility(bean.getType ()==2?View.GONE:View.VISIBLE);
        // Type 0 shows the bill's address as plain text in the row, hides the row when the address
        // is empty, and disables navigation.
        if (bean.getType ()==0){
            if (TextUtils.isEmpty ( bean.getAddress () ))
                rlDetails.setVisibility(View.GONE);
            else {
                tvDetails.setText("收货地址");
                mIvMontyDetail.setTextColor(getResources ().getColor (R.color.property_detail_pay_method_color2));
                mIvMontyDetail.setText(bean.getAddress ());
            }
           // Types other than 0 and 1 leave canViewDetail unchanged, so for type 2 it keeps
           // whatever an earlier result set.
           canViewDetail=false;
        }else if (bean.getType ()==1){
            tvDetails.setText("费用明细");
            mIvMontyDetail.setTextColor(getResources ().getColor (R.color.main_color));
            mIvMontyDetail.setText("查看");
            canViewDetail=true;
        }
        ImageLoader.getInstance().displayImage(this, bean.getIcon (), mIvLogo);
        // The price is divided by 100.0f before formatting: for example 12345 becomes 123.45f, and
        // a type 2 bill then shows "+" followed by UiHelper.formatTwoDecimals of that value.
        mTvMoney.setText((bean.getType ()==2?"+":"-")+UiHelper.formatTwoDecimals(bean.getPrice()/100.0f));
        mIvPayMethod.setText(bean.getPay_name ());
        mIvShoppingDetail.setText(bean.getDesc ());
        mIvPayTime.setText(bean.getPay_time ());
        mIvOrderNumber.setText(bean.getOrder_number ());
    }

    /**
     * Defaults to false, so look does nothing until a type 1 bill has been shown.
     */
    private boolean canViewDetail;

    @OnClick(R.id.iv_monty_detail)
    public void look() {
        if (canViewDetail) {
            Bundle bundle = new Bundle();
            bundle.putString("id", orderId);
            startActivity(CostDetailActivity.class, bundle);
        }
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @Override
    public void onError3(String reason) {
        // On error only the link is hidden and the reason is shown as a short toast; the other
        // rows keep their earlier text.
        mIvMontyDetail.setVisibility(View.GONE);
        ToastUitl.showShort(reason);
    }

    @Override
    public void hideLoading() {
        // Puts the refresh helper into its error state; a later showBillDetail switches it back to
        // content.
        swipeRefreshHelper.showError();
    }
}
