/*
 * Shows the user's charging-pile purchase records as a paged, grouped list with pull-to-refresh
 * and load-more. Refresh and load-more both set page and replaceData and then call loadPage. The
 * presenter answers through showBuyPilesRecords, which either replaces the list or merges the new
 * page into existing groups, or through showMessage on failure, which rolls back a failed
 * load-more. initialLoad limits the full-screen loading state to the first request, and buyPilesTo
 * chooses where leaving the page goes.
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
import net.belnora.o2o.ui.piles.adapter.BuyRecordListAdapter;
import net.belnora.o2o.ui.piles.api.BuyPilesRecordApi;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.ui.piles.charge.BuyPilesRecordContract;
import net.belnora.o2o.ui.piles.presenter.BuyRecordListPresenter;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.UiHelper;

public class BuyRecordListActivity extends BaseActivity<BuyRecordListPresenter, BuyPilesRecordApi>
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BuyPilesRecordContract.View2 {

  @BindView(R.id.rc_record_list) RecyclerView mRcRecordList;
  @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeLayout;
  @BindView(R.id.tv_title_middle) TextView tvTitle;

  private SwipeRefreshHelper refreshHelper;
  /**
   * Page number to request next. Refresh sets it to 1, load-more raises it, and a failed load-more
   * lowers it again.
   */
  private int page = 1;
  private BuyRecordListAdapter adapter;
  /**
   * True until the first response arrives; only while it is true does showLoading swap in the
   * helper's loading view.
   */
  private boolean initialLoad = true;
  /**
   * Tells the response handler whether the request was a refresh (replace) or a load-more (merge).
   * showMessage also uses it to decide whether to roll back.
   */
  private boolean replaceData = true;
  /**
   * Group list shown by the adapter. It is replaced on refresh and extended in place on load-more.
   */
  private List<BuyPilesRecord> records;
  private int buyPilesTo;

  @OnClick(R.id.iv_title_back) public void back() {
    exitPage();
  }

  @Override public void onBackPressed() {
    exitPage();
  }

  private void exitPage() {
    // A value of 2 returns to the piles home screen and 3 to the main screen; 0 (the default) or
    // any other value just finishes.
    if (buyPilesTo != 0) {
      if (buyPilesTo == 2) {
        AppLauncher.startPilesHomeActivity(this, false, true, false);
      } else if (buyPilesTo == 3) {
        // 返回首页
        startActivity(NewMainActivity.class);
      }
    }
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_buy_record_list;
  }

  @Override public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    tvTitle.setText("购买记录");

    buyPilesTo = getIntent().getIntExtra("buyPilesTo", 0);

    refreshHelper = new SwipeRefreshHelper(mSwipeLayout);
    // The helper's reload callback restarts from page 1 and asks for the loading animation, unlike
    // a pull refresh.
    refreshHelper.setListener(new RefreshListener() {
      @Override public void onReload() {
        page = 1;
        replaceData = true;
        loadPage(true);
      }
    });
    mSwipeLayout.setOnRefreshListener(this);
    mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));

    records = new ArrayList<>();
    adapter = new BuyRecordListAdapter(records);

    mRcRecordList.setLayoutManager(new LinearLayoutManager(this));
    mRcRecordList.setAdapter(adapter);

    // The empty view stays hidden until a response with zero items turns it on, so no empty state
    // shows while loading.
    adapter.setEmptyView(R.layout.empty_buy_record,mRcRecordList);
    adapter.isUseEmpty(false);
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this);
    UiHelper.disableChangeAnimations(mRcRecordList);

    // Shows the spinner before the first request; the response handler turns it off.
    mSwipeLayout.setRefreshing(true);

    page = 1;
    onRefresh();
  }

  @Override public void onRefresh() {
    page = 1;
    // Load-more is off while refreshing, so a load-more cannot raise page in the middle of a
    // page-1 reload.
    adapter.setEnableLoadMore(false);
    replaceData = true;
    loadPage(false);
  }

  @Override public void onLoadMoreRequested() {
    page++;
    replaceData = false;
    // Pull-to-refresh is off during load-more, so a refresh cannot reset page and replaceData
    // before this page arrives. The response or the failure turns it back on.
    mSwipeLayout.setEnabled(false);
    adapter.setEnableLoadMore(true);
    loadPage(false);
  }

  private void loadPage(boolean showLoadingAnimation) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("page", page);
    mPresenter.fetchBuyPilesRecords(params,showLoadingAnimation);
  }

  @Override public void showBuyPilesRecords(BaseListPageBean<BuyPilesRecord> records) {
    refreshHelper.showContent();
    initialLoad = false;
    mSwipeLayout.setEnabled(true);
    mSwipeLayout.setRefreshing(false);

    if (records != null) {
      int itemsCount = 0;
      // Counts items across all groups, so groups that are present but all empty still total zero
      // and show the empty view.
      for (BuyPilesRecord r:records.getItems()){
        itemsCount+=r.getItem().size();
      }
      if (replaceData) {
        // Later merges edit this.records, the list last passed to setNewData, and then notify the
        // adapter.
        this.records = records.getItems();
        adapter.setNewData(this.records);
        // Example: current_page 1 with total 3 keeps load-more on; a later page with current_page
        // 3 ends it.
        if (records.getPage().getCurrent_page() >= records.getPage().getTotal()) {
          adapter.loadMoreEnd();
        } else {
          adapter.setEnableLoadMore(true);
        }
        if (itemsCount > 0) {
          adapter.isUseEmpty(false);
          refreshHelper.showContent();
        } else {
          refreshHelper.showContent();
          adapter.isUseEmpty(true);
        }

        adapter.notifyDataSetChanged();
      } else {

        // merge the new page into existing groups with the same name
        for (BuyPilesRecord r:records.getItems()){
          boolean flag = false;
          for (BuyPilesRecord r2:this.records){
            // Example: the list has groups A and B, and the new page brings B with two items plus
            // C. B gains the two items and C is added at the end. Every existing group with the
            // same name receives the items.
            if (r.getGroup_name().equals(r2.getGroup_name())){
              r2.getItem().addAll(r.getItem());
              flag = true;
            }
          }
          if (!flag){
            this.records.add(r);
          }
        }

        adapter.notifyDataSetChanged();
        if (records.getPage().getCurrent_page() >= records.getPage().getTotal()) {
          adapter.loadMoreEnd();
        } else {
          adapter.loadMoreComplete();
        }
      }
    }
  }

  @Override public void showMessage(String msg) {
    // Clears the refresh state and rolls back a failed load more. The message itself is not shown.
    mSwipeLayout.setEnabled(true);
    mSwipeLayout.setRefreshing(false);
    if (!replaceData) {
      // Example: if a request for page 3 fails, page drops back to 2, so the next load-more asks
      // for page 3 again.
      page--;
      adapter.loadMoreFail();
    }
  }

  @Override public void showLoading() {
    // Later refreshes keep the current list on screen and rely on the swipe spinner instead.
    if (initialLoad) {
      mSwipeLayout.setEnabled(false);
      refreshHelper.showLoading();
    }
  }
}
