/*
 * Shows the parking cards that one room holds for the signed-in mobile number, and below them the
 * other room members who have cards. Every return to the front and every pull-to-refresh calls
 * loadCards, which sends the request through the presenter. The answer comes back through
 * showCarManage or showCards, and both feed bindCardItems, which refills cardItems in place for
 * the adapter. Taps on a card row open the records or payment screen, or ask for renewal details;
 * isRenewActivation is set at the tap and read later in showRenewDetail.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.ParkingCarManageBean;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;
import net.belnora.o2o.bean.ParkingCardRenewDetail;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter;
import net.belnora.o2o.ui.parking.adapter.ParkingOtherCardAdapter;
import net.belnora.o2o.ui.parking.contract.ParkingCardContract;
import net.belnora.o2o.ui.parking.presenter.ParkingCardPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingCardRepository;
import net.belnora.o2o.utils.UiHelper;

/**
 * 车位管理：当前房间下我的车位卡，可查看记录、缴费、续期；没有卡时可申请车位卡；
 * 下方列出房间里其他有卡的成员，点击查看其车位卡
 */
public class ParkingManageActivity extends BaseActivity<ParkingCardPresenter, ParkingCardRepository> implements ParkingCardContract.ParkingCardView {

    RecyclerView rvList;
    SwipeRefreshLayout swipeLayout;
    TextView tv_card_title_tip_count;
    TextView tv_other_title;
    private ParkingManageAdapter adapter;
    private ParkingOtherCardAdapter otherAdapter;
    /**
     * This is the same list instance handed to the adapter at construction, so bindCardItems
     * clears and refills it in place and then notifies the adapter.
     */
    private List<ParkingCardMultiItemBean> cardItems = new ArrayList<>();
    /**
     * Read once from the launching Intent; roomId goes into every card request, and all five are
     * forwarded unchanged when another member's cards are opened.
     */
    String communityId, roomId, communityInfo, communityName, roomName;
    /**
     * 续期激活（true）还是普通续期，点击时写入，showRenewDetail 时读出
     */
    private boolean isRenewActivation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_manage;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the repository, so its answers arrive through the show
        // methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true subscribes the screen to events, which onEventComming uses to reload the
        // card list.
        return true;
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        ((TextView) findViewById(R.id.tv_title_middle)).setText("车位管理");
        ((TextView) findViewById(R.id.tv_card_title_tip)).setText("我的车位卡");
        tv_card_title_tip_count = (TextView) findViewById(R.id.tv_card_title_tip_count);
        rvList = (RecyclerView) findViewById(R.id.rcl);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra leaves the field null, and a null roomId is then put into the card
        // request as is.
        communityId = getIntent().getStringExtra("community_id");
        roomId = getIntent().getStringExtra("room_id");
        communityInfo = getIntent().getStringExtra("communityInfo");
        communityName = getIntent().getStringExtra("community_name");
        roomName = getIntent().getStringExtra("room_name");

        adapter = new ParkingManageAdapter(cardItems);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_parking_manage, null, false);
        // 没有车位卡时申请
        emptyView.findViewById(R.id.btn_apply).setOnClickListener(new ParkingManageActivity$2(this));
        adapter.setEmptyView(emptyView);
        // The empty view stays off until a load returns no cards, so the apply placeholder does
        // not show before the first answer.
        adapter.isUseEmpty(false);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into cardItems, the list the adapter was
                // built on.
                ParkingCardBean bean = cardItems.get(position).getParkingCardBean();
                int id = view.getId();
                // The flag is set before the request because the answer arrives later in
                // showRenewDetail; a second renew tap before that answer overwrites it.
                if (id == R.id.tv_renew) {// 续期激活
                    isRenewActivation = true;
                    renewCard(bean);
                } else if (id == R.id.tv_btn) {// 记录
                    openRecords(bean, 0);
                } else if (id == R.id.rl_activated_left_btn) {// 记录，租赁卡看租赁记录
                    // Example: a card whose car_place_status is 租赁 opens records of type 1, any
                    // other card type 0.
                    openRecords(bean, "租赁".equals(bean.getCar_place_status()) ? 1 : 0);
                } else if (id == R.id.rl_activated_right_btn) {// 租赁卡续期，其它缴费
                    if ("租赁".equals(bean.getCar_place_status())) {
                        isRenewActivation = false;
                        renewCard(bean);
                    } else {
                        Intent pay = new Intent(ParkingManageActivity.this, ParkingPayActivity.class);
                        pay.putExtra("id", bean.getId());
                        // Concatenating with an empty string sends the ids as a String extra
                        // whatever their declared type.
                        pay.putExtra("cost_generation_ids", bean.getCost_generation_ids() + "");
                        pay.putExtra("communityInfo", bean.getRoom_info());
                        pay.putExtra("roomId", bean.getRoom_id());
                        pay.putExtra("communityId", bean.getCommunity_id());
                        startActivity(pay);
                    }
                } else if (id == R.id.rl_expired_left_btn) {// 已过期的记录
                    openRecords(bean, 1);
                } else if (id == R.id.rl_expired_right_btn) {// 已过期续期
                    isRenewActivation = false;
                    renewCard(bean);
                }
            }
        });
        // 其他成员
        tv_other_title = (TextView) findViewById(R.id.tv_other_title);
        otherAdapter = new ParkingOtherCardAdapter(new ArrayList<ParkingCarManageBean.OtherItemDTO>());
        RecyclerView rvOther = (RecyclerView) findViewById(R.id.rcl_other);
        rvOther.setLayoutManager(new LinearLayoutManager(this));
        rvOther.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkingCarManageBean.OtherItemDTO other = otherAdapter.getItem(position);
                Intent intent = new Intent(ParkingManageActivity.this, ParkingOtherManageActivity.class);
                intent.putExtra("tel", other.getMobile());
                // The next screen's title is the member's name followed by 的车位卡.
                intent.putExtra("title_name", other.getCar_user_name() + "的车位卡");
                intent.putExtra("community_id", communityId);
                intent.putExtra("room_id", roomId);
                intent.putExtra("communityInfo", communityInfo);
                intent.putExtra("community_name", communityName);
                intent.putExtra("room_name", roomName);
                startActivity(intent);
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false where onResume passes true; the flag is handed on
                // to requestCards.
                loadCards(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the list is requested again each time this screen comes back,
        // including after the payment, renewal and records screens it opens.
        loadCards(true);
    }

    private void loadCards(boolean isShowRefresh) {
        // The count is reset before the request; only bindCardItems writes the real count, so
        // after an error it stays at 0.
        tv_card_title_tip_count.setText("(共0张)");
        HashMap<String, String> params = new HashMap<>();
        // The mobile number comes from shared preferences under mobile_number, with an empty
        // string when none is stored; stop_car_card_id is always sent empty here.
        params.put("mobile", (String) SPUtils.get(AppApplication.getAppContext(), "mobile_number", ""));
        params.put("room_id", roomId);
        params.put("stop_car_card_id", "");
        mPresenter.requestCards(params, isShowRefresh);
    }

    private void openRecords(ParkingCardBean bean, int recordType) {
        Intent intent = new Intent(this, ParkingRecordActivity.class);
        intent.putExtra("recordType", recordType);
        intent.putExtra("stop_card_number", bean.getStop_card_number());
        intent.putExtra("id", bean.getId());
        intent.putExtra("roomId", bean.getRoom_id());
        intent.putExtra("roomInfo", bean.getRoom_info());
        startActivity(intent);
    }

    private void renewCard(ParkingCardBean bean) {
        HashMap params = new HashMap<>();
        params.put("id", bean.getId());
        // The card's status goes with the request as a separate argument; showRenewDetail receives
        // a status and forwards it to the renewal screen.
        mPresenter.requestRenewDetail(params, true, bean.getStatus());
    }

    /**
     * 续期激活的卡在前，然后是其它卡，已过期的在最后
     */
    private void bindCardItems(List<ParkingCardBean> items) {
        // A null list is treated the same as an empty one.
        int size = items == null ? 0 : items.size();
        tv_card_title_tip_count.setText("(共" + size + "张)");
        cardItems.clear();
        // With no cards the empty view is switched on and the cleared list is shown, so stale rows
        // from an earlier load disappear.
        if (size == 0) {
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.isUseEmpty(false);
        // Three buckets give the display order, and each keeps the order of the input. Example: A
        // 已过期, B any other status, C 续期激活 come out as C, B, A.
        List<ParkingCardMultiItemBean> others = new ArrayList<>();
        List<ParkingCardMultiItemBean> expired = new ArrayList<>();
        for (ParkingCardBean bean : items) {
            ParkingCardMultiItemBean item = new ParkingCardMultiItemBean();
            item.setParkingCardBean(bean);
            // Cards waiting for activation go straight into cardItems, so they form the first
            // bucket.
            if ("续期激活".equals(bean.getStatus())) {
                item.setItemType(ParkingManageAdapter.itemTypeUnactivated);
                cardItems.add(item);
            } else if ("已过期".equals(bean.getStatus())) {
                item.setItemType(ParkingManageAdapter.itemTypeExpiredCommon);
                expired.add(item);
            } else {
                item.setItemType(ParkingManageAdapter.itemTypeActivatedCommon);
                others.add(item);
            }
        }
        // The other cards and then the expired ones are appended after the activation cards.
        cardItems.addAll(others);
        cardItems.addAll(expired);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCarManage(ParkingCarManageBean bean) {
        // Both lists are replaced from the same answer.
        bindCardItems(bean.getItem());
        otherAdapter.setNewData(bean.getOther_item());
        // The other-members title hides when the adapter's data is empty after setNewData.
        tv_other_title.setVisibility(otherAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showCards(List<ParkingCardBean> beans) {
        bindCardItems(beans);
        UiHelper.stopRefreshing(swipeLayout);
    }

    @Override
    public void showRenewDetail(ParkingCardRenewDetail bean, String status) {
        // An exact unit price of 0.0 is taken to mean the community has no fee standard, so a
        // toast is shown instead of opening the renewal screen.
        if (bean.getUnit_price() == 0.0) {
            ToastUitl.showLong("当前社区未设置收费标准，请联系物业");
        } else {
            Intent intent = new Intent(this, ParkingRenewActivity.class);
            intent.putExtra("ParkingCardRenewDetail", bean);
            intent.putExtra("isRenewActivation", isRenewActivation);
            intent.putExtra("status", status);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The refresh indicator is stopped here too, so a failed load does not leave it spinning.
        UiHelper.stopRefreshing(swipeLayout);
        ToastUitl.showLong(errorMsg);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Any other event code is left to the base class only.
        if (eventCenter.getEventCode() == MessageCodes.resultCode389) {// 刷新车位卡列表
            // Reloads with false, as pull-to-refresh does.
            loadCards(false);
        }
    }
}
