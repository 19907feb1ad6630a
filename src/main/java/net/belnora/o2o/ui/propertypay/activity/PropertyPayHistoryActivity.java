/*
 * Shows a user's property payment bill history in two pageable lists: a default list for the bill
 * type passed in the Intent, and a filtered list in an overlay that is filled from a right-side
 * drawer by date range, bill type and community. Startup asks the presenter for the community
 * list, then showAdvancesCommunity or onAdvancesError calls requestFirstHistory, whose result
 * lands in showHistory. The drawer's type and community pickers are fragments swapped into the
 * filter panel; they report back through onEventComming, which removes the fragment and stores the
 * chosen filter. Page counters, the replace-or-append flags and isQuerying are shared between the
 * request methods and the presenter callbacks, so each request sets them before the matching show
 * or error method reads them.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.ui.propertypay.adapter.PropertyPayHistoryAdapter;
import net.belnora.o2o.ui.propertypay.contract.PropertyPayHistoryContract;
import net.belnora.o2o.ui.propertypay.fragment.PayCommunityFragment;
import net.belnora.o2o.ui.propertypay.fragment.PayTypeFragment;
import net.belnora.o2o.ui.propertypay.model.PropertyPayHistoryDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PropertyPayHistoryPresenter;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.dateview.OptionsPickerView;

/**
 * 物业缴费历史账单界面
 */
public class PropertyPayHistoryActivity extends BaseActivity<PropertyPayHistoryPresenter, PropertyPayHistoryDataSource>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, PropertyPayHistoryContract.View2 {

    @BindView(R.id.dl_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_history_pay_list)
    RecyclerView mRvPayList;
    @BindView(R.id.rv_history_pay_list_time)
    RecyclerView mRvPayTimeList;
    @BindView(R.id.serach_swipeLayout)
    SwipeRefreshLayout serach_swipeLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.ll_item_filtrate)
    LinearLayout mllItemFiltrate;
    @BindView(R.id.ll_layout_filtrate)
    LinearLayout mllFiltrate;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.fl_time)
    FrameLayout mFrameLayout;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;

    /* 选择时间 */
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    /* 当前选择的账单类型 */
    @BindView(R.id.tv_type)
    TextView tvType;
    /* 当前选择的小区 */
    @BindView(R.id.tv_community)
    TextView tvCommunity;

    /**
     * payAdapter backs the default list inside the main swipe layout; timeAdapter backs the
     * filtered list shown inside mFrameLayout.
     */
    private PropertyPayHistoryAdapter payAdapter;
    private PropertyPayHistoryAdapter timeAdapter;
    /**
     * When true, showHistory replaces payItems with the response; when false, it merges the
     * response into the current groups. The first load and pull-to-refresh set it true, and
     * load-more sets it false.
     */
    private boolean isFirstPage;
    /**
     * Same role as isFirstPage, but for showMoreHistory and the filtered list: new filter queries
     * and pulls set it true, and load-more sets it false.
     */
    private boolean isNewQuery;

    //筛选条件与获取数据的页码
    private int payTypeFilter = 0;
    /**
     * communityFilter holds a community id, with 0 meaning all communities, as onEventComming
     * shows. payTypeFilter above is an index into payTypeNames.
     */
    private int communityFilter = 0;
    /**
     * Page last requested for the default list. Load-more increments it, and onError5 steps it
     * back after a failed load-more so the next try asks for the same page.
     */
    private int refreshPage = 1;
    /**
     * Page last requested for the filtered list. Each new query resets it to 1, and
     * onMoreHistoryError rolls it back when a load-more fails.
     */
    private int timePage = 1;

    //从Intent接收的账单类型
    private int payType;

    /**
     * Wraps the main swipe layout with loading and retry states; its retry listener is set in
     * initViewAndEvent.
     */
    private SwipeRefreshHelper refreshHelper;

    private RecyclerGuide dataSource;

    /**
     * Bills grouped by group name, each ItemsBean holding one group's rows, so a later page may
     * add rows to an existing group instead of adding a new group.
     */
    private List<PropertyPayHistoryBean.ItemsBean> payItems;

    private List<PropertyPayHistoryBean.ItemsBean> timeItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_history_pay;
    }

    @Override
    public void initPresenter() {
        // Hands this activity as the view, together with the model, to the presenter, so results
        // come back through showHistory, showMoreHistory, showAdvancesCommunity and the error
        // methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The handler has no body; registering a click listener makes the filter panel clickable, so
     * the panel itself takes taps on its empty area.
     */
    @OnClick(R.id.ll_layout_filtrate)
    public void drawer() {

    }

    /* 账单出现类型 */
    @OnClick(R.id.ll_type)
    public void toType() {
        // Replaces the filter panel contents with the type picker under the tag "PayTypeFragment",
        // which onEventComming and onDrawerClosed look up to remove it; the item list is hidden
        // while the picker shows.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        PayTypeFragment payTypeFragment = new PayTypeFragment();
        t.replace(R.id.ll_layout_filtrate, payTypeFragment, "PayTypeFragment");
        t.addToBackStack(null);
        t.commit();
        mllItemFiltrate.setVisibility(View.GONE);
    }

    /* 账单出现的小区 */
    @OnClick(R.id.ll_community)
    public void toCommunity() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The picker receives the communities stored by showAdvancesCommunity; if that request
        // failed, the list passed here is empty.
        bundle.putParcelableArrayList("mCommunitys", communities);
        PayCommunityFragment payCommunityFragment = new PayCommunityFragment();
        payCommunityFragment.setArguments(bundle);
        t.replace(R.id.ll_layout_filtrate, payCommunityFragment, "PayCommunityFragment");
        t.addToBackStack(null);
        t.commit();
        mllItemFiltrate.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_title_left)
    public void back() {
        // Ignores a tap that UiHelper.isFastClick reports as coming too soon after the previous
        // one.
        if (!UiHelper.isFastClick())
            finish();
    }

    @OnClick(R.id.stv_hint)
    public void deleteHint() {
        // Dismissing the filter hint returns to the default list: the overlay is hidden and the
        // main pull-to-refresh, which queryByTimeRange disabled, is enabled again.
        rlDelete.setVisibility(View.GONE);
        mSwipeLayout.setEnabled(true);
        mFrameLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.title_right_tv)
    public void filtrate() {
        // Toggles the right drawer, so callers that run while the drawer is open use this method
        // to close it.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * The picker and its option lists are rebuilt on every showDatePicker call.
     */
    private OptionsPickerView<String> datePicker;
    private ArrayList<String> yearOptions = new ArrayList<>();
    private ArrayList<String> monthOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> dayOptions = new ArrayList<>();
    /**
     * Stays true until the first showHistory; hideLoading shows the loading state only while it is
     * true.
     */
    private boolean isFirstLoad = true;

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {
        datePicker = new OptionsPickerView<>(this);
        datePicker.setTitle("");

        // Clearing the lists first stops repeated openings from appending duplicate options.
        yearOptions.clear();
        monthOptions.clear();
        dayOptions.clear();

        //年选择器数据
        Calendar calendar = Calendar.getInstance();
        // Years run from 2000 up to the current year, so picker index i stands for year 2000 + i;
        // setSelectOptions and the listener both rely on that offset.
        for (int i = 2000; i <= calendar.get(Calendar.YEAR); i++) {
            yearOptions.add(String.valueOf(i));
        }

        //添加月份
        for (int i = 0; i < 12; i++) {
            monthOptions.add(String.valueOf(i + 1));
        }

        //生成日选项数据
        ArrayList<String> day02, day03, day04, day12;
        day02 = new ArrayList<>();
        day03 = new ArrayList<>();
        day04 = new ArrayList<>();
        day12 = new ArrayList<>();
        // Builds four day lists in one pass: day02 gets 1–28, day03 1–29, day04 1–30 and day12
        // 1–31. They are added in the order day12, day04, day03, day02, so dayOptions index 0
        // holds 31 days, 1 holds 30, 2 holds 29 and 3 holds 28.
        for (int i = 1; i < 32; i++) {
            if (i < 29) {
                day02.add(String.valueOf(i));
            }
            if (i < 30) {
                day03.add(String.valueOf(i));
            }
            if (i < 31) {
                day04.add(String.valueOf(i));
            }
            if (i < 32) {
                day12.add(String.valueOf(i));
            }
        }
        //根据月份来选择日数据
        dayOptions.add(day12);
        dayOptions.add(day04);
        dayOptions.add(day03);
        dayOptions.add(day02);

        //三级联动效果
        datePicker.setPicker(yearOptions, monthOptions, dayOptions, true);
        //不循环滚动
        datePicker.setCyclic(false, false, false);

        // The picker opens on the date already shown in the field being edited.
        String time = isPickingStart ? mTvStart.getText().toString().trim() : mTvEnd.getText().toString().trim();
        // Converts the date text into zero-based picker indices: year Y becomes Y - 2000, month M
        // becomes M - 1 and day D becomes D - 1. For example, month 3 and day 15 become indices 2
        // and 14.
        datePicker.setSelectOptions(DateUtils2.getYearOfDate(time) - 2000, DateUtils2.getMonthOfDate(time) - 1, DateUtils2.getDayOfMonth(time) - 1);

        datePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Chooses which dayOptions list the day index reads from, based on the length of
                // the selected month.
                int dayOption = 0;
                //根据平,闰年,月份得到日期
                switch (Integer.parseInt(monthOptions.get(options2))) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        dayOption = 0;
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        dayOption = 1;
                        break;
                    case 2:
                        // February uses the 29-day list when the year divides by 4 and the 28-day
                        // list otherwise. For example, the first option, 2000, divides by 4 and
                        // gets list 2.
                        int yearNum = Integer.parseInt(yearOptions.get(options1));
                        if (yearNum % 4 == 0) {
                            dayOption = 2;
                        } else {
                            dayOption = 3;
                        }
                        break;
                }

                // Writes yyyy-MM-dd text into the field chosen by isPickingStart, padding a
                // one-digit month or day with "0", so month "3" and day "7" become "03" and "07".
                // The submit button and the retry listener later read these texts back.
                if (isPickingStart) {
                    mTvStart.setText(yearOptions.get(options1) + "-" + (monthOptions.get(options2).length() < 2 ? "0" + monthOptions.get(options2) : monthOptions.get(options2)) +
                            "-" + (dayOptions.get(dayOption).get(options3).length() < 2 ? "0" + dayOptions.get(dayOption).get(options3) : dayOptions.get(dayOption).get(options3)).toString());
                } else {
                    mTvEnd.setText(yearOptions.get(options1) + "-" + (monthOptions.get(options2).length() < 2 ? "0" + monthOptions.get(options2) : monthOptions.get(options2)) +
                            "-" + (dayOptions.get(dayOption).get(options3).length() < 2 ? "0" + dayOptions.get(dayOption).get(options3) : dayOptions.get(dayOption).get(options3)).toString());
                }
            }
        });
        //弹出时间选择器
        datePicker.show();
    }

    /**
     * Set before showDatePicker, so both the preselected date and the listener's target field
     * follow the row that was tapped.
     */
    private boolean isPickingStart; //时间选择器是否设置开始时间

    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.rl_start, R.id.rl_end, R.id.tv_month, R.id.tv_quarter})
    public void selectTime(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                filtrate();
                break;
            case R.id.tv_submit:
                // Submit uses the dates shown in the drawer fields, while the month and quarter
                // shortcuts ignore those fields and compute ranges that end today.
                startDate = mTvStart.getText().toString();
                endDate = mTvEnd.getText().toString();
                queryByTimeRange();
                break;
            case R.id.rl_start:
                isPickingStart = true;
                showDatePicker();
                break;
            case R.id.rl_end:
                isPickingStart = false;
                showDatePicker();
                break;
            case R.id.tv_month:
                // The range ends today and starts one calendar month earlier. Calendar.add clamps
                // the day, so a 31st moved into a 30-day month lands on the 30th.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                endDate = sdf.format(cal.getTime());
                cal.add(Calendar.MONTH, -1);
                startDate = sdf.format(cal.getTime());
                queryByTimeRange();
                break;
            case R.id.tv_quarter:
                Calendar cal1 = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                endDate = sdf1.format(cal1.getTime());
                // Same as the month shortcut, but spanning three months.
                cal1.add(Calendar.MONTH, -3);
                startDate = sdf1.format(cal1.getTime());
                queryByTimeRange();
                break;
        }
    }

    /**
     * The last range used for a filtered query. Pull-to-refresh and load-more on the filtered list
     * reuse it, so they depend on an earlier query having set it.
     */
    private String startDate;
    private String endDate;
    /**
     * Set when a filtered request is sent; successful results and some errors clear it. onRetry
     * uses it to choose between rerunning the filtered query and restarting the startup chain.
     */
    private boolean isQuerying;

    //按时间范围搜索数据
    private void queryByTimeRange() {

        // The start is compared at 00:00 and the end at 23:59, so choosing the same day for both
        // passes. A range whose end is before its start only shows a toast and sends nothing.
        if (!DateUtils2.isAfter(startDate + " 00:00", endDate + " 23:59")) {
            ToastUitl.showShort("结束时间不能早于开始时间");
            return;
        }

        // A new query restarts at page 1 and replaces the filtered list instead of appending to
        // it.
        timePage = 1;
        isNewQuery = true;

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", timePage);

        // Both bounds are converted by DateUtils2.toTimestampMinutes with " 00:00" appended to the
        // date text.
        map.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
        map.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 00:00"));
        map.put("type", payTypeFilter);
        map.put("community_id", communityFilter);
        isQuerying = true;
        // The main list's pull is disabled while the overlay is up; deleteHint and showHistory
        // turn it back on.
        mSwipeLayout.setEnabled(false);

        // Passes true here and in onRetry, while the filtered pull and load-more pass false.
        mPresenter.requestMoreHistory(map, true);
        // The drawer is open when a query is submitted from it, so this toggle closes it;
        // showMoreHistory also closes it if it is still open.
        filtrate();

        // Shows the applied range on the hint bar, which deleteHint dismisses.
        mTvCondition.setText("筛选条件：" + startDate + " 至 " + endDate);
        rlDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("账单");
        mTitleRightTv.setText("筛选");
        // The filter button stays hidden until the first showHistory makes it visible, so the
        // drawer cannot be opened before the first data arrives.
        mTitleRightTv.setVisibility(View.GONE);

        //------------全局变量赋值-------------
        payType = getIntent().getIntExtra("payType", 0);
        // payType 1 and 2 map to their names, and any other value shows all. The same value seeds
        // payTypeFilter, so the drawer starts on the Intent's type.
        tvType.setText(payType == 1 ? "物业缴费" : payType == 2 ? "预付款" : "全部");
        payTypeFilter = payType;

        refreshHelper = new SwipeRefreshHelper(mSwipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // When no filtered query is flagged, retry restarts from the community request.
                // Otherwise it rebuilds the filtered query from the drawer's date fields and
                // current filters at the current timePage.
                if (!isQuerying) {
                    mPresenter.requestAdvancesCommunity(new HashMap<String, Object>(), true);
                } else {
                    isNewQuery = true;

                    HashMap<String, Object> map = new HashMap<>();
                    startDate = mTvStart.getText().toString();
                    endDate = mTvEnd.getText().toString();

                    map.put("page", timePage);
                    map.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
                    map.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 00:00"));
                    map.put("type", payTypeFilter);
                    map.put("community_id", communityFilter);
                    isQuerying = true;
                    mPresenter.requestMoreHistory(map, true);

                    mTvCondition.setText("筛选条件：" + startDate + " 至 " + endDate);
                    rlDelete.setVisibility(View.VISIBLE);

                    filtrate();
                }
            }
        });

        Calendar c = Calendar.getInstance();
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer removes any picker fragment left open and shows the item list
                // again, so the next opening starts at the top level.
                FragmentManager manager = getSupportFragmentManager();
                Fragment f1 = manager.findFragmentByTag("PayTypeFragment");
                Fragment f2 = manager.findFragmentByTag("PayCommunityFragment");
                FragmentTransaction t = manager.beginTransaction();
                // A transaction is committed only when there is a picker to remove.
                if (f1 != null || f2 != null) {
                    if (f1 != null) {
                        t.remove(f1);
                    }
                    if (f2 != null) {
                        t.remove(f2);
                    }
                    t.commit();
                    mllItemFiltrate.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        //默认显示一个月的数据
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The drawer fields default to the month up to today, and a retry also uses these texts as
        // its range.
        mTvEnd.setText(sdf.format(c.getTime()));
        c.add(Calendar.MONTH, -1);
        mTvStart.setText(sdf.format(c.getTime()));

        payItems = new ArrayList<>();
        timeItems = new ArrayList<>();

        mRvPayList.setLayoutManager(new LinearLayoutManager(this));
        mRvPayTimeList.setLayoutManager(new LinearLayoutManager(this));
        //------------设置适配器-------------
        payAdapter = new PropertyPayHistoryAdapter(this, payItems);
        // Both adapters start on empty lists, which showHistory and showMoreHistory later replace
        // through setNewData.
        timeAdapter = new PropertyPayHistoryAdapter(this, timeItems);


        payAdapter.setEmptyView(R.layout.empty_pay_history, mRvPayList);
        timeAdapter.setEmptyView(R.layout.empty_pay_history, mRvPayList);

        // Empty views are registered but stay switched off until a response with zero rows turns
        // them on.
        timeAdapter.isUseEmpty(false);
        payAdapter.isUseEmpty(false);

        mRvPayList.setAdapter(payAdapter);
        mRvPayTimeList.setAdapter(timeAdapter);
        //------------设置动画-------------
        UiHelper.disableChangeAnimations(mRvPayList);
        UiHelper.disableChangeAnimations(mRvPayTimeList);

        timeAdapter.setEnableLoadMore(true);
        //------------设置点击,刷新等事件-------------
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        serach_swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // A pull on the main list goes to onRefresh in this activity.
        mSwipeLayout.setOnRefreshListener(this);

        serach_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling the filtered list reloads page 1 of the last applied range and filters,
                // replacing its contents.
                timePage = 1;
                isNewQuery = true;

                HashMap<String, Object> map = new HashMap<>();
                map.put("page", timePage);

                map.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
                map.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 00:00"));
                map.put("type", payTypeFilter);
                map.put("community_id", communityFilter);
                isQuerying = true;
                mPresenter.requestMoreHistory(map, false);

                mTvCondition.setText("筛选条件：" + startDate + " 至 " + endDate);
                rlDelete.setVisibility(View.VISIBLE);
            }
        });
        //历史上拉加载
        timeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is deferred with post so it runs after the current RecyclerView pass
                // rather than inside the adapter's callback.
                mRvPayTimeList.post(new Runnable() {
                    @Override
                    public void run() {
                        // The filtered pull is disabled so it cannot overlap the load-more;
                        // showMoreHistory and onMoreHistoryError enable it again.
                        serach_swipeLayout.setEnabled(false);
                        // Moves to the next page; onMoreHistoryError undoes this step if the
                        // request fails.
                        timePage++;
                        isQuerying = true;

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("page", timePage);

                        map.put("start_time", DateUtils2.toTimestampMinutes(startDate + " 00:00"));
                        map.put("end_time", DateUtils2.toTimestampMinutes(endDate + " 00:00"));
                        map.put("type", payTypeFilter);
                        map.put("community_id", communityFilter);
                        isNewQuery = false;
                        mPresenter.requestMoreHistory(map, false);

                        rlDelete.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        //当前上拉加载监听
        payAdapter.setOnLoadMoreListener(this);
        payAdapter.setEnableLoadMore(true);

        // Marks the first load as replacing the lists. The community request goes first, and its
        // result or error then triggers requestFirstHistory.
        isFirstPage = true;
        isNewQuery = true;
        mPresenter.requestAdvancesCommunity(new HashMap<String, Object>(), true);
    }

    @Override
    public void showHistory(PropertyPayHistoryBean baseBean) {
        // Every default-list result hides the filter overlay, stops the spinner, re-enables the
        // main pull and reveals the filter button.
        mFrameLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setEnabled(true);
        mTitleRightTv.setVisibility(View.VISIBLE);
        isFirstLoad = false;
        mSwipeLayout.setEnabled(true);

        // Counts rows over all groups, so the empty view depends on the total number of rows
        // rather than on the number of groups.
        int length = 0;
        for (PropertyPayHistoryBean.ItemsBean item : baseBean.getItems()) {
            length += item.getItem().size();
        }

        if (isFirstPage) {
            payItems = baseBean.getItems();
            payAdapter.setNewData(payItems);
            // Load-more ends once the current page reaches the total. For example, page 3 of 3
            // calls loadMoreEnd, while page 1 of 3 keeps load-more enabled.
            if (baseBean.getPage().getCurrent_page() >= baseBean.getPage().getTotal()) {
                payAdapter.loadMoreEnd();
            } else {
                payAdapter.setEnableLoadMore(true);
            }

            if (length > 0) {
                payAdapter.isUseEmpty(false);
                refreshHelper.showContent();
            } else {
                refreshHelper.showContent();
                payAdapter.isUseEmpty(true);
            }

            payAdapter.notifyDataSetChanged();
        } else {
            // Merges a later page by group name: the rows of an incoming group are appended to
            // every existing group with the same name, and unmatched groups are added at the end.
            // For example, existing A and B plus incoming B and C give A, B with both pages' rows,
            // and C.
            for (final PropertyPayHistoryBean.ItemsBean item1 : baseBean.getItems()) {
                boolean isFirst = false;
                for (final PropertyPayHistoryBean.ItemsBean item2 : payItems) {
                    if (item1.getGroup_name().equals(item2.getGroup_name())) {
                        item2.getItem().addAll(item1.getItem());
                        isFirst = true;
                    }
                }
                if (!isFirst) {
                    payItems.add(item1);
                }
            }
            payAdapter.notifyDataSetChanged();
            if (baseBean.getPage().getCurrent_page() >= baseBean.getPage().getTotal()) {
                payAdapter.loadMoreEnd();
            } else {
                payAdapter.loadMoreComplete();
            }
        }

        isQuerying = false;
    }

    private ArrayList<AdvancesPayCommunityBean.ItemsBean> communities = new ArrayList<>();

    @Override
    public void showAdvancesCommunity(AdvancesPayCommunityBean advancesPayCommunityBean) {
        // Replaces the stored communities with the response and then loads the first page of
        // history.
        communities.clear();
        communities.addAll(advancesPayCommunityBean.getItems());
        requestFirstHistory();
    }

    private void requestFirstHistory() {
        // Requests page refreshPage (1 at startup) with the Intent's payType; the drawer filters
        // are not sent for the default list.
        mSwipeLayout.setRefreshing(true);
        HashMap<String, Object> payMap = new HashMap<>();
        payMap.put("page", refreshPage);
        payMap.put("type", payType);
        isFirstPage = true;
        isNewQuery = true;
        mPresenter.requestHistory(payMap, false);
    }

    @Override
    public void showMoreHistory(PropertyPayHistoryBean bean) {
        // A filtered result shows the overlay and closes the drawer if it is still open.
        mFrameLayout.setVisibility(View.VISIBLE);

        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }

        serach_swipeLayout.setEnabled(true);
        serach_swipeLayout.setRefreshing(false);

        int length = 0;
        for (PropertyPayHistoryBean.ItemsBean item : bean.getItems()) {
            length += item.getItem().size();
        }

        // Uses the same replace-or-merge and page-end rules as showHistory, driven by isNewQuery,
        // timeItems and timeAdapter.
        if (isNewQuery) {
            timeItems = bean.getItems();
            timeAdapter.setNewData(timeItems);
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                timeAdapter.loadMoreEnd();
            } else {
                timeAdapter.setEnableLoadMore(true);
            }

            if (length > 0) {
                timeAdapter.isUseEmpty(false);
            } else {
                timeAdapter.isUseEmpty(true);
            }
            timeAdapter.notifyDataSetChanged();
        } else {
            for (final PropertyPayHistoryBean.ItemsBean item1 : bean.getItems()) {
                boolean isFirst = false;
                for (final PropertyPayHistoryBean.ItemsBean item2 : timeItems) {
                    if (item1.getGroup_name().equals(item2.getGroup_name())) {
                        item2.getItem().addAll(item1.getItem());
                        isFirst = true;
                    }
                }
                if (!isFirst) {
                    timeItems.add(item1);
                }
            }
            timeAdapter.notifyDataSetChanged();
            if (bean.getPage().getCurrent_page() >= bean.getPage().getTotal()) {
                timeAdapter.loadMoreEnd();
            } else {
                timeAdapter.loadMoreComplete();
            }
        }
        isQuerying = false;
    }

    @Override
    public void onError5(String msg) {
        ToastUitl.showShort(msg);
        mSwipeLayout.setRefreshing(false);
        // A first-page failure only stops the spinner. A load-more failure steps refreshPage back,
        // so failing on page 2 returns the counter to 1 and the next load-more asks for page 2
        // again.
        if (!isFirstPage) {
            refreshPage--;
            payAdapter.loadMoreFail();
            mSwipeLayout.setEnabled(true);
        }

        isQuerying = false;
    }

    @Override
    public void onMoreHistoryError(String msg) {
        ToastUitl.showShort(msg);
        serach_swipeLayout.setEnabled(true);
        serach_swipeLayout.setRefreshing(false);
        // Only a load-more failure rolls back timePage and clears isQuerying. After a failed new
        // query, isQuerying stays set, so a retry from refreshHelper reruns the filtered query.
        if (!isNewQuery) {
            timePage--;
            timeAdapter.loadMoreFail();
            isQuerying = false;
        }
    }

    @Override
    public void onAdvancesError(String msg) {
        // A failed community request does not block bills: history is still requested, and the
        // community picker receives whatever list is currently held.
        ToastUitl.showShort(msg);
        serach_swipeLayout.setRefreshing(false);
        isQuerying = false;
        requestFirstHistory();
    }

    @Override
    public void hideLoading() {
        // Before the first showHistory, this disables the main pull and puts refreshHelper into
        // its loading state; afterwards it does nothing.
        if (isFirstLoad) {
            mSwipeLayout.setEnabled(false);
            refreshHelper.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the Intent's type. Load-more is off while this runs, and showHistory
        // turns it back on when more pages remain.
        refreshPage = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", refreshPage);
        map.put("type", payType);
        payAdapter.setEnableLoadMore(false);
        isFirstPage = true;

        mPresenter.requestHistory(map, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred with post like the filtered load-more; the main pull stays disabled until
        // showHistory or onError5 enables it again.
        mRvPayList.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setEnabled(false);
                refreshPage += 1;

                HashMap<String, Object> map = new HashMap<>();
                map.put("page", refreshPage);
                isFirstPage = false;
                map.put("type", payType);
                mPresenter.requestHistory(map, false);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first and otherwise finishes; super is not called.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    //-------------------------EventBus接收类型选择--------------------
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // Type picker result: removes the picker and, unless the data is -1, stores it as
            // payTypeFilter and shows payTypeNames at that index, so 2 shows "预付款". The new filter
            // applies only from the next query.
            case MessageCodes.resultCode326: //账单类型
                FragmentManager manager = getSupportFragmentManager();
                Fragment f1 = manager.findFragmentByTag("PayTypeFragment");
                FragmentTransaction t = manager.beginTransaction();
                t.remove(f1);
                t.commit();
                int type = (int) eventCenter.getData();
                if (type != -1) {
                    payTypeFilter = type;
                    tvType.setText(payTypeNames[type]);
                }
                mllItemFiltrate.setVisibility(View.VISIBLE);
                LogUtils.loge("======= type = " + payTypeFilter);
                break;
            case MessageCodes.resultCode327: //产生账单的小区
                FragmentManager manager2 = getSupportFragmentManager();
                Fragment f2 = manager2.findFragmentByTag("PayCommunityFragment");
                FragmentTransaction t2 = manager2.beginTransaction();
                t2.remove(f2);
                t2.commit();
                // The data is a community id: -1 leaves the filter unchanged, 0 means all, and any
                // other id is matched against communities by getId to show that community's name.
                int type2 = (int) eventCenter.getData();
                if (type2 != -1) {
                    communityFilter = type2;
                    int arrIndex = -1;
                    if (communityFilter != 0) {
                        for (int i = 0; i < communities.size(); i++) {
                            if (communityFilter == communities.get(i).getId()) {
                                arrIndex = i;
                                break;
                            }
                        }
                    }
                    tvCommunity.setText(type2 == 0 ? "全部" : communities.get(arrIndex).getName());
                }
                mllItemFiltrate.setVisibility(View.VISIBLE);
                LogUtils.loge("======= type2 = " + communityFilter);
                break;
        }
    }

    /**
     * Indexed by the type value from the picker event and by payTypeFilter, with index 0 meaning
     * all types.
     */
    private String[] payTypeNames = {"全部", "物业缴费", "预付款", "充电IC卡"};

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
