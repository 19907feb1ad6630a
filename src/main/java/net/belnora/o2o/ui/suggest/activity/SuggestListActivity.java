/*
 * Screen listing the user's suggestions in four tabs (pending, in progress, awaiting confirmation,
 * completed), with a back button and a button that opens NewSuggestActivity. On start it asks the
 * presenter for the list. Either reply, showRepairList or showError, builds the tabs, and a
 * successful reply also picks the starting tab. EventBus events maintain two id lists whose sizes
 * drive the first and second tab badges, and some events also switch tabs.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.ui.suggest.contract.RepairListContract;
import net.belnora.o2o.ui.suggest.model.RepairListApiModel;
import net.belnora.o2o.ui.suggest.presenter.RepairListPresenter;
import net.belnora.o2o.ui.suggest.fragment.DealMissCompleteFragment;
import net.belnora.o2o.ui.suggest.fragment.DealMissFragment;
import net.belnora.o2o.ui.suggest.fragment.DealedFragment;
import net.belnora.o2o.ui.suggest.fragment.DealingFragment;
import net.belnora.o2o.view.TabFragmentAdapter;
import net.belnora.o2o.view.toptab.OnTabSelectListener;
import net.belnora.o2o.view.toptab.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:我的建议列表
 */

public class SuggestListActivity extends BaseActivity<RepairListPresenter, RepairListApiModel> implements RepairListContract.View2, OnTabSelectListener {

    /**
     * Filled by initTabs in the same order as tabTitles, so tab indexes 0 to 3 mean pending, in
     * progress, awaiting confirmation and completed.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private TabFragmentAdapter tabAdapter;
    private final String[] tabTitles = {"待处理", "处理中","待确认","已完成"};

    private ConditionalGuide repository;
    @BindView(R.id.suggest_tab_layout)
    SlidingTabLayout suggest_tab_layout;
    @BindView(R.id.vp_top)
    ViewPager vp_top;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;//按钮
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;//标题
    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    void title_right_tv() {
        // The same request code is checked in onActivityResult to react to a successfully created
        // suggestion.
        startActivityForResult(NewSuggestActivity.class, net.belnora.o2o.constant.Constants.requestCode1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_list;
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so getIntent reads the new extras. Tab 1 is selected, and
        // resultCode280 is broadcast, when the extra isDeaing is 1 or pushed suggestion messages
        // are waiting.
        if (getIntent().getIntExtra("isDeaing", -1) == 1 || (JPushMessage.JPushSuggests!=null && JPushMessage.JPushSuggests.size() > 0)) {
            suggest_tab_layout.setCurrentTab(1);
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode280));
        }
    }

    /**
     * pendingIds backs the first-tab badge and readIds the second; each badge shows its list's
     * size, and the event handlers move ids between the lists.
     */
    private List<Integer> pendingIds = new ArrayList<>();
    private List<Integer> readIds = new ArrayList<>();

    @Override
    public void onEventComming(EventCenter center) {
        super.onEventComming(center);
        if (center.getEventCode() == MessageCodes.resultCode267) {
            Integer id = (Integer) center.getData();
            // Only positive ids not already listed are added, but the badge is refreshed in every
            // case.
            if (!pendingIds.contains(id)) {
                if (id > 0) {
                    pendingIds.add(id);
                }

            }
            suggest_tab_layout.setFirstPoint(pendingIds.size());
        } else if (center.getEventCode() == MessageCodes.resultCode311) {
            // move the id from the first badge to the second one
            Integer id = (Integer) center.getData();
            if (!readIds.contains(id)) {
                readIds.add(id);
            }
            // id is an Integer, so remove(Object) deletes that value; an unboxed int would call
            // remove(int) and delete by position. Example: pending [5, 9] and read [] with id 5
            // give pending [9] and read [5], so both badges show 1.
            pendingIds.remove(id);
            suggest_tab_layout.setSecondRedPoint(readIds.size());
            suggest_tab_layout.setFirstPoint(pendingIds.size());

        } else if (center.getEventCode() == MessageCodes.resultCode270) {
            Integer id = (Integer) center.getData();
            // Codes 270, 295 and 310 all drop the id from both lists; 310 also jumps to the
            // completed tab.
            readIds.remove(id);
            pendingIds.remove(id);
            suggest_tab_layout.setFirstPoint(pendingIds.size());
            suggest_tab_layout.setSecondRedPoint(readIds.size());


        } else if (center.getEventCode() == MessageCodes.resultCode310) {
            Integer id = (Integer) center.getData();
            readIds.remove(id);
            pendingIds.remove(id);
            suggest_tab_layout.setFirstPoint(pendingIds.size());
            suggest_tab_layout.setSecondRedPoint(readIds.size());
            suggest_tab_layout.setCurrentTab(3);


        } else if (center.getEventCode() == MessageCodes.resultCode257) {
            // nothing to do for this event

        } else if (center.getEventCode() == MessageCodes.resultCode295) {
            Integer id = (Integer) center.getData();
            readIds.remove(id);
            pendingIds.remove(id);
            suggest_tab_layout.setFirstPoint(pendingIds.size());
            suggest_tab_layout.setSecondRedPoint(readIds.size());


        } else if (center.getEventCode() == net.belnora.o2o.constant.Constants.requestCode1) {
            vp_top.setCurrentItem(0);
        } else if (center.getEventCode() == MessageCodes.resultCode312) {
            // Replaces the list object itself with the event data, so later adds and removes act
            // on that list; code 313 does the same for pendingIds.
            readIds = (List<Integer>) center.getData();
            suggest_tab_layout.setSecondRedPoint(readIds.size());
        } else if (center.getEventCode() == MessageCodes.resultCode313) {
            pendingIds = (List<Integer>) center.getData();
            suggest_tab_layout.setFirstPoint(pendingIds.size());
        } else if (center.getEventCode() == MessageCodes.resultCode344) {

        }

    }

    @Override
    public void initViewAndEvent() {
        Log.d("xxx", "initViewAndEvent");
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("我的建议");
        title_right_tv.setText("新建");
        // Tabs are not built here; they wait for the presenter to answer through showRepairList or
        // showError.
        mPresenter.loadRepairList(new HashMap<>(), true);
    }

    private void initTabs() {
        fragments.add(new DealMissFragment());//待处理
        fragments.add(new DealingFragment());//处理中
        fragments.add(new DealMissCompleteFragment());//待确认
        fragments.add(new DealedFragment());//已完成

        tabAdapter = new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(), this);
        vp_top.setAdapter(tabAdapter);
        // A limit of 4 with four pages keeps every tab's fragment alive while switching.
        vp_top.setOffscreenPageLimit(4);
        suggest_tab_layout.setViewPager(vp_top);
        suggest_tab_layout.setOnTabSelectListener(this);
        vp_top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page posts typeEleven to EventBus; the position is only logged.
                EventBus.getDefault().post(new EventCenter<>(Constants.typeEleven));
                LogUtils.loge("suggest_tab_layout:::vp_top::" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the new-suggestion screen finishes without a result intent; only an
        // isSuccess extra of true leads to the requestCode1 event.
        if (requestCode == net.belnora.o2o.constant.Constants.requestCode1 && data != null) {
            boolean reSuccess = data.getBooleanExtra("isSuccess", false);
            if (reSuccess) {
                EventBus.getDefault().post(new EventCenter<Integer>(net.belnora.o2o.constant.Constants.requestCode1));
            }


        }

    }

    @Override
    public void onTabSelect(int position) {

        LogUtils.loge("suggest_tab_layout:::onTabSelect::" + position);

    }

    @Override
    public void onTabReselect(int position) {
        LogUtils.loge("suggest_tab_layout:::onTabReselect::" + position);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }


    @Override
    public void showLoading2() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }



    @Override
    public void showRepairList(RepairFragmentListBean listBean) {
        // initTabs runs before the tab choice so the pager has its four pages when setCurrentTab
        // is called.
        initTabs();
        int prioritize_show_type = listBean.getPrioritize_show_type();//获取优先显示的内容
        // Maps the priority type to a tab: -1 to 2 (awaiting confirmation), 0 to 0, 1 to 1, and 2
        // to 3 (completed); other values keep the pager's current page.
        switch (prioritize_show_type) {
            case -1:
                suggest_tab_layout.setCurrentTab(2);
                break;
            case 0:
                suggest_tab_layout.setCurrentTab(0);

                break;
            case 1:
                suggest_tab_layout.setCurrentTab(1);
                break;
            case 2:
                suggest_tab_layout.setCurrentTab(3);
                break;
        }


    }

    @Override
    public void showError(String errorMsg) {
        // The tabs are still built on error, so the pages appear without a starting tab being
        // chosen.
        initTabs();
    }

}
