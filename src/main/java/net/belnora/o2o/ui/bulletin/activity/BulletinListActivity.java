/*
 * Shows pages of community announcements in a pull-to-refresh list with load-more paging, and
 * opens AnnouncementDetailActivity for a tapped row. Each fetch goes through the presenter's
 * loadBulletins with a "page" parameter. The isRefreshing flag, set before each request, tells
 * showBulletins whether to replace or append, and tells showError whether to roll back the page
 * number. EventBus events mark a row read (requestCode8) or force a reload from page 1 (code 259).
 * Rows get type 2 when expired and type 1 otherwise.
 */
package net.belnora.o2o.ui.bulletin.activity;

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
import com.cymevik.android.userguide.userGuide.UserGuideManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulletinBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.helper.ViewVisibilityHelper;
import net.belnora.o2o.ui.bulletin.adapter.BulletinListAdapter;
import net.belnora.o2o.ui.bulletin.adapter.BulletinListEntity;
import net.belnora.o2o.ui.bulletin.model.BulletinListModel;
import net.belnora.o2o.ui.bulletin.presenter.BulletinListPresenter;
import net.belnora.o2o.ui.bulletin.contract.BulletinContract;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：公告列表
 */
public class BulletinListActivity extends BaseActivity<BulletinListPresenter, BulletinListModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BulletinContract.BulletinView {

    /**
     * Disabled while the first load shows the full loading view, and re-enabled when data arrives.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @OnClick(R.id.iv_title_back)
    void iv_title_back(){
        finish();
    }
    private SwipeRefreshHelper statusLayout;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.rlv_bulletin_list)
    RecyclerView suggest_list;
    private BulletinListAdapter adapter;
    /**
     * Shared with the adapter; rows keep the server's order across appended pages.
     */
    private List<BulletinListEntity> items = new ArrayList<>();
    /**
     * True means the next showBulletins replaces the list; false means it appends a page. It
     * starts true for the first load.
     */
    private boolean isRefreshing = true;
    private int pageNumber = 1;//当前页数
    /**
     * Compared with the size of appended pages; the first page's end check uses the literal 10
     * instead.
     */
    private int pageSize = 10;//每页数量
    /**
     * Only while this is true does showStatusLoading swap in the full loading view; the first
     * successful showBulletins clears it.
     */
    private boolean isFirstLoad = true;
    private RecyclerGuide listLoader;
    private ViewVisibilityHelper requestHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bulletin_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * For requestCode8 the payload is cast to int and every row with that id gets is_read set to 1
     * and is redrawn. Code 259 restarts from page 1 with isRefreshing true, so the list is
     * replaced.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == Constants.requestCode8){
            int bulletinId = (int) eventCenter.getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBulletin().getId() == bulletinId){
                    items.get(i).getBulletin().setIs_read(1);
                    adapter.notifyItemChanged(i);
                }
            }
        }else if (259 == eventCenter.getEventCode()){
            isRefreshing = true;
            pageNumber=1;
            HashMap participantsMap = new HashMap();
            participantsMap.put("page", pageNumber);
            mPresenter.loadBulletins(participantsMap, false);
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        statusLayout = new SwipeRefreshHelper(swipeLayout);
        tv_title_middle.setText("小区公告");
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);
        suggest_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BulletinListAdapter(items);
        // The empty view is attached but turned off until a response arrives, so it does not show
        // before the first load.
        adapter.setEmptyView(R.layout.empty_bulletin,suggest_list);
        adapter.isUseEmpty(false);
        suggest_list.setAdapter(adapter);
        HashMap participantsMap = new HashMap();
        participantsMap.put("page", pageNumber);
        isRefreshing =true;
        swipeLayout.setRefreshing(true);
        // The first request is sent with the refresh spinner already showing; load-more stays off
        // until a full first page arrives.
        mPresenter.loadBulletins(participantsMap,false);
        // Retry reuses the current pageNumber and passes pull-to-refresh true.
        statusLayout.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                isRefreshing =true;
                HashMap participantsMap = new HashMap();
                participantsMap.put("page", pageNumber);
                mPresenter.loadBulletins(participantsMap,true);
            }
        });
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(false);
        // Passes the tapped row's id and expiry as "id" and "is_expire", the extras
        // AnnouncementDetailActivity reads.
        suggest_list.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",items.get(position).getBulletin().getId());
                bundle.putBoolean("is_expire",items.get(position).getBulletin().isIs_expire());
                startActivity(AnnouncementDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Stores the response's stat in JPushMessage.JPushBulletins and posts resultCode257 before
     * touching rows. The refresh path clears the list and either fills it or turns on the empty
     * view when the page has no items. The load-more path appends the page.
     */
    @Override
    public void showBulletins(BulletinBean data) {
        swipeLayout.setEnabled(true);
        UiHelper.stopRefreshing(swipeLayout);
        JPushMessage.JPushBulletins = data.getStat();
        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode257));
        if (isRefreshing) {
            items.clear();
            if (data.getItems().size() > 0) {
                adapter.isUseEmpty(false);
                for (int i = 0; i < data.getItems().size(); i++) {
                    if (data.getItems().get(i).isIs_expire()) {
                        items.add(new BulletinListEntity(2, data.getItems().get(i)));
                    } else {
                        items.add(new BulletinListEntity(1, data.getItems().get(i)));
                    }
                }
                adapter.setNewData(items);
                // For example, a first page of 10 items enables load-more, while 7 items calls
                // loadMoreEnd so no further page is requested.
                if (data.getItems().size() >= 10) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                statusLayout.showContent();
            }else {
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
                statusLayout.showContent();
            }
        }else {
            int itemCount = data.getItems().size();
            int index  = items.size();
            for (int i = 0; i < data.getItems().size(); i++) {
                if (data.getItems().get(i).isIs_expire()) {
                    items.add(new BulletinListEntity(2, data.getItems().get(i)));
                } else {
                    items.add(new BulletinListEntity(1, data.getItems().get(i)));
                }
            }
            // The inserted range starts at the old size and covers the new rows. For example, with 10
            // rows already shown and 4 new, rows 10 to 13 are inserted.
            adapter.notifyItemRangeInserted(index,itemCount);
            // With pageSize 10, an appended page of 4 ends paging, while a page of 10 allows
            // another request.
            if (itemCount < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            statusLayout.showContent();
        }
        // Both flags are cleared, so a later callback appends unless a refresh sets isRefreshing
        // again, and the full loading view is not shown again.
        isRefreshing = false;
        isFirstLoad = false;
    }

    /**
     * Only a failed load-more, where isRefreshing is false, rolls the page back; for example, a
     * failed page 3 returns pageNumber to 2 so the next attempt asks for 3 again.
     */
    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
        swipeLayout.setRefreshing(false);
        if (!isRefreshing) {
            adapter.loadMoreFail();
            pageNumber--;
        }
        isRefreshing = false;
    }

    /**
     * Switches the status helper to its network-error state.
     */
    @Override
    public void hideLoading() {
        statusLayout.showNetError();
    }

    @Override
    public void showStatusLoading() {
        if (isFirstLoad){
            swipeLayout.setEnabled(false);
            statusLayout.showLoading();
        }
    }

    /**
     * Turns load-more off and resets to page 1 so a scroll cannot request a later page while page
     * 1 replaces the list.
     */
    @Override
    public void onRefresh() {
        pageNumber=1;
        HashMap participantsMap = new HashMap();
        participantsMap.put("page", pageNumber);
        adapter.setEnableLoadMore(false);
        isRefreshing =true;
        mPresenter.loadBulletins(participantsMap,false);
    }

    @Override
    public void onLoadMoreRequested() {
        HashMap participantsMap = new HashMap();
        // pageNumber advances before the request is sent. showError steps it back on failure.
        pageNumber++;
        participantsMap.put("page", pageNumber);
        isRefreshing = false;
        mPresenter.loadBulletins(participantsMap, false);
    }

    /**
     * Releases the UserGuideManager singleton before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        UserGuideManager.getInstance().release();
        super.onDestroy();
    }
}
