/*
 * Shows the user's charging records as a grouped, paged list with pull-to-refresh and load-more.
 * initViewAndEvent builds the list and starts the page-1 request. onRefresh and
 * onLoadMoreRequested ask the presenter for a page, and the presenter answers through
 * showRecordList on success or showMessage on failure. The shared flag isRefresh, set by whichever
 * request ran last, tells those callbacks whether to replace the list or merge a further page into
 * it, while pageNumber tracks the last page asked for.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.ui.piles.adapter.RecordListAdapter;
import net.belnora.o2o.ui.piles.api.RecordListApi;
import net.belnora.o2o.ui.piles.charge.RecordListContract;
import net.belnora.o2o.ui.piles.presenter.RecordListPresenter;
import net.belnora.o2o.utils.UiHelper;

public class ChargeRecordListActivity extends BaseActivity<RecordListPresenter, RecordListApi> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, RecordListContract.View2
{
    @BindView(R.id.rc_record_list)
    RecyclerView mRecordList;
    @BindView(R.id.tv_title_middle)
    TextView mTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RecordListAdapter adapter;
    /**
     * Last page requested; incremented before a load-more request and rolled back by showMessage
     * if that request fails.
     */
    private int pageNumber = 1;
    /**
     * Grouped records shown by the adapter; after a refresh this becomes the list object from the
     * response, and later pages are merged into it in place.
     */
    private List<RecordListBean.ItemsBean> items;
    private SwipeRefreshHelper refreshHelper;
    /**
     * True until the first successful showRecordList; while true, hideLoading disables
     * pull-to-refresh and shows the helper's loading state.
     */
    private boolean firstLoad = true;
    /**
     * Chooses replace versus merge in showRecordList, and re-enable versus page rollback in
     * showMessage.
     */
    private boolean isRefresh = true;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_charge_record_list;
    }

    @Override
    public void initPresenter()
    {
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    public void back()
    {
        finish();
    }

    @Override
    public void initViewAndEvent()
    {
        CustomUtil.setdrawableActivity(this, R.color.transparent);
        mTitle.setText("充电记录");
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener()
        {
            @Override
            public void onReload()
            {
                // The helper's reload requests page 1 with true as the second presenter argument,
                // while onRefresh and onLoadMoreRequested pass false.
                pageNumber = 1;
                isRefresh = true;
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", pageNumber);
                mPresenter.loadRecordList(map, true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mRecordList.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        adapter = new RecordListAdapter(items);
        mRecordList.setAdapter(adapter);
        // The empty view is attached but hidden with isUseEmpty(false), so nothing empty shows
        // before data arrives; showRecordList turns it on only when a refresh returns zero
        // records.
        adapter.setEmptyView(createEmptyView());
        adapter.setEnableLoadMore(true);
        adapter.isUseEmpty(false);
        adapter.setOnLoadMoreListener(this);
        UiHelper.disableChangeAnimations(mRecordList);

        // setRefreshing does not call the refresh listener, so onRefresh is invoked directly to
        // fetch page 1.
        mSwipeRefreshLayout.setRefreshing(true);
        // 初始获取第一页数据
        pageNumber = 1;
        onRefresh();
    }

    public View createEmptyView()
    {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_pay, null);
        TextView tvHints = (TextView) emptyView.findViewById(R.id.tv_hints);
        ImageView mIvEmpty = (ImageView) emptyView.findViewById(R.id.iv_empyt);
        tvHints.setText("暂无充电记录");
        mIvEmpty.setImageResource(R.drawable.charge_record_blank);
        return emptyView;
    }

    @Override
    public void showRecordList(RecordListBean bean)
    {
        refreshHelper.showContent();
        firstLoad = false;
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        // Counts records across all groups, not groups, so groups holding only empty item lists
        // still count as empty: two groups with 0 and 0 items give size 0 and the empty view
        // shows.
        int size = 0;
        for (RecordListBean.ItemsBean item : bean.getItems())
        {
            size += item.getItem().size();
        }
        if (isRefresh)
        {
            pageNumber = 1;
            items = bean.getItems();
            adapter.setNewData(items);
            // With current_page 2 of total 2, load-more is ended; with 1 of 3, it stays enabled.
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal())
            {
                adapter.loadMoreEnd();
            } else
            {
                adapter.setEnableLoadMore(true);
            }
            if (size > 0)
            {
                adapter.isUseEmpty(false);
                refreshHelper.showContent();
            } else
            {
                refreshHelper.showContent();
                adapter.isUseEmpty(true);
            }
            adapter.notifyDataSetChanged();
        } else
        {
            // merge groups with the same name into the existing list
            for (RecordListBean.ItemsBean newItem : bean.getItems())
            {
                boolean isMergeToMain = false;
                for (RecordListBean.ItemsBean item : items)
                {
                    // Groups match by exact group_name. A new group's items are appended to every
                    // existing group with that name, and an unmatched group is added at the end:
                    // existing [A:2], page [A:1, B:3] gives [A:3, B:3].
                    if (newItem.getGroup_name().equals(item.getGroup_name()))
                    {
                        item.getItem().addAll(newItem.getItem());
                        isMergeToMain = true;
                    }
                }
                if (!isMergeToMain)
                {
                    items.add(newItem);
                }
            }
            adapter.notifyDataSetChanged();
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal())
            {
                adapter.loadMoreEnd();
            } else
            {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showMessage(String message)
    {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (isRefresh)
        {
            // A failed refresh re-enables load-more, which onRefresh had switched off.
            adapter.setEnableLoadMore(true);
        } else
        {
            // Undo the increment from onLoadMoreRequested so the next load-more asks for the same
            // page again.
            pageNumber--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void hideLoading()
    {
        // Acts only before the first successful load; once firstLoad is false this does nothing.
        if (firstLoad)
        {
            mSwipeRefreshLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @Override
    public void onRefresh()
    {
        // Load-more is switched off while page 1 loads; showRecordList or showMessage turns it
        // back on.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 1 without touching pageNumber; showRecordList resets pageNumber to 1 when
        // the refresh result arrives.
        map.put("page", 1);
        mPresenter.loadRecordList(map, false);
    }

    @Override
    public void onLoadMoreRequested()
    {
        // After page 1 is shown this asks for page 2; if that fails, showMessage returns
        // pageNumber to 1.
        pageNumber++;
        isRefresh = false;
        // Pull-to-refresh stays disabled while the page loads; both showRecordList and showMessage
        // re-enable it.
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        mPresenter.loadRecordList(map, false);
    }
}
