/*
 * Shows one charging session, named by the "chargeId" intent extra. It loads the session's details
 * through the presenter and fills the card and station views. While the status is 0, a one-second
 * handler tick advances the elapsed time. The finish button opens either a confirmation dialog or
 * a switch-account dialog, and a countdown helper keyed by the charge id drives its state.
 * Event-bus codes trigger one of three things: a reload, the finish request (sent with the
 * statusId taken from the last loaded details), or the ended button state. Tapping the card opens
 * the renewal page, and the details are reloaded when the user comes back from it.
 */
package net.belnora.o2o.ui.piles.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.loading.LoadingHelper;
import net.belnora.baselibrary.commonwidget.loading.OnRetryListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeDetails;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.countdown.ChargeCountdownHelper;
import net.belnora.o2o.ui.piles.charge.ChargeDetailsContract;
import net.belnora.o2o.ui.piles.dialog.ConfirmFinishChargeDialog;
import net.belnora.o2o.ui.piles.dialog.SwitchAccountDialog;
import net.belnora.o2o.ui.piles.api.ChargeDetailsApi;
import net.belnora.o2o.ui.piles.presenter.ChargeDetailsPresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

/**
 * 充电界面,可以结束充电
 */

public class ChargeStateActivity extends BaseActivity<ChargeDetailsPresenter, ChargeDetailsApi> implements ChargeDetailsContract.View2 {

    @BindView(R.id.tv_card_date)
    TextView mTvCardDate;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.tv_charge_number)
    TextView mTvChargeNumber;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_charge_name)
    TextView mTvChargeName;
    @BindView(R.id.tv_charge_number2)
    TextView mTvChargeNumber2;
    @BindView(R.id.tv_charge_time)
    TextView mTvChargeTime;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.tv_charge_person)
    TextView charPerson;
    @BindView(R.id.btn_finish_charge)
    Button btnFinishCharge;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Wraps rlRoot. A successful load shows content, hideLoading shows the error state, and retry
     * requests the details again.
     */
    private LoadingHelper loadingLayout;
    /**
     * The fields from communityName through faultLink are copied from the last ChargeDetails in
     * showChargeDetails. Until a load succeeds they hold null or 0, and pay, the finish dialogs
     * and the fault link use those values.
     */
    private String communityName;
    private int chargeId;
    private int communityId;
    private int cardId;
    private String cardNumber;
    /**
     * Id of the status record, not chargeId. It is sent as "id" in loadCommonResult when
     * resultCode363 arrives.
     */
    private int statusId;
    /**
     * Read from the "toWhere" extra, default -1. The value 2 makes back navigation start the piles
     * home screen.
     */
    private int toWhere;
    private int renewFrom;
    /**
     * A value of 0 selects the finish confirmation dialog; any other value selects the
     * switch-account dialog for userMobile.
     */
    private int isUserRecord;
    private String userMobile;
    private String faultLink;
    /**
     * Created only in onChargeFinishClicked when isUserRecord is 0. showCommonResponse and
     * showWarning dismiss it, so they expect that dialog to have been created.
     */
    private ConfirmFinishChargeDialog finishDialog;
    /**
     * Keyed by String.valueOf(chargeId). It is resumed on start, started after a successful finish
     * request, finished on resultCode346 and cancelled in onDestroy.
     */
    private ChargeCountdownHelper finishButtonHelper;
    /**
     * Set by pay and consumed by onRestart, so the details reload once after the renewal page, not
     * on every restart.
     */
    private boolean payPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_state;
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
        // toWhere 2 replaces the plain finish with a jump to the piles home screen.
        if (toWhere == 2) {
            AppLauncher.startPilesHomeActivity(ChargeStateActivity.this, false, true, false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and handles the default back action; the branch then also opens piles
        // home when toWhere is 2.
        super.onBackPressed();
        if (toWhere == 2) {
            AppLauncher.startPilesHomeActivity(ChargeStateActivity.this, false, true, false);
        } else {
            finish();
        }
    }

    @OnClick(R.id.iv_card)
    public void pay() {
        //点击卡片进入续费页面
        payPending = true;
        // Every value comes from the last details load, so before a load the renewal page receives
        // 0 or null.
        Bundle b = new Bundle();
        b.putInt("communityId", communityId);
        b.putString("community_name", communityName);
        b.putString("card_number", cardNumber);
        b.putInt("mCardId", cardId);
        b.putInt("renewFrom", renewFrom);
        startActivity(ChargeReNewActivity.class, b);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("正在充电");
        // A missing extra gives id 0, which is then used for the countdown key and every detail
        // request.
        chargeId = getIntent().getIntExtra("chargeId", 0);
        toWhere = getIntent().getIntExtra("toWhere", -1);
        finishButtonHelper = new ChargeCountdownHelper(this, true);
        // Restores the finish button's countdown for this charge id before any details have
        // loaded.
        finishButtonHelper.resumeCountdown(btnFinishCharge, String.valueOf(chargeId));
        // The "fromWhere" extra is stored as renewFrom and forwarded to the renewal page under
        // that key.
        renewFrom = getIntent().getIntExtra("fromWhere", 0);
        loadingLayout = new LoadingHelper(rlRoot);
        loadingLayout.setListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", chargeId);
                mPresenter.loadChargeDetails(map, true);
            }
        });
        loadChargeDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a restart that follows pay() reloads; the flag is cleared first so the reload
        // happens once.
        if (payPending) {
            payPending = false;
            //从续费页面返回后重新加载充电详情
            loadChargeDetails();
        }
    }

    private void loadChargeDetails() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", chargeId);
        mPresenter.loadChargeDetails(map, true);
    }


    @Override
    public void showChargeDetails(ChargeDetails details) {
        // Content is shown before the null check, so null details leave the previous values on
        // screen.
        loadingLayout.showContent();
        if (details != null) {
            tvTip.setText(details.getMonth_card_charge_hint());
            isUserRecord = details.getIs_user_record();
            userMobile = details.getIs_user_mobile();
            faultLink = details.getLink();
            // status_info and month_card_info are dereferenced directly for every field below.
            statusId = details.getStatus_info().getId();
            communityId = details.getStatus_info().getCommunity_id();
            cardId = details.getMonth_card_info().getId();
            cardNumber = details.getMonth_card_info().getCard_number();
            communityName = details.getMonth_card_info().getCommunity_name();
            mTvCardDate.setText(details.getMonth_card_info().getEnd_info());
            mTvCommunity.setText(details.getMonth_card_info().getCommunity_name());
            mTvChargeNumber.setText("充电卡编号：" + details.getMonth_card_info().getCard_number());
            // Status 0 reads as charging; any other value reads as ended.
            mTvState.setText(details.getStatus_info().getStatus() == 0 ? "正在充电" : "充电结束");
            mTvChargeName.setText("充电站：" + details.getStatus_info().getCharge_name());
            mTvChargeNumber2.setText("充电位：" + details.getStatus_info().getPort());
            // Each load resets the counter to the server value, so local ticks never pile up
            // across reloads.
            chargeSeconds = details.getStatus_info().getCharge_time();
            mTvChargeTime.setText("已充电：" + formatDuration(chargeSeconds));
            charPerson.setText("充电人：" + details.getStatus_info().getUser_name());
            // Only status 0 keeps ticking. For any other status, a tick chain scheduled by an
            // earlier load is cleared.
            if (details.getStatus_info().getStatus() == 0) {
                // Clearing pending messages before scheduling keeps a single tick chain. A second
                // load would otherwise start a parallel chain and count two seconds per second.
                if (timerHandler == null) {
                    timerHandler = new Handler();
                } else {
                    timerHandler.removeCallbacksAndMessages(null);
                }
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            } else if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * On message 1 it adds a second, redraws the time and schedules itself again after 1000 ms,
     * forming a chain until messages are removed. The null checks end the chain once onDestroy has
     * cleared the field.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timerHandler == null) {
                return;
            }
            if (msg.what == 1) {
                chargeSeconds++;
                mTvChargeTime.setText("已充电：" + formatDuration(chargeSeconds));
                if (timerHandler != null) {
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Elapsed charge seconds. It is set from status_info on each load and incremented by each
     * tick.
     */
    private int chargeSeconds = 0;

    /**
     * 将秒数格式化为 年月天时分秒 形式
     */
    public String formatDuration(int duration) {
        // Uses 30-day months and 360-day years. Once any larger unit is printed, the smaller ones
        // are printed even when zero, and seconds are always printed. Examples: 45 gives "45秒",
        // 3725 gives "1时2分5秒", 90000 gives "1天1时0分0秒".
        boolean ifShowLastUnit = false;
        StringBuffer buffer = new StringBuffer();
        if (duration >= 3600 * 24 * 30 * 12) {
            buffer.append(duration / (3600 * 24 * 30 * 12));
            buffer.append("年");
            duration = duration % (3600 * 24 * 30 * 12);
            ifShowLastUnit = true;
        }
        if (duration >= 3600 * 24 * 30) {
            buffer.append(duration / (3600 * 24 * 30));
            buffer.append("月");
            duration = duration % (3600 * 24 * 30);
            ifShowLastUnit = true;
        } else {
            if (ifShowLastUnit) {
                buffer.append(0);
                buffer.append("月");
            }
        }
        if (duration >= 3600 * 24) {
            buffer.append(duration / (3600 * 24));
            buffer.append("天");
            duration = duration % (3600 * 24);
            ifShowLastUnit = true;
        } else {
            if (ifShowLastUnit) {
                buffer.append(0);
                buffer.append("天");
            }
        }
        if (duration >= 3600) {
            buffer.append(duration / 3600);
            buffer.append("时");
            duration = duration % 3600;
            ifShowLastUnit = true;
        } else {
            if (ifShowLastUnit) {
                buffer.append(0);
                buffer.append("时");
            }
        }
        if (duration >= 60) {
            buffer.append(duration / 60);
            buffer.append("分");
            duration = duration % 60;
        } else {
            if (ifShowLastUnit) {
                buffer.append(0);
                buffer.append("分");
            }
        }
        buffer.append(duration);
        buffer.append("秒");
        return buffer.toString();
    }

    @Override
    public void showMessage(String message) {
        ToastUitl.showShort(message);
    }

    @Override
    public void hideLoading() {
        // "Hide loading" switches to the error state with its retry listener, not to content.
        loadingLayout.showError();
    }

    @Override
    public void showCommonResponse(CommonResponse response) {
        // A successful finish request closes the dialog and starts the button countdown for this
        // charge.
        finishDialog.dismiss();
        finishButtonHelper.startCountdown(btnFinishCharge, String.valueOf(chargeId));
    }

    @Override
    public void showWarning(String string) {
        finishDialog.dismiss();
        ToastUitl.showShort(string);
    }

    @Override
    protected void onDestroy() {
        // Removing messages and nulling the field stops the tick chain; any tick still delivered
        // returns early.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (finishButtonHelper != null) {
            finishButtonHelper.cancelCountdown();
            finishButtonHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // This check stands apart from the if/else below, so a reload and the other branches are
        // decided separately.
        if (eventCenter.getEventCode() == MessageCodes.resultCode331) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", chargeId);
            mPresenter.loadChargeDetails(map, true);
        }

        if (eventCenter.getEventCode() == MessageCodes.resultCode363) {
            HashMap<String, Object> map = new HashMap<>();
            // Sends statusId from the last details load, not chargeId, so details must have loaded
            // first.
            map.put("id", statusId);
            mPresenter.loadCommonResult(map, true);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode346) {
            // resultCode346 moves the screen to the ended state: it completes the countdown, stops
            // the tick chain and disables the button with ended styling.
            if (finishButtonHelper != null) {
                finishButtonHelper.finishCountdown();
            }
            // 停止充电计时器
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }
            if (btnFinishCharge != null) {
                btnFinishCharge.setEnabled(false);
                btnFinishCharge.setText("充电已结束");
                btnFinishCharge.setBackgroundResource(R.drawable.shape_gray_btn);
                btnFinishCharge.setTextColor(ContextCompat.getColor(this,R.color.main_color));
            }
        }
    }

    /**
     * 结束充电
     */
    @OnClick(R.id.btn_finish_charge)
    public void onChargeFinishClicked() {
        if (isUserRecord == 0) {
            finishDialog = ConfirmFinishChargeDialog.newInstance();
            finishDialog.show(getSupportFragmentManager(), null);
        } else {
            // A nonzero isUserRecord asks the user to switch to the userMobile account.
            // showAllowingStateLoss lets the dialog show even after the activity's state has been
            // saved.
            SwitchAccountDialog.newInstance(userMobile).showAllowingStateLoss(getSupportFragmentManager(), null);
        }
    }

    /**
     * 打开故障修复链接
     */
    @OnClick(R.id.tv_fault_removing)
    public void onFaultRemovingClicked() {
        // faultLink stays null until the details have loaded.
        Navigator.goToWebview(this, faultLink);
    }


}
