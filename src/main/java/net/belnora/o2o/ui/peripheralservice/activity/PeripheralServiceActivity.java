/*
 * Pages a list of nearby services from the presenter into a RecyclerView that has pull-to-refresh
 * and load-more. Each request sends a map holding only the page number. isRefresh records whether
 * the reply replaces the list (page 1) or is appended to it. The presenter answers through
 * showServiceList, showError or showLoading. isFirstLoad stays true until the first successful
 * reply, so the loading and retry views of SwipeRefreshHelper serve only the initial load. Tapping
 * a service's phone number asks for the call permission before the dial dialog is shown.
 */
package net.belnora.o2o.ui.peripheralservice.activity;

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
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.PeripheralServiceBean;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.ui.peripheralservice.adapter.PeripheralServiceAdapter;
import net.belnora.o2o.ui.peripheralservice.contract.PeripheralServiceContract;
import net.belnora.o2o.ui.peripheralservice.model.PeripheralServiceModel;
import net.belnora.o2o.ui.peripheralservice.presenter.PeripheralServicePresenter;
import net.belnora.o2o.utils.UiHelper;

public class PeripheralServiceActivity extends BaseActivity<PeripheralServicePresenter, PeripheralServiceModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PeripheralServiceContract.PeripheralServiceView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_list)
    RecyclerView mRvPayList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    private PeripheralServiceAdapter adapter;
    private List<PeripheralServiceBean> serviceList;
    private SwipeRefreshHelper refreshHelper;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request, and showError
     * lowers it again if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * True while the pending request is for page 1 and its result should replace the list, and
     * false for load-more.
     */
    private boolean isRefresh;
    /**
     * Cleared by the first successful showServiceList, after which showLoading does nothing.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_peripheral_service;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {

        SetStatusBarColor(R.color.white);

        mTvTitleMiddle.setText("周边服务");
        refreshHelper = new SwipeRefreshHelper(mSwipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                // Retry from the helper's view: it shows the swipe spinner and then reloads page
                // 1.
                mSwipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
        serviceList = new ArrayList<>();
        mRvPayList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PeripheralServiceAdapter(this, serviceList);
        // The empty view is attached here but kept hidden until a refresh returns no items, so it
        // does not show before the first response arrives.
        adapter.setEmptyView(R.layout.empty_peripheral_service, mRvPayList);
        adapter.isUseEmpty(false);
        adapter.setListener(new PeripheralServiceAdapter.OnPhoneClickListener() {
            @Override
            public void call(final String phone) {

                // Dialing waits for the call permission, and a denial only shows a toast.
                requestCallPermission(new PermissionHandler() {
                    @Override
                    public void onPermissionGranted() {
                        //调用拨打电话
                        PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), phone);
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUitl.showShort("请打开权限，以便功能正常使用");
                    }
                });
            }
        });
        mRvPayList.setAdapter(adapter);
        UiHelper.disableChangeAnimations(mRvPayList);
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        // Same page-1 request as onRefresh, except that load-more stays enabled.
        page = 1;
        isRefresh = true;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        adapter.notifyDataSetChanged();
        mPresenter.loadServices(hashMap, false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        // Load-more is switched off during a refresh so that scrolling cannot start a second
        // request. showServiceList switches it back on when more pages remain.
        adapter.setEnableLoadMore(false);
        mPresenter.loadServices(hashMap, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page is loading so that a refresh cannot overlap it.
        // showServiceList and showError both enable it again.
        mRvPayList.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setEnabled(false);
                isRefresh = false;
                // For example, after page 2 has loaded this asks for page 3, and a failure brings
                // page back to 2.
                page += 1;
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("page", page);
                mPresenter.loadServices(hashMap, false);
            }
        });
    }

    @Override
    public void showServiceList(BaseListPageBean<PeripheralServiceBean> serviceBeanList) {
        mSwipeLayout.setEnabled(true);
        isFirstLoad = false;
        UiHelper.stopRefreshing(mSwipeLayout);
        // This branch handles a refresh: the returned items replace the list.
        if (isRefresh) {
            serviceList = serviceBeanList.getItems();
            adapter.setNewData(serviceList);
            // Load-more is offered only while current_page is below total. For example,
            // current_page 3 with total 3 turns it off, and 2 with total 3 keeps it on.
            if (serviceBeanList.getPage().getCurrent_page() >= serviceBeanList.getPage().getTotal()) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }
            mSwipeLayout.setRefreshing(false);
            // Both branches restore the helper's normal view. The only difference is that the
            // empty view is shown when the first page came back with no items.
            if (serviceList.size() > 0) {
                adapter.isUseEmpty(false);
                refreshHelper.restore();
            } else {
                adapter.isUseEmpty(true);
                refreshHelper.restore();
            }
            adapter.notifyDataSetChanged();
        } else {
            // This branch handles load-more and appends the items. loadMoreEnd marks the last
            // page, while loadMoreComplete lets the next scroll request another page.
            serviceList.addAll(serviceBeanList.getItems());
            adapter.notifyDataSetChanged();
            if (serviceBeanList.getPage().getCurrent_page() >= serviceBeanList.getPage().getTotal()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // After an error, pull-to-refresh is turned back on so the user can retry.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(false);
        // A failed load-more undoes the page increment, so the next attempt asks for the same
        // page, and it marks the footer as failed.
        if (!isRefresh) {
            page -= 1;
            adapter.loadMoreFail();
        } else if (isFirstLoad) {
            refreshHelper.restore();
        }
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void showLoading() {
        // Only the initial load shows the helper's loading view, and pull-to-refresh is disabled
        // during it so that no second request can start.
        if (isFirstLoad) {
            mSwipeLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }
}
