/*
 * Shows the user's repair requests as four swipeable tabs backed by fragments, with badge counts
 * on the first two tab markers. Startup asks the presenter for the list; when onDataLoaded or
 * showPrioritizedTab runs, initTabs builds the pages and links the tab strip to the pager. After
 * that, event-bus codes keep two id lists in step with the badges and can switch tabs, and each
 * page change posts a typeTwelve event back onto the bus.
 */
package net.belnora.o2o.ui.repair.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.RepairFragmentListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.repair.contract.RepairFragmentContract;
import net.belnora.o2o.ui.repair.fragment.RepairDealMissCompleteFragment;
import net.belnora.o2o.ui.repair.fragment.RepairDealMissFragment;
import net.belnora.o2o.ui.repair.fragment.RepairDealedFragment;
import net.belnora.o2o.ui.repair.fragment.RepairDealingFragment;
import net.belnora.o2o.ui.repair.presenter.RepairFragmentPresenter;
import net.belnora.o2o.ui.repair.repository.RepairFragmentRepository;
import net.belnora.o2o.utils.chat.PushChatBean;
import net.belnora.o2o.view.TabFragmentAdapter;
import net.belnora.o2o.view.toptab.OnTabSelectListener;
import net.belnora.o2o.view.toptab.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

public class RepairListActivity extends BaseActivity<RepairFragmentPresenter, RepairFragmentRepository> implements RepairFragmentContract.RepairFragmentListView, OnTabSelectListener{



    @BindView(R.id.suggest_tab_layout)
    SlidingTabLayout suggest_tab_layout;
    @BindView(R.id.vp_top)
    ViewPager vp_top;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;


    /**
     * Pages in tab order; their index matches the tabTitles index and the numbers passed to
     * setCurrentTab.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private TabFragmentAdapter tabAdapter;
    private final String[] tabTitles = {"待处理", "处理中", "待确认", "已完成"};
    /**
     * Distinct ids behind the first badge; the tab strip is given only the list's size. Code 281
     * replaces the whole list.
     */
    private List<Integer> firstPointIds = new ArrayList<>();
    /**
     * Same role for the second red point; filled by pushes with status -1 and replaced whole by
     * code 288.
     */
    private List<Integer> secondPointIds = new ArrayList<>();


    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }
    @OnClick(R.id.title_right_tv)
    void title_right_tv() {
        startActivity(NewRepairActivity.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_list;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to mModel; the load call in initViewAndEvent goes
        // through that presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent reads this launch's extras rather than those of the
        // intent that first created the activity.
        setIntent(intent);
        // A missing extra yields -1, so only an explicit 1 jumps to tab 1; any other value leaves
        // the tab where it was.
        if(getIntent().getIntExtra("isDeaing",-1)==1) {
            suggest_tab_layout.setCurrentTab(1);
        }
    }



    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);


        // Code 266 carries a JSON string. A push with status -1 adds its id to the second badge
        // and status 1 adds it to the first. The contains check means a repeated push for the same
        // id leaves the count unchanged.
        if(eventCenter.getEventCode()==MessageCodes.resultCode266){

            String ss = (String) eventCenter.getData();
            PushChatBean pushChatBean = GsonUtils.getInstance().changeJsonToBean(ss, PushChatBean.class);
            if(pushChatBean!=null){

                if(pushChatBean.getStatus() ==-1 ){

                    if(!secondPointIds.contains(pushChatBean.getId())){

                        secondPointIds.add(pushChatBean.getId());
                        suggest_tab_layout.setSecondRedPoint(secondPointIds.size());
                    }

                }else if(pushChatBean.getStatus()==1){
                    if(!firstPointIds.contains(pushChatBean.getId())){
                        firstPointIds.add(pushChatBean.getId());
                        suggest_tab_layout.setFirstPoint(firstPointIds.size());
                    }
                }

            }

        }else if(eventCenter.getEventCode()!= MessageCodes.resultCode269){
            if(eventCenter.getEventCode()==MessageCodes.resultCode286){
                suggest_tab_layout.setCurrentTab(1);

            }else if (eventCenter.getEventCode()==MessageCodes.resultCode292){
                Integer data = (Integer) eventCenter.getData();
                // The Integer cast makes this remove(Object), which deletes the element equal to
                // the id; a plain int would call remove(int) and drop whatever sat at that index.
                // Only the first list loses the id, yet both badges are redrawn.
                firstPointIds.remove(data);
                suggest_tab_layout.setFirstPoint(firstPointIds.size());
                suggest_tab_layout.setSecondRedPoint(secondPointIds.size());

            }else if(eventCenter.getEventCode()==MessageCodes.resultCode289){
                Integer data = (Integer) eventCenter.getData();
                firstPointIds.remove(data);
                secondPointIds.remove(data);
                suggest_tab_layout.setFirstPoint(firstPointIds.size());
                suggest_tab_layout.setSecondRedPoint(secondPointIds.size());
                LogUtils.loge("size = refresh");
            }else if(eventCenter.getEventCode()==MessageCodes.resultCode288){
                // The posted list itself becomes the field, so later adds and removes here change
                // that same list object; a null payload would fail at size().
                secondPointIds = (List<Integer>) eventCenter.getData();
                suggest_tab_layout.setSecondRedPoint(secondPointIds.size());

            }else if(eventCenter.getEventCode()==MessageCodes.resultCode281){
                firstPointIds = (List<Integer>) eventCenter.getData();
                suggest_tab_layout.setFirstPoint(firstPointIds.size());

            }else if(eventCenter.getEventCode() == MessageCodes.resultCode287){
                Integer data = (Integer) eventCenter.getData();
                firstPointIds.remove(data);
                secondPointIds.remove(data);
                suggest_tab_layout.setFirstPoint(firstPointIds.size());
                suggest_tab_layout.setSecondRedPoint(secondPointIds.size());

            }
        }


        // This second chain runs after the first for every event, 266 pushes included, so its
        // codes are checked independently of the branches above.
        if(eventCenter.getEventCode()==MessageCodes.resultCode271){
            // As with codes 289 and 287, drops the id from both lists by value and redraws both
            // badges; an id found in neither list leaves the counts as they were.
            Integer data = (Integer) eventCenter.getData();
            firstPointIds.remove(data);
            secondPointIds.remove(data);
            suggest_tab_layout.setFirstPoint(firstPointIds.size());
            suggest_tab_layout.setSecondRedPoint(secondPointIds.size());
        }else if(eventCenter.getEventCode() == MessageCodes.resultCode301){
            suggest_tab_layout.setCurrentTab(3);
        }else if(eventCenter.getEventCode() == Constants.requestCode17){
            vp_top.setCurrentItem(0);
        }
    }


    @Override
    public void initViewAndEvent() {

        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("我的报修");
        title_right_tv.setText("新建");
        // The tabs are built only in onDataLoaded and showPrioritizedTab, so the pager has no
        // adapter until one of them runs.
        mPresenter.loadRepairFragmentList(new HashMap<String, String>(), true);



    }

    @Override
    public void onDataLoaded(String result) {
        initTabs();
    }

    /**
     * Writes the pager's private current index by reflection, so no scroll runs and no page-change
     * listener fires, then refreshes the adapter so the pages redraw around that index. tabAdapter
     * must already exist, meaning initTabs has run, or the notify call throws; a failed reflection
     * is only printed and the refresh still happens.
     */
    public void setViewPagerItem(int pos) {
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(vp_top, pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 换上新数据
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onNoData() {

    }


    @Override
    public void onTabSelect(int position) {
        LogUtils.loge("suggest_tab_layout:::onTabSelect::"+position);

    }

    @Override
    public void onTabReselect(int position) {
        LogUtils.loge("suggest_tab_layout:::onTabReselect::"+position);
    }

    @Override
    public void showPrioritizedTab(RepairFragmentListBean bean) {

        initTabs();
        // Maps the priority type to a tab index: 0 and 1 map straight across, 2 goes to the last
        // tab and -1 to the third; any other value leaves the tab as initTabs left it.
        switch (bean.getPrioritize_show_type()) {
            case 0:
                //待处理
                suggest_tab_layout.setCurrentTab(0);
                break;
            case 1:
                //处理中
                suggest_tab_layout.setCurrentTab(1);
                break;
            case 2:
                //已完成
                suggest_tab_layout.setCurrentTab(3);
                break;
            case -1:
                //待确认
                suggest_tab_layout.setCurrentTab(2);
                break;
        }

    }

    /**
     * 初始化TabLayout
     */
    private void initTabs() {
        // Added in the same order as tabTitles, which is the index order that setCurrentTab and
        // setViewPagerItem rely on.
        fragments.add(new RepairDealMissFragment());
        fragments.add(new RepairDealingFragment());
        fragments.add(new RepairDealMissCompleteFragment());
        fragments.add(new RepairDealedFragment());

        tabAdapter = new TabFragmentAdapter(fragments, tabTitles, getSupportFragmentManager(),this);
        //viewpager加载adapter
        vp_top.setAdapter(tabAdapter);

        // A limit of 4 with four pages keeps every page attached once created, so switching tabs
        // does not recreate them.
        vp_top.setOffscreenPageLimit(4);
        suggest_tab_layout.setViewPager(vp_top);
        suggest_tab_layout.setOnTabSelectListener(this);


        vp_top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts code typeTwelve with no data to the default bus on each page change.
                EventBus.getDefault().post(new EventCenter<>(Constants.typeTwelve));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
