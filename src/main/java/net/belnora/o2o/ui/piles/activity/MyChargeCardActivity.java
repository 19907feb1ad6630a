/*
 * Lists the user's monthly charge cards. The list reloads on every onResume, on pull-to-refresh,
 * and on a resultCode331 event. The presenter reports back through showLoading and
 * showChargeCardList. showChargeCardList replaces the list, picks the empty view by community
 * membership, and shows or hides the add button by a server flag. Tapping a card opens the renew
 * screen with that card's details.
 */
package net.belnora.o2o.ui.piles.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.ChargeCardListBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.MyChargeCardAdapter;
import net.belnora.o2o.ui.piles.api.ChargeCardListApiImpl;
import net.belnora.o2o.ui.piles.charge.ChargeCardContract;
import net.belnora.o2o.ui.piles.presenter.ChargeCardListPresenter;
import net.belnora.o2o.utils.UiHelper;

/**
 * Description :我的充电卡
 */
public class MyChargeCardActivity extends BaseActivity<ChargeCardListPresenter, ChargeCardListApiImpl>
        implements ChargeCardContract.View {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_card)
    RecyclerView mCards;
    private MyChargeCardAdapter adapter;

    /**
     * Replaced with the server's list on each load. The item click reads positions from this
     * field, so it must match what the adapter shows.
     */
    private List<ChargeCardListBean.MonthListBean> monthCards;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.title_right_tv)
    TextView tvRight;
    /**
     * Wraps root so its loading and content states can be switched, and its refresh callback
     * triggers a reload.
     */
    private SwipeRefreshHelper stateLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_charge_card;

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void skipToAddCard() {
        Navigator.goToAddChargeCard(this, 2, 0, 0);
    }

    @Override
    public void initViewAndEvent() {
        CustomUtil.setdrawableActivity(MyChargeCardActivity.this, R.color.transparent);
        mTvTitleMiddle.setText("我的充电卡");
        tvRight.setText("添加新月卡");
        // Hidden until a load reports a nonzero show_add_month_card.
        tvRight.setVisibility(View.GONE);
        int notBindCommunity = (Integer) SPUtils.get(AppApplication.getAppContext(), "is_join_community", 0);
        if (notBindCommunity == 0) {
        }
        stateLayout = new SwipeRefreshHelper(root);
        stateLayout.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.fetchChargeCardList(new HashMap<>(), true);
            }
        });
        monthCards = new ArrayList<>();
        mCards.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyChargeCardAdapter(monthCards);
        mCards.setAdapter(adapter);
        // The empty view stays off until a load returns no cards, so no empty page shows before
        // data arrives.
        adapter.isUseEmpty(false);
        UiHelper.disableChangeAnimations(mCards);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped card's community id, community name, card number and id, with
                // the fixed values false and 3.
                Navigator.goToChargeRenew(MyChargeCardActivity.this, monthCards.get(position).getCommunity_id(),
                        monthCards.get(position).getCommunity_name(),
                        monthCards.get(position).getCard_number(),
                        monthCards.get(position).getId(), false, 3);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onEvent(this, "dzsh_chargingstation_monthcard", "示例应用-充电站-月卡列表");
        // Reloading on every resume shows changes made on the renew or add screens.
        mPresenter.fetchChargeCardList(new HashMap<>(), true);

    }

    /**
     * 没有充电卡空白页面
     */
    public View createEmptyView(boolean enableDivider) {
        View view = null;
        if (enableDivider) {
            view = LayoutInflater.from(this).inflate(R.layout.empty_community_charge, null);
            TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
            tvTip.setText(Html.fromHtml(getString(R.string.empty_community_tip)));

        } else {
            view = LayoutInflater.from(this).inflate(R.layout.empty_pay, null);
            TextView tvEmptyTip = (TextView) view.findViewById(R.id.tv_hints);
            ImageView emptyIcon = (ImageView) view.findViewById(R.id.iv_empyt);
            tvEmptyTip.setText("暂无包月卡");
            emptyIcon.setImageResource(R.drawable.my_monthly_card_blank);

        }
        return view;
    }


    @Override
    public void showChargeCardList(ChargeCardListBean cardListBean) {
        stateLayout.showContent();
        // A new empty view is built on every load to match the current community flag.
        adapter.setEmptyView(createEmptyView(cardListBean.getIsJoinCommunity() == 0));
        // Clears the previous list, which the adapter still holds, before the new list is
        // assigned.
        monthCards.clear();
        if (cardListBean.getShow_add_month_card() == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        // A null month_list would throw at the size check below.
        monthCards = cardListBean.getMonth_list();
        if (cardListBean.getMonth_list().size() > 0) {
            adapter.setNewData(monthCards);
        } else {
            // Once switched on, the empty view stays enabled for later loads, but it only appears
            // while the data is empty.
            adapter.isUseEmpty(true);
            adapter.setNewData(monthCards);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);

    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == MessageCodes.resultCode331) {
            mPresenter.fetchChargeCardList(new HashMap<>(), true);

        }
    }
}
