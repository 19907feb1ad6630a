/*
 * Shows a paged list of rent income records grouped by group name, with pull-to-refresh and
 * load-more. onRefresh and onRetry reset page to 1 and set replaceData so showRentRecords replaces
 * the list, while onLoadMoreRequested advances page and clears replaceData so the response is
 * merged into existing groups. initialLoading makes showLoading use the full-screen loading state
 * only until the first response or error arrives. showMessage restores swipe and load-more state
 * and undoes the page increment of a failed load-more.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.adapter.RentRecordListAdapter;
import net.belnora.o2o.ui.piles.api.RentRecordApiImpl;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.ui.piles.charge.RentRecordContract;
import net.belnora.o2o.ui.piles.presenter.RentRecordPresenter;
import net.belnora.o2o.utils.UiHelper;

public class RentRecordActivity extends BaseActivity<RentRecordPresenter, RentRecordApiImpl> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RentRecordContract.View2 {
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rc_record_list)
    RecyclerView mRcRecordList;
    /**
     * 1-based page number sent as the "page" parameter.
     */
    private int page = 1;
    private SwipeRefreshHelper refreshHelper;
    /**
     * Groups shown by the adapter; replaced on refresh, merged into on load-more.
     */
    private List<RentRecord> records;
    private RentRecordListAdapter adapter;
    private boolean initialLoading = true;
    /**
     * true for refresh or retry (replace the list), false for load-more (merge into it).
     */
    private boolean replaceData = true;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_record;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("租金收入");
        refreshHelper = new SwipeRefreshHelper(mSwipeLayout);

        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // Retry starts again from page 1 and replaces the list, passing true for
                // isSilence.
                page = 1;
                replaceData = true;
                loadRecords(true);
            }
        });
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        records = new ArrayList<>();
        adapter = new RentRecordListAdapter(records);
        mRcRecordList.setLayoutManager(new LinearLayoutManager(this));
        mRcRecordList.setAdapter(adapter);
        // The empty view is registered but kept hidden until a refresh returns no items.
        adapter.setEmptyView(R.layout.empty_rent_record, mRcRecordList);
        adapter.isUseEmpty(false);
        adapter.setEnableLoadMore(true);
        adapter.isUseEmpty(false);
        adapter.setOnLoadMoreListener(this);
        UiHelper.disableChangeAnimations(mRcRecordList);

        // Shows the swipe spinner, then loads page 1 through onRefresh.
        mSwipeLayout.setRefreshing(true);
        page = 1;
        onRefresh();
    }

    @Override
    public void showRentRecords(BaseListPageBean<RentRecord> pilesRentBalance) {
        refreshHelper.hideLoading();
        initialLoading = false;
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(false);
        if (pilesRentBalance != null) {
            // size counts items inside all groups, so groups with no items still show the empty
            // view; groups holding 0 and 3 items give 3.
            int size = 0;
            for (RentRecord record : pilesRentBalance.getItems()) {
                size += record.getItem().size();
            }
            if (replaceData) {
                records = pilesRentBalance.getItems();
                adapter.setNewData(records);
                // Load-more ends once the current page reaches the total, e.g. current_page 2 with
                // total 2.
                if (pilesRentBalance.getPage().getCurrent_page() >= pilesRentBalance.getPage().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(true);
                }
                if (size > 0) {
                    adapter.isUseEmpty(false);
                    refreshHelper.hideLoading();
                } else {
                    refreshHelper.hideLoading();
                    adapter.isUseEmpty(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An incoming group whose name matches an existing group has its items appended
                // there; otherwise it is added at the end. Existing A[x] plus incoming A[y], B[z]
                // gives A[x, y], B[z].
                for (RentRecord newRecord : pilesRentBalance.getItems()) {
                    boolean hasSameMonth = false;
                    for (RentRecord oldRecord : records) {
                        if (newRecord.getGroup_name().equals(oldRecord.getGroup_name())) {
                            oldRecord.getItem().addAll(newRecord.getItem());
                            hasSameMonth = true;
                        }
                    }
                    if (!hasSameMonth) {
                        records.add(newRecord);
                    }
                }
                adapter.notifyDataSetChanged();
                if (pilesRentBalance.getPage().getCurrent_page() >= pilesRentBalance.getPage().getTotal()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * This restores swipe, loading and load-more state. The message itself is not displayed.
     */
    @Override
    public void showMessage(String msg) {
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(false);
        refreshHelper.hideLoading();
        initialLoading = false;
        // Only a failed load-more rolls back: if page 3 failed, page goes back to 2 so the next
        // request asks for 3 again.
        if (!replaceData) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // After the first response or error, loading shows only as the swipe spinner.
        if (initialLoading) {
            mSwipeLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    private void loadRecords(boolean isSilence) {
        // The request body holds only the page number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        mPresenter.fetchRentRecords(params, isSilence);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off during a refresh so a load-more cannot interleave with it;
        // showRentRecords turns it back on.
        adapter.setEnableLoadMore(false);
        replaceData = true;
        loadRecords(false);
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        replaceData = false;
        // Swipe stays disabled during load-more until showRentRecords or showMessage re-enables
        // it.
        mSwipeLayout.setEnabled(false);
        adapter.setEnableLoadMore(true);
        loadRecords(false);
    }
}
