/*
 * Shows one charging session in progress and lets the user end it. On start it reads chargeId and
 * toWhere from the intent, resumes the countdown on the finish button and asks the presenter to
 * load the session. When the data arrives, showChargeStateOnce fills the views, seeds chargeTime
 * from the server and, while status is 0, advances it every second through timerHandler. Ending
 * the charge is driven by events: resultCode363 sends the finish request for orderId, and
 * resultCode346 stops both timers and greys out the button. onDestroy clears pending ticks and
 * cancels the countdown before the base class tears down.
 */
package net.belnora.o2o.ui.piles.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.loading.LoadStateView;
import net.belnora.baselibrary.commonwidget.loading.OnRetryListener;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeStateOnceBean;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideCondition;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.countdown.ChargeCountdownHelper;
import net.belnora.o2o.ui.piles.api.ChargeStateOnceApi;
import net.belnora.o2o.ui.piles.charge.ChargeStateOnceContract;
import net.belnora.o2o.ui.piles.common.PilesState;
import net.belnora.o2o.ui.piles.dialog.ConfirmFinishChargeDialog;
import net.belnora.o2o.ui.piles.presenter.ChargeStatePresenter;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.utils.UiHelper;

/**
 * 充电中界面
 */
public class ChargeStateOnceActivity extends BaseActivity<ChargeStatePresenter, ChargeStateOnceApi>
        implements ChargeStateOnceContract.View2 {
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.tv_charge_info)
    TextView mTvChargeInfo;
    /*枪号*/
    @BindView(R.id.tv_charge_number)
    TextView mTvChargeNumber;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_charge)
    LinearLayout llCharge;
    @BindView(R.id.btn_finish_charge)
    Button btnFinishCharge;
    @BindView(R.id.tv_current_charging)
    TextView mTvCurrentCharging;
    /*冻结余额*/
    @BindView(R.id.tv_freeze_balance)
    TextView mTvFreezeBalance;
    /*冻结余额整体布局*/
    @BindView(R.id.rl_freeze_money)
    RelativeLayout mRlFreezeMoney;

    /**
     * Intent extra "chargeId", defaulting to 0; it is sent as "id" on both the first load and
     * every retry, and its string form keys the button countdown.
     */
    private int chargeId;
    private ChargeCountdownHelper chargeStatusHelper;
    private ConfirmFinishChargeDialog finishDialog;
    private LoadStateView loadingView;
    /**
     * Elapsed charging seconds: replaced by the server value on each load, then raised by one on
     * every tick.
     */
    private int chargeTime;
    /**
     * Id of the loaded session, used by the finish request; it stays 0 until the first load
     * succeeds.
     */
    private int orderId;
    /**
     * Intent extra defaulting to -1; exitPage acts only on 0 and 2, so any other value leaves the
     * page open on back.
     */
    private int toWhere;
    /**
     * Each message 1 adds a second, redraws the clock and posts the next message one second later,
     * so one chain keeps ticking until removeCallbacksAndMessages(null) clears it.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timerHandler == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    chargeTime += 1;
                    tvTime.setText(formatChargeTime(chargeTime));
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created only by initUserGuide, so it stays null on devices with a navigation bar.
     */
    private ConditionalGuide guideHelper;
    /**
     * Link from the most recent load; it is null until a load succeeds and is handed as-is to the
     * web view.
     */
    private String faultLink;

    @Override
    public int getLayoutId() {
        return R.layout.activity_state_once;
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
    void back() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * 0 simply closes this page and clears the VIP advert flag, while 2 opens the piles home page.
     */
    private void exitPage() {
        if (toWhere == 0) {
            PilesState.getInstance().setVipAdver(false);
            finish();
        } else if (toWhere == 2) {
            AppLauncher.startPilesHomeActivity(this, false, true, false);
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("正在充电");
        loadingView = new LoadStateView(mLlRoot);
        // Rebuilds the request on each retry, reading chargeId at that moment rather than when the
        // listener was made.
        loadingView.setListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                HashMap<String, Object> requestBody = new HashMap<>();
                requestBody.put("id", chargeId);
                mPresenter.loadChargeStateOnce(requestBody, true);
            }
        });
        chargeId = getIntent().getIntExtra("chargeId", 0);
        toWhere = getIntent().getIntExtra("toWhere", -1);
        chargeStatusHelper = new ChargeCountdownHelper(this, true);
        // Restores any countdown already running for this charge, keyed by the same string used in
        // showCommonResponse.
        chargeStatusHelper.resumeCountdown(btnFinishCharge, String.valueOf(chargeId));
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("id", chargeId);
        mPresenter.loadChargeStateOnce(requestBody, true);
        // Creating the guide only here is what keeps guideHelper null when the device has a
        // navigation bar.
        if (!ScreenUtil.checkDeviceHasNavigationBar2(this)) {
            initUserGuide();
        }
    }

    /**
     * The guide is keyed "chargeStateOnceGuide" and may show only once the current-charging text
     * is non-empty. That text is set just before guideHelper.show() in showChargeStateOnce, so the
     * guide appears after data loads, and onShow records it as shown.
     */
    public void initUserGuide() {
        guideHelper = new ConditionalGuide(llCharge, "chargeStateOnceGuide");
        guideHelper.setCallback(new GuideCallback() {
            @Override
            public void onGuideShow() {
                GuideHelper.showChargeOnceGuide(ChargeStateOnceActivity.this, llCharge, new com.cymevik.android.userguide.userGuide.GuideCallback() {

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow() {
                        dismissGuide();
                        PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "chargeStateOnceGuide", true);
                    }
                });
            }
        });
        guideHelper.setCondition(new GuideCondition() {
            @Override
            public boolean canShow() {
                return !TextUtils.isEmpty(mTvCurrentCharging.getText().toString());
            }
        });
    }

    /**
     * Releases the shared guide manager first, then the local helper; it is called both when the
     * guide shows and from onDestroy.
     */
    private void dismissGuide() {
        com.cymevik.android.userguide.userGuide.UserGuideManager.getInstance().release();
        if (guideHelper != null) {
            guideHelper.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Formats a duration in seconds as HH:mm:ss.
     */
    public String formatChargeTime(int seconds) {
        String time = "00:00:00";
        if (seconds <= 0) {
            time = "00:00:00";
        } else {
            // Worked example: 125 gives min 2 and sec 5, so "00:02:05"; 3725 gives min 62, then
            // hour 1, min 2, sec 3725 - 3600 - 120 = 5, so "01:02:05".
            int min = seconds / 60;
            if (min < 60) {
                int sec = seconds % 60;
                time = "00:" + padTwoDigits(min) + ":" + padTwoDigits(sec);
            } else {
                // Hours are not capped, so 100 hours or more prints three or more digits before
                // the first colon.
                int hour = min / 60;
                min = min % 60;
                int sec = seconds - hour * 3600 - min * 60;
                time = padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
            }
        }
        return time;
    }

    /**
     * Adds a leading zero only for 0 to 9, for example 7 becomes "07"; 12 and negative values are
     * returned unchanged.
     */
    public String padTwoDigits(int val) {
        return val < 10 && val >= 0 ? "0" + Integer.toString(val) : "" + val;
    }

    @Override
    public void hideLoading() {
        loadingView.showError();
    }

    @Override
    public void showChargeStateOnce(ChargeStateOnceBean chargeState) {
        loadingView.showContent();
        //故障链接
        faultLink = chargeState.getLink();
        float f_val = chargeState.getCharge_price() / 100.0f;
        UiHelper.formatTwoDecimals(f_val);
        mTvChargeInfo.setText(chargeState.getCharge_name());
        mTvChargeNumber.setText(chargeState.getPort() + "");
        mTvCurrentCharging.setText(chargeState.getEx_charge_time() + "小时");
        // A freeze price of 0 hides the whole freeze row rather than showing a zero amount.
        if (chargeState.getFreeze_price() == 0) {
            mRlFreezeMoney.setVisibility(View.GONE);
        } else {
            mRlFreezeMoney.setVisibility(View.VISIBLE);
            float fre_val = chargeState.getFreeze_price();
            final String freezeMoney = UiHelper.formatTwoDecimals(fre_val);
            mTvFreezeBalance.setText("¥" + freezeMoney + "元");
        }
        // Resets the clock to the server value on every load, so a reload corrects any drift in
        // the local tick.
        chargeTime = chargeState.getCharge_time();
        // Only status 0 starts ticking. Clearing pending messages before posting stops a reload
        // from starting a second chain, which would advance the clock twice per second.
        if (chargeState.getStatus() == 0) {
            if (timerHandler == null) {
                timerHandler = new Handler();
            } else {
                timerHandler.removeCallbacksAndMessages(null);
            }
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
        orderId = chargeState.getId();
        // The guide is only created on devices without a navigation bar
        if (guideHelper != null) {
            guideHelper.show();
        }
    }

    /**
     * finishDialog is assigned only in onChargeFinishClicked, so this expects the confirm dialog
     * to have been opened first.
     */
    @Override
    public void showCommonResponse(CommonResponse commonResponse) {
        finishDialog.dismiss();
        chargeStatusHelper.startCountdown(btnFinishCharge, String.valueOf(chargeId));
    }

    @OnClick(R.id.btn_finish_charge)
    public void onChargeFinishClicked() {
        // A new dialog is made on every tap, and the field keeps only the latest one.
        finishDialog = ConfirmFinishChargeDialog.newInstance();
        finishDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // The finish request sends orderId from the loaded state, not the chargeId taken from the
        // intent.
        if (eventCenter.getEventCode() == MessageCodes.resultCode363) {
            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("id", orderId);
            mPresenter.loadCommonResult(requestBody, true);
        } else if (eventCenter.getEventCode() == MessageCodes.resultCode346) {
            if (chargeStatusHelper != null) {
                chargeStatusHelper.finishCountdown();
            }
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }
            if (btnFinishCharge != null) {
                btnFinishCharge.setEnabled(false);
                btnFinishCharge.setText("充电已结束");
                btnFinishCharge.setBackgroundResource(R.drawable.shape_gray_btn);
                btnFinishCharge.setTextColor(ContextCompat.getColor(this, R.color.main_color));
            }
        }
    }

    @Override
    public void showWarning(String warning) {
        // Closes the confirm dialog, as a success does, before showing the warning.
        finishDialog.dismiss();
        ToastUitl.showShort(warning);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so that no message touches the views after destroy. The
        // countdown is cancelled and dropped before super.onDestroy.
        dismissGuide();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (chargeStatusHelper != null) {
            chargeStatusHelper.cancelCountdown();
            chargeStatusHelper = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_fault_removing)
    public void onFaultRemovingClicked() {
        Navigator.goToWebview(this, faultLink);
    }
}
