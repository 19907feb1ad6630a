package net.belnora.o2o.ui.piles.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.SingleChargeSuccessBean;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.charge.SingleChargeContract;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.api.SingleChargeApiImpl;
import net.belnora.o2o.ui.piles.presenter.SingleChargePresenter;
import net.belnora.o2o.utils.UiHelper;

/**
 * 单桩充电(成功)
 */
public class SingleChargeSucessActivity extends BaseActivity<SingleChargePresenter, SingleChargeApiImpl> implements SingleChargeContract.View {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.ll_charging_tip)
    LinearLayout llChargingTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_current_charging)
    TextView mTvCurrentCharging;
    @BindView(R.id.tv_wallet_balance)
    TextView mTvWalletBalance;
    @BindView(R.id.rl_balance_date)
    RelativeLayout mRlBalanceDate;
    @BindView(R.id.tv_balance_date)
    TextView mTvBalanceDate;
    @BindView(R.id.tv_month_pay_sum)
    TextView mTvMonthPaySum;
    @BindView(R.id.tv_piles_message)
    TextView mTvPilesMessage;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_need_pay_more)
    TextView mTvNeedPayMore;
    @BindView(R.id.tv_safe_charge)
    TextView mTvSafeCharge;
    @BindView(R.id.rl_month_pay_sum)
    RelativeLayout mRlMonthPaySum;
    @BindView(R.id.rl_need_pay_more)
    RelativeLayout mRlNeedPayMore;
    @BindView(R.id.rl_freeze_money)
    RelativeLayout rlFreezeMoney;
    @BindView(R.id.tv_freeze_balance)
    TextView mTvFreezeBalance;
    @BindView(R.id.banner)
    Banner mBanner;

    private int recordId;
    private String link;
    private SwipeRefreshHelper refreshHelper;
    private int communityId;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Both the back icon and system back go through navigateBack with 2.
        ChargeNavigator.navigateBack(this, 2);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen closes only if navigateBack closes it.
        ChargeNavigator.navigateBack(this, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_charge_success;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        llChargingTip.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTip.setText("如需提前结束充电，可前往正在充电页面手动结束充电!");
        // The retry view wraps mLlRoot. A retry reloads the same recordId.
        refreshHelper = new SwipeRefreshHelper(mLlRoot);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("record_id", recordId);
                mPresenter.fetchSingleCharge(map);
            }
        });
        mTvTitleMiddle.setText("开启充电");
        // recordId defaults to -1 and communityId to Integer.MIN_VALUE when their extras are
        // absent. Both are sent unchanged.
        recordId = getIntent().getIntExtra("recordId", -1);
        communityId = getIntent().getIntExtra("community_id", Integer.MIN_VALUE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("record_id", recordId);
        mPresenter.fetchSingleCharge(map);
    }

    private void bindChargeInfo(SingleChargeSuccessBean bean) {
        link = bean.getLink();
        mTvCurrentCharging.setText(bean.getUseChargeAmount());
        mTvWalletBalance.setText(bean.getBalance());
        mTvPilesMessage.setText(bean.getCommunityName());
        mTvCurrentCharging.setText(bean.getChargeTime() + "小时");
        // Exact float comparison: only a freeze price of exactly 0 hides the freeze row.
        if (bean.getFreezePrice() == 0.0F) {
            rlFreezeMoney.setVisibility(View.GONE);
        } else {
            rlFreezeMoney.setVisibility(View.VISIBLE);
            String price = UiHelper.formatTwoDecimals(bean.getFreezePrice());
            mTvFreezeBalance.setText("¥" + price + "元");
        }
        // is_open 1 fills the month-pay rows. Any other value hides them together with the
        // safe-charge text.
        if ((bean.getIsOpen() == 1?true:false)) {
            mTvMonthPaySum.setText(bean.getSumConsumption());
            mTvNeedPayMore.setText(bean.getdValue());
            mTvSafeCharge.setText(bean.getText());
            mTvBalanceDate.setText(bean.getEndTime());

        } else {
            mRlMonthPaySum.setVisibility(View.GONE);
            mRlNeedPayMore.setVisibility(View.GONE);
            mRlBalanceDate.setVisibility(View.GONE);
            mTvSafeCharge.setVisibility(View.GONE);
        }
    }

    @OnClick(2131755791)
    public void onSeeWalletClicked() {
        Navigator.goToMyWallet(this, 5, -2, communityId, true);
    }

    @OnClick(2131755480)
    public void onFaultRemovingClicked() {
        Navigator.openLink(this, link);
    }

    @Override
    public void showSingleChargeSuccess(SingleChargeSuccessBean bean) {
        // The open state is requested on every successful load, even when bean is null. Its
        // success or error callback builds the banner.
        refreshHelper.showContent();
        HashMap<String, Object> map = new HashMap<>();
        map.put("community_id", communityId);
        mPresenter.fetchCommunityOpenState(map);
        if (bean != null) {
            bindChargeInfo(bean);
        }
    }

    @Override
    public void showSingleChargeError(String error) {
        ToastUitl.showShort(error);
    }

    @Override
    public void showEmpty() {
        refreshHelper.showRetry();
    }

    @Override
    public void showCommunityOpenState(CommunityAndUserIsOpen open) {
        // A null result and any is_open other than 1 both build the banner without the membership
        // ad.
        if (open == null) {
            initBanner(false);
        } else {
            initBanner(open.getIs_open() == 1);
        }
    }

    @Override
    public void showCommunityOpenStateError(String error) {
        initBanner(false);
    }

    // With the membership ad the banner shows [ad, devices], otherwise [devices] only
    private void initBanner(final boolean showMembershipAd) {
        List<Integer> images = new ArrayList<>();
        if (showMembershipAd) {
            images.add(Integer.valueOf(R.drawable.buy_membership_card_adver2));
        }
        images.add(Integer.valueOf(R.drawable.buying_devices));
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (showMembershipAd) {
                    // Positions are handled as 1-based. With the ad, 1 is the ad and 2 is devices;
                    // without it, 1 is devices.
                    if (position == 1) {
                        openMembershipCard();
                    } else if (position == 2) {
                        openBuyDevices();
                    }
                } else if (position == 1) {
                    openBuyDevices();
                }
            }
        });
        mBanner.setBannerStyle(1).setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // images holds only drawable resource ids, so path is always an Integer.
                imageView.setImageResource((Integer) path);
            }
        }).start();
    }

    public void openBuyDevices() {
        ChargeNavigator.openPilesIntroduction(this, "https://portal.example/template/chargeDeviceFinance.html", 2);
    }

    public void openMembershipCard() {
        ChargeNavigator.openMembershipCardDetail(this, -2);
    }
}
