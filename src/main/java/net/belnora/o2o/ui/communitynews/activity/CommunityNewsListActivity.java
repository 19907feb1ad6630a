/*
 * Shows a paged list of community news in a RecyclerView, with pull-to-refresh, load-more and
 * tap-to-open-detail. Requests go through the presenter's getCommunityNews with a page map.
 * Results come back in onNewsLoaded, which either replaces the list when refreshing is true or
 * appends a page. refreshing, currentPage and totalPages are shared state: onRefresh and event 260
 * reset to page 1, onLoadMoreRequested asks for currentPage + 1 and clears refreshing, and
 * onNewsLoaded takes both page values from the response. Event bus messages either mark an item as
 * read or trigger a reload.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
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
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommunityNewsBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsContract;
import net.belnora.o2o.ui.communitynews.adapter.CommunityNewsListAdapter;
import net.belnora.o2o.ui.communitynews.presenter.CommunityNewsListPresenterImpl;
import net.belnora.o2o.ui.communitynews.repository.CommunityNewsListRepository;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class CommunityNewsListActivity extends BaseActivity<CommunityNewsListPresenterImpl,
    CommunityNewsListRepository>
    implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    CommunityNewsContract.CommunityNewsView {

  @BindView(R.id.tv_title_middle)
  TextView tv_title_middle;
  @BindView(R.id.rcl_community_news)
  RecyclerView rcl_community_news;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  private SwipeRefreshHelper swipeHelper;
  private CommunityNewsListAdapter adapter;
  private int totalPages;
  /**
   * Backing list for the adapter; the item-click handler reads news ids from this field by
   * position.
   */
  private List<CommunityNewsBean.ItemsBean> newsItems = new  ArrayList<>();
  private int currentPage = 1;
  private static final int PAGE_SIZE = 10;

  /**
   * True when the next loaded page should replace the list rather than be appended; refresh paths
   * set it, and requesting a further page clears it.
   */
  private boolean refreshing = true;

  private boolean showEndMessage = false;

  /**
   * Until the first successful load, showProgress disables pull-to-refresh and shows the helper's
   * full loading view; after that it does nothing.
   */
  private boolean firstLoad = true;

  @OnClick(R.id.iv_title_back)
  void iv_title_back() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_news_list;
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);

  }

  /**
   * 是否绑定eventBus，返回true则绑定，则对应于接口onEventComming，false则取消绑定
   */
  @Override
  public boolean isBindEventBusHere() {
    return true;
  }

  /**
   * 接收eventbus信息的方法(收到信息后刷新列表)
   */
  @Override
  public void onEventComming(EventCenter eventCenter) {
    super.onEventComming(eventCenter);
    int eventPosition;
     // requestCode32 carries a news id; every item with that id is marked read and redrawn in
     // place, without reloading the list.
     if (eventCenter.getEventCode() == Constants.requestCode32) {
       eventPosition = (int) eventCenter.getData();
       for (int i = 0 ;i < newsItems.size(); i++){
         if (newsItems.get(i).getId() == eventPosition){
           newsItems.get(i).setIs_read(1);
           adapter.notifyItemChanged(i);
         }
       }
     } else if (260 == eventCenter.getEventCode()) {
      // 判断码相同才执行
       refreshing = true;
       // Code 260 reloads page 1; because refreshing is set, the result replaces the current list.
       currentPage = 1;
       HashMap maps = new HashMap<>();
       maps.put("page", currentPage);
       mPresenter.getCommunityNews(maps, false);
     }
  }

  @Override
  public void initViewAndEvent() {
    SetStatusBarColor(R.color.white);
    swipeHelper = new SwipeRefreshHelper(swipeLayout);
    tv_title_middle.setText("小区新闻");
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
    swipeLayout.setOnRefreshListener(this);

    HashMap maps = new HashMap<>();
    // The first request asks for page 1, with the swipe spinner showing until onNewsLoaded or
    // onLoadFailed stops it.
    maps.put("page", currentPage + "");

    swipeLayout.setRefreshing(true);
    mPresenter.getCommunityNews(maps, false);

    rcl_community_news.setLayoutManager(new LinearLayoutManager(this));


    adapter = new CommunityNewsListAdapter(newsItems);
    adapter.setOnLoadMoreListener(this);
    adapter.setEnableLoadMore(true);
    // The empty view is registered but kept off until a refresh returns no items, so it doesn't
    // appear before data arrives.
    adapter.setEmptyView(R.layout.empty_news, rcl_community_news);
    adapter.isUseEmpty(false);
    rcl_community_news.setAdapter(adapter);
    ((SimpleItemAnimator) rcl_community_news.getItemAnimator()).setSupportsChangeAnimations(false);
    swipeHelper.setListener(new RefreshListener() {
      @Override
      public void onReload() {
        // Reloading from the helper's error view re-requests the current page and replaces the
        // list with the result.
        refreshing = true;
        HashMap maps = new HashMap<>();
        maps.put("page", currentPage + "");
        mPresenter.getCommunityNews(maps, true);
      }
    });

    rcl_community_news.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 小区资讯Detail
        Bundle bundle  = new Bundle();
        // The tapped item's id goes to the detail screen under the key "id".
        bundle.putInt("id", newsItems.get(position).getId());
        startActivity(CommunityNewsDetailActivity.class,bundle);
      }
    });
  }

  @Override
  public void onNewsLoaded(CommunityNewsBean communityNewsBean) {
    swipeLayout.setEnabled(true);
    firstLoad = false;
    // Example: total 5 with current_page 2 lets onLoadMoreRequested fetch page 3 next; load-more
    // stops once currentPage reaches totalPages.
    totalPages = communityNewsBean.getPage().getTotal();
    currentPage = communityNewsBean.getPage().getCurrent_page();

    UiHelper.stopRefreshing(swipeLayout);
    JPushMessage.JPushNews = communityNewsBean.getStat();
    // The stat values are stored and resultCode257 is posted after each successful load, whether
    // it was a refresh or a further page.
    EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode257));
    if (refreshing) {
      newsItems.clear();
      newsItems = communityNewsBean.getItems();
      if (newsItems.size() > 0 ) {
        adapter.isUseEmpty(false);
        adapter.setNewData(newsItems);
        swipeHelper.restoreView();
      } else {
        adapter.isUseEmpty(true);
        swipeHelper.restoreView();
      }

      // A first page with fewer than PAGE_SIZE (10) items ends load-more at once; 10 or more keeps
      // it enabled.
      if (communityNewsBean.getItems().size() >= PAGE_SIZE) {
        adapter.setEnableLoadMore(true);
      } else {
        adapter.loadMoreEnd();
      }
      adapter.notifyDataSetChanged();
    } else {
      // A further page is appended through addData, and loadMoreComplete lets the footer trigger
      // the next page.
      adapter.addData(communityNewsBean.getItems());
      adapter.loadMoreComplete();
    }

    if (!swipeLayout.isEnabled()) {
      swipeLayout.setEnabled(true);
    }

    LogUtils.loge("总页数 =" + totalPages);
    LogUtils.loge("总数 =" + newsItems.size());
  }

  @Override
  public void onLoadFailed(String error) {
    ToastUitl.showShort(error);
    // Both the load-more footer and the swipe spinner are reset, so the user can retry either way.
    adapter.loadMoreComplete();
    UiHelper.stopRefreshing(swipeLayout);
  }

  @Override
  public void showProgress() {
    if (firstLoad) {
      swipeLayout.setEnabled(false);
      swipeHelper.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    // Shows the helper's network-error view, whose reload listener re-requests the current page.
    swipeHelper.showNetError();
  }

  @Override
  public void showLoading(String title) {

  }

  @Override
  public void stopLoading() {

  }

  @Override
  public void onRefresh() {
    currentPage = 1;
    // Load-more is off during a pull refresh; onNewsLoaded turns it back on only when the new
    // first page is full.
    adapter.setEnableLoadMore(false);
    refreshing = true;
    HashMap maps = new HashMap<>();
    maps.put("page", currentPage + "");
    mPresenter.getCommunityNews(maps, false);
  }

  @Override
  public void onLoadMoreRequested() {
    // Pull-to-refresh is disabled while the load-more decision runs and enabled again at the end
    // of the posted runnable.
    swipeLayout.setEnabled(false);
    rcl_community_news.post(new Runnable() {
      @Override
      public void run() {
        // Fewer than 10 items in the adapter means a single short page, so load-more is ended.
        if (adapter.getData().size() < PAGE_SIZE) {
          //数据不满一页时
          adapter.loadMoreEnd(true);
        } else {
          // Example: currentPage 3 with totalPages 3 ends load-more; currentPage 2 requests page 3
          // and clears refreshing, so that page is appended.
          if (currentPage >= totalPages) {
            adapter.loadMoreEnd(showEndMessage);
          } else {
            HashMap maps = new HashMap<>();
            maps.put("page", (currentPage + 1) + "");
            mPresenter.getCommunityNews(maps, false);
            refreshing = false;
          }
        }
        swipeLayout.setEnabled(true);
      }
    });
  }
}
