/*
 * Shows the user's paged application history in a RecyclerView with pull-to-refresh and load-more,
 * and opens ApplyForDetailsActivity with the clicked item's id. Every load goes through
 * mPresenter.loadHistory with a "page" map. The refreshing flag set before each call tells
 * showHistory whether to replace the list or append to it, and tells showError whether to roll
 * back the page counter. EventBus events mark items read (264) or reload page 1 (263); while the
 * activity is paused, the reload waits for onResume.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyForHistoryBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.villagein.contract.ApplyForHistoryContract;
import net.belnora.o2o.ui.villagein.adapter.ApplyForHistoryAcapter;
import net.belnora.o2o.ui.villagein.model.ApplyForHistoryRemote;
import net.belnora.o2o.ui.villagein.presenter.ApplyForHistoryPresenter;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class ApplyForHistoryActivity extends BaseActivity<ApplyForHistoryPresenter, ApplyForHistoryRemote>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ApplyForHistoryContract.ApplyForHistoryView {

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rl_history)
    RecyclerView mRlHistory;

    /**
     * 1-based page number sent to loadHistory. Load-more increments it, and pull-to-refresh,
     * event 263 and a new intent reset it to 1.
     */
    private int page = 1;
    private int fromHome = 0;
    /**
     * showHistory swaps this reference for the response's item list on every replacing load and
     * hands it to the adapter. Load-more then appends to that same list.
     */
    private List<ApplyForHistoryBean.ItemsBean> historyList;
    private ApplyForHistoryAcapter adapter;
    /**
     * True for loads that replace the list: the first load, refresh, event 263, a new intent and
     * retry. False only for load-more. It is read when the response or error arrives, not when the
     * request is sent.
     */
    private boolean refreshing;
    /**
     * Stays true until the first successful showHistory. showEmpty only switches to the error view
     * while it is true.
     */
    private boolean firstLoad = true;
    private SwipeRefreshHelper refreshHelper;
    /**
     * Set when event 263 arrives while paused. Only showHistory clears it, so a reload that fails
     * is tried again on the next resume.
     */
    private boolean pendingReload = false;
    private List<Integer> readEventIds;
    private boolean resumed = false;
    private int pendingId = -1;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Ignores a second tap that comes too soon after the previous one.
        if (UiHelper.isFastClick())
            return;
        finish();
    }

    @Override
    public void onBackPressed() {
        // back() returns early on a fast click, but the finish() that follows still closes the
        // activity.
        back();
        finish();
    }

    @OnClick(R.id.tv_apply_for)
    public void toHistory() {
        startActivity(AddVillageActivity.class);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == MessageCodes.resultCode264) {
            int id = (Integer) eventCenter.getData();
            // The loop does not stop at the first match, so every item carrying this id is marked
            // read and redrawn.
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getId() == id) {
                    historyList.get(i).setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode263) {
            // While paused, defer the reload until onResume
            if (!resumed) {
                pendingReload = true;
            } else {
                // Reloads page 1 and replaces the whole list with it.
                // Example: with page at 3, the list becomes page 1's items only.
                refreshing = true;
                page = 1;
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", page);
                mPresenter.loadHistory(map, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Marks items whose ids are in readEventIds as read, then empties it so the same ids are
        // not applied again on the next resume.
        if (readEventIds != null && readEventIds.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (readEventIds.contains(historyList.get(i).getId())) {
                    historyList.get(i).setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
            readEventIds.clear();
        }
        // pendingReload is left set here. showHistory clears it on success, so a failed reload
        // repeats at the next resume.
        if (pendingReload) {
            refreshing = true;
            page = 1;
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            mPresenter.loadHistory(map, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        // Unlike the other page-1 reloads, this one shows the swipe spinner itself and passes true
        // as the second argument.
        refreshing = true;
        page = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);

        mPresenter.loadHistory(map, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_history;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        if (getIntent().getExtras() != null) {
            fromHome = getIntent().getExtras().getInt("isToHome");
        }
        mTvTitleMiddle.setText("申请历史");
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // Retry keeps the current page instead of resetting to 1, and marks the load as
                // replacing. Example: if the first load of page 1 failed, retry asks for page 1
                // again and its items become the whole list.
                refreshing = true;
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", page);
                mPresenter.loadHistory(map, true);
            }
        });

        historyList = new ArrayList<>();
        adapter = new ApplyForHistoryAcapter(historyList);
        mRlHistory.setLayoutManager(new LinearLayoutManager(this));
        mRlHistory.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows current_page below total.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        UiHelper.disableChangeAnimations(mRlHistory);

        mRlHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, int position) {
                // The id goes under the key "id" to ApplyForDetailsActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("id", historyList.get(position).getId());
                startActivity(ApplyForDetailsActivity.class, bundle);
            }
        });
        // The first load counts as replacing, so its items become the whole list.
        refreshing = true;
        mSwipeRefreshLayout.setRefreshing(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        mPresenter.loadHistory(map, false);
    }

    @Override
    public void showHistory(ApplyForHistoryBean bean) {
        refreshHelper.showDataView();
        pendingReload = false;
        mSwipeRefreshLayout.setEnabled(true);
        firstLoad = false;
        // Every successful load, whether it replaces or appends, stores the response's stat in a
        // static field and posts event 257.
        JPushMessage.JPushCommunitys = bean.getStat();
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
        // Replaces the list on refresh-type loads and appends on load-more. The choice comes from
        // the flag set when the request was sent.
        if (refreshing) {
            historyList = bean.getItems();
            adapter.setNewData(historyList);
            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            // Example: with current_page 1 and total 3, load-more is enabled. With current_page 3
            // and total 3, loadMoreEnd marks the end.
            if (bean.getPage().getCurrent_page() < bean.getPage().getTotal())
                adapter.setEnableLoadMore(true);
            else
                adapter.loadMoreEnd();
            refreshHelper.showDataView();
            // Shows the empty placeholder only when the replacing load returned no items.
            if (historyList.size() > 0) {
                empty.setVisibility(View.GONE);
                refreshHelper.showDataView();
            } else {
                empty.setVisibility(View.VISIBLE);
                refreshHelper.showDataView();
            }
        } else {
            // Appends the next page to the list already shown. current_page below total lets the
            // adapter request another page.
            historyList.addAll(bean.getItems());
            adapter.notifyDataSetChanged();
            if (bean.getPage().getCurrent_page() < bean.getPage().getTotal())
                adapter.loadMoreComplete();
            else
                adapter.loadMoreEnd();
        }
        // Records the id of the first item with status 1, in list order. If no item has status 1,
        // pendingId keeps its previous value.
        for (ApplyForHistoryBean.ItemsBean items : historyList) {
            if (items.getStatus() == 1) {
                pendingId = items.getId();
                break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed load-more rolls the page back, because onLoadMoreRequested incremented it
        // before sending. Example: page goes from 2 to 3, the load fails, page returns to 2, and
        // the next load-more asks for page 3 again.
        if (!refreshing) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showEmpty() {
        // Once any load has succeeded, an empty result leaves the current list and the swipe
        // gesture as they are.
        if (firstLoad) {
            mSwipeRefreshLayout.setEnabled(false);
            refreshHelper.showErrorView();
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        // Incremented before the request so the map carries the next page. showError undoes this
        // on failure.
        page++;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        mPresenter.loadHistory(map, false);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // Pull-to-refresh always restarts at page 1, discarding pages loaded so far when the
        // response replaces the list.
        page = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        mPresenter.loadHistory(map, false);
    }
}
