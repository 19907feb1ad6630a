/*
 * Shows a pull-to-refresh list of room advance-payment entries and opens the payment screen for a
 * tapped entry. Loading goes through the presenter's loadPayList with a page parameter, and the
 * presenter answers through showPayList, showError or hideLoading, which update the list, the
 * spinner and a retry view owned by SwipeRefreshHelper. isFirstPage must be set before each
 * request, because showPayList uses it to choose between replacing and appending the list. A
 * reload starts on every resume, on pull-down, on retry, and when one of two event-bus codes
 * arrives.
 */
package net.belnora.o2o.ui.advancesreceived.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.advancesreceived.adapter.AdvancesReceivedPayAdapter;
import net.belnora.o2o.ui.advancesreceived.model.AdvancesReceivedPayModel;
import net.belnora.o2o.ui.advancesreceived.presenter.AdvancesReceivedPayPresenter;
import net.belnora.o2o.ui.advancesreceived.contract.AdvancesReceivedContract;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayHistoryActivity;
import net.belnora.o2o.utils.UiHelper;

/**
 * 预付款
 */

public class AdvancesReceivedPayActivity extends BaseActivity<AdvancesReceivedPayPresenter, AdvancesReceivedPayModel> implements SwipeRefreshLayout.OnRefreshListener, AdvancesReceivedContract.PayListView {
    @BindView(R.id.rv_property_pay)
    RecyclerView mRvPropertyPay;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    private AdvancesReceivedPayAdapter adapter;
    /**
     * The same list instance the adapter holds after setNewData; item clicks read from it, so it
     * must be reassigned together with the adapter data.
     */
    private List<AdvancesReceivedPayListBean.ItemsBean> payList;
    /**
     * Page number sent with each request; refresh and retry reset it to 1, while onResume sends
     * its current value.
     */
    private int page = 1;
    /**
     * Read by showPayList to decide whether the incoming items replace the list or are appended to
     * it.
     */
    private boolean isFirstPage;
    private SwipeRefreshHelper refreshHelper;
    private boolean hasLoaded = true;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Ignores the tap when UiHelper.isFastClick reports it came too soon after a previous one.
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true registers this screen for event-bus events, which arrive in
        // onEventComming.
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Either code triggers a first-page reload; the spinner is switched on here because
        // onRefresh, called directly rather than by a pull, does not show it.
        if (eventCenter.getEventCode() == Constants.requestCode21 || eventCenter.getEventCode() == MessageCodes.resultCode262) {
            mSwipeLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @OnClick(R.id.title_right_tv)
    public void showHistory() {
        //查看最近缴费
        Bundle bundle = new Bundle();
        // Passes payType 2 to the history screen, the same value PaySuccessActivity uses for its
        // history link.
        bundle.putInt("payType", 2);
        startActivity(PropertyPayHistoryActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("房间预付款");
        mTitleRightTv.setText("预付款账单");
        // Hidden until showPayList makes it visible after the first successful load.
        mTitleRightTv.setVisibility(View.GONE);
        refreshHelper = new SwipeRefreshHelper(mSwipeLayout);
        refreshHelper.setListener(new RefreshListener() {
            @Override
            public void onRetry() {
                // Retry from the net-error view reloads the first page, passing true to
                // loadPayList where every other caller here passes false.
                isFirstPage = true;
                page = 1;
                HashMap<String, Object> params = new HashMap<>();
                params.put("page", page);
                mPresenter.loadPayList(params, true);
            }
        });
        payList = new ArrayList<>();

        mRvPropertyPay.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdvancesReceivedPayAdapter(payList);
        // The empty view is set up front but kept off, so it does not show before data arrives;
        // showPayList turns it on only when the first page is empty.
        adapter.setEmptyView(createEmptyView());
        adapter.isUseEmpty(false);
        mRvPropertyPay.setAdapter(adapter);
        UiHelper.disableChangeAnimations(mRvPropertyPay);
        mRvPropertyPay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes payList, which matches the rows shown because the adapter was
                // given this same list.
                bundle.putParcelable("advancesBean", payList.get(position));
                startActivity(AdvancePayActivity.class, bundle);
            }
        });
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        // Pull-down calls onRefresh on this activity.
        mSwipeLayout.setOnRefreshListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after a payment, and marks the
        // request as a first page so the result replaces the list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        mSwipeLayout.setRefreshing(true);
        isFirstPage = true;
        mPresenter.loadPayList(params, false);
    }

    //当没有缴费记录的时候显示的内容
    public View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_pay, null);
        TextView tvHints = (TextView) view.findViewById(R.id.tv_hints);
        tvHints.setText("暂时没有预付款的账单");
        return view;
    }

    @Override
    public void showPayList(AdvancesReceivedPayListBean result) {
        // Re-enables pull-down, which hideLoading turns off after a failure.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(false);
        mTitleRightTv.setVisibility(View.VISIBLE);
        hasLoaded = false;
        UiHelper.stopRefreshing(mSwipeLayout);
        if (isFirstPage) {
            payList = result.getItems();
            adapter.setNewData(payList);
            // Pages are treated as holding 10 items: a first page of 7 means there is nothing
            // more, so load-more is ended.
            if (payList.size() < 10) {
                adapter.loadMoreEnd();
            }
            if (payList.size() > 0) {
                adapter.isUseEmpty(false);
                refreshHelper.showContent();
            } else {
                // With zero items the adapter shows the empty view and its hint instead of rows.
                adapter.isUseEmpty(true);
                refreshHelper.showContent();
            }

            adapter.notifyDataSetChanged();
        } else {
            payList.addAll(result.getItems());
            adapter.notifyDataSetChanged();
            // Appended pages use the same threshold: exactly 10 items keeps load-more open, while
            // 9 or fewer ends it.
            if (result.getItems().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            mSwipeLayout.setEnabled(true);
        }
    }


    @Override
    public void showError(String errorMsg) {
        // Only stops the spinner and shows the message; the list already shown stays as it is.
        mSwipeLayout.setRefreshing(false);
        ToastUitl.showShort(errorMsg);
    }

    @Override
    public void hideLoading() {
        // Blocks pull-down and shows the net-error view; the retry listener set in
        // initViewAndEvent starts the next attempt.
        mSwipeLayout.setEnabled(false);
        refreshHelper.showNetError();
    }


    @Override
    public void onRefresh() {
        this.page = 1;
        // Resets paging so the response replaces the list instead of being appended to it.
        isFirstPage = true;

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        mPresenter.loadPayList(params, false);
    }

}
