/*
 * Shows the communities returned by the presenter as a list grouped under pinyin initials, with a
 * column of letters that jumps the list to a section, and a search box that filters the same data
 * into a second list. showVillages tags each item with toPinyinInitial, then sorts and locates
 * section headers on an IO thread. It then inserts the headers and builds the letter column on the
 * main thread. villageSections and sectionTitles are the state that item taps, the letter column
 * and the search read afterwards. A tapped item opens NotOpenCommunityActivity when its flag is 2
 * and SelectRoomActivity with its id otherwise.
 */
package net.belnora.o2o.ui.villagein.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunitySection;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.piles.activity.NotOpenCommunityActivity;
import net.belnora.o2o.ui.villagein.adapter.AddVillageAdapter;
import net.belnora.o2o.ui.villagein.model.MyVillageRemote;
import net.belnora.o2o.ui.villagein.presenter.MyVillagePresenter;
import net.belnora.o2o.ui.villagein.contract.MyVillageListContract;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.SearchView;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Receives the presenter's results through the MyVillageListView callbacks, and the search box's
 * text changes and close through the SearchView listeners.
 */
public class AddVillageActivity
        extends BaseActivity<MyVillagePresenter, MyVillageRemote>
        implements SwipeRefreshLayout.OnRefreshListener, MyVillageListContract.MyVillageListView , SearchView.OnCloseListener, SearchView.OnTextChangeListener {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.et_serach_community)
    SearchView mEtSerachCommunity;
    @BindView(R.id.rl_village_list)
    RecyclerView mRlVillageList;
    @BindView(R.id.rl_select_list)
    RecyclerView mSelestList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Serves as the letter index column: showVillages fills it with one TextView per section, and
     * its touch listener maps a touch height to a section.
     */
    @BindView(R.id.title_layout)
    LinearLayout mLinearLayout;
    private Dialog loadingDialog;

    private SwipeRefreshHelper refreshHelper;
    /**
     * Rows of the full list, headers included. showVillages replaces it with the sorted result, so
     * this list's indices match adapter positions and the tap listener can index it directly.
     */
    private List<CommunitySection> villageSections;
    /**
     * Filtered rows; kept as the same instance because searchAdapter was built on it, and
     * onTextChange refills it in place.
     */
    private List<CommunitySection> searchSections;
    private AddVillageAdapter villageAdapter;
    private AddVillageAdapter searchAdapter;
    /**
     * Maps each header's adapter position to its letter, ascending by position; entry i matches
     * the i-th TextView in mLinearLayout.
     */
    private SparseArray<String> sectionTitles;
    private String lastSectionTag = "-1"; //上一个item的section的tag
    private LinearLayoutManager villageLayoutManager;
    private LinearLayoutManager searchLayoutManager;
    private Subscription searchSubscription; //搜索的输入订阅
    /**
     * Pending build of the sectioned list; dropped in onDestroy so its main-thread callback does
     * not touch views after the activity ends.
     */
    private Subscription villageSubscription;
    private boolean shouldFinish = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_village;
    }

    @Override
    public void initPresenter() {
        // Connects this activity as the view that receives showVillages, showError and showEmpty.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        //初始化状态栏和toolbar
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("选择小区");

        shouldFinish = getIntent().getBooleanExtra("isFinish",false);

        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        // The helper's reload passes true as isLoad, while the first load and onRefresh pass
        // false.
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onReload() {
                mPresenter.loadVillageList(new HashMap<>(), true);
            }
        });

        villageSections = new ArrayList<>();
        searchSections = new ArrayList<>();

        villageLayoutManager = new LinearLayoutManager(this);
        mRlVillageList.setLayoutManager(villageLayoutManager);
        searchLayoutManager = new LinearLayoutManager(this);
        mSelestList.setLayoutManager(searchLayoutManager);
        // Each adapter is built on its own list; showVillages later points villageAdapter at a new
        // list with setNewData, while searchAdapter keeps searchSections.
        villageAdapter = new AddVillageAdapter(villageSections);
        searchAdapter = new AddVillageAdapter(searchSections);
        villageAdapter.setEnableLoadMore(false);
        searchAdapter.setEnableLoadMore(false);
        //列表加载最新数据，默认不开启加载更多
        mRlVillageList.setAdapter(villageAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mRlVillageList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Headers and items share positions in villageSections, so the null check on t
                // keeps a tap on a row without an item from navigating.
                if (villageSections.get(i).t != null) {
                    if (villageSections.get(i).t.getFlag() == 2){
                        startActivity(NotOpenCommunityActivity.class);
                    }else {
                        String data = String.valueOf(villageSections.get(i).t.getId());
                        Bundle b = new Bundle();
                        b.putString("id", data);
                        startActivity(SelectRoomActivity.class, b);
                    }
                }
            }
        });
        mSelestList.setAdapter(searchAdapter);
        // The filter in onTextChange only keeps rows whose t is non-null and has a name, so this
        // listener reads t without the check the full list needs.
        mSelestList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Flag 2 opens NotOpenCommunityActivity, as in the full list.
                if (searchSections.get(i).t.getFlag() == 2) {
                    startActivity(NotOpenCommunityActivity.class);
                    return;
                }
                Bundle b = new Bundle();
                // Uses searchSections, the list shown by this adapter.
                b.putString("id", String.valueOf(searchSections.get(i).t.getId()));
                startActivity(SelectRoomActivity.class, b);
            }
        });
        ((SimpleItemAnimator) mRlVillageList.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mSelestList.getItemAnimator()).setSupportsChangeAnimations(false);
        // showVillages and showError dismiss this dialog when a load ends.
        loadingDialog = new LoadingDialog().createDialog(this, "请稍后...", true);

        // First load of all communities, with no query parameters.
        mPresenter.loadVillageList(new HashMap<>(), false);

        sectionTitles = new SparseArray<>();
        // Splits the column's measured height evenly among the letters and scrolls the full list
        // so the touched letter's header is at the top. With a height of 260 px and 26 letters
        // each band is 10 px, so a touch at y 35 picks index 3 and scrolls to
        // sectionTitles.keyAt(3). With no letters the division gives no valid index, the range
        // check fails and the touch is not consumed.
        mLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float space = (float) mLinearLayout.getMeasuredHeight() / sectionTitles.size();
                int index = (int) (event.getY() / space);
                if (index >= 0 && index < sectionTitles.size()) {
                    villageLayoutManager.scrollToPositionWithOffset(sectionTitles.keyAt(index),0);
                    return true;
                }
                return false;
            }
        });
        mEtSerachCommunity.setOnTextChangeListener(this);
        mEtSerachCommunity.setOnCloseListener(this);
        // The pull gesture is off; reloads go through refreshHelper.
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Rebuilds the list only when items are returned. setRefreshing(false) at the end runs right
     * away, before the background build has finished.
     */
    @Override
    public void showVillages(final MyVillageListBean response) {
        List<MyVillageListBean.ItemsBean> items = response.getItems();
        if (items.size() > 0) {
            // Empties the current rows and the index at once, so stale headers do not stay on
            // screen while the new list is built off the main thread.
            villageSections.clear();
            villageAdapter.notifyDataSetChanged();
            sectionTitles.clear();
            mLinearLayout.removeAllViews();
            // Filled on the IO thread and swapped into sectionTitles on the main thread only when
            // the build completes.
            final SparseArray<String> titles = new SparseArray<>();
            villageSubscription = Observable.just(items).map(new Func1<List<MyVillageListBean.ItemsBean>, List<CommunitySection>>() {
                @Override
                public List<CommunitySection> call(List<MyVillageListBean.ItemsBean> list) {
                    List<CommunitySection> listCommunitySections = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        MyVillageListBean.ItemsBean itemsBean = list.get(i);
                        String pinyin;
                        try {
                            // Names must be non-empty, since toPinyinInitial reads the first
                            // character.
                            pinyin = toPinyinInitial(itemsBean.getName());
                        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                            // The fallback uses pinyin4j's default output format, so the letter
                            // follows that format's case rather than the uppercase set in
                            // toPinyinInitial.
                            pinyin = PinyinHelper.toHanyuPinyinStringArray(itemsBean.getName().toCharArray()[0])[0].substring(0,1);
                        }
                        // The tag is stored on the item itself; the sort and section detection
                        // below read it back.
                        itemsBean.setTag(pinyin);
                        listCommunitySections.add(new CommunitySection(itemsBean));
                    }
                    return listCommunitySections;
                }
            }).flatMap(new Func1<List<CommunitySection>, Observable<CommunitySection>>() {
                @Override
                public Observable<CommunitySection> call(List<CommunitySection> list) {
                    return Observable.from(list);
                }
            }).toSortedList(new Func2<CommunitySection, CommunitySection, Integer>() {
                @Override
                public Integer call(CommunitySection communitySection, CommunitySection communitySection2) {
                    return communitySection.t.getTag().compareTo(communitySection2.t.getTag());
                }
            }).doOnNext(new Action1<List<CommunitySection>>() {
                @Override
                public void call(List<CommunitySection> s) {
                    // Reset on each run; tags are single characters and "-1" has two, so the first
                    // item always starts a section.
                    lastSectionTag = "-1";
                    for (int i = 0; i < s.size(); i++) {
                        String tag = s.get(i).t.getTag();
                        if (!tag.equals(lastSectionTag)) {
                            if (i == 0) {
                                titles.put(0, tag);
                            } else {
                                // The key is the row's position after the headers are inserted:
                                // each earlier header shifts it by one, and titles.size() counts
                                // those headers. For sorted tags A, A, B, C, C the keys are 0, 3
                                // (1 + 2) and 5 (2 + 3), giving hA A A hB B hC C C.
                                titles.put(titles.size() + i, tag);
                            }
                            lastSectionTag = tag;
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CommunitySection>>() {
                @Override
                public void call(final List<CommunitySection> result) {
                    // The sorted list becomes the backing list, replacing the one the adapter was
                    // built with.
                    villageSections = result;
                    sectionTitles = titles;
                    // Keys come out in ascending order, so inserting each header at its key leaves
                    // earlier inserts in place and puts it right before its first item, which
                    // setHasLine marks at key + 1.
                    for (int i = 0; i < sectionTitles.size(); i++) {
                        CommunitySection communitySection = new CommunitySection(true, sectionTitles.valueAt(i));
                        villageSections.add(sectionTitles.keyAt(i), communitySection);
                        villageSections.get(sectionTitles.keyAt(i)+1).t.setHasLine(true);
                        TextView textView;
                        textView = new TextView(AddVillageActivity.this);
                        // One small, green, centered letter per section, with 3 dp top and bottom
                        // margins and 5 dp side margins. Letters are added in key order, so the
                        // touch listener's index i matches keyAt(i).
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textView.setTextColor(Color.parseColor("#47b34f"));
                        params.bottomMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 3);
                        params.topMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 3);
                        params.rightMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 5);
                        params.leftMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 5);
                        textView.setTextSize(10);
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        textView.setText(sectionTitles.valueAt(i));
                        mLinearLayout.addView(textView);
                    }
                    // Points the adapter at the new list, which now holds the headers.
                    villageAdapter.setNewData(villageSections);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    refreshHelper.showContentView();
                }
            });
        } else {
            // Nothing is cleared on this path, so the previous rows and index stay on screen.
            ToastUitl.showShort("社区列表为空");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Returns one letter for the first character of s: the first letter of its first toneless
     * uppercase pinyin reading when pinyin4j knows the character, otherwise the character itself
     * uppercased. For "Apple" pinyin4j returns null and the result is "A"; for a name starting
     * with 阳, "YANG" gives "Y". Every branch reads the first character, so s must be non-empty.
     */
    public String toPinyinInitial(String s) throws BadHanyuPinyinOutputFormatCombination {
        String initialSpell;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (PinyinHelper.toHanyuPinyinStringArray(s.toCharArray()[0], format) == null) {
            initialSpell = s.substring(0, 1).toUpperCase();
        } else if (TextUtils.isEmpty(PinyinHelper.toHanyuPinyinStringArray(s.toCharArray()[0], format)[0])) {
            initialSpell = s.substring(0, 1).toUpperCase();
        } else {
            initialSpell = PinyinHelper.toHanyuPinyinStringArray(s.toCharArray()[0], format)[0].substring(0, 1);
        }
        return initialSpell;
    }
    @Override
    public void showResponse(CommonResponse response) {
    }

    /**
     * Failure path: stops the refresh spinner and closes the loading dialog, leaving the current
     * rows as they are.
     */
    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
        mSwipeRefreshLayout.setRefreshing(false);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        mSwipeRefreshLayout.setEnabled(false);
        refreshHelper.showEmptyView();
    }

    /**
     * Reloads with isLoad false, as the first load does.
     */
    @Override
    public void onRefresh() {

        mPresenter.loadVillageList(new HashMap<>(), false);
    }

    /**
     * An empty query returns to the full list and the letter column; any other text shows the
     * results list and filters again. Matching is a case-sensitive substring test on the name, so
     * "Park" matches "Green Park" but not "green park", and headers never match.
     */
    @Override
    public void onTextChange(final Editable editable, TextView editText) {

        if (TextUtils.isEmpty(editable.toString())) {
            mSelestList.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // The views swap only when the results list is first shown, not on each keystroke.
            if (mSelestList.getVisibility() == View.GONE) {
                mSelestList.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.GONE);
            }
            // Cancels the previous filter so a slower, earlier query cannot overwrite newer
            // results.
            if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
                searchSubscription.unsubscribe();
            }
            // Filters a copy, so the IO thread never iterates the list that showVillages may
            // replace or insert into on the main thread.
            searchSubscription = Observable.just(new ArrayList<CommunitySection>(villageSections)).map(new Func1<List<CommunitySection>, List<CommunitySection>>() {
                @Override
                public List<CommunitySection> call(List<CommunitySection> supplierEntities) {
                    List<CommunitySection> found = new ArrayList<>();
                    for (CommunitySection communitySection : supplierEntities) {
                        if (communitySection!=null && communitySection.t!=null &&
                                !TextUtils.isEmpty(communitySection.t.getName()) && communitySection.t.getName().contains(editable.toString())) {
                            found.add(communitySection);
                        }
                    }
                    return found;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CommunitySection>>() {
                @Override
                public void call(List<CommunitySection> list) {
                    // The results are copied into searchSections, the list the adapter shows.
                    searchSections.clear();
                    searchSections.addAll(list);
                    searchAdapter.setNewData(searchSections);
                }
            });
        }
    }

    /**
     * Unsubscribing drops pending main-thread callbacks that would otherwise touch the adapters
     * and views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
            searchSubscription = null;
        }
        if (villageSubscription != null && !villageSubscription.isUnsubscribed()) {
            villageSubscription.unsubscribe();
            villageSubscription = null;
        }
    }

    /**
     * Returns to the full list and clears the query.
     */
    @Override
    public void onClose() {
        mSelestList.setVisibility(View.GONE);
        mEtSerachCommunity.clearText();
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Received because isBindEventBusHere returns true; only resultCode338 is handled, and it
     * closes this screen.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case MessageCodes.resultCode338:
                finish();
                break;
            default:
                break;
        }
    }
    @OnClick(R.id.iv_title_back)
    public void back() {
        // The back tap is ignored when UiHelper.isFastClick reports a rapid repeat.
        if (!UiHelper.isFastClick()){
            finish();
        }
    }
}
