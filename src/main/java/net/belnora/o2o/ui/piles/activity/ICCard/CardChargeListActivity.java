/*
 * Shows a paged, pull-to-refresh list of card recharge records grouped by group name. A pull or
 * the first load switches to refresh mode and asks the presenter for page 0. Reaching the end of
 * the list increments page, switches to load-more mode and requests that page. Results arrive in
 * showCardCharges, which replaces the list in refresh mode, merges groups in load-more mode, and
 * tells the adapter whether more pages exist. The fields page, initialLoading and isRefreshMode
 * are shared by these callbacks and decide how each answer is applied.
 */
package net.belnora.o2o.ui.piles.activity.ICCard;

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
import net.belnora.baselibrary.basebean.BaseListPageBean;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.ui.piles.adapter.CardChargeListAdapter;
import net.belnora.o2o.ui.piles.api.CardChargeApi;
import net.belnora.o2o.ui.piles.charge.CardChargeContract;
import net.belnora.o2o.ui.piles.presenter.CardChargeListPresenter;
import net.belnora.o2o.utils.UiHelper;

public class CardChargeListActivity extends BaseActivity<CardChargeListPresenter, CardChargeApi> implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, CardChargeContract.View2 {


    @BindView(R.id.tv_title_middle)
    TextView mTitle;
    @BindView(R.id.rv)
    RecyclerView mCahrgeList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<CardChargeBean> items;
    private CardChargeListAdapter adapter;
    /**
     * The page number that load-more last requested. A refresh resets it to 1, and a failed
     * load-more steps it back by one.
     */
    private int page = 1;
    /**
     * True until the first result arrives. While it is true, showEmpty switches to the loading
     * view and disables pulling.
     */
    private boolean initialLoading = true;
    /**
     * Decides whether the next result replaces the list or merges into it. It is set by whichever
     * request was made last.
     */
    private boolean isRefreshMode = true;
    private SwipeRefreshHelper refreshHelper;


    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }


    @Override
    public void initViewAndEvent() {

        CustomUtil.setdrawableActivity(this, R.color.transparent);
        mTitle.setText("充值记录");
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                // This reset matches onRefresh, but it leaves the load-more setting as it is.
                page = 1;
                isRefreshMode = true;
                requestPage(0);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mCahrgeList.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        adapter = new CardChargeListAdapter(items);
        mCahrgeList.setAdapter(adapter);
        // The empty view is attached but hidden by isUseEmpty(false), so nothing shows before the
        // first result. showCardCharges turns it on only when a refresh returns no records.
        adapter.setEmptyView(createEmptyView());
        adapter.setEnableLoadMore(true);
        adapter.isUseEmpty(false);
        adapter.setOnLoadMoreListener(this);
        UiHelper.disableChangeAnimations(mCahrgeList);
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly below.
        mSwipeRefreshLayout.setRefreshing(true);
        page = 1;
        onRefresh();
    }

    /**
     * Builds the view shown when the list has no records, a hint text and an image on the
     * empty_pay layout.
     */
    public View createEmptyView() {
        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.empty_pay, null);
        TextView hintsView = (TextView) emptyView
                .findViewById(R.id.tv_hints);
        ImageView emptyImage = (ImageView) emptyView
                .findViewById(R.id.iv_empyt);
        hintsView.setText("暂时没有充值记录哦");
        emptyImage.setImageResource(R.drawable.charge_recharge_list_empty);
        return emptyView;
    }


    @Override
    public void showCardCharges(BaseListPageBean<CardChargeBean> cardChargeBeans) {

        // Any result, even an empty one, ends the initial loading state and re-enables pulling.
        refreshHelper.showContent();
        initialLoading = false;
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        // count totals the records across all groups. For example, groups holding 2 and 3 records
        // give 5, and a page with groups but no records gives 0.
        int count = 0;
        for (CardChargeBean cardChargeBean : cardChargeBeans.getItems()) {
            count += cardChargeBean.getItem().size();

        }
        if (isRefreshMode) {
            // In refresh mode, the page's own list becomes the backing list, so later merges add
            // to it.
            items = cardChargeBeans.getItems();
            adapter.setNewData(items);
            // The comparison decides whether more pages exist. For example, current_page 3 of
            // total 3 calls loadMoreEnd, while 2 of 3 keeps load-more enabled.
            if (cardChargeBeans.getPage().getCurrent_page() >= cardChargeBeans.getPage().getTotal()) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }

            // The empty view is enabled only when no group holds a record.
            if (count > 0) {
                adapter.isUseEmpty(false);
                refreshHelper.showContent();
            } else {
                refreshHelper.showContent();
                adapter.isUseEmpty(true);
            }

            adapter.notifyDataSetChanged();
        } else {
            // merge items of a group that is already shown into that group
            for (CardChargeBean cardChargeBean : cardChargeBeans.getItems()) {
                boolean isIn = false;
                // Each incoming group is compared by name with every shown group. For example, if
                // 'A' is shown and the page brings 'A' and 'B', A's records grow and B is appended
                // as a new group.
                for (CardChargeBean bean : items) {
                    if (cardChargeBean.getGroup_name().equals(bean.getGroup_name())) {
                        // If several shown groups share the name, each of them receives the
                        // records.
                        bean.getItem().addAll(cardChargeBean.getItem());
                        isIn = true;
                    }
                }
                if (!isIn) {
                    items.add(cardChargeBean);
                }

            }
            adapter.notifyDataSetChanged();
            if (cardChargeBeans.getPage().getCurrent_page() >= cardChargeBeans.getPage().getTotal()) {
                adapter.loadMoreEnd();
            } else {
                // loadMoreComplete lets the adapter ask for the next page when the end of the list
                // is reached again.
                adapter.loadMoreComplete();
            }


        }
    }


    @Override
    public void showMessage(String message) {
        // The refresh state is reset here, so pulling can retry, and a failed load-more page is
        // rolled back so it can be requested again. The message is not shown.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefreshMode) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showEmpty() {
        // After the first result this does nothing, so a later empty signal keeps the current
        // list.
        if (initialLoading) {
            mSwipeRefreshLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is off while the refresh runs, so it cannot start alongside it.
        // showCardCharges then enables it again or ends it.
        adapter.setEnableLoadMore(false);
        isRefreshMode = true;
        requestPage(0);
    }

    private void requestPage(int page) {
        // The page number goes into the raw map as an Integer, and the false flag is passed to the
        // presenter as given.
        HashMap params = new HashMap<>();
        params.put("page", page);
        mPresenter.fetchCardCharges(params, false);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request is sent; showMessage steps it back if the
        // request fails.
        page++;
        isRefreshMode = false;
        // Pulling is disabled while a page loads, so a refresh cannot flip isRefreshMode
        // mid-request. showCardCharges and showMessage enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(true);
        requestPage(page);
    }
}
