/*
 * Lets the user pick a charging-card package for one community and start paying for it. When the
 * launching intent carries both a community and a room, that community is fixed; otherwise the
 * presenter's village list decides it in showMyVillageList. Either path asks the presenter for
 * packages, and showMonthCardList fills the two-column grid and chooses the first one. The button
 * only opens a confirmation dialog. The order itself is sent by submitOrder, either when the
 * resultCode383 event arrives or, in onStart, after onNewIntent has set startChargeNow.
 * selectedIndex is shared by all of these: -2 means no usable community, -1 means nothing is
 * selected, and 0 or more is an index into chooseOptions.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.MonthCardListBean;
import net.belnora.o2o.bean.MonthCardWalletCharge;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.bean.WeiXinPayBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.dialog.CommonDialog;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.adapter.ChargeRechargeAdapter;
import net.belnora.o2o.ui.piles.api.MonthCardApiImpl;
import net.belnora.o2o.ui.piles.bean.CommunityAndUserIsOpen;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.util.ChargeStatusResolver;
import net.belnora.o2o.ui.piles.charge.MonthCardContract;
import net.belnora.o2o.ui.piles.dialog.CommunityListDialog;
import net.belnora.o2o.ui.piles.dialog.InsufficientBalanceDialog;
import net.belnora.o2o.ui.piles.presenter.MonthCardPresenter;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.wxapi.WXOrderManager;

import org.greenrobot.eventbus.EventBus;

import com.cymevik.android.userguide.userGuide.UserGuideManager;

/**
 * 添加充电套餐
 */
public class AddChargeCardActivity extends BaseActivity<MonthCardPresenter, MonthCardApiImpl> implements GuideCallback, MonthCardContract.View {


    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rl_root)
    LinearLayout root;
    @BindView(R.id.tv_commnnity)
    TextView tvCommunity;
    @BindView(R.id.rc_recharge_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_content)
    FrameLayout llContent;
    @BindView(R.id.ll_select_community)
    RelativeLayout rlSelectCommunity;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.iv_buy_member_ship_card)
    ImageView mIvBuyMemberShipCard;

    private ChargeRechargeAdapter rechargeAdapter;

    private View headerView;

    private View footerView;

    /**
     * Backing list owned by rechargeAdapter; it is cleared and refilled in place, so the adapter
     * and the click handler both index the same objects.
     */
    private List<MonthCardListBean.ChooseOptionBean> chooseOptions;
    public IWXAPI wxApi;

    private int communityId;
    private int roomId;
    private String communityName;
    private String roomName;
    /**
     * Starts as sourceFrom and is overwritten by showMonthCardList: 6 when the user has no month
     * card (unless it was 7), otherwise 0. charge() uses it to pick the dialog wording.
     */
    private int cardType;

    private LoadingDialog loadingDialog;

    private SwipeRefreshHelper rootLoading;

    private SwipeRefreshHelper contentLoading;

    private List<MyVillageListBean.ItemsBean> villageList;

    private boolean finishOnResume = false;

    /**
     * True only when the intent lacked a valid community or room; then the community row opens the
     * picker dialog.
     */
    private boolean communitySelectable;
    //    选中套餐的索引
    private int selectedIndex = 0;
    /**
     * Stays null on the fixed-community path, which makes submitOrder fall back to the intent's
     * roomId and add join_room.
     */
    private MyVillageListBean.ItemsBean selectedVillage;

    private RecyclerGuide userGuide;

    private boolean flag;

    private TextView tvRecommend;

    private Handler handler;
    private String walletBalance;
    private int monthCardType;
    private int sourceFrom;//来源 区分是从哪一个页面跳转进来的

    private boolean isCommunityOpen;
    /**
     * Set from showCommunityOpenState or by event 375; it switches the button price between the
     * VIP discount and the regular discounted price.
     */
    private boolean useVipPrice;
    /**
     * Set by onNewIntent and consumed once in onStart, so a re-delivered intent with
     * isStartChargeNow submits the order on its own.
     */
    private boolean startChargeNow;
    private CommunityListDialog communityDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_charge_card;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Result code 10 is set before finishing so the caller sees the same result whether the title
     * back icon or the system back key closes the screen.
     */
    @OnClick(R.id.iv_title_back)
    public void back() {
        setResult(10);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }

    @OnClick(R.id.ll_select_community)
    public void selectCommunity() {
        // A fixed community (communitySelectable false) makes this click do nothing. -2 means the
        // village list came back empty, and a null list means it has not arrived yet.
        if (communitySelectable) {
            if (selectedIndex == -2) {
                ToastUitl.showShort("当前社区没有开通充电桩功能，请联系物业");
                return;
            }
            if (villageList == null) {
                return;
            }
            List<MyVillageListBean.ItemsBean> myVillageDTOS = new ArrayList<>();
            // Only sourceFrom 2 offers every village. Any other source offers only entries whose
            // id matches the current communityId, which can still be several rooms in that
            // community.
            if (sourceFrom != 2)
            {
                for (MyVillageListBean.ItemsBean bean : villageList) {
                    if (bean.getId() == communityId) {
                        myVillageDTOS.add(bean);
                    }
                }
            } else {
                myVillageDTOS = villageList;
            }
            communityDialog = CommunityListDialog.newInstance(myVillageDTOS);
            communityDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 按选中套餐更新按钮上的价格
     */
    private void updateChargeButton(int selectedIndex) {
        // Before any packages load, the list is empty and the button keeps its layout text.
        // Callers must pass an index inside chooseOptions.
        if (chooseOptions == null || chooseOptions.size() == 0 || btnCharge == null) {
            return;
        }
        if (useVipPrice) {
            btnCharge.setText("立即添加 ¥" + chooseOptions.get(selectedIndex).getVipDiscount());
        } else {
            btnCharge.setText("立即添加 ¥" + chooseOptions.get(selectedIndex).getDisPrice());
        }
    }

    /**
     * Only shows a confirmation dialog; the order is placed later, when the resultCode383 event
     * reaches onEventComming.
     */
    @OnClick(R.id.btn_charge)
    public void charge() {
        if (selectedIndex == -2) {
            ToastUitl.showShort("当前社区没有开通充电桩功能，请联系物业");
        } else if (chooseOptions == null || chooseOptions.size() <= 0 || selectedIndex < 0) {
            ToastUitl.showShort("请切换社区");
        } else {
            // cardType 6 means showMonthCardList found no existing month card; any other value
            // gets the wording for replacing a current card.
            if (cardType == 6) {
                CommonDialog.newInstance("提示", sourceFrom == 2 ? "主人，您确定要购买新月卡吗?" : "主人，您确定开通包月充电吗", null, null)
                        .showAllowingStateLoss(getSupportFragmentManager(), null);
            } else {
                CommonDialog.newInstance("提示", "主人，您当前有月卡，确定要购买新月卡吗？", null, null)
                        .showAllowingStateLoss(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Needs selectedIndex to be a valid index into chooseOptions; both callers reach it only after
     * a selection exists.
     */
    private void submitOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("month_number", chooseOptions.get(selectedIndex).getMonth_number());
        // Without a picked village, the room comes from the intent and join_room 1 goes along with
        // it. A picked village supplies its own room_id.
        if (selectedVillage == null) {
            map.put("room_id", roomId);
            map.put("join_room", 1);
        } else {
            map.put("room_id", selectedVillage.getRoom_id());
        }
        mPresenter.reloadMonthCards(map);
    }

    @OnClick(R.id.iv_buy_member_ship_card)
    public void onBuyMemberShipCardClicked() {
        ChargeNavigator.openMembershipCardDetail(AddChargeCardActivity.this, -2);
    }

    @Override
    public void initViewAndEvent() {

        // Defaults of -1 for the ids send the screen down the village-list path below. cardType
        // copies sourceFrom so a value of 7 survives showMonthCardList.
        communityId = getIntent().getIntExtra("community_id", -1);
        communityName = getIntent().getStringExtra("community_name");
        roomId = getIntent().getIntExtra("room_id", -1);
        roomName = getIntent().getStringExtra("room_name");
        monthCardType = getIntent().getIntExtra("addMonthCardType", 0);
        sourceFrom = getIntent().getIntExtra("addMonthCardActivityFrom", 0);
        cardType = sourceFrom;
        CustomUtil.setdrawableActivity(this, R.color.transparent);
        mTvTitleMiddle.setText("添加充电卡");
        // The pay API is registered with the app id here; showWeiXinPay later sends requests
        // through it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(Constants.wechatAppId);
        // Two loading helpers: rootLoading wraps the whole page and retries the village list,
        // contentLoading wraps the package area and retries the packages.
        rootLoading = new SwipeRefreshHelper(root);
        contentLoading = new SwipeRefreshHelper(llContent);

        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(this);
        // Both ids must be positive for the fixed path. For example, community 12 with room -1
        // still takes the selectable branch and loads the village list.
        if (communityId > 0 && roomId > 0) {
            communitySelectable = false;
            tvCommunity.setText("充电卡社区：" + communityName + roomName);
            HashMap<String, Object> map = new HashMap<>();
            map.put("community_id", communityId);
            mPresenter.fetchMonthCards(map, false);
            ivArrow.setVisibility(View.INVISIBLE);
        } else {
            communitySelectable = true;
            rootLoading.setListener(() -> {
                loadingDialog.showLoading(AddChargeCardActivity.this);
                mPresenter.fetchMyVillageList(new HashMap<>(), false);
            });
            // This retry reads selectedVillage.getId(), so it is only meaningful after
            // showMyVillageList or a picker event has set selectedVillage.
            contentLoading.setListener(() -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("community_id", selectedVillage.getId());
                mPresenter.fetchMonthCards(map, true);
            });
            // Always true inside this else branch, so the village list is requested whenever the
            // ids are incomplete.
            if (communityId <= 0 || roomId <= 0) {
                mPresenter.fetchMyVillageList(new HashMap<>(), false);
            }
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.header_add_charge_card, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.bottom_add_charge_card, null);
        tvRecommend = (TextView) footerView.findViewById(R.id.tv_content);

        // 构造原始数据并设置数据
        chooseOptions = new ArrayList<>();
        rechargeAdapter = new ChargeRechargeAdapter(chooseOptions);
        // The header takes adapter position 0, so package i sits at adapter position i + 1, which
        // the click handler's notifyItemChanged calls account for.
        rechargeAdapter.addHeaderView(headerView);
        rechargeAdapter.addFooterView(footerView);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(rechargeAdapter);
        UiHelper.disableChangeAnimations(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 取消上一个选中项，再选中当前项
                if (selectedIndex != -1) {
                    MonthCardListBean.ChooseOptionBean selectedRecharge = chooseOptions.get(selectedIndex);
                    selectedRecharge.setSelected(false);
                    // Clearing the previous flag first keeps exactly one package marked selected,
                    // with both rows redrawn.
                    rechargeAdapter.notifyItemChanged(selectedIndex + 1);  // + 1 因为有 headerView 在里面
                }
                selectedIndex = position;
                MonthCardListBean.ChooseOptionBean selectedRecharge = chooseOptions.get(selectedIndex);
                selectedRecharge.setSelected(true);
                rechargeAdapter.notifyItemChanged(selectedIndex + 1);  // + 1 因为有 headerView 在里面

                updateChargeButton(position);

            }
        });
        userGuide = new RecyclerGuide(mRecyclerView, "addChargeGuide");
        userGuide.setCallback(this);
        handler = new Handler();
    }

    @Override
    public void showMonthCardList(MonthCardListBean monthCardListBeans) {
        // The same community id is sent to reloadWeiXinPay each time packages arrive, before the
        // list is rebuilt.
        HashMap<String, Object> map = new HashMap<>();
        map.put("community_id", communityId);
        mPresenter.reloadWeiXinPay(map);
        // The balance arrives in hundredths and is divided by 100 before formatting, so 12345
        // becomes 123.45.
        walletBalance = UiHelper.formatTwoDecimals(monthCardListBeans.getWallet_balance() / 100f);
        rootLoading.showContent();
        contentLoading.showContent();
        chooseOptions.clear();
        chooseOptions.addAll(monthCardListBeans.generateChooseOptionHasPromotion());

        // The first package is preselected. An empty result sets -1, which makes charge() ask the
        // user to switch community.
        if (chooseOptions.size() > 0) {
            chooseOptions.get(0).setSelected(true);
            selectedIndex = 0;
        } else {
            selectedIndex = -1;
        }
        rechargeAdapter.setNewData(chooseOptions);
        if (TextUtils.isEmpty(monthCardListBeans.getRecommend_title())) {
            tvRecommend.setVisibility(View.GONE);
        } else {
            tvRecommend.setText(monthCardListBeans.getRecommend_title());
        }

        // Example: getIs_month_card() 0 with cardType 2 gives 6, so charge() asks about opening
        // monthly charging. A value of 1 gives 0, so it asks about buying another card.
        if (monthCardListBeans.getIs_month_card() == 0 && cardType != 7)//没有套餐
        {
            cardType = 6;
        } else
            cardType = 0;
    }

    @Override
    public void showWeiXinPay(WeiXinPayBean bean) {
        btnCharge.setEnabled(false);
        // The order id is stored before the request goes out, so it can be matched with the
        // payment result later.
        WXOrderManager.getInstance().pushOrderId(bean.getOrder_id());
        PayReq request = new PayReq();
        request.appId = bean.getApp_id();
        request.partnerId = bean.getPartner_id();
        request.prepayId = bean.getPrepay_id();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTime();
        request.sign = bean.getSign();
        wxApi.sendReq(request);
        btnCharge.setEnabled(true);
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
        // Dropping the selection here blocks charge() and the onStart submission until packages
        // load again. The dialog is also discarded, so later hides skip it.
        selectedIndex = -1;
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showFailure(int eventCode, String message) {
        // Emptying the grid and setting -1 keeps old packages from being ordered against a
        // community whose load failed.
        chooseOptions.clear();
        rechargeAdapter.setNewData(chooseOptions);
        selectedIndex = -1;
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
        ToastUitl.showShort(message);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startChargeNow = intent.getBooleanExtra("isStartChargeNow", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared even when nothing is selected, so one intent never triggers a second
        // submission.
        if (startChargeNow) {
            if (selectedIndex >= 0) {
                submitOrder();
            }
            startChargeNow = false;
        }
    }

    @Override
    public void showWarning(String message) {
        ToastUitl.showShort(message);
        selectedIndex = -1;
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    public void showMyVillageList(MyVillageListBean bean) {
        // When the list is empty but the intent had a full community and room, nothing changes,
        // because that path already fetched packages.
        if (bean == null || bean.getItems() == null || bean.getItems().size() <= 0) {
            if (communityId <= 0 || roomId <= 0) {
                if (loadingDialog != null) {
                    loadingDialog.hideLoading();
                    loadingDialog = null;
                }
                // -2 blocks both the community picker and the charge button with the same message.
                selectedIndex = -2;
                ToastUitl.showShort("当前社区没有开通充电桩功能，请联系物业");

            }
            return;
        }
        villageList = bean.getItems();

        boolean isMyCurCommunity = false;
        // Only a positive communityId can match an item, so after a fresh start without ids
        // isMyCurCommunity stays false.
        if (communityId > 0) {
            for (MyVillageListBean.ItemsBean item : villageList) {
                if (item.getId() == communityId) {
                    isMyCurCommunity = true;
                    selectedVillage = item;
                    break;
                }
            }
        }
        // Only sourceFrom 2 falls back to the first village; any other source stops here with a
        // toast and loads no packages.
        if (!isMyCurCommunity) {//不是我当前的社区
            if (sourceFrom != 2) {
                if (loadingDialog != null) {
                    loadingDialog.hideLoading();
                }
                ToastUitl.showShort("该社区未设置充电站相关费用,请去物业后台收费模块进行设置");
                return;
            } else {
                selectedVillage = villageList.get(0);
            }
        }
        tvCommunity.setText("充电卡社区：" + selectedVillage.getName() + selectedVillage.getAddress());
        selectedVillage.setSelected(1);
        // The chosen village's ids replace the fields, so later fetches and submitOrder's room
        // come from it.
        communityId = selectedVillage.getId();
        roomId = selectedVillage.getRoom_id();
        HashMap<String, Object> map = new HashMap<>();
        map.put("community_id", communityId);
        mPresenter.fetchMonthCards(map, false);
    }


    @Override
    public void showRootError() {
        rootLoading.showError();
    }

    @Override
    public void showContentError() {
        contentLoading.showError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishOnResume) {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode331));
            finish();
        }
        finishOnResume = false;

    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // resultCode332 carries the village picked in the community dialog; the screen reloads
        // packages for it just as showMyVillageList does.
        if (eventCenter.getEventCode() == MessageCodes.resultCode332) {
            if (communityDialog != null) {
                communityDialog.dismiss();
            }
            selectedVillage = (MyVillageListBean.ItemsBean) eventCenter.getData();
            tvCommunity.setText("充电卡社区：" + selectedVillage.getName() + selectedVillage.getAddress());
            // The selected flag is reset on every entry and set only where both community id and
            // room id match, because one community can appear once per room.
            for (MyVillageListBean.ItemsBean bean : villageList) {
                bean.setSelected(0);
                if (selectedVillage.getId() == bean.getId() && bean.getRoom_id() == selectedVillage.getRoom_id()) {
                    bean.setSelected(1);
                }
            }
            communityId = selectedVillage.getId();
            roomId = selectedVillage.getRoom_id();
            loadingDialog = new LoadingDialog();
            loadingDialog.showLoading(this);
            HashMap<String, Object> map = new HashMap<>();
            map.put("community_id", communityId);
            mPresenter.fetchMonthCards(map, false);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode361) {
            // resultCode361 opens the wallet with fixed arguments 6 and -2 together with the
            // current communityId.
            Navigator.goToMyWallet(AddChargeCardActivity.this, 6, -2, communityId, false);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode383) {
            // resultCode383 is the confirmation that follows the dialog from charge(); it relies
            // on selectedIndex still pointing at a package.
            submitOrder();
        } else if (375 == eventCenter.getEventCode()) {
            // Event 375 switches the button to the VIP price at once, without waiting for a new
            // open-state check.
            useVipPrice = true;
            updateChargeButton(selectedIndex);
        }
    }

    @Override
    public void showMonthCardWalletCharge(MonthCardWalletCharge monthCardWalletCharge) {
        Navigator.goToAddMonthCardSuccess(this, monthCardType, sourceFrom, monthCardWalletCharge, isCommunityOpen);
        ToastUitl.showShort("支付成功");
        finish();
    }

    @Override
    public void showPayResult(String message, int type) {
        // Type 426 opens the insufficient-balance dialog with a state derived from sourceFrom; any
        // other type only shows the message.
        if (type == 426) {
            InsufficientBalanceDialog.newInstance(ChargeStatusResolver.resolveState(sourceFrom, 1), 1).show(getFragmentManager(), null);
        } else {
            ToastUitl.showShort(message);
        }
    }

    @Override
    public void showCommunityOpenState(CommunityAndUserIsOpen communityAndUserIsOpen) {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
            loadingDialog = null;
        }
        if (communityAndUserIsOpen != null) {
            if (communityAndUserIsOpen.getIs_open() == 1)//1社区已经开通会员卡功能;0未开通
            {
                mIvBuyMemberShipCard.setVisibility(View.VISIBLE);
                isCommunityOpen = true;
            } else {
                mIvBuyMemberShipCard.setVisibility(View.GONE);
                isCommunityOpen = false;
            }
            rechargeAdapter.setShowVip(isCommunityOpen);
            // The VIP price needs both the community's open flag and the user's VIP flag; if
            // either is 0 the regular price is used.
            if (communityAndUserIsOpen.getIs_open() == 0 || communityAndUserIsOpen.getUser_vip_exist() == 0) {//社区未开通或者当前用户没有vip会员
                useVipPrice = false;
            } else//社区开通并且当前用户已经开通了会员
            {
                useVipPrice = true;
            }
            rechargeAdapter.notifyDataSetChanged();
            // Skipped while selectedIndex is negative, because updateChargeButton would read
            // chooseOptions at that index.
            if (selectedIndex >= 0) {
                updateChargeButton(selectedIndex);
            }
        }
    }

    @Override
    public void showTip(String message) {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
            loadingDialog = null;
        }
    }

    @Override
    public void showHint(String message) {
        ToastUitl.showShort(message);
    }


    @Override
    public void onGuideShow() {
        // The guide points at the community row. Once it shows, it is dismissed and recorded under
        // the same key RecyclerGuide was created with.
        GuideHelper.showCardGuide(AddChargeCardActivity.this,
                rlSelectCommunity,
                new com.cymevik.android.userguide.userGuide.GuideCallback() {
                    @Override
                    public void onShow() {
                        dismissGuide();
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "addChargeGuide", true);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }


    private void dismissGuide() {
        // Nulling userGuide makes repeat calls harmless; the guide manager is still released every
        // time.
        if (userGuide != null) {
            userGuide.dismiss();
            userGuide = null;
        }
        UserGuideManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        dismissGuide();
        // Drops any pending messages on handler so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}
