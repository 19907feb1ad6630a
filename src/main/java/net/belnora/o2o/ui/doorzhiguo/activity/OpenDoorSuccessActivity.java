/*
 * Shows a full-screen confirmation after a door opens, even over the lock screen. It names the
 * door and the current opening mode, with a hint on where to switch modes. onCreate sets window
 * flags that show the window when locked, dismiss the keyguard, turn the screen on and keep it on.
 * initViewAndEvent fills the texts from the intent and wires the close button and the content area
 * to their listeners. onResume takes a dim wake lock that onPause and onDestroy release.
 * onNewIntent reuses the screen for a new opening and relies on powerManager having been set in
 * onResume.
 */
package net.belnora.o2o.ui.doorzhiguo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.utils.UiHelper;

public class OpenDoorSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    @BindView(R.id.tv_open_style)
    TextView tv_open_style;
    @BindView(R.id.tv_door_name)
    TextView tv_door_name;
    @BindView(R.id.tv_change_style)
    TextView tv_change_style;
    @BindView(R.id.iv_see)
    ImageView ivSee;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private String lockName;
    private int openStyle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_open_door_success;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
    }

    @Override
    public boolean isDefTheme() {return false;}

    @Override
    public void initViewAndEvent() {
        //窗口显示大小的控制
        Window win = getWindow();
        // The window is stretched to the full screen in both directions, whatever size the theme
        // gives it.
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        refreshDoorInfo();

        iv_cancle.setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.ll_content).setOnClickListener(new FinanceLinkClickListener(this));
    }

    private void refreshDoorInfo() {
        // Runs on first display and on each new intent, so every opening triggers
        // UiHelper.vibrate2.
        UiHelper.vibrate2(this,300L);
        // A missing style extra defaults to 2. 0 selects the shake texts and 1 the close-to-open
        // texts. Any other value, including the default 2, falls to the one-tap branch.
        openStyle = getIntent().getIntExtra("style", 2);
        lockName = getIntent().getStringExtra("lock_name");

        if (openStyle == 0) {
            tv_open_style.setText("当前开门方式为：摇一摇开门");
            tv_change_style.setText("请在“我的-开门方式”可切换至贴近开门");
        } else if (openStyle == 1) {
            tv_open_style.setText("当前开门方式为：贴近开门");
            tv_change_style.setText("请在“我的-开门方式”可切换至摇一摇开门");
        } else {
            tv_open_style.setText("当前开门方式为：一键开门");
            tv_change_style.setText("请在“我的-开门方式”可切换至摇一摇开门\n或贴近开门");
        }
        tv_door_name.setText(lockName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, refreshDoorInfo would keep reading the extras of the intent that
        // first started the activity.
        setIntent(intent);
        // powerManager is assigned only in onResume, so this needs the activity to have been
        // resumed before.
        if (!powerManager.isScreenOn()) {
            // The lock is acquired and released at once, only so ACQUIRE_CAUSES_WAKEUP turns the
            // screen on. The window flags and the lock taken in onResume keep it lit afterwards.
            PowerManager.WakeLock localWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            localWakeLock.acquire();
            localWakeLock.release();
        }
        refreshDoorInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // release the lock of an earlier resume before taking a new one
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // This dim lock is held while the activity is in the foreground and is released in
        // onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isHeld check avoids releasing a lock that is no longer held, which the platform
        // rejects with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike onPause, this also drops the reference, but only when the lock was still held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
