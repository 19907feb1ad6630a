/*
 * Shows the property-fee bill list, with pull-to-refresh and paged load-more. Every request goes
 * through mPresenter.requestPropertyPay with a map holding only "page", and the result comes back
 * through showPropertyPay or showError. isRefresh records whether the pending response replaces
 * the list or is appended to it, and currentPage holds the page that was last requested.
 * initViewAndEvent chooses between a closed-module screen, whose button is handled by
 * PropertyPayActivity$2, and the interactive bill list. onResume then reloads page 1 each time the
 * screen comes forward.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.NetWorkUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.ui.propertypay.adapter.PropertyPayAdapter;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayContract;
import net.belnora.o2o.ui.propertypay.model.PropertyInfoDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PropertyPayDetailPresenter;

/**
 *@描述:  物业缴费
 */

public class PropertyPayActivity extends BaseActivity<PropertyPayDetailPresenter, PropertyInfoDataSource> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PropertyPayContract.View2 {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.rv_property_pay)
    RecyclerView mRvPropertyPay;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private SwipeRefreshHelper loadStateHelper;

    private boolean isRefresh;
    private PropertyPayAdapter payAdapter;
    /**
     * Read from the "mMobileNumbers" intent extra and null when that extra is absent. It is
     * package-private so PropertyPayActivity$2 can read it directly.
     */
    ArrayList<String> mobileNumbers;
    /**
     * A refresh replaces this reference with the response list and hands it to the adapter, and a
     * load-more appends to it. The item click handler indexes into it by adapter position, so it
     * has to match what the adapter shows.
     */
    private List<PropertyPayBean.ItemsBean> payItems;
    /**
     * 1-based page sent as "page" on every request. onRefresh and onResume reset it,
     * onLoadMoreRequested advances it, and a failed append steps it back.
     */
    private int currentPage = 1;
    /**
     * Stays true until the first response reaches showPropertyPay. While it is true, hideLoading
     * swaps in the network-error layout and locks the swipe.
     */
    private boolean firstLoad = true;
    private RecyclerGuide dataRepository;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Taps that isFastClick rejects are dropped, so rapid repeats cannot call finish again.
        if (UiHelper.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Either event code starts a replacing reload with the spinner shown. It sends currentPage
        // as it stands, so after paging to 3 it requests page 3, not page 1.
        if (eventCenter.getEventCode() == Constants.requestCode21 || eventCenter.getEventCode() == MessageCodes.resultCode262) {
            isRefresh = true;
            HashMap<String, Object> options = new HashMap();
            options.put("page", currentPage);
            mSwipeLayout.setRefreshing(true);
            mPresenter.requestPropertyPay(options, false);
        }
    }

    @OnClick(R.id.title_right_tv)
    public void showHistory() {
        Bundle bundle = new Bundle();
        bundle.putInt("payType", 1);
        startActivity(PropertyPayHistoryActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("物业缴费");
        mTitleRightTv.setText("历史账单");
        mTitleRightTv.setVisibility(View.VISIBLE);
        loadStateHelper = new SwipeRefreshHelper(mSwipeLayout);
        mobileNumbers = getIntent().getStringArrayListExtra("mMobileNumbers");
        // A missing extra defaults to 1, which takes the open-module branch; only an explicit 0
        // shows the closed-module screen.
        int mIsOpenChargeModule = getIntent().getIntExtra("mIsOpenChargeModule", 1);
        loadStateHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // Retry marks the response as a replacement and sends the current page, passing
                // true where every other request passes false.
                isRefresh = true;
                HashMap<String, Object> options = new HashMap();
                options.put("page", currentPage);
                mPresenter.requestPropertyPay(options, true);
            }
        });

        payItems = new ArrayList<>();
        mRvPropertyPay.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the branch so that onResume can always use payAdapter,
        // even when the network-error path returns early.
        payAdapter = new PropertyPayAdapter(payItems);
        //未开通物业缴费
        if (mIsOpenChargeModule == 0) {
            // In the closed-module case the swipe is locked and no refresh or item-click listener
            // is ever attached. The inflated empty view's button is the only action left.
            mSwipeLayout.setEnabled(false);
            if (!NetWorkUtils.isNetworkConnected(this)) {
                //网络断开状态
                //展示网络断开布局
                loadStateHelper.showNetworkError();
            } else {
                View inflate = getLayoutInflater().inflate(R.layout.empty_no_pay, null);
                inflate.findViewById(R.id.load_error_id_btn).setOnClickListener(new PropertyPayActivity$2(this));

                payAdapter.setEmptyView(inflate);
                // The empty view is shown because this adapter is never given items here.
                payAdapter.isUseEmpty(true);
                mRvPropertyPay.setAdapter(payAdapter);
            }
            //开通物业缴费
        } else {
            //网络异常情况下
            if (!NetWorkUtils.isNetworkConnected(this)) {
                //网络断开状态
                //展示网络断开布局
                loadStateHelper.showNetworkError();
                // Returning here leaves the RecyclerView without an adapter and skips the
                // item-click and refresh listeners.
                return;
            }
            payAdapter.setEmptyView(R.layout.empty_pay, mRvPropertyPay);
            // The empty view is attached but held back until a refresh comes back with zero items;
            // showPropertyPay turns it on or off.
            payAdapter.isUseEmpty(false);
            mRvPropertyPay.setAdapter(payAdapter);
            UiHelper.disableChangeAnimations(mRvPropertyPay);
            //RecyclerView的OnItemClickListener事件
            mRvPropertyPay.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                    //未缴费，则跳转二次支付界面
                    if (payItems.get(i).getIs_pay_off() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("room_id", String.valueOf(payItems.get(i).getRoom_id()));
                        bundle.putString("cost_ids", String.valueOf(payItems.get(i).getCost_ids()));
                        bundle.putString("price", String.valueOf(payItems.get(i).getPrice()));
                        startActivity(PayActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(payItems.get(i).getOrder_id()));
                        startActivity(PropertyDetailActivity.class, bundle);
                    }
                }
            });
            mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
            mSwipeLayout.setOnRefreshListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        HashMap<String, Object> options = new HashMap();
        options.put("page", currentPage);
        // The load-more listener is registered but left disabled until a response shows there are
        // more pages to fetch.
        payAdapter.setOnLoadMoreListener(this);
        payAdapter.setEnableLoadMore(false);
        mSwipeLayout.setRefreshing(true);
        // Each return to the screen reloads from page 1 and replaces the list.
        isRefresh = true;
        mPresenter.requestPropertyPay(options, false);
    }

    @Override
    public void showPropertyPay(PropertyPayBean propertyPayBean) {
        mSwipeLayout.setEnabled(true);
        //已经展示了数据，则展示历史账单
        mTitleRightTv.setVisibility(View.VISIBLE);

        firstLoad = false;
        //停止刷新动画
        UiHelper.stopRefreshing(mSwipeLayout);


        // A refresh swaps the adapter's data for the new page; the else branch appends a load-more
        // page to the existing list.
        if (isRefresh) {
            payItems = propertyPayBean.getItems();
            payAdapter.setNewData(payItems);
            //如果当前页大于等于总页数，说明已经到底
            if (propertyPayBean.getPage().getCurrent_page() >= propertyPayBean.getPage().getTotal()) {
                payAdapter.loadMoreEnd();
            } else {
                payAdapter.setEnableLoadMore(true);
            }
            mSwipeLayout.setRefreshing(false);

            // Both branches call showContent; the only difference is whether the adapter may show
            // its empty view.
            if (payItems.size() > 0) {
                payAdapter.isUseEmpty(false);
                //加载完成
                loadStateHelper.showContent();
            } else {
                payAdapter.isUseEmpty(true);
                //加载完成
                loadStateHelper.showContent();
            }
            payAdapter.notifyDataSetChanged();
        } else {
            payItems.addAll(propertyPayBean.getItems());
            payAdapter.notifyDataSetChanged();
            //如果当前页大于等于总页数，说明已经到底
            if (propertyPayBean.getPage().getCurrent_page() >= propertyPayBean.getPage().getTotal()) {
                payAdapter.loadMoreEnd();
            } else {
                payAdapter.loadMoreComplete();
            }
            // This undoes the swipe lock that onLoadMoreRequested set at the start of the
            // load-more.
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void showError(String errorMessage) {
        mSwipeLayout.setRefreshing(false);
        // A failed load-more steps the page back so that the next attempt asks for the same page.
        // For example, page 2 to 3 fails, currentPage drops back to 2, and the next load-more
        // requests 3 again. A failed refresh only stops the spinner and shows the toast.
        if (!isRefresh) {
            currentPage--;
            payAdapter.loadMoreFail();
            mSwipeLayout.setEnabled(true);
        }
        ToastUitl.showShort(errorMessage);
    }

    @Override
    public void hideLoading() {
        if (firstLoad) {
            // This only happens before any data has been shown; after the first success
            // hideLoading changes nothing.
            mSwipeLayout.setEnabled(false);
            loadStateHelper.showNetworkError();
        }
    }

    @Override
    public void showEmpty() {
        mSwipeLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // A pull resets to page 1 and disables load-more, so no append can run while the replacing
        // request is still pending.
        currentPage = 1;
        HashMap<String, Object> options = new HashMap();
        options.put("page", currentPage);
        payAdapter.setEnableLoadMore(false);
        isRefresh = true;
        mPresenter.requestPropertyPay(options, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays locked while a page is being appended; showPropertyPay or
        // showError turn it back on.
        mSwipeLayout.setEnabled(false);

        currentPage++;
        HashMap<String, Object> options = new HashMap();
        options.put("page", currentPage);
        isRefresh = false;
        mPresenter.requestPropertyPay(options, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
