/*
 * Shows the parking cards of other members for one room in a pull-to-refresh list, and sends each
 * card's buttons to a record, pay or renewal screen. initViewAndEvent reads the room, community
 * and phone extras and builds the adapter. onResume, a swipe and the resultCode389 event each call
 * loadCards, which sends mobile, room_id and stop_car_card_id to the presenter. The presenter
 * answers through showCarManage or showCards, which both regroup the cards in bindCardItems. After
 * a renewal click it answers through showRenewDetail. The click handler sets isRenewActivation
 * before requestRenewDetail, and showRenewDetail reads it later, so the two steps must stay in
 * that order.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.parking.contract.ParkingCardContract;
import net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter;
import net.belnora.o2o.ui.parking.presenter.ParkingCardPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingCardRepository;
import net.belnora.o2o.utils.UiHelper;

/**
 * 其他成员管理
 */

public class ParkingOtherManageActivity extends BaseActivity<ParkingCardPresenter, ParkingCardRepository> implements ParkingCardContract.ParkingCardView {
    @BindView(R.id.rcl)
    RecyclerView rvList;
    private ParkingManageAdapter adapter;
    private List<ParkingCardMultiItemBean> cardItems;
    /**
     * Room and community values read from the launching intent; they are package-visible because
     * ParkingOtherManageActivityAdvice reads them to fill the bundle for the apply screen.
     */
    String communityId, roomId, communityInfo, communityName, roomName;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private SwipeRefreshHelper refreshHelper;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_card_title_tip_count)
    TextView tv_card_title_tip_count;
    @BindView(R.id.tv_card_title_tip)
    TextView tv_card_title_tip;
    /**
     * Phone number from the launching intent, sent as "mobile" with every list request.
     */
    private String tel;

    /**
     * Set by the click handler just before renewCard and read later in showRenewDetail; it is true
     * only for the tv_renew button.
     */
    private boolean isRenewActivation; //是否是续期激活
    /**
     * Card id from the launching intent, sent with every list request.
     */
    private String stopCarCardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_other_manage;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the repository to the presenter so request results come back through
        // the ParkingCardView callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @OnClick({R.id.iv_title_back})
    public void back() {
        finish();
    }

    @Override
    public void initViewAndEvent() {
        mTvTitleMiddle.setText("其他成员卡");
        SetStatusBarColor(R.color.white);

        communityId = getIntent().getStringExtra("community_id");
        roomId = getIntent().getStringExtra("room_id");
        communityInfo = getIntent().getStringExtra("communityInfo");
        communityName = getIntent().getStringExtra("community_name");
        roomName = getIntent().getStringExtra("room_name");
        refreshHelper = new SwipeRefreshHelper(swipeLayout);
        tel = getIntent().getStringExtra("tel");

        String title_name = getIntent().getStringExtra("title_name");
        stopCarCardId = getIntent().getStringExtra("stop_car_card_id");
        // The header tip shows the caller's title_name extra as given, and may be null if the
        // extra is absent.
        tv_card_title_tip.setText(title_name);
        // 车位详情列表
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list also refreshes after coming back from the record,
        // pay, renewal or apply screens; only this path passes true as isShowRefresh, while swipe
        // and event reloads pass false.
        loadCards(true);
    }

    private void loadCards(boolean isShowRefresh) {
        // Resets the count to zero before each request; bindCardItems overwrites it once the
        // response arrives, while showError leaves it at zero.
        tv_card_title_tip_count.setText("(共0张)");//默认的
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", tel);
        params.put("room_id", roomId);
        params.put("stop_car_card_id", stopCarCardId);
        mPresenter.requestCarManage(params, isShowRefresh);
    }

    private void initList() {
        cardItems = new ArrayList<>();
        // The adapter wraps the cardItems list itself, so bindCardItems changes that list in place
        // and calls notifyDataSetChanged rather than handing over a new list.
        adapter = new ParkingManageAdapter(cardItems);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        final View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_parking_manage, null, false);
        emptyView.findViewById(R.id.btn_apply).setOnClickListener(new ParkingOtherManageActivityAdvice(this));
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response, so an empty screen isn't shown
        // while loading; bindCardItems switches it on only when the card list is empty.
        adapter.isUseEmpty(false);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes cardItems, the adapter's backing list, so this is the card
                // in the tapped row.
                ParkingCardBean bean = cardItems.get(position).getParkingCardBean();
                if (view.getId() == R.id.tv_renew) { // 续期
                    isRenewActivation = true;
                    renewCard(bean);
                } else if (view.getId() == R.id.tv_btn) {// 点击【记录】
                    int recordType = 0;
                    Intent intent = new Intent(ParkingOtherManageActivity.this, ParkingRecordActivity.class);
                    intent.putExtra("recordType", recordType);
                    intent.putExtra("stop_card_number", bean.getStop_card_number());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("roomId", bean.getRoom_id());
                    intent.putExtra("roomInfo", bean.getRoom_info());
                    startActivity(intent);
                } else if (view.getId() == R.id.rl_activated_left_btn) {// 点左侧【记录】
                    int recordType = 0;
                    // Leased cards ("租赁") open the record screen with recordType 1, and all other
                    // statuses use 0.
                    if (bean.getCar_place_status().equals("租赁")) {
                        recordType = 1;
                    }
                    Intent intent = new Intent(ParkingOtherManageActivity.this, ParkingRecordActivity.class);
                    intent.putExtra("recordType", recordType);
                    intent.putExtra("stop_card_number", bean.getStop_card_number());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("roomId", bean.getRoom_id());
                    intent.putExtra("roomInfo", bean.getRoom_info());
                    startActivity(intent);
                } else if (view.getId() == R.id.rl_activated_right_btn) {// 点右侧按钮
                    // For a leased card the right button starts a renewal with isRenewActivation
                    // false; otherwise it opens the pay screen, with cost_generation_ids turned
                    // into a String by the + "" concatenation.
                    if (bean.getCar_place_status().equals("租赁")) {
                        isRenewActivation = false;
                        renewCard(bean);
                    } else {
                        Intent pay = new Intent(ParkingOtherManageActivity.this, ParkingPayActivity.class);
                        pay.putExtra("id", bean.getId());
                        pay.putExtra("cost_generation_ids", bean.getCost_generation_ids() + "");
                        pay.putExtra("communityInfo", bean.getRoom_info());
                        pay.putExtra("roomId", bean.getRoom_id());
                        pay.putExtra("communityId", bean.getCommunity_id());
                        startActivity(pay);
                    }
                } else if (view.getId() == R.id.rl_expired_left_btn) {// 点已过期的左侧【记录】
                    // The record button on an expired card always uses recordType 1, whatever the
                    // lease status.
                    int recordType = 1;
                    Intent intent = new Intent(ParkingOtherManageActivity.this, ParkingRecordActivity.class);
                    intent.putExtra("recordType", recordType);
                    intent.putExtra("stop_card_number", bean.getStop_card_number());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("roomId", bean.getRoom_id());
                    intent.putExtra("roomInfo", bean.getRoom_info());
                    startActivity(intent);
                } else if (view.getId() == R.id.rl_expired_right_btn) {// 点已过期的右侧【续期】
                    isRenewActivation = false;
                    renewCard(bean);
                }
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCards(false);
            }
        });
    }

    private void renewCard(ParkingCardBean bean) {
        // Only the card id is sent; the card status is handed to the presenter so that it comes
        // back with the result in showRenewDetail.
        HashMap params = new HashMap<>();
        params.put("id", bean.getId());
        mPresenter.requestRenewDetail(params, true, bean.getStatus());
    }

    private void bindCardItems(List<ParkingCardBean> item) {
        // 设置以下车位卡数量
        int size = item == null ? 0 : item.size();
        tv_card_title_tip_count.setText("(共" + size + "张)");

        // Clears the previous rows so repeated loads replace the list instead of adding to it.
        if (cardItems.size() > 0) {
            cardItems.clear();
        }

        if (item != null && item.size() != 0) {
            adapter.isUseEmpty(false);

            List<ParkingCardMultiItemBean> renewActivatedCards = new ArrayList<>();
            List<ParkingCardMultiItemBean> expiredCards = new ArrayList<>();
            List<ParkingCardMultiItemBean> others = new ArrayList<>();

            // Cards with status "续期激活" go first as type 0; "已过期" cards go last; every other status
            // goes in the middle group. A null status would throw here.
            for (ParkingCardBean bean : item) {
                ParkingCardMultiItemBean cardMultiItemBean = new ParkingCardMultiItemBean();
                if (bean.getStatus().equals("续期激活")) {
                    cardMultiItemBean.setItemType(0);
                    cardMultiItemBean.setParkingCardBean(bean);
                    renewActivatedCards.add(cardMultiItemBean);
                } else if (bean.getStatus().equals("已过期")) {
                    cardMultiItemBean.setParkingCardBean(bean);
                    expiredCards.add(cardMultiItemBean);
                } else {
                    cardMultiItemBean.setParkingCardBean(bean);
                    others.add(cardMultiItemBean);
                }
            }

            for (ParkingCardMultiItemBean m : renewActivatedCards) {
                cardItems.add(m);
            }

            // When there are more than three cards in total and this group has at least two, every
            // card but the last gets type 3 and the last gets type 1; otherwise all get 1. For
            // example, 5 cards with 3 in this group give 3, 3, 1, and 3 cards with 2 in this group
            // give 1, 1.
            for (int i = 0; i < others.size(); i++) {
                ParkingCardMultiItemBean m = others.get(i);
                if (size > 3) {
                    if (others.size() >= 2) {
                        if (i < others.size() - 1) {
                            m.setItemType(3);
                        } else {
                            m.setItemType(1);
                        }
                    } else {
                        m.setItemType(1);
                    }
                } else {
                    m.setItemType(1);
                }
                cardItems.add(m);
            }

            // Expired cards follow the same rule with types 4 and 2. For example, 4 cards, all
            // expired, give 4, 4, 4, 2.
            for (int i = 0; i < expiredCards.size(); i++) {
                ParkingCardMultiItemBean m = expiredCards.get(i);
                if (size > 3) {
                    if (expiredCards.size() >= 2) {
                        if (i < expiredCards.size() - 1) {
                            m.setItemType(4);
                        } else {
                            m.setItemType(2);
                        }
                    } else {
                        m.setItemType(2);
                    }
                } else {
                    m.setItemType(2);
                }
                cardItems.add(m);
            }

            adapter.notifyDataSetChanged();
        } else {
            // No cards, or a null list, switches on the empty view with its apply button.
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCarManage(ParkingCarManageBean bean) {
        bindCardItems(bean.getItem());
        // Stops the swipe spinner after the list is rebuilt; showCards and showError do the same.
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showCards(List<ParkingCardBean> beans) {
        bindCardItems(beans);
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showRenewDetail(ParkingCardRenewDetail bean, String status) {
        // A unit price of exactly zero only shows a toast and opens no renewal screen.
        if (bean.getUnit_price() == 0.0) {
            ToastUitl.showLong("当前社区未设置收费标准，请联系物业");
        } else {
            Intent intent = new Intent(this, ParkingRenewActivity.class);
            intent.putExtra("ParkingCardRenewDetail", bean);
            // Passes the flag stored by the click that started this request.
            intent.putExtra("isRenewActivation", isRenewActivation);
            intent.putExtra("status", status);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUitl.showLong(errorMsg);
        // Stopping the spinner here keeps a failed swipe reload from leaving it running.
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case MessageCodes.resultCode389: // 刷新车位卡列表
                // Reloads without the isShowRefresh flag, like a swipe, when another screen posts
                // this code.
                loadCards(false);
                break;
        }
    }
}
