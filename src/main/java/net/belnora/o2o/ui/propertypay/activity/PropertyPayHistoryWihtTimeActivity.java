/*
 * Shows payment history bills for a date range passed in through the launching Intent, one page at
 * a time, with swipe-to-refresh and load-more. Every request goes through the presenter's
 * requestHistory with page, start_time and end_time. Results come back through showHistory, and
 * failures through onError5. The refreshing flag is set before each request and decides whether a
 * response replaces the list or is appended to it. While a load-more runs, swipe-to-refresh is
 * disabled, and while a refresh runs, load-more is disabled.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayHistoryContract;
import net.belnora.o2o.ui.propertypay.adapter.PropertyPayHistoryAdapter;
import net.belnora.o2o.ui.propertypay.model.PropertyPayHistoryDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PropertyPayHistoryPresenter;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.DateUtils2;

/**
 * 物业缴费历史(按开始和结束时间)
 */

public class PropertyPayHistoryWihtTimeActivity extends BaseActivity<PropertyPayHistoryPresenter,
        PropertyPayHistoryDataSource> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, PropertyPayHistoryContract.View2 {
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_history_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * The list given to the adapter; a refresh swaps in the response list through setNewData, and
     * load-more then appends to that same list with addAll.
     */
    private List<PropertyPayHistoryBean.ItemsBean> items;
    private PropertyPayHistoryAdapter adapter;
    /**
     * 1-based page of the latest request: reset to 1 on refresh, raised before a load-more, and
     * lowered again when that load-more fails.
     */
    private int page = 1;
    /**
     * Taken from the "startTime" and "endTime" extras; " 00:00" and " 23:59" are appended so the
     * range spans from the first minute of the start day to the last minute of the end day.
     */
    private String startDate;
    private String endDate;
    /**
     * True when the pending response should replace the list, false when it should be appended;
     * onError5 also reads it to decide whether to roll back page.
     */
    private boolean refreshing;
    private SwipeRefreshHelper refreshHelper;
    /**
     * Starts true so hideLoading can show the helper's loading state before the first result;
     * showHistory sets it false and nothing here sets it true again.
     */
    private boolean loadingEnabled = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_property_history_pay_with_time;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);//view -model
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("账单");
        // The helper's onReload repeats the request for the current page with refreshing set,
        // passing true as the second argument where the other requests pass false.
        refreshHelper = new SwipeRefreshHelper(mSwipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                refreshing = true;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", page);
                params.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
                params.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 23:59"));
                mPresenter.requestHistory(params, true);//请求多包月缴费历史数据
            }
        });
        items = new ArrayList<>();
        mRvPayList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertyPayHistoryAdapter(this, items);
        // The empty view is registered but switched off until a response with zero items arrives,
        // so it does not show before the first load.
        adapter.setEmptyView(R.layout.empty_pay_history, mRvPayList);
        adapter.isUseEmpty(false);
        mRvPayList.setAdapter(adapter);
        UiHelper.disableChangeAnimations(mRvPayList);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeLayout.setOnRefreshListener(this);
        // The dates are read before the first request; the onReload closure reads the fields when
        // it runs, so it sees these values.
        startDate = getIntent().getStringExtra("startTime");
        endDate = getIntent().getStringExtra("endTime");
        mTvCondition.setText("筛选条件：" + startDate + " 至 " + endDate);

        // Load-more stays off until the first page shows that more pages exist, and the spinner
        // covers the initial request.
        adapter.setEnableLoadMore(false);
        mSwipeLayout.setRefreshing(true);
        adapter.setOnLoadMoreListener(this);
        refreshing = true;
        // Initial request for page 1, handled as a refresh, so its result replaces the empty list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
        params.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 23:59"));
        mPresenter.requestHistory(params, false);//请求多包月缴费历史数据
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    /**
     * 显示多包月缴费历史数据
     *
     * @param bean
     */
    @Override
    public void showHistory(PropertyPayHistoryBean bean) {
        // Any response stops the spinner, turns swipe back on and turns off the loading-state path
        // in hideLoading.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        loadingEnabled = false;
        if (refreshing) {
            items = bean.getItems();
            adapter.setNewData(items);
            // Paging ends once current_page reaches total; for example, current_page 2 and total 2
            // calls loadMoreEnd, while current_page 1 and total 3 turns load-more on.
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // The empty view is used only when the replacing list has no items; the refresh helper
            // is restored in both cases.
            if (items.size() > 0) {
                adapter.isUseEmpty(false);
                refreshHelper.restore();
            } else {
                adapter.isUseEmpty(true);
                refreshHelper.restore();
            }
            adapter.notifyDataSetChanged();
            mSwipeLayout.setRefreshing(false);
        } else {
            // Load-more branch: items are appended and the adapter is marked as ended or ready for
            // the next page by the same page test.
            items.addAll(bean.getItems());
            adapter.notifyDataSetChanged();
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mSwipeLayout.setEnabled(true);
        }

    }

    @Override
    public void showMoreHistory(PropertyPayHistoryBean bean) {

    }

    @Override
    public void onError5(String msg) {
        ToastUitl.showShort(msg);
        mSwipeLayout.setRefreshing(false);
        // Only a failed load-more rolls back page: if page 3 fails, page returns to 2, so the next
        // load-more asks for 3 again. On a failed refresh the list is left as it was.
        if (!refreshing) {
            page--;
            adapter.loadMoreFail();
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onMoreHistoryError(String msg) {

    }

    @Override
    public void showAdvancesCommunity(AdvancesPayCommunityBean advancesPayCommunityBean) {

    }

    @Override
    public void onAdvancesError(String msg) {

    }

    @Override
    public void hideLoading() {
        // While no result has arrived yet, this disables swipe and shows the refresh helper's
        // loading state; after that it does nothing.
        if (loadingEnabled) {
            mSwipeLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Reset to the first page, and the response replaces the list.
        page = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
        params.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 23:59"));
        // Load-more is turned off so a scroll to the bottom cannot append to the list during the
        // reload.
        adapter.setEnableLoadMore(false);
        refreshing = true;
        mPresenter.requestHistory(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is disabled until the response or error re-enables it, so a refresh cannot overlap
        // this append.
        mSwipeLayout.setEnabled(false);
        page++;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
        params.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 23:59"));
        refreshing = false;
        mPresenter.requestHistory(params, false);
    }

    /**
     * 删除提示框
     */
    @OnClick(R.id.iv_delete)
    public void deleteHint() {
        // Removes the hint banner from the layout; it cannot be clicked again because the view is
        // gone.
        root.removeView(rlDelete);
    }
}
