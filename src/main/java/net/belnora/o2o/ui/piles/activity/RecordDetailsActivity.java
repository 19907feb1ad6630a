/*
 * Shows the details of one charging record identified by the "id" intent extra. The id is sent to
 * the presenter's fetchRecordDetails on first layout, on pull-to-refresh and on each new intent.
 * The presenter calls back showRecordDetails, which fills the fields and hides the refresh
 * spinner. Prices arrive in hundredths and are divided by 100 for display. The help URL from the
 * last loaded record is what "contact us" opens.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import net.belnora.o2o.bean.RecordDetailsBean;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.api.RecordApiImpl;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.RecordDetailsContract;
import net.belnora.o2o.ui.piles.presenter.RecordDetailsPresenter;
import net.belnora.o2o.utils.UiHelper;

public class RecordDetailsActivity extends BaseActivity<RecordDetailsPresenter, RecordApiImpl> implements RecordDetailsContract.View {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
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
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.tv_monty_detail)
    TextView tvDetails;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    /**
     * Wraps root for pull-to-refresh and its loading spinner.
     */
    private SwipeRefreshHelper swipeRefreshHelper;
    /**
     * Reused by every refresh, so it must track the latest intent.
     */
    private String recordId;
    /**
     * Null until the first record is shown; set from each loaded record.
     */
    private String hintUrl;
    @BindView(R.id.iv_end_type)
    TextView tvEndType;
    @BindView(R.id.rl_card_number)
    RelativeLayout rlCardNumber;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.tv_member_discount)
    TextView tvMemberDiscount;
    @BindView(R.id.rl_charge_money)
    RelativeLayout rlChargeMoney;
    @BindView(R.id.rl_member_discount)
    RelativeLayout rlMemberDiscount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // isFastClick filters a second tap in quick succession, so finish is not called twice.
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the id read here and later refreshes
        // use the new record.
        setIntent(intent);
        recordId = getIntent().getStringExtra("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", recordId);
        mPresenter.fetchRecordDetails(map, true);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("充电记录详情");
        swipeRefreshHelper = new SwipeRefreshHelper(root);
        swipeRefreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", recordId);
                mPresenter.fetchRecordDetails(map, true);
            }
        });

        // The card-number row starts hidden; showRecordDetails shows it only for payment_type 0.
        rlCardNumber.setVisibility(View.GONE);

        recordId = getIntent().getStringExtra("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", recordId);
        mPresenter.fetchRecordDetails(map, true);


    }

    @Override
    public void showRecordDetails(RecordDetailsBean bean) {
        // For a null bean nothing changes, including the spinner, which stays visible.
        if (bean != null) {
            hintUrl = bean.getDetail().getHintUrl();

            swipeRefreshHelper.hideLoading();
            ImageLoader.getInstance().displayImage(RecordDetailsActivity.this, bean.getDetail().getIcon(), mIvLogo);
            //左上角的名称
            if (bean.getDetail().getType_name().equals("单次")) {
                // Amounts are in hundredths: a discount_price of 1250 gives 12.5f before
                // formatting and is shown with a leading minus.
                float money = bean.getDetail().getDiscount_price() / 100.0f;

                if (money != 0) {
                    String s = UiHelper.formatTwoDecimals(money);
                    mTvMoney.setText("-" + s);
                } else {
                    // A zero amount is shown as "-0" without decimals.
                    mTvMoney.setText("-" + 0);
                }
            } else {
                // For any type name other than "单次", the name itself replaces the amount.
                mTvMoney.setText(bean.getDetail().getType_name());
            }
            mIvPayMethod.setText(bean.getDetail().getName());
            //充电时长
            mIvShoppingDetail.setText(bean.getDetail().getCharge_time_text());
            //充电桩详情
            mIvMontyDetail.setText(bean.getDetail().getPort());
            mIvPayTime.setText(bean.getDetail().getCharge_card_number());
            mIvOrderNumber.setText(bean.getDetail().getCharge_time());
            //结束类型
            tvEndType.setText(bean.getDetail().getEnd_type());

            //隐藏Rl
            rlCardNumber.setVisibility(bean.getDetail().getPayment_type() == 0 ? View.VISIBLE : View.GONE);


            // For other types the charge and discount rows are hidden.
            if (bean.getDetail().getType_name().equals("单次")) {
                rlChargeMoney.setVisibility(View.VISIBLE);
                // charge_price is also in hundredths; zero prints as a plain "0" instead of going
                // through the formatter.
                if (bean.getDetail().getCharge_price() != 0) {
                    float chargeMoney = bean.getDetail().getCharge_price() / 100.0f;
                    tvChargeMoney.setText(UiHelper.formatTwoDecimals(chargeMoney));
                } else {
                    tvChargeMoney.setText("0");
                }
                // The discount row appears only for a non-empty value other than the string "0";
                // otherwise it is hidden, so a stale value from an earlier load does not remain
                // visible.
                if (!TextUtils.isEmpty(bean.getDetail().getDiscount()) && !bean.getDetail().getDiscount().equals("0")) {
                    String discount = String.valueOf(bean.getDetail().getDiscount());
                    rlMemberDiscount.setVisibility(View.VISIBLE);
                    tvMemberDiscount.setText(discount);
                } else {
                    rlMemberDiscount.setVisibility(View.GONE);
                }


            } else {
                rlChargeMoney.setVisibility(View.GONE);
                rlMemberDiscount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    /**
     * Called by the presenter when fetchRecordDetails runs with its loading flag set.
     */
    @Override
    public void showLoading() {
        swipeRefreshHelper.showLoading();
    }

    @Override
    public void showToast(String message) {
    }

    /**
     * Opens whatever hintUrl the last loaded record carried.
     */
    @OnClick(R.id.tv_contact_us)
    public void onContactUsClicked() {
        Navigator.goToWebview(this, hintUrl);
    }

    @Override
    public void showCommunityOpenState(CommunityAndUserIsOpen result) {
    }


}
