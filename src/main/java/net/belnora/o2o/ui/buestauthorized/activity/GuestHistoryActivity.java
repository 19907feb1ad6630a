package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommunityListBean;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.ui.buestauthorized.contract.CommunityContract;
import net.belnora.o2o.ui.buestauthorized.adapter.GuestApplyforAdapter;
import net.belnora.o2o.ui.buestauthorized.model.CommunityModelImpl;
import net.belnora.o2o.ui.buestauthorized.presenter.CommunityPresenter;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.dialog.PromptDialog;
import net.belnora.o2o.view.spinner.PopupInfo;
import net.belnora.o2o.view.spinner.SpinnerView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestHistoryActivity extends BaseActivity<CommunityPresenter, CommunityModelImpl> implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, CommunityContract.GuestHistoryView, SpinnerView.ItemClickListenr {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.rv_history)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.spinner)
    SpinnerView mSpinnerView;

    private List<GuestApplyForBean.ItemsBean> guestItems;
    private List<PopupInfo.ItemsBean> communityItems;
    private List<PopupInfo.ItemsBean> statusItems;
    private GuestApplyforAdapter guestAdapter;
    private boolean isFirstPage = true;
    private int currentPage = 1;
    private int totalPages;
    private boolean isCommunityLoaded = false;
    private SwipeRefreshHelper swipeHelper;
    private int communityId = -1;    //当前选中的项目id
    private int statusFilter = -1;   //当前选中的状态筛选
    private TextView emptyTextView;  //空布局文字
    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_history;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            //访客已读
            case MessageCodes.resultCode298:
                int guestId= (int) eventCenter.getData();
                for (int i = 0; i <guestItems.size() ; i++) {
                    if (guestId==guestItems.get(i).getId()){
                        guestItems.get(i).setIs_read(1);
                        guestAdapter.notifyItemChanged(i);
                    }
                }
                removeGuestId(guestId);
                break;
            //访客状态数据
            case MessageCodes.resultCode299:
                String data= (String) eventCenter.getData();
                try {
                    JSONObject object = new JSONObject(data);
                    int guest_id = object.getInt("id");
                    int status = object.getInt("status");
                    int community_id = object.getInt("community_id");
                    if (community_id == communityId) {
                        onRefresh();
                    }
                    mSpinnerView.setCount(0, JPushMessage.JPushGuestHistory.size());
                    addToStatusGroup(guest_id, status, community_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 增加到指定项目的 status_group
     *
     * @param guestId     访客id
     * @param status      访客状态
     * @param communityId 项目id
     */
    private void addToStatusGroup(int guestId, int status, int communityId) {
        for (int i = 0; i < communityItems.size(); i++) {
            if (communityItems.get(i).getId() == communityId) {
                PopupInfo.ItemsBean.StatGroupBean alistGroup = communityItems.get(i).getStat_group();
                if (status == 0) {  //等待访客
                    if (!alistGroup.getIs_wait().contains(guestId)) {
                        alistGroup.getIs_wait().add(guestId);
                    }
                } else if (status == 1) {   //访客已放行
                    if (!alistGroup.getIs_pass().contains(guestId)) {
                        alistGroup.getIs_pass().add(guestId);
                    }
                } else if (status == 2) {   //访客失效
                    if (!alistGroup.getIs_invalid().contains(guestId)) {
                        alistGroup.getIs_invalid().add(guestId);
                    }
                }
                //更新 communityItems 的 unread_count
                PopupInfo.ItemsBean itemsBean = communityItems.get(i);
                int oldAlert = alistGroup.getIs_pass().size() + alistGroup.getIs_invalid().size();
                itemsBean.setUnread_count(oldAlert + alistGroup.getIs_wait().size());
                //刷新列表
                mSpinnerView.updataProjectCount(communityItems);
            }
        }
    }

    /**
     * 依据 status 状态比满足条件的从 alistGroup 中移除
     *
     * @param guestId     访客id
     * @param status      访客状态
     * @param communityId 项目id
     */
    private void removeFromStatusGroup(int guestId, int status, int communityId) {
        for (int i = 0; i < communityItems.size(); i++) {
            if (communityItems.get(i).getId() == communityId) {
                PopupInfo.ItemsBean.StatGroupBean alistGroup = communityItems.get(i).getStat_group();
                if (status == 0) {  //等待访客
                    if (alistGroup.getIs_wait().contains(guestId)) {
                        alistGroup.getIs_wait().remove(Integer.valueOf(guestId));
                    }
                } else if (status == 1) {   //访客已放行
                    if (alistGroup.getIs_pass().contains(guestId)) {
                        alistGroup.getIs_pass().remove(Integer.valueOf(guestId));
                    }
                } else if (status == 2) {   //访客失效
                    if (alistGroup.getIs_invalid().contains(guestId)) {
                        alistGroup.getIs_invalid().remove(Integer.valueOf(guestId));
                    }
                }
                //更新 communityItems 的 unread_count
                PopupInfo.ItemsBean itemsBean = communityItems.get(i);
                int oldAlert = alistGroup.getIs_pass().size() + alistGroup.getIs_invalid().size();
                itemsBean.setUnread_count(oldAlert + alistGroup.getIs_wait().size());
                //刷新列表
                mSpinnerView.updataProjectCount(communityItems);
            }
        }
    }

    private void removeGuestId(int guestId) {
        PopupInfo.ItemsBean.StatGroupBean statusStatGroup = statusItems.get(0).getStat_group();
        int status;
        if (statusStatGroup.getIs_wait().remove(Integer.valueOf(guestId))) {
            status = 0;
        } else if (statusStatGroup.getIs_invalid().remove(Integer.valueOf(guestId))) {
            status = 2;
        } else {
            status = 1;
        }
        statusStatGroup.getIs_pass().remove(Integer.valueOf(guestId));
        updateStatusCounts(statusStatGroup);
        removeFromStatusGroup(guestId, status, communityId);

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        isFirstPage = true;
        isCommunityLoaded = false;
        currentPage = 1;
        statusFilter = -1;
        guestItems.clear();
        guestAdapter.setNewData(guestItems);
        mPresenter.loadCommunities(new HashMap<String, Object>(), true);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("历史访客");
        swipeHelper = new SwipeRefreshHelper(swipeLayout);
        swipeHelper.setListener(new RefreshListener() {
            @Override
            public void onRefreshRequested() {
                if (isCommunityLoaded) {
                    isFirstPage = true;
                    currentPage = 1;
                    swipeLayout.setRefreshing(true);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("page", currentPage);
                    params.put("community_id", communityId);
                    params.put("status", statusFilter);
                    mPresenter.loadGuestApply(params, true);
                } else {
                    mPresenter.loadCommunities(new HashMap<String, Object>(), true);
                }
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(this);
        guestItems = new ArrayList<>();
        communityItems = new ArrayList<>();
        statusItems = new ArrayList<>();
        initStatusItems();
        mSpinnerView.setOnItemClickListener(this);
        guestAdapter = new GuestApplyforAdapter(guestItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(guestAdapter);
        guestAdapter.setOnLoadMoreListener(this);
        guestAdapter.setEnableLoadMore(true);
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_guest_history, null);
        emptyTextView = empty.findViewById(R.id.tv_empty);
        guestAdapter.setEmptyView(empty);
        guestAdapter.isUseEmpty(false);
        UiHelper.disableChangeAnimations(mRecyclerView);
        //item点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(GuestHistoryActivity.this, GuestDetailsActivity.class);
                intent.putExtra("guestId", guestItems.get(i).getId());
                startActivity(intent);
            }
        });
        setupItemChildClick();
        mPresenter.loadCommunities(new HashMap<String, Object>(), true);
    }

    private void initStatusItems() {
        String[] status = getResources().getStringArray(R.array.guest_status);
        TypedArray imgs = getResources().obtainTypedArray(R.array.guest_status_icon);
        int[] iconIds = new int[imgs.length()];
        for (int i = 0; i < iconIds.length; i++) {
            int resId = imgs.getResourceId(i, 0);
            iconIds[i] = resId;
        }
        imgs.recycle();
        for (int i = 0; i < status.length; i++) {
            PopupInfo.ItemsBean itemsBean = new PopupInfo.ItemsBean();
            itemsBean.setName(status[i]);
            itemsBean.setIconId(iconIds[i]);
            itemsBean.setId(i);
            itemsBean.setStatus(1);
            statusItems.add(itemsBean);
        }
    }

    private void setupItemChildClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tvPhone:
                    case R.id.iv_phone:
                        //拨打电话
                        callPhone(guestItems.get(i).getMobile_number());
                        break;
                    case R.id.iv_phone_door:
                        //拨打电话
                        callPhone(guestItems.get(i).getPass_user_mobile());
                        break;
                    case R.id.iv_one:
                        //大图
                        if (!UiHelper.isFastClick()) {
                            SparseArray<StringParcelable> imgsArray = new SparseArray<>();
                            for (int j = 0; j < guestItems.get(i).getPass_images().size(); j++) {
                                StringParcelable info = new StringParcelable();
                                info.setImgUrl(guestItems.get(i).getPass_images().get(j).getUrl());
                                imgsArray.put(j, info);
                            }
                            Intent intent = new Intent(GuestHistoryActivity.this, SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            //将图片信息传递到预览界面
                            bundle.putSparseParcelableArray("FileInfo", imgsArray);
                            bundle.putInt("position", 0);
                            bundle.putBoolean("canSave", false);
                            intent.putExtra("imgUrls", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_two:
                        //大图
                        if (!UiHelper.isFastClick()) {
                            SparseArray<StringParcelable> imgsArray = new SparseArray<>();
                            for (int j = 0; j < guestItems.get(i).getPass_images().size(); j++) {
                                StringParcelable info = new StringParcelable();
                                info.setImgUrl(guestItems.get(i).getPass_images().get(j).getUrl());
                                imgsArray.put(j, info);
                            }
                            Intent intent = new Intent(GuestHistoryActivity.this, SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            //将图片信息传递到预览界面
                            bundle.putSparseParcelableArray("FileInfo", imgsArray);
                            bundle.putInt("position", 1);
                            bundle.putBoolean("canSave", false);
                            intent.putExtra("imgUrls", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_three:
                        //大图
                        if (!UiHelper.isFastClick()) {
                            SparseArray<StringParcelable> imgsArray = new SparseArray<>();
                            for (int j = 0; j < guestItems.get(i).getPass_images().size(); j++) {
                                StringParcelable info = new StringParcelable();
                                info.setImgUrl(guestItems.get(i).getPass_images().get(j).getUrl());
                                imgsArray.put(j, info);
                            }
                            Intent intent = new Intent(GuestHistoryActivity.this, SuggestImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            //将图片信息传递到预览界面
                            bundle.putSparseParcelableArray("FileInfo", imgsArray);
                            bundle.putInt("position", 2);
                            bundle.putBoolean("canSave", false);
                            intent.putExtra("imgUrls", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_checkIn:
                        if (guestItems.get(i).getStatus() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isShare", true);
                            bundle.putBoolean("isShare2", true);
                            bundle.putString("GuestPhone", TextUtils.isEmpty(guestItems.get(i).getMobile_number()) ? "" : guestItems.get(i).getMobile_number());    //传递电话号
                            bundle.putString("community_id", guestItems.get(i).getCommunity_id());     //传递项目id
                            bundle.putString("guest_registry_id", guestItems.get(i).getId() + "");     //传递guest_registry_id
                            startActivity(GuestAuthorizedActivity.class, bundle);
                        } else if (guestItems.get(i).getStatus() == 2) {   //访客失效
                            //如果该项目未开通访客管理功能
                            if (guestItems.get(i).getIs_open_guest_module() == 0 && guestItems.get(i).getIs_have_key() == 0) {
                                PromptDialog.newInstance("当前社区【" + guestItems.get(i).getCommunity_name() + "】未开通访客管理功能！智能访客管理系统可有效加强物业安保工作质量，访客信息真实全面，业主居家安全更有保障。您可以建议物业公司尽快开通此功能，以便您尽早享受到五星级的安保服务哦！！！").show(getSupportFragmentManager(), "");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("communityInfo", guestItems.get(i).getCommunity_name() + "-" + guestItems.get(i).getRaw_room_name());
                            bundle.putParcelable("guestInfo", guestItems.get(i));
                            bundle.putString("community_id", guestItems.get(i).getCommunity_id());
                            bundle.putString("room_id", guestItems.get(i).getRoom_id());
                            startActivity(GuestCheckInActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    public void callPhone(final String phone) {
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), phone);
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }

    @Override
    public void onRefresh() {
        isFirstPage = true;
        currentPage = 1;
        swipeLayout.setRefreshing(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("community_id", communityId);
        params.put("status", statusFilter);
        mPresenter.loadGuestApply(params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guestAdapter.getData().size() < 10) {   //如果第一页小于10
                    guestAdapter.loadMoreEnd(true);
                } else {
                    if (currentPage >= totalPages) {
                        guestAdapter.loadMoreEnd(false);
                    } else {
                        currentPage++;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("page", "" + currentPage);
                        params.put("community_id", communityId);
                        params.put("status", statusFilter);
                        mPresenter.loadGuestApply(params, false);
                        isFirstPage = false;
                    }
                }
            }
        }, 200);
    }

    //获取访客信息
    @Override
    public void showGuestList(GuestApplyForBean mTodoGuestBean) {
        UiHelper.stopRefreshing(swipeLayout);
        swipeLayout.setEnabled(true);
        totalPages = mTodoGuestBean.getPage().getTotal();
        currentPage = mTodoGuestBean.getPage().getCurrent_page();
        swipeHelper.stopRefresh();
        if (mTodoGuestBean.getItems().size() != 0) {
            guestAdapter.isUseEmpty(false);
        } else {
            guestAdapter.isUseEmpty(true);
        }

        if (isFirstPage) {
            updateStatusCounts(mTodoGuestBean.getStat_group());
            guestItems = mTodoGuestBean.getItems();
            if (guestItems.size() > 0) {
                guestAdapter.isUseEmpty(false);
                guestAdapter.setNewData(guestItems);
                swipeHelper.stopRefresh();
                if (guestItems.size() < 10) {
                    guestAdapter.loadMoreEnd();
                }
            } else {
                //显示空布局
                updateEmptyText();
                guestAdapter.isUseEmpty(true);
                guestAdapter.setNewData(guestItems);
                swipeHelper.stopRefresh();
            }
        } else {
            guestAdapter.addData(mTodoGuestBean.getItems());
            //如果是加载的最后一页
            if (mTodoGuestBean.getItems().size() < 10) {
                guestAdapter.loadMoreEnd();
            } else {
                guestAdapter.loadMoreComplete();
            }
        }
        isFirstPage = false;
    }

    private void updateEmptyText() {
        switch (statusFilter) {
            case -1:
                emptyTextView.setText("暂无历史访客");
                break;
            case 0:
                emptyTextView.setText("暂无已预约的访客");
                break;
            case 1:
                emptyTextView.setText("暂无已放行的访客");
                break;
            case 2:
                emptyTextView.setText("暂无已失效的访客");
                break;
        }
    }

    @Override
    public void showCommunityList(CommunityListBean bean) {
        isCommunityLoaded = true;
        ArrayList<String> titles = new ArrayList<>();
        communityItems.clear();
        //显示社区列表的时候，将默认的项目id传递给全局变量
        String oldProjectName = null;
        int oldAlert = 0;
        communityId = bean.getPriority_show_community_id();
        JPushMessage.JPushGuestHistory.clear();
        for (CommunityListBean.CommunityListBeans projectInfo : bean.getCommunity_list()) {
            PopupInfo.ItemsBean itemInfo = new PopupInfo.ItemsBean();
            itemInfo.setName(projectInfo.getName());
            itemInfo.setId(projectInfo.getId());
            itemInfo.setStatus(0);
            itemInfo.setUnread_count(projectInfo.getStat_group().getIs_invalid().size()+projectInfo.getStat_group().getIs_pass().size()+projectInfo.getStat_group().getIs_wait().size());
            itemInfo.setStat_group(projectInfo.getStat_group());
            communityItems.add(itemInfo);

            //添加 stat_group
            JPushMessage.JPushGuestHistory.addAll(projectInfo.getStat_group().getIs_invalid()); //已失效的
            JPushMessage.JPushGuestHistory.addAll(projectInfo.getStat_group().getIs_pass());    //已放行的
            JPushMessage.JPushGuestHistory.addAll(projectInfo.getStat_group().getIs_wait());    //等待放行的
            //默认显示的项目
            if (bean.getPriority_show_community_id() == projectInfo.getId()) {
                oldAlert = projectInfo.getStat_group().getIs_invalid().size() + projectInfo.getStat_group().getIs_pass().size();
                oldAlert += projectInfo.getStat_group().getIs_wait().size();
                statusItems.get(0).setUnread_count(oldAlert);
                statusItems.get(0).setStat_group(itemInfo.getStat_group());
                statusItems.get(1).setUnread_count(projectInfo.getStat_group().getIs_wait().size());
                statusItems.get(2).setUnread_count(projectInfo.getStat_group().getIs_invalid().size());
                statusItems.get(3).setUnread_count(projectInfo.getStat_group().getIs_pass().size());
                oldProjectName = projectInfo.getName();
            }
        }
        //项目列表加载完毕
        EventBus.getDefault().post(new EventCenter(MessageCodes.resultCode297));
        titles.add(oldProjectName);
        titles.add("全部状态");
        mSpinnerView.addTitles(titles);
        mSpinnerView.setTitles(0, oldProjectName);
        //添加数据源
        mSpinnerView.setDatas(communityItems, statusItems);
        //设置初始值
        mSpinnerView.setCount(0, JPushMessage.JPushGuestHistory.size());
        mSpinnerView.setCount(1, oldAlert);
        onRefresh();
    }

    /**
     * 更新状态统计 status_group
     *
     * @param StatGroup
     */
    public void updateStatusCounts(PopupInfo.ItemsBean.StatGroupBean StatGroup) {
        statusItems.get(0).setUnread_count(StatGroup.getIs_invalid().size() + StatGroup.getIs_pass().size() + StatGroup.getIs_wait().size());
        statusItems.get(0).setStat_group(StatGroup);
        statusItems.get(1).setUnread_count(StatGroup.getIs_wait().size());
        statusItems.get(2).setUnread_count(StatGroup.getIs_invalid().size());
        statusItems.get(3).setUnread_count(StatGroup.getIs_pass().size());
        mSpinnerView.updataRedPoint(statusItems);
        //将该项目状态更新到全局变量
        JPushMessage.JPushGuestHistory.clear();
        for (PopupInfo.ItemsBean projectItem : communityItems) {
            if (projectItem.getId() == communityId) {
                projectItem.getStat_group().setIs_invalid(StatGroup.getIs_invalid());
                projectItem.getStat_group().setIs_pass(StatGroup.getIs_pass());
                projectItem.getStat_group().setIs_wait(StatGroup.getIs_wait());
            }
            //添加 stat_group
            JPushMessage.JPushGuestHistory.addAll(projectItem.getStat_group().getIs_wait());
            JPushMessage.JPushGuestHistory.addAll(projectItem.getStat_group().getIs_pass());
            JPushMessage.JPushGuestHistory.addAll(projectItem.getStat_group().getIs_invalid());
        }
        mSpinnerView.setDatas(communityItems, statusItems);
        mSpinnerView.setCount(0, JPushMessage.JPushGuestHistory.size());
        mSpinnerView.setCount(1, StatGroup.getIs_invalid().size() + StatGroup.getIs_pass().size() + StatGroup.getIs_wait().size());
    }

    @Override
    public void onLoadError(String msg) {
        if (!isFirstPage && currentPage > 1) {
            currentPage--;
        }
        guestAdapter.loadMoreComplete();
        UiHelper.stopRefreshing(swipeLayout);
        swipeLayout.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading() {
        swipeLayout.setEnabled(false);
        swipeHelper.showRefreshing();
    }

    @Override
    public void onItemClickListener(int position, PopupInfo.ItemsBean itemsBean) {
        if (itemsBean.getStatus() == 0) {
            communityId = itemsBean.getId();
            mSpinnerView.setTitles(0, itemsBean.getName());
        } else {
            switch (itemsBean.getId()) {
                case 0: //全部状态statusFilter = -1
                    statusFilter = -1;
                    break;
                case 1: //等待放行statusFilter = 0
                    statusFilter = 0;
                    break;
                case 2: //已失效statusFilter = 2
                    statusFilter = 2;
                    break;
                case 3: //已放行statusFilter = 1
                    statusFilter = 1;
                    break;
            }
            mSpinnerView.setTitles(1, itemsBean.getName());
        }
        mSpinnerView.setCheckFalse();
        onRefresh();
    }

    @Override
    public void onCloseClickListener() {
        mSpinnerView.setCheckFalse();
    }
}
