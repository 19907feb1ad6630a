/*
 * Lists the family members of one room, whose id comes from the "id" extra. The screen offers
 * pull-to-refresh, deletion by tapping an item, and an add button that opens
 * AddFamilyMemberActivity for a result. Every load goes through the presenter with room_id and
 * comes back to showFamilyMembers, showError or hideDeleteLayout. Shared flags steer the results:
 * isRefresh decides whether results replace or extend the list, isInitialLoad decides whether a
 * failure swaps in the error view, and deletePosition remembers which row to drop once a delete
 * succeeds.
 */
package net.belnora.o2o.ui.familymember.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.FamilyMemberBean;
import net.belnora.o2o.ui.familymember.contract.FamilyMemberContract;
import net.belnora.o2o.ui.familymember.adapter.FamilyListAdapter;
import net.belnora.o2o.ui.familymember.model.FamilyListModelImpl;
import net.belnora.o2o.ui.familymember.presenter.FamilyListPresenterImpl;
import net.belnora.o2o.utils.UiHelper;

/**
 * 家庭成员
 */

public class FamilyMemberActivity extends BaseActivity<FamilyListPresenterImpl, FamilyListModelImpl> implements SwipeRefreshLayout.OnRefreshListener, FamilyMemberContract.FamilyMemberView, FamilyListAdapter.OnItemClickListener2 {
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.add_layout)
    LinearLayout addLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_family_list)
    RecyclerView mRvFamilyList;
    @BindView(R.id.rl_delete_layout)
    RelativeLayout mRlDeleteLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Reset to 1 on refresh and incremented after each appended page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Every load in this class sets this to true first. showFamilyMembers reads it to replace
     * rather than append, then clears it.
     */
    private boolean isRefresh;
    private List<FamilyMemberBean.ItemsBean> members;
    private FamilyListAdapter adapter;
    private String roomId;
    /**
     * Position of the last item whose delete was requested; onDeleteSuccess removes this row.
     */
    private int deletePosition;
    /**
     * True until the first successful load; while true, hideDeleteLayout switches the screen to
     * the error view.
     */
    private boolean isInitialLoad = true;
    private SwipeRefreshHelper refreshHelper;

    @OnClick(R.id.iv_title_back)
    public void back() {
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @OnClick(R.id.iv_delete_hint)
    public void closeHint() {
        if (!UiHelper.isFastClick()) {
            // Removes the delete hint from the layout for the rest of this screen's life; later
            // visibility calls act on the detached view.
            root.removeView(mRlDeleteLayout);
        }
    }

    @OnClick(R.id.iv_add)
    public void add() {
        if (!UiHelper.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("id", roomId);
            // Request code 888 is matched in onActivityResult, and the room id goes out under the
            // "id" extra that AddFamilyMemberActivity reads.
            startActivityForResult(AddFamilyMemberActivity.class, bundle, 888);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("家庭成员");
        refreshHelper = new SwipeRefreshHelper(mSwipeRefreshLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Helper-driven reload: starts over at page 1 and passes true for showLoading.
                pageNo = 1;
                isRefresh = true;
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", roomId);
                mPresenter.loadMembers(params , true);
            }
        });
        members = new ArrayList<>();
        adapter = new FamilyListAdapter(this, members);
        mRvFamilyList.setLayoutManager(new LinearLayoutManager(this));
        mRvFamilyList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more is switched off, so the list is filled by full reloads.
        adapter.setEnableLoadMore(false);
        UiHelper.disableChangeAnimations(mRvFamilyList);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; showFamilyMembers or showError stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        // Read before the first request below; the refresh callbacks read it later, when they
        // fire.
        roomId = getIntent().getStringExtra("id");
        isRefresh = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        mPresenter.loadMembers(params , false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns 999, so backing out of it leaves the list as it
        // is.
        if (requestCode == 888 && resultCode == 999) {
            isRefresh = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("room_id", roomId);
            mPresenter.loadMembers(params , false);
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showFamilyMembers(FamilyMemberBean familyMemberBean) {
        // A success re-enables pull-to-refresh, which hideDeleteLayout may have turned off after a
        // failed first load.
        mSwipeRefreshLayout.setEnabled(true);
        if (mRlDeleteLayout != null) mRlDeleteLayout.setVisibility(View.VISIBLE);
        isInitialLoad = false;
        // When can_operating is 0, the add area is hidden and the adapter's delete is turned off.
        // Any other value enables both.
        if (familyMemberBean.getCan_operating() == 0) {
            addLayout.setVisibility(View.GONE);
            adapter.setCanDelete2(false);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            adapter.setCanDelete2(true);
        }

        if (isRefresh) {
            pageNo = 1;
            // Clears the shown list, then points members at the response items and hands that list
            // to the adapter. onItemClick and onDeleteSuccess later index this same members
            // reference.
            members.clear();
            members = familyMemberBean.getItems();
            adapter.setNewData(members);
            adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
            refreshHelper.showContentView();
        } else {
            // Example: current_page 2 with total 2 ends loading, while current_page 1 with total 3
            // allows more.
            if (familyMemberBean.getPage().getCurrent_page() >= familyMemberBean.getPage().getTotal()) {
                //数据全部加载完毕
                adapter.loadMoreEnd();
            } else {
                //成功获取更多数据
                adapter.loadMoreComplete();
            }
            pageNo++;
            members.addAll(familyMemberBean.getItems());
            adapter.notifyDataSetChanged();
        }
        // Cleared, so a result that arrives without a preceding refresh flag is appended.
        isRefresh = false;
    }

    @Override
    public void showError(String error) {
        ToastUitl.showShort(error);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess(CommonResponse response) {
        // Drops the row recorded by onItemClick once the delete call reports success.
        members.remove(deletePosition);
        adapter.notifyItemRemoved(deletePosition);
    }

    @Override
    public void hideDeleteLayout() {
        // Acts only before any successful load: the screen switches to the error view and swipe is
        // disabled. After the first success, a failure leaves the list showing.
        if (isInitialLoad) {
            mSwipeRefreshLayout.setEnabled(false);
            refreshHelper.showErrorView();
            mRlDeleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-gesture reload; unlike the helper's listener, it passes false for showLoading and
        // turns load-more off.
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        mPresenter.loadMembers(params , false);
    }

    @Override
    public void onItemClick(int position) {
        // A tap asks to delete that member, using its type, the room id and its id. The position
        // is stored for onDeleteSuccess.
        HashMap params = new HashMap<>();
        params.put("type", members.get(position).getType());
        params.put("room_id", roomId);
        params.put("id", String.valueOf(members.get(position).getId()));
        mPresenter.deleteMember(params, true);
        deletePosition = position;
    }

}
