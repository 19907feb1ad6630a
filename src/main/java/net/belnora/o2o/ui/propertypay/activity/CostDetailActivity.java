/*
 * Shows the cost details of a bill or order in one RecyclerView, fetched through the presenter.
 * The list can switch between the server's month groups and groups keyed by the pinyin initial of
 * each item name. With isCreateOrder, it first asks the presenter to create a pay order, and loads
 * the details only when onPayOrderCreated returns the order id. Otherwise it loads by order id
 * when fromParkingDetail is set, or by cost detail id. The adapter gets alternating header
 * sections (type 0) and item-list sections (type 1). monthSections and costSections cache each
 * grouping until showCostDetail clears them. In category mode, a letter bar in mTitleLayout is
 * built next to the sections, and touching it scrolls to a letter's header.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.CostDetailSection;
import net.belnora.o2o.bean.PayBean;
import net.belnora.o2o.ui.propertypay.adapter.CostDetailAdapter;
import net.belnora.o2o.ui.propertypay.contract.CostDetailContract;
import net.belnora.o2o.ui.propertypay.model.CostDetailDataSource;
import net.belnora.o2o.ui.propertypay.presenter.PropertyCostPresenter;
import net.belnora.o2o.utils.UiHelper;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CostDetailActivity extends BaseActivity<PropertyCostPresenter, CostDetailDataSource> implements SwipeRefreshLayout.OnRefreshListener, CostDetailContract.View2 {
    @BindView(R.id.rl_detail_list)
    RecyclerView mDetailList;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_right_tv)
    TextView tvTitleRight;

    private int retryCount;
    private SwipeRefreshHelper loadingView;
    private CostDetailAdapter adapter;
    private LoadingDialog progressDialog;

    /**
     * Maps the index in the sorted item list where each letter group starts to that letter. For
     * example, tags A, A, S give {0: A, 2: S}. SparseArray keeps keys in ascending order, so keyAt
     * and valueAt walk the groups in list order.
     */
    private SparseArray<String> letterIndexes;
    /**
     * Category-mode sections, built once per loaded detail and reused on later toggles.
     */
    private List<CostDetailSection> costSections;
    /**
     * Month-mode sections, built on first display after each load and reused on later toggles.
     */
    private List<CostDetailSection> monthSections;
    private CostDetailBean costDetail;

    /**
     * Gates finishLoading in onLoadFinished.
     */
    private boolean canAutoRefresh = true;
    private String costDetailId;
    /**
     * Tag of the previous item while letter groups are found. It is reset to "-1" before each new
     * detail. No single-letter initial can equal "-1", so the first item always starts a group.
     */
    private String lastGroupTag = "-1";
    private LinearLayoutManager layoutManager;
    private Subscription categorySubscription;
    /**
     * True while the month grouping is shown. It starts true because showCostDetail opens in month
     * mode.
     */
    private boolean isGroupedByMonth = true;


    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    /**
     * Toggles the grouping. The button text names the mode a press would switch to, not the
     * current one. It does nothing until a detail has loaded, which also means requestCostDetail
     * has already created progressDialog. The dialog shown here is cancelled by showMonthGroups or
     * showCategoryGroups.
     */
    @OnClick(R.id.title_right_tv)
    public void changeCostType() {
        if (costDetail == null) {
            return;
        }
        progressDialog.showDialog(this);
        if (isGroupedByMonth) {
            tvTitleRight.setText("按月份");
            showCategoryGroups();
            isGroupedByMonth = false;
        } else {
            tvTitleRight.setText("按分类");
            showMonthGroups();
            isGroupedByMonth = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("费用明细");
        tvTitleRight.setText("按分类");
        loadingView = new SwipeRefreshHelper(mSwipeRefreshLayout);
        // Pull-to-swipe is off; reloads come through loadingView's reload listener instead.
        mSwipeRefreshLayout.setEnabled(false);
        loadingView.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                // Reloads with usePull true. It chooses order id or cost detail id by
                // fromParkingDetail, which is read when the reload runs and not when the listener
                // is created.
                HashMap params = new HashMap<String, String>();
                if (fromParkingDetail) {
                    params.put("order_id", orderId);
                    mPresenter.requestCostDetailByOrder(params, true);
                } else {
                    params.put("id", costDetailId);
                    mPresenter.requestCostDetail(params, true);
                }
            }
        });

        // Touching the letter index bar scrolls the list to the matching letter group
        mTitleLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Divides the bar's height evenly among the letters to find the touched slot. A
                // 300 px bar with 5 letters has 60 px slots, so a Y of 130 selects slot 2.
                // Doubling the slot gives the adapter position of that letter's header, because
                // each letter adds one header and one item section.
                int goodsPosition = (int) (event.getY() / ((float) mTitleLayout.getMeasuredHeight() / letterIndexes.size()));
                layoutManager.scrollToPositionWithOffset(2 * goodsPosition, 0);
                return false;
            }
        });

        costSections = new ArrayList<>();
        monthSections = new ArrayList<>();
        letterIndexes = new SparseArray<>();
        // The adapter starts on costSections; setNewData later swaps it between the two section
        // lists.
        adapter = new CostDetailAdapter(costSections);
        layoutManager = new LinearLayoutManager(this);
        mDetailList.setLayoutManager(layoutManager);
        mDetailList.setAdapter(adapter);
        UiHelper.disableChangeAnimations(mDetailList);
        costDetailId = getIntent().getStringExtra("id");
        fromParkingDetail = getIntent().getBooleanExtra("isFromParkingDetail", false);
        isCreateOrder = getIntent().getBooleanExtra("isCreateOrder", false);
        // Creating an order forces order-id mode. That way the requestCostDetail call made from
        // onPayOrderCreated loads by the new order id.
        if (isCreateOrder) {
            fromParkingDetail = true;
            String costIds = getIntent().getStringExtra("costIds");
            String roomIds = getIntent().getStringExtra("roomIds");
            double price = getIntent().getDoubleExtra("price", 0.0);
            // Typed as Object values because price goes in as a double next to the string ids.
            HashMap params = new HashMap<String, Object>();
            params.put("room_id", roomIds);
            params.put("cost_ids", costIds);
            params.put("price", price);
            mPresenter.createPayOrder(params, true);
        } else {
            orderId = getIntent().getStringExtra("orderId");
            requestCostDetail();
        }

    }

    /**
     * Set from the launching intent in initViewAndEvent; orderId is replaced in onPayOrderCreated.
     */
    private String orderId;
    private boolean fromParkingDetail;
    private boolean isCreateOrder;

    /**
     * Loads details with usePull false and shows a new LoadingDialog. This is the only place
     * progressDialog is created, so the other methods that cancel it depend on a request having
     * gone through here first.
     */
    public void requestCostDetail() {
        if (fromParkingDetail) {
            HashMap params = new HashMap<String, String>();
            params.put("order_id", orderId);
            mPresenter.requestCostDetailByOrder(params, false);
            progressDialog = new LoadingDialog();
            progressDialog.showDialog(this);
        } else {
            HashMap params = new HashMap<String, String>();
            params.put("id", costDetailId);
            mPresenter.requestCostDetail(params, false);
            progressDialog = new LoadingDialog();
            progressDialog.showDialog(this);
        }
    }

    /**
     * 获取汉字拼音大写首字母字符串
     *
     * @param chineseLanguage 汉语
     * @return 汉字拼音大写首字母
     * @throws BadHanyuPinyinOutputFormatCombination
     */
    public String getPinyinInitial(String chineseLanguage) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        // 设置大写
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // 设置无音调
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Only the first character counts, and of its readings only the first, so "水费" gives "S".
        // An empty name gives "#"; a character without pinyin gives itself in upper case.
        if (chineseLanguage.isEmpty()) {
            return "#";
        }
        char first = chineseLanguage.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first, outputFormat);
        if (pinyins == null || pinyins.length == 0) {
            return String.valueOf(Character.toUpperCase(first));
        }
        return pinyins[0].substring(0, 1);
    }

    @Override
    public void showCostDetail(CostDetailBean costDetailBean) {
        loadingView.showContent();
        mTitleLayout.removeAllViews();
        lastGroupTag = "-1";
        costSections.clear();
        letterIndexes.clear();
        monthSections.clear();
        costDetail = costDetailBean;
        if (costDetail.getItems().size() > 0) {
            progressDialog.cancelDialog();
            tvTitleRight.setText("按分类");
            showMonthGroups();
            isGroupedByMonth = true;
        } else {
            progressDialog.cancelDialog();
        }
    }

    /**
     * On first use, builds one header section (type 0) per month group, tagged with the group
     * name, followed by one item section (type 1) holding that group's items. Two month groups
     * therefore give four sections. Later calls reuse the list. The letter bar is hidden because
     * its positions only match the category sections.
     */
    private void showMonthGroups() {
        mTitleLayout.setVisibility(View.GONE);
        if (monthSections != null && monthSections.size() > 0) {
            adapter.setNewData(monthSections);
            progressDialog.cancelDialog();
        } else {
            for (int i = 0; i < costDetail.getMonth_group_items().size(); i++) {
                CostDetailSection headSection = new CostDetailSection(0);
                headSection.setTag(costDetail.getMonth_group_items().get(i).getGroup_name());
                monthSections.add(headSection);
                CostDetailSection itemSection = new CostDetailSection(1);
                itemSection.setList(costDetail.getMonth_group_items().get(i).getItem());
                monthSections.add(itemSection);
            }
            adapter.setNewData(monthSections);
            progressDialog.cancelDialog();
        }
    }

    /**
     * Rebuilds only when costSections is empty. Otherwise it redisplays the cached sections and
     * the letter bar that was built with them.
     */
    private void showCategoryGroups() {
        if (costSections != null && costSections.size() > 0) {
            adapter.setNewData(costSections);
            mTitleLayout.setVisibility(View.VISIBLE);
            progressDialog.cancelDialog();
        } else {
            // Sort items by pinyin initial in the background, then build letter groups on the main thread
            categorySubscription = Observable.create(new Observable.OnSubscribe<List<CostDetailBean.ItemsBean>>() {
                @Override
                public void call(Subscriber<? super List<CostDetailBean.ItemsBean>> subscriber) {
                    // Tags each item bean with its initial and collects the beans into a new list.
                    // Only the order of the new list changes; the tag is written onto the shared
                    // beans.
                    List<CostDetailBean.ItemsBean> sortedList = new ArrayList<>();
                    for (int i = 0; i < costDetail.getItems().size(); i++) {
                        CostDetailBean.ItemsBean items = costDetail.getItems().get(i);
                        String groupName;
                        try {
                            groupName = getPinyinInitial(items.getGoods_name());
                        } catch (BadHanyuPinyinOutputFormatCombination exception) {
                            groupName = PinyinHelper.toHanyuPinyinStringArray(items.getGoods_name().toCharArray()[0])[0].substring(0, 1);
                        }
                        items.setTag(groupName);
                        sortedList.add(items);
                    }
                    // Sorts by tag string. Collections.sort is stable, so items with the same
                    // letter keep the server's order. "#" sorts ahead of letters because its
                    // character code is lower.
                    Collections.sort(sortedList, new Comparator() {
                        @Override
                        public int compare(Object o, Object o2) {
                            final CostDetailBean.ItemsBean contract1 = (CostDetailBean.ItemsBean) o;
                            final CostDetailBean.ItemsBean contract2 = (CostDetailBean.ItemsBean) o2;
                            return contract1.getTag().compareTo(contract2.getTag());
                        }
                    });
                    // Records the first index of each run of equal tags. Sorted tags A, A, C, S, S
                    // give {0: A, 2: C, 3: S}.
                    for (int i = 0; i < sortedList.size(); i++) {
                        String currentTag = sortedList.get(i).getTag();
                        if (!currentTag.equals(lastGroupTag)) {
                            letterIndexes.put(i, currentTag);
                            lastGroupTag = currentTag;
                        }
                    }

                    subscriber.onNext(sortedList);
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<CostDetailBean.ItemsBean>>() {
                        @Override
                        public void call(List<CostDetailBean.ItemsBean> sortedItems) {
                            // Each letter start becomes a header plus an item section. The item
                            // section is a subList view of sortedItems running up to the next
                            // letter's start, or to the end for the last letter. With the starts
                            // above, C covers index 2 and S covers indices 3 to 4.
                            for (int i = 0; i < letterIndexes.size(); i++) {
                                CostDetailSection headSection = new CostDetailSection(0);
                                headSection.setTag(letterIndexes.valueAt(i));
                                costSections.add(headSection);
                                if (i == letterIndexes.size() - 1) {
                                    List<CostDetailBean.ItemsBean> sublist = sortedItems.subList(letterIndexes.keyAt(i), sortedItems.size());
                                    CostDetailSection itemSection = new CostDetailSection(1);
                                    itemSection.setList(sublist);
                                    costSections.add(itemSection);
                                } else {
                                    List<CostDetailBean.ItemsBean> sublist = sortedItems.subList(letterIndexes.keyAt(i), letterIndexes.keyAt(i + 1));
                                    CostDetailSection itemSection = new CostDetailSection(1);
                                    itemSection.setList(sublist);
                                    costSections.add(itemSection);
                                }
                                // Adds one label per group to the side bar, in the same order as
                                // the headers. The touch listener's mapping from slot to 2 * slot
                                // depends on this order.
                                TextView letterView = new TextView(CostDetailActivity.this);
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(-2, -2);
                                letterView.setTextColor(Color.parseColor("#47b34f"));
                                lpView.bottomMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 3);
                                lpView.topMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 3);
                                lpView.rightMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 5);
                                lpView.leftMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 5);
                                letterView.setTextSize(10);
                                letterView.setGravity(Gravity.CENTER);
                                letterView.setLayoutParams(lpView);

                                letterView.setText(letterIndexes.valueAt(i));
                                mTitleLayout.addView(letterView);
                            }
                            mTitleLayout.setVisibility(View.VISIBLE);
                            adapter.setNewData(costSections);
                            progressDialog.cancelDialog();
                        }
                    });
        }
    }

    @Override
    public void onRequestFailed(String exemption) {
        ToastUitl.showShort(exemption);
        if (progressDialog != null) {
            progressDialog.cancelDialog();
        }
    }

    @Override
    public void onLoadFinished() {
        if (canAutoRefresh) {
            loadingView.finishLoading();
        }
    }

    @Override
    public void onPayOrderCreated(PayBean payBean) {
        orderId = String.valueOf(payBean.getOrder_id());
        requestCostDetail();
    }


    @Override
    public void onRefresh() {
        HashMap params = new HashMap<String, String>();
        params.put("id", costDetailId);
        mPresenter.requestCostDetail(params, false);
    }

    @Override
    protected void onDestroy() {
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
