/*
 * Runs the monthly-card charge for a pile port chosen by QR code and polls the resulting charge
 * record until a dialog shows the outcome. The port, name, community and device values all come
 * from the PilesState singleton. startCharge asks the presenter for a charge result.
 * showChargeResult opens ChargeRecharDialog and requests the record once. showCommonResponse ends
 * the dialog's loading on code 200; any other code goes to showToast, which schedules another
 * query 8 seconds later until the retry budget runs out. EventBus events can cancel that polling,
 * restart the charge or open other screens. All pending queries share one Handler, which onDestroy
 * clears.
 */
package net.belnora.o2o.ui.piles.activity.portInQRCode;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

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
import net.belnora.o2o.ui.piles.activity.ChargeActivity;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.api.ChargePayApiImpl;
import net.belnora.o2o.ui.piles.util.ChargeNavigator;
import net.belnora.o2o.ui.piles.charge.WalletChargeContract;
import net.belnora.o2o.ui.piles.dialog.ChargeRecharDialog;
import net.belnora.o2o.ui.piles.dialog.NoChargeTimeDialog;
import net.belnora.o2o.ui.piles.presenter.ChargeResultPresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

import org.greenrobot.eventbus.EventBus;

public class MonthChargeFromQRCodeActivity extends BaseActivity<ChargeResultPresenter, ChargePayApiImpl> implements WalletChargeContract.View {
    //-----------------------全局变量---------------------------
    private String port;
    private String chargeName;
    private int communityId;
    /**
     * Record id from the latest charge result; used by every status query and passed on when the
     * charge state screen opens.
     */
    private int recordId;
    //----------------------控件绑定----------------------------
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_charge_name)
    TextView tvChargeName;
    @BindView(R.id.tv_port)
    TextView tvPort;

    //轮询充电记录的累计计数
    private int retryCount = 0;
    /**
     * Null until the first accepted charge result arrives. A failed query schedules a retry only
     * while this is non-null.
     */
    private ChargeRecharDialog rechargeDialog;
    private Handler handler = new Handler();

    /**
     * Set only by the automatic start in initViewAndEvent, not by the button. Once set, both back
     * paths open the piles home screen instead of returning a result.
     */
    private boolean monthChargeStarted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_charge_from_qrcode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Together with onRestart, this keeps the screen from receiving events while it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        ButterKnife.bind(this);
        tvTitle.setText("开启安全充电");
        port = PilesState.getInstance().getDeviceCode();
        chargeName = PilesState.getInstance().getPhone();
        // If either value is empty, the method returns before communityId is read, so no automatic
        // start happens and the labels keep their layout text.
        if (TextUtils.isEmpty(port) || TextUtils.isEmpty(chargeName)) return;
        tvPort.setText(port);
        tvChargeName.setText(chargeName);
        communityId = PilesState.getInstance().getPayType();
        // The automatic start needs both a non-zero communityId (read from getPayType) and the
        // is_start_month_charge extra set to true; either one alone does nothing.
        if (communityId != 0 && getIntent().getBooleanExtra("is_start_month_charge", false)) {
            startCharge();
            monthChargeStarted = true;
        }
    }

    @OnClick(R.id.iv_title_back)
    void onBackClick(View view) {
        if (monthChargeStarted) AppLauncher.startPilesHomeActivity(this, false, true,false);
        else {
            // Result 10 is the code that onActivityResult here and in RechoosePortActivity treat
            // as "came back, keep this screen", rather than finishing.
            setResult(10);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (monthChargeStarted) AppLauncher.startPilesHomeActivity(this, false, true,false);
        else {
            setResult(10);
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_charge_month)
    void onChargeMonthBtnClick(View view) {
        StatService.onEvent(this,"dzsh_charging_portcharging","示例应用-充电站-带端口号充电");
        startCharge();
    }

    /**
     * 创建eventbus
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        // Codes 330 and 333 with false both cancel pending record queries. 333 with true opens the
        // charge state screen for recordId. requestCode21 restarts the charge, 356 opens the
        // single-charge screen with request 10, and 369 opens add-charge-card for this community.
        if (eventCenter.getEventCode() == MessageCodes.resultCode330) {
            if (handler != null) handler.removeCallbacksAndMessages(null);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode333) {
            boolean result = (boolean) eventCenter.getData();
            if (result) ChargeNavigator.openChargeState(this, 2, 3, recordId);
            else {
                if (handler != null) handler.removeCallbacksAndMessages(null);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode21) {
            startCharge();
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode356) {
            startActivityForResult(new Intent(this, SingleChargeFromQRCodeActivity.class), 10);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode369) {
            Navigator.goToAddChargeCard(this, 0, 1, communityId);
        }
    }

    private void startCharge() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("community_id", communityId);
        // device_num is filled from PilesState.getStatus(), and the port is the one read in
        // initViewAndEvent.
        params.put("device_num", PilesState.getInstance().getStatus());
        params.put("port", port);
        mPresenter.fetchChargeResult(params, true);
    }

    @OnClick(R.id.tv_switch_port)
    public void switchPort(View view) {
        String qrCode = PilesState.getInstance().getOrderId();
        ChargeListBean chargeListBean = PilesState.getInstance().getChargeList();
        int type = PilesState.getInstance().getPileId();
        // Without a QR code, ChargeActivity cannot be reopened, so this throws instead of
        // launching.
        if (TextUtils.isEmpty(qrCode))
            throw new IllegalArgumentException("上个页面没有传qrcode");
        // Marks that another port is being picked; onActivityResult resets the mark when
        // ChargeActivity returns 10.
        PilesState.getInstance().setSelectedOther(true);

        Intent intent = new Intent(this, ChargeActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("QRCode", qrCode);
        intent.putExtra("ChargeListBean", chargeListBean);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // Any result other than 10 finishes this screen and clears the shared PilesState.
            if (resultCode != 10) {
                finish();
                PilesState.getInstance().clearInstance();
            } else {
                PilesState.getInstance().setSelectedOther(false);
            }
        }
    }

    //-----------------------------------------网络数据处理------------------------------------------------
    @Override
    public void showChargeResult(ChargeResultBean chargeResultBean) {
        if (chargeResultBean == null) return;
        // Status 6 shows NoChargeTimeDialog, with a flag for whether the duration is 2, and
        // returns without creating the recharge dialog or starting any record query.
        if (chargeResultBean.getStatus() == 6) {
            NoChargeTimeDialog.newInstance(chargeResultBean.getMessage(), PilesState.getInstance().getDuration() == 2).showAllowingStateLoss(getSupportFragmentManager(), null);
            return;
        }
        recordId = chargeResultBean.getRecord_id();
        rechargeDialog = ChargeRecharDialog.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(rechargeDialog, null);
        // Committing with state loss allowed lets the dialog be added even after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss();
        HashMap<String, Object> params = new HashMap<>();
        params.put("record_id", recordId);
        // The first record query goes out immediately; later ones come only from showToast's
        // 8-second retries.
        mPresenter.fetchCommonResponse(params, false);
    }


    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void showCommonResponse(CommonResponse response) {
        if (response.getCode() == 200) {
            if (rechargeDialog != null) rechargeDialog.endLoad();
        } else
            showToast(response.getMsg());
    }

    @Override
    public void showToast(String message) {
        // The count is checked before it is incremented. Failures 1 through 9 (count 0 to 80) each
        // schedule a retry. The 10th failure finds 90 > 80, ends the dialog as failed, resets the
        // count, cancels queued queries and shows the failure toast. That is about 72 seconds of
        // retries.
        if (retryCount > 80) {
            if (rechargeDialog != null) rechargeDialog.endLoad(false);
            retryCount = 0;
            if (handler != null) handler.removeCallbacksAndMessages(null);
            showOperationFailed();
        } else {
            retryCount += 10;
            if (rechargeDialog != null) {
                scheduleRecordQuery();
            }
        }
    }

    private void showOperationFailed() {
        ToastUitl.showShort("操作失败,请重试");
    }

    //8 秒后再次查询充电记录状态
    private void scheduleRecordQuery() {
        // Posts to the shared handler, so removeCallbacksAndMessages(null) elsewhere can cancel
        // this query before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("record_id", recordId);
                mPresenter.fetchCommonResponse(params, false);
            }
        }, 8 * 1000);
    }

    @Override
    protected void onDestroy() {
        if (rechargeDialog != null) {
            rechargeDialog.stopAnimtion();
            rechargeDialog.dismissAllowingStateLoss();
        }
        if (handler != null) {
            // Dropping pending runnables keeps a queued query from calling the presenter after
            // destruction. Nulling the handler makes the null checks elsewhere skip their work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
