/*
 * Shows the user's communities, loads them through the presenter and lets the user make one of
 * them current. When the activity is opened from the parking application flow, the user instead
 * picks a room, and it is handed back over EventBus. Intent extras read at start decide the mode.
 * The presenter answers through showVillages, showResponse, showError and showEmpty, which share
 * villageList, selectedIndex and pendingIndex with the row-tap handler and enterCommunity.
 * enterCommunity posts the current community and opens the main screen. A join event from EventBus
 * reloads the list and shows a success dialog, or sets a flag that onResume checks; the popup menu
 * opens application history or logs out.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.helper.install.ActivityResultHandler;
import net.belnora.o2o.service.DefaultOpenDoorService;
import net.belnora.o2o.service.SharkItOffOpenService;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.villagein.adapter.VillageInItemAdapter;
import net.belnora.o2o.ui.villagein.contract.MyVillageContract;
import net.belnora.o2o.ui.villagein.model.VillageManageRemote;
import net.belnora.o2o.ui.villagein.presenter.VillageManagePresenter;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.fileload.UpdateDialog;
import net.belnora.o2o.view.popupmenu.PopupItem;
import net.belnora.o2o.view.popupmenu.PopupItemUtil;

import org.greenrobot.eventbus.EventBus;

//我的小区列表
public class VillageInActivity extends BaseActivity<VillageManagePresenter, VillageManageRemote> implements SwipeRefreshLayout.OnRefreshListener, MyVillageContract.MyVillageView {

    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_add_village_main)
    TextView tvAdd;
    @BindView(R.id.rl_village_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeBackLayout;
    @BindView(R.id.empty)
    LinearLayout empty;
    /**
     * Chooses in showVillages between replacing the list and appending a page, and in showEmpty
     * whether to show the placeholder; starts true and onRefresh sets it true again.
     */
    private boolean isFirstPage = true;

    /**
     * Outside the parking flow this first opens the main screen through enterCommunity, then
     * finishes this screen in either mode.
     */
    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!isFromApplyParking) {
            enterCommunity();
        }
        finish();
    }

    /**
     * Unlike back(), the superclass call runs first, and enterCommunity follows it only outside
     * the parking flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFromApplyParking) {
            enterCommunity();
        }
    }

    /**
     * Despite its name, this shows the popup menu built in initViewAndEvent, anchored below the
     * right title text.
     */
    @OnClick(R.id.title_right_tv)
    public void toHistory() {
        popupMenu.showAsDropDown(mTitleRightTv);
    }

    @OnClick(R.id.tv_add_village_main)
    public void addVillage() {
        // AddVillageActivity opens only when UiHelper.isFastClick returns false.
        if (!UiHelper.isFastClick()) {
            startActivity(AddVillageActivity.class);
        }
    }

    /**
     * A second way to add a community, without the isFastClick check that addVillage applies.
     */
    @OnClick(R.id.tv_add_villages)
    public void toAddVillage() {
        startActivity(AddVillageActivity.class);
    }

    @OnClick(R.id.tv_history)
    public void toHistorys() {
        startActivity(ApplyForHistoryActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_village;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from BaseActivity; this links the presenter to this
        // view and the model.
        mPresenter.setVM(this, mModel);
    }

    /**
     * True when the stored is_join_community flag is 1; showVillages updates it and onEventComming
     * reads it to decide on the join dialog.
     */
    private boolean isJoined;//是否已经加入了小区
    private RecyclerGuide recyclerGuide;
    private boolean isAppStart;
    private PopupItemUtil popupMenu;
    private List<PopupItem> menuItems = new ArrayList<>();
    /**
     * Index of the current community in villageList, or -1 for none; enterCommunity and the join
     * dialog check its range before indexing.
     */
    private int selectedIndex = -1;
    /**
     * Row tapped while the quitVillage request is in flight; showResponse copies it into
     * selectedIndex.
     */
    private int pendingIndex = -1;

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Set when a join event arrives while the activity is finishing; onResume shows the dialog if
     * it is set, and showJoinSuccessDialog clears it.
     */
    private boolean pendingJoinDialog = false;

    @Override
    public void onEventComming(EventCenter center) {
        super.onEventComming(center);
        switch (center.getEventCode()) {
            case MessageCodes.resultCode274://加入社区
                // Stores the joined flag as 1 and reloads the list from an empty parameter map
                // with the second flag false.
                SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
                //获取我的列表
                HashMap<String, String> map = new HashMap<>();
                mPresenter.loadVillages(map, false);
                Integer data = (Integer) center.getData();
                // The dialog appears only if the user was not already in a community, so a member
                // who joins another gets a silent reload.
                if (!isJoined) {
                    if (!isFinishing()) {
                        showJoinSuccessDialog();
                    } else {
                        pendingJoinDialog = true;
                    }
                }
                break;
        }
    }

    private UpdateDialog updateDialog;
    private File cacheFile;
    private int pendingRequestCode;
    private ActivityResultHandler activityResultHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is used once and then dropped, so a later result is not handled twice.
        if (activityResultHandler != null) {
            activityResultHandler.handleResult(requestCode, this);
            activityResultHandler = null;
        }
    }

    private void showJoinSuccessDialog() {
        // The positive button opens the main screen, finishes every activity through AppManager
        // and then posts the current community as requestCode19 if selectedIndex is in range; the
        // negative button only dismisses.
        new AlertDialog.Builder(this).setTitle("恭喜").setMessage("您的入住申请已通过，马上进入小区，体验智慧社区吧！").setPositiveButton("进入社区", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(NewMainActivity.class);
                AppManager.getInstance().finishAllActivities();
                if (selectedIndex >= 0 && selectedIndex < villageList.size()) {
                    EventBus.getDefault().post(new EventCenter(Constants.requestCode19, villageList.get(selectedIndex)));
                }

            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();

        // Cleared after showing, so a later onResume does not open a second dialog.
        pendingJoinDialog = false;

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        // Extras must be read first, because the title, the add button and the tap handling below
        // depend on isFromApplyParking.
        readIntentExtras();

        if (isFromApplyParking) {
            mTvTitleMiddle.setText("选择房间");
            tvAdd.setVisibility(View.GONE);
        } else {
            mTvTitleMiddle.setText("我的小区");
            mTitleRightTv.setText("更多");
            tvAdd.setVisibility(View.VISIBLE);

        }

        //初始化刷新控制器帮助类
        refreshHelper = new SwipeRefreshHelper(mSwipeBackLayout);
        // A reload through the helper sends the current page with the second flag true, unlike
        // onRefresh, which sends an empty map with the flag false.
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                //获取我的列表
                HashMap<String, Object> map = new HashMap<>();
                map.put("page", page);
                mPresenter.loadVillages(map, true);
            }
        });
        //获取我的列表
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        mPresenter.loadVillages(map, true);

        villageList = new ArrayList<>();
        // The adapter starts with this list, but showVillages passes each first-page list to the
        // adapter through setNewData.
        adapter = new VillageInItemAdapter(villageList);

        mSwipeBackLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeBackLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Stops rows flashing when notifyItemChanged moves the selection mark.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected does nothing.
                if (selectedIndex != position) {
                    MyVillageListBean.ItemsBean bean = villageList.get(position);

                    if (isFromApplyParking) {
                        // In parking mode the tapped room is posted as resultCode388 for the
                        // caller, and this screen closes.
                        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode388, bean));
                        finish();
                    } else {
                        // Rows of type 1 only show a notice and cannot be chosen; other rows ask
                        // the presenter to switch through quitVillage.
                        if (bean.getType() == 1) {
                            ToastUitl.showLong("该社区未正式启动蓝橙社区管理系统，请联系物业管理处");
                        } else {
                            // The tapped row is kept as pending; showResponse applies it to
                            // selectedIndex to move the selection mark.
                            pendingIndex = position;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", String.valueOf(villageList.get(position).getId()));
                            map.put("room_id", String.valueOf(villageList.get(position).getRoom_id()));
                            mPresenter.quitVillage(map, true);
                        }
                    }
                }
            }
        });

        popupMenu = new PopupItemUtil(this);
        menuItems.add(new PopupItem(R.drawable.application_history, "申请历史"));
        menuItems.add(new PopupItem(R.drawable.switch_account, "切换账号"));
        popupMenu.addMenuList(menuItems);
        popupMenu.setOnMenuItemClickListener(new PopupItemUtil.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // Menu order matters: position 0 is application history, and every other position
                // logs out.
                if (position == 0) {
                    startActivity(ApplyForHistoryActivity.class);
                } else {
                    logout();
                }
            }
        });
    }

    private void readIntentExtras() {

        isAppStart = getIntent().getBooleanExtra("isAppStart", false);
        // A stored value of 1 means joined; any other value, including the default 0, means not
        // joined.
        isJoined = (Integer) SPUtils.get(AppApplication.getAppContext(), "is_join_community", 0) == 1;
        // villageId and roomId are used only in parking mode, where showVillages parses them as
        // integers to find the preselected room.
        villageId = getIntent().getStringExtra("id");
        roomId = getIntent().getStringExtra("roomId");
        isFromApplyParking = getIntent().getBooleanExtra("isFromApplyParking", false);
    }

    //清除登录状态并重置极光推送的别名和标签
    public void logout() {
        clearLoginState();
        // The callback ignores the result, so logout does not wait for the push service.
        JPushInterface.setAliasAndTags(this, "", new HashSet<String>(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    /**
     * Resets the stored flags, clears notifications and posts resultCode275 so listeners can react
     * to the logout. It then starts the login screen, stops both door-opening services and finally
     * finishes every activity through AppManager.
     */
    private void clearLoginState() {
        SPUtils.putAndApply(this, "IS_LOGIN", "1");
        SPUtils.putAndApply(this, "is_join_community", 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        JPushInterface.clearAllNotifications(this);
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode275));
        AppLauncher.startLoginActivity(this, false);
        stopService(new Intent(this, DefaultOpenDoorService.class));
        stopService(new Intent(this, SharkItOffOpenService.class));
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * Sent as the page parameter by the first load and by helper reloads; onRefresh resets it to
     * 1.
     */
    private int page = 1;
    private SwipeRefreshHelper refreshHelper;
    private List<MyVillageListBean.ItemsBean> villageList;
    private VillageInItemAdapter adapter;
    private String villageId;
    private String roomId;
    private boolean isFromApplyParking;

    @Override
    public void showVillages(MyVillageListBean bean) {
        // Works the same way in both modes: a first page replaces the list and sets the empty
        // view, and a later page is appended.
        refreshHelper.showContent();
        if (isFromApplyParking) {
            tvAdd.setVisibility(View.GONE);
            mSwipeBackLayout.setEnabled(true);
            villageList = bean.getItems();
            if (isFirstPage) {
                if (villageList.size() > 0) {

                    for (int i = 0; i < villageList.size(); i++) {
                        // Example: with villageId "12" and roomId "3", the item with id 12 and
                        // room_id 3 gets selected=1 and its index becomes selectedIndex, and every
                        // other item is set to 0.
                        if (villageList.get(i).getId() == Integer.parseInt(villageId) && Integer.parseInt(roomId) == villageList.get(i).getRoom_id()) {
                            villageList.get(i).setSelected(1);
                            selectedIndex = i;
                        } else {
                            villageList.get(i).setSelected(0);
                        }
                    }
                    isJoined = true;
                    adapter.setNewData(villageList);
                    adapter.notifyDataSetChanged();
                    mSwipeBackLayout.setRefreshing(false);
                    empty.setVisibility(View.GONE);
                } else {
                    isJoined = false;
                    adapter.setNewData(villageList);

                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                villageList.addAll(bean.getItems());
                adapter.notifyDataSetChanged();
                // A page of 10 or more items counts as full, so more may follow; a shorter page
                // ends load-more.
                if (bean.getItems().size() >= 10) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            mSwipeBackLayout.setEnabled(true);
            villageList = bean.getItems();
            if (isFirstPage) {
                mSwipeBackLayout.setRefreshing(false);
                if (villageList.size() > 0) {
                    isJoined = true;
                    adapter.setNewData(villageList);
                    adapter.notifyDataSetChanged();
                    // The flag is written as 1 first and then reverted below if no item is marked
                    // current.
                    SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 1);
                    // Keeps the server's selected flags; if several items are marked 1, the last
                    // one becomes selectedIndex.
                    for (int i = 0; i < villageList.size(); i++) {
                        if (villageList.get(i).getSelected() == 1) {
                            selectedIndex = i;
                        }
                    }

                    // Communities exist but none is marked current, so the user counts as not
                    // joined.
                    if (selectedIndex == -1) {
                        SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 0);
                        isJoined = false;
                    }
                    empty.setVisibility(View.GONE);
                } else {
                    isJoined = false;
                    adapter.setNewData(villageList);

                    SPUtils.putAndApply(AppApplication.getAppContext(), "is_join_community", 0);

                    empty.setVisibility(View.VISIBLE);
                }
            } else {
                // villageList was just replaced by this page's items above, so this appends the
                // page to itself rather than to the earlier list.
                villageList.addAll(bean.getItems());
                adapter.notifyDataSetChanged();
                if (bean.getItems().size() >= 10) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingJoinDialog) {
            showJoinSuccessDialog();
        }
    }

    @Override
    public void showResponse(CommonResponse response) {
        // Example: the adapter shows row 0 as current and the user tapped row 2, so row 2 gets
        // selected=1, row 0 gets 0, and both rows are redrawn.
        selectedIndex = pendingIndex;
        if (adapter.getSelectedPosition() != selectedIndex) {
            villageList.get(selectedIndex).setSelected(1);
            if (adapter.getSelectedPosition() != -1) {
                villageList.get(adapter.getSelectedPosition()).setSelected(0);
            }
        }

        adapter.notifyItemChanged(adapter.getSelectedPosition());
        adapter.notifyItemChanged(selectedIndex);
        // After the switch is confirmed this screen closes and the main screen opens with the new
        // community.
        finish();

        enterCommunity();
    }

    private void enterCommunity() {
        // Does nothing when the list is not loaded or is empty, so no main screen opens.
        if (villageList == null || villageList.size() == 0) {
            return;
        }

        // The community is posted only when the stored can-to-home value is 1 and selectedIndex is
        // in range; the main screen opens either way.
        if (PreferenceManager.getInstance().getCanToHome(this, 0) == 1 && selectedIndex >= 0 && selectedIndex < villageList.size()) {
            EventBus.getDefault().post(new EventCenter(Constants.requestCode19, villageList.get(selectedIndex)));
        }
        startActivity(NewMainActivity.class);
    }

    @Override
    public void showError(String message) {
        // A failed load turns off pull-to-refresh and hides the add button, leaving only the
        // toast.
        mSwipeBackLayout.setEnabled(false);
        mSwipeBackLayout.setRefreshing(false);
        tvAdd.setVisibility(View.GONE);
        ToastUitl.showShort(message);
    }

    @Override
    public void showEmpty() {
        mSwipeBackLayout.setEnabled(false);
        // On an empty first page the empty layout is hidden and the helper's placeholder is shown
        // instead; an empty later page only turns off pull-to-refresh.
        if (isFirstPage) {
            empty.setVisibility(View.GONE);
            refreshHelper.showPlaceholder();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        // The request goes out before isFirstPage is set, but the reply arrives through the
        // presenter callback, so showVillages already sees true and replaces the list.
        mPresenter.loadVillages(map, false);
        isFirstPage = true;
    }
}
