/*
 * Lists the user's active charging sessions, which the presenter loads with an empty parameter
 * map. An empty view appears when a load returns no rows. Tapping a row opens its detail screen;
 * the route is chosen by payment_type, and one route also closes this list. A one-time guide is
 * anchored on the first row, and the key "chargeStateListGuide" is marked as shown in preferences.
 * Back navigation depends on the "fromWhere" extra.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.loading.LoadingHelper;
import net.belnora.baselibrary.commonwidget.loading.OnRetryListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.adapter.ChargeStateListAdapter;
import net.belnora.o2o.ui.piles.api.MyChargeStateApi;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.charge.MyChargeStateContract;
import net.belnora.o2o.ui.piles.presenter.MyChargeStatePresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.UiHelper;

/**
 * 我的充电界面
 */

public class ChargeStateListActivity extends BaseActivity<MyChargeStatePresenter, MyChargeStateApi> implements MyChargeStateContract.View2 {
    /**
     * Wraps the recycler view. A successful load shows content, hideLoading shows the error state,
     * and retry reloads.
     */
    private LoadingHelper loadingLayout;

    @BindView(R.id.rc_my_charge)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    private ChargeStateListAdapter adapter;

    /**
     * The list the adapter displays. showMyChargeState replaces it with the server list and hands
     * that list to the adapter, so row clicks index the same data shown.
     */
    private List<MyChargeStateBean.DataBean> charges;
    /**
     * Read from the "fromWhere" extra, default 0.
     */
    private int fromWhere;
    /**
     * Set to null by dismissGuide so the guide is dismissed only once.
     */
    private RecyclerGuide userGuide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_charge;
    }

    @Override
    public void initPresenter() {
        // 让View和Model建立关联
        mPresenter.setVM(this, mModel);
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        // 0 finishes and 2 opens piles home; any other value leaves this screen open.
        if (fromWhere == 0) {
            finish();
        } else if (fromWhere == 2) {

            AppLauncher.startPilesHomeActivity(ChargeStateListActivity.this, false, true, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to back without calling super, so the system back key follows the same
        // fromWhere rules.
        back();
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        tvTitle.setText("正在充电");
        loadingLayout = new LoadingHelper(mRecyclerView);
        loadingLayout.setListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                HashMap<String, String> map = new HashMap<>();
                mPresenter.loadMyChargeState(map, true);
            }
        });

        charges = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeStateListAdapter(charges);
        mRecyclerView.setAdapter(adapter);
        //空布局
        adapter.setEmptyView(createEmptyView());
        adapter.isUseEmpty(false);

        UiHelper.disableChangeAnimations(mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // payment_type 1 opens the one-time charge screen and keeps this list. Any other
                // type opens the charge state screen with arguments 0 and 3, then closes the list.
                if (charges.get(position).getPayment_type() == 1) {
                    ChargeNavigator.openChargeStateOnce(ChargeStateListActivity.this, 0, charges.get(position).getId());
                } else {
                    ChargeNavigator.openChargeState(ChargeStateListActivity.this, 0, 3, charges.get(position).getId());
                    finish();
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        mPresenter.loadMyChargeState(map, true);

        // The same key is written to preferences when the guide shows, which keeps it to a single
        // appearance.
        userGuide = new RecyclerGuide(mRecyclerView, "chargeStateListGuide");
        userGuide.setCallback(new GuideCallback() {
            @Override
            public void onGuideShow() {
                // Anchors the guide on the first visible row.
                View topItem = mRecyclerView.getLayoutManager().getChildAt(0);
                GuideHelper.showChargeStatusGuide(ChargeStateListActivity.this, topItem, new com.cymevik.android.userguide.userGuide.GuideCallback() {
                    @Override
                    public void onShow() {
                        // As soon as the guide is shown, the recycler guide is dismissed and the
                        // shown flag is saved.
                        dismissGuide();
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(),
                                "chargeStateListGuide", true);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a statistics event on every resume, not only on first start.
        StatService.onEvent(this, "dzsh_charging_chargestatedet", "示例应用-充电站-充电状态明细");
    }

    private void dismissGuide() {
        if (userGuide != null) {
            userGuide.dismiss();
            userGuide = null;
        }
        // The guide manager is released even when userGuide is already null.
        com.cymevik.android.userguide.userGuide.UserGuideManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        dismissGuide();
        super.onDestroy();
    }

    public View createEmptyView() {
        // Reuses the shared empty layout, replacing its image and hint text.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_pay, null);
        TextView tipView = (TextView) view.findViewById(R.id.tv_hints);
        ImageView image = (ImageView) view.findViewById(R.id.iv_empyt);
        image.setImageResource(R.drawable.charge_state_blank);
        tipView.setText("未发现正在充电的记录");
        return view;
    }

    @Override
    public void showMyChargeState(MyChargeStateBean myCard) {
        loadingLayout.showContent();
        // Clearing empties the previous list object before the field is pointed at the new server
        // data.
        charges.clear();
        this.charges = myCard.getData();
        // No rows enables the empty view and refreshes; otherwise the new rows are set with the
        // empty view disabled.
        if (charges.size() <= 0) {
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.isUseEmpty(false);
            adapter.setNewData(charges);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void hideLoading() {
        // Shows the error state with retry rather than hiding a spinner.
        loadingLayout.showError();
    }

}
