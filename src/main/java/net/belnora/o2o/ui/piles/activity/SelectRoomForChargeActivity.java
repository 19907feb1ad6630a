/*
 * Lists rooms in an expandable RecyclerView, grouped by section, for the charging flow. On start
 * it reads a room id and an isFinish flag from the Intent, builds the adapter over a shared items
 * list, and asks SelectRoomPresenter to load rooms for that id; the presenter answers through
 * showRooms, showError or showEmpty. Pull-to-refresh is disabled, so reloads come from the
 * SwipeRefreshHelper retry view. The screen closes itself on the EventBus code resultCode338, or
 * when a child started with request code 10 returns any other result. It reports result 10 to its
 * own caller when the user backs out.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.bean.SelectRoomTreeMultiItemEntity;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.piles.adapter.SelectRoomForChargeAdapter;
import net.belnora.o2o.ui.villagein.presenter.SelectRoomPresenter;
import net.belnora.o2o.ui.villagein.model.SelectRoomRemote;
import net.belnora.o2o.ui.villagein.contract.SelectRoomContract;
import net.belnora.o2o.utils.DividerItemDecoration;
import net.belnora.o2o.utils.UiHelper;

public class SelectRoomForChargeActivity extends BaseActivity<SelectRoomPresenter, SelectRoomRemote>
        implements SwipeRefreshLayout.OnRefreshListener, SelectRoomContract.SelectRoomView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.elv_list)
    RecyclerView mElvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * This list is shared with the adapter, and showRooms appends to it before handing it over
     * with setNewData.
     */
    private List<MultiItemEntity> items;

    /**
     * Id from the "id" extra, 0 when absent. It is sent as "id" in every load request and given to
     * the adapter.
     */
    private int roomId;
    private SelectRoomForChargeAdapter adapter;
    private SwipeRefreshHelper refreshHelper;
    private boolean isFinish;

    @Override
    public boolean isBindEventBusHere() {
        // Opts this screen into the base class's EventBus handling, which onEventComming depends
        // on to receive resultCode338.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_room;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        roomId = getIntent().getIntExtra("id", 0);
        items = new ArrayList<>();
        mElvList.setLayoutManager(new LinearLayoutManager(this));
        // roomId and isFinish are primitives passed by value, so later changes to these fields do
        // not reach the adapter.
        adapter = new SelectRoomForChargeAdapter(items, roomId, isFinish);
        adapter.setEmptyView(LayoutInflater.from(this)
                                     .inflate(R.layout.empty_select_room, null));
        // The empty view is attached but kept off until showRooms receives no groups, so it does
        // not appear during the first load.
        adapter.isUseEmpty(false);
        mElvList.setAdapter(adapter);
        mElvList.addItemDecoration(new DividerItemDecoration(this,
                RecyclerView.VERTICAL));
        UiHelper.disableChangeAnimations(mElvList);

        //顶部刷新
        mSwipeRefreshLayout.setColorSchemeColors(this.getResources()
                                                         .getColor(R.color.main_color));
        // Pull-to-refresh is turned off, so onRefresh runs only if the layout is enabled again
        // somewhere.
        mSwipeRefreshLayout.setEnabled(false);

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        // The first load and onRetry pass true here, while onRefresh passes false.
        mPresenter.loadRooms(map, true);

        //刷新控件辅助类
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", roomId);
                mPresenter.loadRooms(map, true);
            }

        });

        mTvTitleMiddle.setText("选择房间");
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            // Both exit paths, this button and system back, set the same result 10, so the caller
            // gets one value however the user leaves. The fast-click check drops double taps.
            setResult(10);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a child started with request 10 that returns 10 leaves this list open, while
        // any other result, such as RESULT_OK (-1), closes this screen as well.
        if (requestCode == 10 && resultCode != 10) {
            finish();
        }
    }

    @Override
    public void showRooms(SelectRoomBean moveInRoomBean) {
        if (moveInRoomBean != null) {
            //刷新控件上下拉刷新复原
            refreshHelper.showContent();
            if (moveInRoomBean.getGroups()
                              .size() > 0) {
                adapter.isUseEmpty(false);
                // Each group becomes a level-1 tree entity with its rooms as sub-items. Each room
                // is given its group's name as parent_name before it is added.
                for (SelectRoomBean.GroupsBean group : moveInRoomBean.getGroups()) {
                    SelectRoomTreeMultiItemEntity item = new SelectRoomTreeMultiItemEntity(1,
                            group);

                    for (SelectRoomBean.GroupsBean.ItemsBean child : group.getItems()) {
                        child.setParent_name(group.getName());
                        item.addSubItem(child);
                    }

                    // Groups are appended to the existing items list, which is not cleared in this
                    // method.
                    items.add(item);
                }

                adapter.setNewData(items);
            } else {
                // With zero groups the empty view is switched on, and a full redraw makes it
                // appear.
                adapter.isUseEmpty(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String error) {
        // An error only shows a toast and stops the spinner, and the list keeps whatever it
        // already shows.
        ToastUitl.showShort(error);
        //刷新控件上下拉刷新复原
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        // Switches to the retry view, where onRetry repeats the initial load for the same roomId.
        mSwipeRefreshLayout.setEnabled(false);
        refreshHelper.showRetry();
    }

    @Override
    public void onRefresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", roomId);
        mPresenter.loadRooms(map, false);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Any other event code is ignored; resultCode338 posted anywhere closes this screen.
        if (eventCenter.getEventCode() == MessageCodes.resultCode338) {
            finish();
        }
    }
}
