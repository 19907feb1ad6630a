/*
 * Shows the rooms for the id passed in the "id" intent extra as a two-level expandable list, in
 * which each group from the presenter becomes a header whose sub-items are its rooms.
 * initViewAndEvent reads the extras, builds the adapter and list, and requests the first load. The
 * presenter then calls back into showRooms, showError or showEmpty. The same id is sent on the
 * first load, on retry from the refresh helper and on pull to refresh. An event with code
 * resultCode338 closes the screen.
 */
package net.belnora.o2o.ui.villagein.activity;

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
import net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter;
import net.belnora.o2o.ui.villagein.model.SelectRoomRemote;
import net.belnora.o2o.ui.villagein.presenter.SelectRoomPresenter;
import net.belnora.o2o.ui.villagein.contract.SelectRoomContract;
import net.belnora.o2o.utils.DividerItemDecoration;
import net.belnora.o2o.utils.UiHelper;

/**
 * 描述：选择 房间
 */

public class SelectRoomActivity extends BaseActivity<SelectRoomPresenter, SelectRoomRemote> implements SwipeRefreshLayout.OnRefreshListener, SelectRoomContract.SelectRoomView {

    @BindView(R.id.elv_list)
    RecyclerView mElvList;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SwipeRefreshHelper refreshHelper;
    /**
     * Read from the isFinish extra and handed to the adapter; it is false when the extra is
     * absent.
     */
    private boolean finishOnSelect = false;


    @OnClick(R.id.iv_title_back)
    public void back() {
        // isFastClick keeps a rapid double tap from calling finish twice.
        if (!UiHelper.isFastClick())
            finish();
    }

    @Override
    public boolean isBindEventBusHere() {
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

    private String selectId;

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        finishOnSelect = getIntent().getBooleanExtra("isFinish", false);
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener() {
            // Reads selectId when the retry fires, not when the listener is made, so assigning it
            // a few lines later is enough.
            @Override
            public void onRetry() {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", selectId);
                mPresenter.loadRooms(map, true);
            }
        });
        selectId = getIntent().getStringExtra("id");
        entities = new ArrayList<>();
        mElvList.setLayoutManager(new LinearLayoutManager(this));
        // selectId must already be set here. Integer.valueOf throws NumberFormatException if the
        // id extra is missing or is not a decimal integer, so the screen fails on open.
        adapter = new SelectRoomAdapter(entities, Integer.valueOf(selectId), finishOnSelect);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_select_room, null));
        // The empty view stays off until a result with no groups arrives, so the blank list is not
        // shown as empty while the first load runs.
        adapter.isUseEmpty(false);
        mElvList.setAdapter(adapter);
        mElvList.addItemDecoration(new DividerItemDecoration(this, 1));
        UiHelper.disableChangeAnimations(mElvList);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // Swipe is disabled from the start, so loads come from this method and from retry rather
        // than from the user pulling.
        mSwipeRefreshLayout.setEnabled(false);

        HashMap<String, String> map = new HashMap<>();
        map.put("id", selectId);
        mPresenter.loadRooms(map, true);
        mTvTitleMiddle.setText("选择房间");
    }


    private List<MultiItemEntity> entities;
    private SelectRoomAdapter adapter;

    @Override
    public void showRooms(SelectRoomBean selectRoomBean) {
        // A null or zero-size groups list switches on the adapter's empty view. Otherwise each
        // group becomes a level 1 header entity that holds its items.
        if (selectRoomBean.getGroups() != null && selectRoomBean.getGroups().size() != 0) {
            adapter.isUseEmpty(false);
            refreshHelper.showContent();
            for (SelectRoomBean.GroupsBean group : selectRoomBean.getGroups()) {
                SelectRoomTreeMultiItemEntity multiItemEntity = new SelectRoomTreeMultiItemEntity(1, group);
                for (SelectRoomBean.GroupsBean.ItemsBean item : group.getItems()) {
                    // Each item is given its group's name before it is added under the header.
                    item.setParent_name(group.getName());
                    multiItemEntity.addSubItem(item);
                }
                entities.add(multiItemEntity);
            }
            adapter.setNewData(entities);
        } else {
            adapter.isUseEmpty(true);

        }
    }

    @Override
     public void showError(String errorMsg) {
        ToastUitl.showShort(errorMsg);
        // Stops the spinner so a failed refresh does not leave it running.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showEmpty() {
        mSwipeRefreshLayout.setEnabled(false);
        refreshHelper.showEmptyState();
    }




    @Override
    public void onRefresh() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", selectId);
        // Passes false where the first load and retry pass true.
        mPresenter.loadRooms(map, false);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Any other event code is ignored.
        if (eventCenter.getEventCode() == MessageCodes.resultCode338) {
            this.finish();
        }
    }
}
