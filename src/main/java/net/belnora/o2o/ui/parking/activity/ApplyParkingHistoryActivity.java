/*
 * Shows the signed-in user's parking applications in four status tabs, and lets the user withdraw
 * a pending one or reapply from any other tab. initViewAndEvent reads the community and room
 * extras, then builds the tabs and the list. Screen resume, tab changes, new intents,
 * pull-to-refresh and events all lead to loadHistory, which turns the selected tab into a status
 * code for the presenter. The presenter answers through showItems, showSubmitResult or showError.
 * selectedTab is the shared state: the adapter status, loadHistory and the click handlers all read
 * it.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyParkingItem;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.parking.contract.ApplyParkingItemContract;
import net.belnora.o2o.ui.parking.adapter.ApplyParkingHistoryAdapter;
import net.belnora.o2o.ui.parking.dialog.ConfirmCancelDialog;
import net.belnora.o2o.ui.parking.presenter.ApplyParkingListPresenter;
import net.belnora.o2o.ui.parking.repository.ApplyParkingItemRepository;
import net.belnora.o2o.utils.UiHelper;

public class ApplyParkingHistoryActivity extends BaseActivity<ApplyParkingListPresenter, ApplyParkingItemRepository>
        implements ApplyParkingItemContract.ApplyParkingItemView {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.rcl)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * The adapter holds this same instance, and showItems refills it in place, so assigning a new
     * list would leave the adapter showing old rows.
     */
    private List<ApplyParkingItem> parkingItems;
    private ApplyParkingHistoryAdapter adapter;
    private String userMobile;
    /**
     * The order fixes the meaning of selectedTab: 0 pending review, 1 approved, 2 rejected, 3
     * withdrawn; loadHistory and the item-child click handler rely on it.
     */
    private String[] tabTitles = {"审核中", "已通过", "已拒绝", "已撤销"};
    private int selectedTab = 0;
    /**
     * Id of the pending application whose withdraw button was last tapped; onEventComming sends it
     * once the confirmation event arrives.
     */
    private int applyId;
    private String communityId;
    private String roomId;
    private String communityInfo;
    private int type;
    private String communityName;
    private String roomName;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_parking_history;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);

        mTvTitleMiddle.setText("申请历史");

        communityId = getIntent().getStringExtra("community_id");
        roomId = getIntent().getStringExtra("room_id");
        communityInfo = getIntent().getStringExtra("communityInfo");

        communityName = getIntent().getStringExtra("community_name");
        roomName = getIntent().getStringExtra("room_name");

        type = getIntent().getIntExtra("type", 0);

        // Mobile number kept in shared preferences, sent as user_mobile with every history
        // request; empty string when none is stored.
        userMobile = (String) SPUtils.get(this.getApplicationContext(), "mobile_number", "");
        for (int i = 0; i < tabTitles.length; i++) {
            tlTab.addTab(tlTab.newTab().setText(tabTitles[i]));
        }
        tlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the index by comparing the tab text with tabTitles, so the titles must
                // stay unique.
                for (int i = 0; i < tabTitles.length; i++) {
                    if (tab.getText().toString().equals(tabTitles[i])) {
                        selectedTab = i;
                        break;
                    }
                }
                adapter.setStatus(selectedTab);
                loadHistory(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initRecyclerView();

        // Tab 0 is already selected when the first tab is added, so only higher indexes need
        // selecting. select() fires the listener above, which sets the adapter status and loads
        // that tab. type must stay below tabTitles.length because getTabAt returns null beyond it.
        if (type > 0) {
            tlTab.getTabAt(type).select();
            selectedTab = type;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made in the detail or
        // reapply screens appear.
        loadHistory(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The default here is -1 rather than 0, so a new intent can ask for the first tab. The
        // adapter status is set explicitly because select() on the tab that is already current
        // only fires onTabReselected, which does nothing.
        type = intent.getIntExtra("type", -1);

        if (type > -1) {
            tlTab.getTabAt(type).select();
            selectedTab = type;
            adapter.setStatus(selectedTab);
            adapter.notifyDataSetChanged();
        }

        // Applied after type, so currentTabIndex wins when both extras are present. Example: type
        // 1 with currentTabIndex 3 ends on tab 3.
        int currentTabIndex = intent.getIntExtra("currentTabIndex", -1);
        if (currentTabIndex > -1) {
            tlTab.getTabAt(currentTabIndex).select();
            selectedTab = currentTabIndex;
            adapter.setStatus(selectedTab);
            adapter.notifyDataSetChanged();
        }

        loadHistory(true);
    }

    /**
     * initViewAndEvent calls this after it registers the tab listener but before it selects any
     * tab, because the listener uses adapter.
     */
    private void initRecyclerView() {
        parkingItems = new ArrayList<>();
        adapter = new ApplyParkingHistoryAdapter(parkingItems);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_apply_parking, null, false);
        adapter.setEmptyView(emptyView);
        // The empty view stays off until showItems gets an empty result, so it does not show
        // before the first load.
        adapter.isUseEmpty(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedTab == 0) {//审核中的撤销
                    // Only the id is kept. The withdrawal request itself is sent later from
                    // onEventComming.
                    applyId = parkingItems.get(position).getId();
                    ConfirmCancelDialog
                            .newInstance()
                            .showAllowingStateLoss(getSupportFragmentManager(), null);
                } else {//非审核中点击申请跳编辑页面
                    // Reapplying forwards this screen's own community and room extras with
                    // isReCommit set to true; nothing from the tapped row is passed.
                    Bundle bundle = new Bundle();
                    bundle.putString("communityInfo", communityInfo);
                    bundle.putString("community_id", communityId);
                    bundle.putString("room_id", roomId);
                    bundle.putString("room_name", roomName);
                    bundle.putString("community_name", communityName);
                    bundle.putBoolean("isReCommit", true);
                    startActivity(ApplyParkingActivity.class,bundle);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ApplyParkingHistoryActivity.this, ApplyParkingDetailActivity.class);
                intent.putExtra("id", String.valueOf(parkingItems.get(position).getId()));
                startActivity(intent);
            }
        });
        swipeLayout.setColorSchemeColors(
                getResources().getColor(R.color.main_color)
        );
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The loading flag is false here because the swipe spinner already shows progress;
                // showItems stops the spinner.
                loadHistory(false);
            }
        });
    }

    private void loadHistory(boolean useLoading) {
        // Maps the tab index to the server status: 0→2, 1→1, 2→0, and 3 or any other value→3.
        // Example: the approved tab (1) sends status 1, and the pending tab (0) sends status 2.
        int status = 3;
        if (selectedTab == 0) {
            status = 2;
        } else if (selectedTab == 1) {
            status = 1;
        } else if (selectedTab == 2) {
            status = 0;
        } else {
            status = 3;//已撤销
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_mobile", userMobile);
        params.put("status", status);

        mPresenter.requestItems(params, useLoading);
    }

    @Override
    public void showItems(List<ApplyParkingItem> items) {
        // Clearing first makes a reload replace the rows. Both null and empty results switch on
        // the empty view.
        if (parkingItems.size() > 0) parkingItems.clear();
        if (items != null && items.size() != 0) {
            adapter.isUseEmpty(false);
            parkingItems.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        }
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showSubmitResult(CommonResponse res) {
        // Reloads the current tab after a withdrawal request returns, whatever the response holds.
        loadHistory(true);
    }

    @Override
    public void showError(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == MessageCodes.resultCode387) {//确认撤销申请
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", applyId);
            mPresenter.submitItem(params, true);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode390) {//刷新申请历史
            Integer tab = (Integer) eventCenter.getData();
            // The event data is a tab index. The list reloads when it matches the current tab, or
            // whenever the pending tab is showing. Example: data 2 reloads on tab 2 or tab 0 but
            // not on tab 1. Null data never reloads.
            if (tab != null && (tab == selectedTab || selectedTab == 0)) {
                loadHistory(true);
            }
        }
    }
}
