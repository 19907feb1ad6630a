/*
 * Lists wallet transactions in groups, fetched from the presenter one page at a time. The first
 * page comes from initViewAndEvent or pull-to-refresh and replaces the list. Scrolling to the end
 * asks for the next page, whose groups are merged into the ones already shown. firstPage,
 * currentPage and initialLoad are shared between the request methods and the callbacks
 * showPayHistory, showMessage and showLoading, which use them to decide whether to replace or
 * merge, whether to show the full-screen loader and whether to step the page number back after a
 * failure.
 */
package net.belnora.o2o.ui.piles.activity;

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
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.ui.piles.adapter.ChargePayHistoryAdapter;
import net.belnora.o2o.ui.piles.api.ChargePayHistoryApi;
import net.belnora.o2o.ui.piles.charge.ChargePayHistoryContract;
import net.belnora.o2o.ui.piles.presenter.PayHistoryPresenter;
import net.belnora.o2o.utils.UiHelper;

/**
 * 账单明细列表
 */
public class ChargePayHistoryActivity extends BaseActivity<PayHistoryPresenter, ChargePayHistoryApi> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ChargePayHistoryContract.View {

    @BindView(R.id.rv_history_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    private ChargePayHistoryAdapter historyAdapter;
    /**
     * Page number of the last request; it is incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int currentPage = 1;
    /**
     * True while a replacing request for page 1 is in flight and false during load-more;
     * showPayHistory and showMessage branch on it.
     */
    private boolean firstPage;
    /**
     * Group list handed to the adapter; it is replaced on the first page and merged into on later
     * pages.
     */
    private List<ChargePayHistoryBean.ItemsBean> items ;

    /**
     * Wraps the swipe layout to show a full-screen loading state during the first load.
     */
    private SwipeRefreshHelper loadingLayout;

    // 用于判断，是否是第一次加载数据
    // 若 TRUE 旧不需要刷新状态显示
    private boolean initialLoad = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_history_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Finishes only when UiHelper.isFastClick returns false.
        if (!UiHelper.isFastClick())
            finish();

    }


    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("钱包明细");
        loadingLayout = new SwipeRefreshHelper(mSwipeLayout);
        loadingLayout.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                mSwipeLayout.setRefreshing(true);
                onRefresh();
            }

        });
        items = new ArrayList<>();
        mRvPayList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new ChargePayHistoryAdapter(this, items);
        // The empty view is registered but stays off until a first page arrives with no entries.
        historyAdapter.setEmptyView(R.layout.empty_pay_history,mRvPayList);
        historyAdapter.isUseEmpty(false);
        mRvPayList.setAdapter(historyAdapter);
        UiHelper.disableChangeAnimations(mRvPayList);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeLayout.setOnRefreshListener(this);
        /** 加载更多*/
        historyAdapter.setOnLoadMoreListener(this);
        historyAdapter.setEnableLoadMore(true);
        /** 请求账单明细 */
        currentPage = 1;
        firstPage = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        // Overrides the earlier enable: load-more stays off until showPayHistory turns it on for a
        // first page that is not the last.
        historyAdapter.setEnableLoadMore(false);
        mPresenter.fetchPayHistory(params, false);
    }


    @Override
    public void showPayHistory(ChargePayHistoryBean bean) {
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        initialLoad = false;
        // Counts leaf entries across all groups, so a page whose groups are all empty counts as
        // empty. Example: groups of 3 and 0 entries give 3.
        int listSize=0;
        for (ChargePayHistoryBean.ItemsBean date : bean.getItems()) {
            listSize+= date.getItem().size();
        }

        if (firstPage) {
            items = bean.getItems();
            historyAdapter.setNewData(items);
            // Example: current_page 2 with total 2 ends load-more; current_page 1 with total 3
            // turns it on.
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                historyAdapter.loadMoreEnd();
            } else
                historyAdapter.setEnableLoadMore(true);


            if(listSize > 0){
                historyAdapter.isUseEmpty(false);
                loadingLayout.showContent();

            }else{
                loadingLayout.showContent();
                historyAdapter.isUseEmpty(true);
            }

            historyAdapter.notifyDataSetChanged();
        } else {


            // Groups are matched by group_name. Example: with groups A(3) and B(2) shown and a
            // next page of B(4) and C(1), B grows to 6 entries and C is appended as a new group.
            for (ChargePayHistoryBean.ItemsBean newInstrument : bean.getItems()) {
                boolean found = false;
                for (ChargePayHistoryBean.ItemsBean existingInstrument : items) {
                    if (newInstrument.getGroup_name().equals(existingInstrument.getGroup_name())) {
                       existingInstrument.getItem().addAll(newInstrument.getItem());
                        found = true;
                    }
                }
                if (!found) {
                    items.add(newInstrument);
                }
            }



            historyAdapter.notifyDataSetChanged();
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                historyAdapter.loadMoreEnd();
            } else
                historyAdapter.loadMoreComplete();
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
        // Stops the pull spinner and re-enables pull-to-refresh. A failed load-more rolls the page
        // back and marks the load as failed so it can be retried.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        if (initialLoad) {
            loadingLayout.showContent();
            initialLoad = false;
        }
        // Example: a failed request for page 3 leaves currentPage at 2, so the next load-more asks
        // for page 3 again.
        if (!firstPage) {
            currentPage--;
            historyAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // After the first response, only the swipe spinner or the adapter footer shows progress;
        // the full-screen loader and the disabled swipe apply only to the first load.
        if (initialLoad) {
            mSwipeLayout.setEnabled(false);
            loadingLayout.showLoading();
        }
    }


    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {
        // Resets paging so showPayHistory replaces the list, and disables load-more so a footer
        // request cannot run alongside the refresh.
        currentPage = 1;
        firstPage = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        historyAdapter.setEnableLoadMore(false);
        mPresenter.fetchPayHistory(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list's message queue, so the request starts after the adapter's callback
        // returns.
        mRvPayList.post(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh is disabled so a refresh cannot reset firstPage and currentPage
                // while this page loads; showPayHistory and showMessage turn it back on.
                mSwipeLayout.setEnabled(false);
                firstPage = false;
                currentPage++;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", currentPage);
                mPresenter.fetchPayHistory(params,false);
            }
        });
    }


}
