/*
 * Lets the user pick a free socket on a charging device and start a charge, then routes the
 * server's answer into dialogs, other screens or a polling loop. Device info comes from the
 * launching intent or from showChargeList and fills portInfoList, which the grid adapter renders;
 * a tap marks one port with status 3 and keeps its index in selectedPort. chargeNow branches on
 * chargeType into a direct request, the recharge screen or a type dialog, and showChargeResult
 * then branches on the result status. Dialogs and child screens report back through EventBus codes
 * handled in onEventComming, with chargeOnResume, pendingAction and resultPending carrying
 * decisions across those round trips.
 */
package net.belnora.o2o.ui.piles.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cymevik.android.userguide.userGuide.UserGuideManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeListBean;
import net.belnora.o2o.bean.ChargeResultBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.helper.ViewVisibilityHelper;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.data.RecyclerGuide;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.piles.adapter.ChargeAdapter;
import net.belnora.o2o.ui.piles.api.ChargeResultApi;
import net.belnora.o2o.ui.piles.bean.UserUsedCharge;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.charge.ChargeListContract2;
import net.belnora.o2o.ui.piles.dialog.ChargeHintDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeReNewDialog;
import net.belnora.o2o.ui.piles.dialog.ChargeRecharDialog;
import net.belnora.o2o.ui.piles.dialog.ChooseChargeTypeDialog;
import net.belnora.o2o.ui.piles.dialog.ChooseMonthCardDialog;
import net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog;
import net.belnora.o2o.ui.piles.presenter.ChargeListPresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;

public class ChargeActivity extends BaseActivity<ChargeListPresenter, ChargeResultApi> implements ChargeListContract2.View2 {


    private ChargeAdapter chargeAdapter;
    private ChargeListBean chargeInfo;
    private List<ChargeListBean.PortInfoBean> portInfoList;
    /**
     * Index into portInfoList of the chosen port, -1 for none; chargeNow refuses to charge while
     * it is -1, and requestCharge and openRechargeActivity use it to index the device's port list.
     */
    private int selectedPort = -1;
    /**
     * Created while the activity is constructed, so poll runnables posted here run on the main
     * looper; onDestroy clears its callbacks and nulls it.
     */
    private Handler handler = new Handler();
    /**
     * Record being polled, set only by a status 1 result and reused when the resultCode333 event
     * opens the charge state screen.
     */
    private int recordId;


    private String qrCode;
    private int deviceType;
    private int usedChargeType;

    /**
     * 0 sends the user to the recharge screen, 1 requests charging directly, and any other value
     * opens a type dialog; it comes from the device info but events and onNewIntent overwrite it.
     */
    private int chargeType;
    @BindView(R.id.rc_charge_list)
    RecyclerView mRcChargeList;
    @BindView(R.id.tv_charge_device_name)
    TextView mTvChargeDeviceName;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    /**
     * Grows by 10 on each retry in showWarning; once it is above 80 polling stops, which allows
     * nine re-polls.
     */
    private int pollCount = 0;

    /**
     * Kept from status 2 and 3 results so the resultCode343 event can open the renew screen for
     * that card.
     */
    private ChargeResultBean chargeResult;
    /**
     * Set after each handled charge result and read once by onActivityResult to decide whether
     * returning from a child screen also closes this one.
     */
    private boolean resultPending;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private RecyclerGuide chargeGuide;
    private ChargeRecharDialog rechargeDialog;


    private ViewVisibilityHelper guideHelper;

    /**
     * Record id of the latest result of any status, used by the resultCode357 event.
     */
    private int lastRecordId;
    /**
     * True once the activity is reused through onNewIntent; back then goes to the piles home
     * screen instead of finishing with result 10.
     */
    private boolean openedFromIntent;
    /**
     * 刷新设备信息后是否自动重新发起充电
     */
    private boolean chargeOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge;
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
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("开启安全充电");
        setupHintText();
        portInfoList = new ArrayList<>();

        qrCode = getIntent().getStringExtra("QRCode");
        deviceType = getIntent().getIntExtra("Type", 0);


        // The device info may arrive ready-made; when it is absent the grid stays empty until
        // showChargeList supplies one.
        chargeInfo = getIntent().getParcelableExtra("ChargeListBean");

        if (chargeInfo != null) {
            fillDeviceInfo();
        }

        // Three ports per row with scrolling turned off in both directions.
        GridLayoutManager layoutManager = new GridLayoutManager(ChargeActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRcChargeList.setLayoutManager(layoutManager);
        chargeAdapter = new ChargeAdapter(portInfoList);
        mRcChargeList.setAdapter(chargeAdapter);
        UiHelper.disableChangeAnimations(mRcChargeList);

        mRcChargeList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 状态1、2的插座不可选
                if (portInfoList.get(position).getStatus() == 1 || portInfoList.get(position).getStatus() == 2) {
                } else {
                    // Before moving the selection the old port returns to status 0 unless it has
                    // since become 1 or 2; for example, picking position 2 after 5 resets 5 to 0
                    // and sets 2 to 3. Ports already at status 1 or 2 are ignored entirely.
                    if (selectedPort != -1 && portInfoList.get(selectedPort).getStatus() != 1 && portInfoList.get(selectedPort).getStatus() != 2) {
                        portInfoList.get(selectedPort).setStatus(0);
                        chargeAdapter.notifyItemChanged(selectedPort);
                    }
                    selectedPort = position;
                    portInfoList.get(position).setStatus(3);
                    chargeAdapter.notifyItemChanged(position);
                }
            }
        });
        guideHelper = new ViewVisibilityHelper();
        showChargeGuide();

    }

    private void fillDeviceInfo() {
        // chargeType is taken from the bean unless chargeOnResume holds, which keeps a type chosen
        // through events or onNewIntent.
        mTvChargeDeviceName.setText(getResources().getString(R.string.charge_device_name, chargeInfo.getName()));
        if (!chargeOnResume) {
            chargeType = chargeInfo.getCharge_type();
        }
        // Appends without clearing, so a later fill must clear the list itself, as showChargeList
        // does.
        portInfoList.addAll(chargeInfo.getPort_info());
    }




    public void showChargeGuide() {
        // The guide is keyed by "chargeGuide", the same key the callback marks as shown in
        // preferences.
        chargeGuide = new RecyclerGuide(mRcChargeList, "chargeGuide");
        chargeGuide.setCallback(new GuideCallback() {
            @Override
            public void onGuideShow() {
                GridLayoutManager layoutManager = (GridLayoutManager) mRcChargeList.getLayoutManager();
                int startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int endPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                View freeView = null;
                View chargingView = null;
                View stopView = null;
                // Walks the fully visible positions in order and stops at the first view that
                // guideHelper does not report as above btnCharge, keeping the first port seen in
                // each group: status 0 or 3, status 1 and status 2. A group with no port found is
                // passed as null.
                for (int position = startPosition; position <= endPosition; position++) {
                    View view = layoutManager.findViewByPosition(position);
                    if (!guideHelper.isAboveOtherView(view, null, btnCharge)) {
                        break;
                    }
                    int state = portInfoList.get(position).getStatus();
                    if (freeView == null && (state == 0 || state == 3)) {
                        freeView = layoutManager.getChildAt(position);
                    } else if (chargingView == null && state == 1) {
                        chargingView = layoutManager.getChildAt(position);
                    } else if (stopView == null && state == 2) {
                        stopView = layoutManager.getChildAt(position);
                    }
                }

                GuideHelper.showChargeFreeGuides(ChargeActivity.this, freeView, chargingView, stopView, new com.cymevik.android.userguide.userGuide.GuideCallback() {
                    @Override
                    public void onShow() {
                        // Once the guide sequence shows, the recycler guide is dismissed, the
                        // guide manager released and the key stored as shown.
                        if (chargeGuide != null) {
                            chargeGuide.dismiss();
                            chargeGuide = null;
                        }
                        UserGuideManager.getInstance().release();
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "chargeGuide", true);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    private void setupHintText() {
        String hint = "1.开始充电前，请确保充电线已经正确插在充电插座上面（请不要私自改装电池或充电设备，以免引起火灾）;";
        // Colors from the full-width opening parenthesis up to, but not including, the semicolon;
        // both characters are in the constant text, so neither index is -1.
        int start = hint.indexOf("（");
        int end = hint.indexOf(";");
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d30c0c")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHint.setText(spannableString);
    }


    private boolean canUseMonthCard() {
        return PilesState.getInstance().isAutoRenew() && PilesState.getInstance().isMonthCard();
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }


    @Override
    public void onRequestError(int code, String message) {
        // Code 427 marks the chosen port as status 1, making it unselectable, and clears the
        // selection so chargeNow asks for a port again.
        if (code == 427) {
            if (selectedPort >= 0) {
                portInfoList.get(selectedPort).setStatus(1);
                chargeAdapter.notifyItemChanged(selectedPort);
                selectedPort = -1;
            }
        }
    }

    @Override
    public void showSuccess(String data) {
        ToastUitl.showLong(data);

        // A success message ends any pending automatic charge.
        if (chargeOnResume) {
            chargeOnResume = false;
        }
    }

    @Override
    public void showFailure(String data) {

    }

    @Override
    public void showUserUsedCharge(UserUsedCharge data) {
        // Stored for ChooseChargeTypeDialog; onResume requests it on every return to the screen.
        usedChargeType = data.getIs_used_charge();
    }

    @Override
    public void showChargeList(ChargeListBean chargeInfoBean) {

        mPresenter.getChargeList(new HashMap<String, Object>());

        if (chargeInfoBean != null) {
            chargeInfo = chargeInfoBean;

            if (!chargeOnResume) {
                chargeType = chargeInfo.getCharge_type();
            }

            // fillDeviceInfo appends the new ports, and the clear below drops them together with
            // the old ones before refilling, so portInfoList ends up holding just the new port
            // list.
            fillDeviceInfo();
            portInfoList.clear();
            List<ChargeListBean.PortInfoBean> list = chargeInfoBean.getPort_info();
            portInfoList.addAll(list);
            chargeAdapter.notifyDataSetChanged();


            // selectedPort keeps its index across this refresh, so the automatic chargeNow acts on
            // the port at the same position in the new list, whose beans do not carry status 3.
            if (chargeOnResume) {
                chargeNow();
                chargeOnResume = false;
            }


        }

    }

    @Override
    public void showChargeResult(ChargeResultBean result) {
        lastRecordId = result.getRecord_id();
        // Status 1 means the charge was accepted: the result dialog opens and polling for the
        // record starts. 2 and 3 show hint or renew dialogs and keep the result, 0 opens the
        // add-card screen, 4 leads to a month card and 6 reports no charge time; other values only
        // set resultPending.
        if (result.getStatus() == 1) {
            recordId = result.getRecord_id();
            rechargeDialog = ChargeRecharDialog.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Committed with state loss allowed, so showing the dialog does not throw after the
            // activity state is saved.
            ft.add(rechargeDialog, null);
            ft.commitAllowingStateLoss();

            HashMap<String, Object> params = new HashMap<>();
            params.put("record_id", recordId);
            // First poll; later polls come from showWarning through schedulePoll while responses
            // are not code 200.
            mPresenter.loadCommonResult(params, false);

        } else if (result.getStatus() == 2) {
            chargeResult = result;
            boolean isFromActivity = chargeType == 2 ? true : false;
            ChargeHintDialog.newInstance(result.getMessage(), result.getMessage_two(), chargeInfo.getCommunity_id(), isFromActivity).show(getSupportFragmentManager(), "");

        } else if (result.getStatus() == 3) {
            chargeResult = result;
            boolean isFromActivity = chargeType == 2 ? true : false;
            ChargeReNewDialog dialog = ChargeReNewDialog.newInstance("您购买的月卡编号为" + result.getCard_number() + "已过期。可选择续费月卡享受月卡充电优惠。", isFromActivity);
            dialog.show(getSupportFragmentManager(), "");

        } else if (result.getStatus() == 0) {
            Navigator.goToAddChargeCard(ChargeActivity.this, 6, 2, chargeInfo.getCommunity_id());
        } else if (result.getStatus() == 4) {
            // An invalid month price returns before resultPending is set, unlike every other
            // status.
            if (!isMonthCardPriceValid()) {
                return;
            }
            // With chargeType 2 the month-card info screen opens; otherwise a dialog here lets the
            // user pick a month card.
            if (chargeType == 2) {
                openMonthHintActivity();

            } else {
                ChooseMonthCardDialog dialog = ChooseMonthCardDialog.newInstance(chargeInfo.getMonthCardTimeLimit(), chargeInfo.getMonthCardPricePerMonth());
                dialog.showAllowingStateLoss(getSupportFragmentManager(), null);
            }
        } else if (result.getStatus() == 6) {
            boolean isFromActivity = chargeType == 2 ? true : false;
            NoChargeTimeDialog.newInstance(result.getMessage(), isFromActivity).showAllowingStateLoss(getSupportFragmentManager(), null);
        }

        resultPending = true;
    }

    private void openReNewActivity(ChargeResultBean result) {
        // When PilesState has both auto-renew and month card set, the flag makes onStop unregister
        // from EventBus while the renew screen is on top.
        if (canUseMonthCard()) {
            eventBusRegistered = true;
        }
        Intent intent = new Intent(this, ChargeReNewActivity.class);
        intent.putExtra("communityId", result.getCommunity_id());
        intent.putExtra("community_name", result.getCommunity_name());
        intent.putExtra("card_number", result.getCard_number());
        intent.putExtra("mCardId", result.getMonth_card_id());
        intent.putExtra("renewFrom", 5);
        // Request code 10 sends the outcome to onActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void showCommonResponse(CommonResponse response) {
        // Any code other than 200 counts as not ready yet and goes through showWarning, which
        // retries or gives up.
        if (response.getCode() == 200) {
            if (rechargeDialog != null) {
                rechargeDialog.endLoad();
            }
        } else {
            showWarning(response.getMsg());
        }
    }


    @Override
    public void showWarning(String error) {
        // Trace: pollCount goes 0, 10, up to 90 over nine retries, each scheduled 8 s later; the
        // tenth non-200 answer finds 90, ends the dialog with failure, resets the count to 0 and
        // cancels queued polls.
        if (pollCount > 80) {
            if (rechargeDialog != null) {
                rechargeDialog.stopAnimtion();
                rechargeDialog.endLoad(false);
            }
            pollCount = 0;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            showOperationFailed();
            return;
        }
        pollCount += 10;
        // Retries only while a recharge dialog exists, that is after a status 1 result.
        if (rechargeDialog != null) {
            schedulePoll();
        }
    }

    private void schedulePoll() {
        // Each poll waits 8000 ms, then asks again for the record in recordId.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("record_id", recordId);
                mPresenter.loadCommonResult(params, false);
            }
        }, 8000);
    }

    private void showOperationFailed() {
        ToastUitl.showShort("操作失败,请重试");
    }

    @Override
    protected void onDestroy() {
        // Stops the dialog and removes queued poll runnables so none reaches the presenter after
        // the activity is destroyed.
        if (rechargeDialog != null) {
            rechargeDialog.stopAnimtion();
            rechargeDialog.dismissAllowingStateLoss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // 330 and a false 333 stop polling; a true 333 opens the charge state screen for recordId
        // and closes this one.
        if (eventCenter.getEventCode() == MessageCodes.resultCode330) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode333) {
            if ((Boolean) eventCenter.getData()) {
                ChargeNavigator.openChargeState(this, 2, 4, recordId);
                finish();
            } else {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode334) {
            showOperationFailed();
        } else if (eventCenter.getEventCode() == Constants.requestCode21 || eventCenter.getEventCode() == MessageCodes.resultCode331) {

            // With duration 2, the action remembered by the 341, 342 or 356 branch becomes
            // chargeType and both month-card flags are cleared; in every case chargeOnResume makes
            // the next device refresh call chargeNow.
            if (PilesState.getInstance().getDuration() == 2) {
                chargeType = pendingAction;
                PilesState.getInstance().setAutoRenew(false);

                PilesState.getInstance().setMonthCard(false);
            }

            chargeOnResume = true;
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode341) {
            // 341 charges directly while 342 and 356 go through the recharge screen; pendingAction
            // keeps that choice as chargeType 1 or 0 for the 331 event.
            pendingAction = 1;

            PilesState.getInstance().setDuration(2);
            requestCharge();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode342) {
            pendingAction = 0;

            PilesState.getInstance().setDuration(2);
            openRechargeActivity();

        } else if (eventCenter.getEventCode() == MessageCodes.resultCode343) {

            // Relies on chargeResult kept by a status 2 or 3 result.
            openReNewActivity(chargeResult);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            pendingAction = 0;

            PilesState.getInstance().setDuration(2);
            openRechargeActivity();

        } else if (eventCenter.getEventCode() == MessageCodes.resultCode369) {
            Navigator.goToAddChargeCard(ChargeActivity.this, 0, 2, chargeInfo.getCommunity_id());
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode376) {
            openMonthHintActivity();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode357) {
            ChargeNavigator.openChargeState(this, 0, 0, lastRecordId);
        } else if (eventCenter.getEventCode() == 384) {
            Navigator.goToAddChargeCard(ChargeActivity.this, 7, 2, chargeInfo.getCommunity_id());
        } else if (eventCenter.getEventCode() == 7) {
            Navigator.goToAddChargeCard(ChargeActivity.this, 7, 2, chargeInfo.getCommunity_id());
        }
    }




    /**
     * Set when a child screen is opened; onStop then unregisters from EventBus, and onRestart
     * registers again and clears it.
     */
    private boolean eventBusRegistered;
    /**
     * 1 or 0 as set by the 341 and 342 or 356 events, copied into chargeType by the 331 event when
     * the duration is 2.
     */
    private int pendingAction;

    @Override
    protected void onStop() {
        // Guides are torn down on each stop so no guide stays attached while the activity is
        // hidden.
        if (chargeGuide != null) {
            chargeGuide.dismiss();
            chargeGuide = null;
        }
        UserGuideManager.getInstance().release();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = false;
        }


    }


    @OnClick(R.id.btn_charge)
    public void chargeNow() {
        StatService.onEvent(ChargeActivity.this, "dzsh_charging_no_portcharging",
                "示例应用-充电站-不带端口号充电");
        // Without a selection nothing is sent; any chargeType other than 0 or 1 needs a valid
        // month price before the choice dialog opens.
        if (selectedPort == -1) {
            ToastUitl.showShort("请选择插座");
        } else {
            if (chargeType == 0) {
                openRechargeActivity();
            } else if (chargeType == 1) {
                requestCharge();
            } else {
                if (!isMonthCardPriceValid()) {
                    return;
                }
                ChooseChargeTypeDialog dialog = ChooseChargeTypeDialog.newInstance(chargeInfo.getMonthCardTimeLimit(), chargeInfo.getMonthCardPricePerMonth(), usedChargeType);
                dialog.showAllowingStateLoss(getSupportFragmentManager(), null);

            }

        }
    }

    private boolean isMonthCardPriceValid() {
        // A price of "-1" marks month cards as unavailable for this device, and the device's own
        // hint is shown instead.
        if (chargeInfo.getMonthCardPricePerMonth().equals("-1")) {
            ToastUitl.showShort(chargeInfo.getMonthCardPriceHint());
            return false;
        }

        return true;
    }

    private void openMonthHintActivity() {
        // Request code 10 sends the outcome to onActivityResult, as for the renew screen.
        Intent intent2 = new Intent(this, ChargeMonthHintActivity.class);
        intent2.putExtra("community_id", chargeInfo.getCommunity_id());
        intent2.putExtra("addMonthCardType", 2);
        intent2.putExtra("addMonthCardActivityFrom", 6);
        startActivityForResult(intent2, 10);
    }

    private void requestCharge() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("community_id", chargeInfo.getCommunity_id());
        requestParams.put("device_num", chargeInfo.getDevice_id());
        // selectedPort must be a valid index into the device's port list here.
        requestParams.put("port", chargeInfo.getPort_info().get(selectedPort).getNumber());
        mPresenter.loadChargeList(requestParams, true);
    }

    private void openRechargeActivity() {
        Intent intent = new Intent(this, ChargeRechargeActivity.class);
        intent.putExtra("community_id", chargeInfo.getCommunity_id());
        intent.putExtra("device_id", chargeInfo.getDevice_id());
        // Started without a request code, so onActivityResult is not involved; the flag below
        // keeps this activity off EventBus until onRestart.
        intent.putExtra("port", chargeInfo.getPort_info().get(selectedPort).getNumber());
        intent.putExtra("mChargeName", chargeInfo.getName());
        startActivity(intent);
        eventBusRegistered = true;
    }

    @OnClick(R.id.lmm_title)
    public void back() {
        // An activity reused through onNewIntent returns to the piles home screen; otherwise it
        // finishes with result code 10.
        if (openedFromIntent){
            AppLauncher.startPilesHomeActivity(this, false, true, false);
        }else {

            setResult(10);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getIntExtra("return_charge_activity_type", 0);
        // A reused activity is set up for a direct charge request: chargeType 1 plus
        // chargeOnResume makes the next device refresh call chargeNow.
        chargeType = 1;
        openedFromIntent = true;
        chargeOnResume = true;
    }

    @Override
    public void onBackPressed() {
        if (openedFromIntent){
            AppLauncher.startPilesHomeActivity(this, false, true, false);
        }else {
            setResult(10);
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10, coming back without result 10 closes this screen unless a charge result
        // is pending; result 10 clears the selection so the user picks again. resultPending is
        // reset here for any request code.
        if (!resultPending && requestCode == 10 && resultCode != 10) {
            finish();
        }
        if (requestCode == 10 && resultCode == 10) {
            selectedPort = -1;
        }
        if (resultPending) {
            resultPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume asks again which charge types the user has used, sending the scanned
        // code and device type from the launching intent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("qr_code", qrCode);
        params.put("type", deviceType);
        mPresenter.loadUserUsedCharge(params, true);
    }
}
