/*
 * Login screen with two tabs, password login and check-code login, held in a ViewPager, plus an
 * in-app update flow. initViewAndEvent reads the launch flag, builds the two fragments and wires
 * the page and layout listeners; on an app start it also asks UpdatePresenter for update info.
 * showUpdate and showUpdateDialog then build an UpdateDialog whose buttons use the
 * LoginActivity$1, $2 and $3 listeners. Progress, file, failure and install events come back
 * through EventBus to onEventComming, which updates that same dialog. A global layout listener
 * tracks the visible window height and shifts the whole layout up so the current tab's login
 * button stays above the keyboard.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.helper.install.ActivityResultHandler;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.startApp.adapter.LoginPagerAdapter;
import net.belnora.o2o.ui.startApp.contract.UpdateContract;
import net.belnora.o2o.ui.startApp.fragment.LoginCheckCodeFragment;
import net.belnora.o2o.ui.startApp.fragment.LoginPassWordFragment;
import net.belnora.o2o.ui.startApp.keys.StartAppKeys;
import net.belnora.o2o.ui.startApp.presenter.UpdatePresenter;
import net.belnora.o2o.ui.startApp.remote.UpdateApiImpl;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.UpdateDialog;

public class LoginActivity extends BaseActivity<UpdatePresenter, UpdateApiImpl>
        implements ViewPager.OnPageChangeListener, ViewTreeObserver.OnGlobalLayoutListener, UpdateContract.UpdateView {


    @BindView(R.id.ll_tab_securitycode_login)
    LinearLayout mLlTabSecuritycodeLogin;
    @BindView(R.id.vp_login_viewpager)
    ViewPager mVpLoginViewpager;
    @BindView(R.id.tv_tab_password_login)
    TextView mTvTabPasswordLogin;
    @BindView(R.id.v_login_tab_page_switch)
    View mVLoginTabPageSwitch;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.rl_login_tab_layout)
    RelativeLayout rlTab;
    private List<BaseFragment> fragments;

    /**
     * Picks whose login-button bottom updateTabLayout uses and which tab's text is highlighted.
     */
    private boolean isPasswordTab = true;
    /**
     * Keyboard state as of the last check. updateTabLayout acts only when the measured state
     * differs from it, or on a tab switch.
     */
    private boolean keyboardShowing;
    /**
     * Records whether the tab bar's top within its parent equals its y position on screen. When
     * false, the upward shift also includes the status bar height.
     */
    private boolean tabOnScreenTop;
    private int keyboardOffset = 0;
    private LoginPassWordFragment passwordFragment;
    private LoginCheckCodeFragment checkCodeFragment;

    /**
     * Package-private so the button listeners in LoginActivity$1, $2 and $3 can reach it. It stays
     * null until showUpdateDialog runs.
     */
    UpdateDialog updateDialog;
    /**
     * Set from the requestCode29 event and read by the positive-button listener before it asks to
     * install.
     */
    File apkFile;
    /**
     * Update mode from the server. 0 and 1 choose different cancel listeners; any other value
     * leaves the dialog unshown.
     */
    private int autoUpdate;

    /**
     * Kept from the install request until the next onActivityResult, which hands it the request
     * code and then drops it.
     */
    private ActivityResultHandler resultHandler;

    /**
     * Copied from the launch Intent and cleared after the first update check, so the check runs at
     * most once per activity instance.
     */
    private boolean isAppStart;

    @OnClick(R.id.tv_tab_password_login)
    public void showPassWordLogin() {
        mVpLoginViewpager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_tab_securitycode_login)
    public void showCheckCodeLogin() {
        mVpLoginViewpager.setCurrentItem(1);
    }

    @Override
    public boolean isDefTheme() {
        // While is_first_start is still 0, which is also the default when it is unset, the default
        // theme is declined; otherwise the base class decides.
        int firstStart = ConfigPrefs.getInt("is_first_start", 0);
        if (firstStart == 0) {
            return false;
        } else {
            return super.isDefTheme();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logins;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {

        CustomUtil.setdrawableActivity(this, R.color.transparent);

        JPushInterface.clearLocalNotifications(this);

        // This must run before autoLogin, which depends on isAppStart.
        readAppStartExtra();

        // showPassWordLogin, showCheckCodeLogin and onPageSelected treat page 0 as the password
        // fragment and page 1 as the check-code one, which is the order they are added here.
        fragments = new ArrayList<>();
        passwordFragment = new LoginPassWordFragment();
        fragments.add(passwordFragment);
        checkCodeFragment = new LoginCheckCodeFragment();
        fragments.add(checkCodeFragment);

        LoginPagerAdapter adapter = new LoginPagerAdapter(getSupportFragmentManager(), fragments);
        mVpLoginViewpager.setAdapter(adapter);
        mVpLoginViewpager.setCurrentItem(0);
        mVpLoginViewpager.addOnPageChangeListener(this);

        keyboardShowing = false;
        // This listener is removed again in onDestroy.
        registerLayoutListener();

        autoLogin();

    }

    private void readAppStartExtra() {
        Intent intent = getIntent();
        isAppStart = intent.getBooleanExtra(StartAppKeys.Flags.appStartFlag, false);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }


    /**
     * 应用启动时检查一次更新
     */
    private void autoLogin() {

        if (isAppStart) {
            HashMap<String, String> map = new HashMap<>();
            map.put("app_id", "YOUR_APP_ID");
            mPresenter.checkUpdate(map, true);
            isAppStart = false;
        }
    }


    private void registerLayoutListener() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Integer arithmetic: a quarter of the two tabs' combined width, plus half the drag
        // offset. With both tabs 200 px wide, page 0 at rest gives 100, and a 300 px drag gives
        // 100 + 150 = 250.
        float switchTranslateX = (mLlTabSecuritycodeLogin.getMeasuredWidth() + mTvTabPasswordLogin.getMeasuredWidth()) / 4 + positionOffsetPixels / 2;

        if (positionOffsetPixels == 0 && position != 0) {
            // Once the pager settles on page 1, the offset is 0, so the quarter is tripled to
            // three quarters. In the example, 100 becomes 300, the middle of the second tab.
            switchTranslateX *= 3;
        }

        // Subtracting half the indicator's width centres it on the computed point.
        mVLoginTabPageSwitch.setX(switchTranslateX - mVLoginTabPageSwitch.getMeasuredWidth() / 2);

    }

    /**
     * 验证手机号合法性
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        // Matches only 11 digits that start with 1 and have a second digit from 3 to 9.
        // 13900000000 passes; 12900000000 and the ten-digit 1390000000 fail.
        Pattern p = Pattern.compile("[1][3-9]\\d{9}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void onPageSelected(int position) {
        // The number typed on the page being left is copied over only if it is a valid phone
        // number, so partial input is not carried across.
        if (position == 0) {
            isPasswordTab = true;
            String username = checkCodeFragment.loadData();
            if (isValidPhone(username)) {
                passwordFragment.setUsername(username);
            }
        } else {
            isPasswordTab = false;
            String username = passwordFragment.loadData();
            if (isValidPhone(username)) {
                checkCodeFragment.setUsername(username);
            }
        }

        // Passing true forces a recalculation, because the new page's login button may sit at a
        // different height.
        updateTabLayout(true);
        LogUtils.loge("page = " + position);

        int childCount = mLlTabSecuritycodeLogin.getChildCount();
        mTvTabPasswordLogin.setTextColor(isPasswordTab ? getResources().getColor(R.color.login_password_login) : getResources().getColor(R.color.login_slogan));

        for (int i = 0; i < childCount; i++) {
            View child = mLlTabSecuritycodeLogin.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(!isPasswordTab ? getResources().getColor(R.color.login_password_login) : getResources().getColor(R.color.login_slogan));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only an ACTION_DOWN that no view consumed reaches the activity. Such a touch hides
            // the keyboard of the focused view.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideKeyboard(getCurrentFocus().getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process instead of finishing just this screen.
        System.exit(0);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onGlobalLayout() {
        // Runs on every layout pass of the window, which is how the keyboard opening or closing is
        // noticed.
        updateTabLayout(false);
    }

    private void updateTabLayout(boolean switching) {
        // Does nothing until both fragments report a login-button bottom other than -1.
        if (passwordFragment != null && checkCodeFragment != null && passwordFragment.getLoginButtonBottom() != -1 && checkCodeFragment.getLoginButtonBottom() != -1) {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The keyboard counts as visible when more than a third of the screen height is
            // hidden. On a 1920 px screen, a 1000 px visible frame hides 920 px, which is more
            // than 640.
            boolean visible = ScreenUtil.getScreenHeight(getApplicationContext()) - (r.bottom - r.top) > ScreenUtil.getScreenHeight(getApplicationContext()) / 3;

            // Acts only when visibility changes or a tab switch forces it, so ordinary layout
            // passes leave the translation alone.
            if ((keyboardShowing && !visible) || (!keyboardShowing && visible) || switching) {
                int[] location = new int[2];
                rlTab.getLocationOnScreen(location);

                if (!keyboardShowing) {
                    tabOnScreenTop = rlTab.getTop() == location[1];
                }

                // The bottom of the current tab's login button is the tab bar's bottom plus the
                // bottom value the fragment reports.
                int tabBottom = rlTab.getBottom() + (isPasswordTab ? passwordFragment.getLoginButtonBottom() : checkCodeFragment.getLoginButtonBottom());
                int statusHeight = ScreenUtil.getStatusHeight(this);
                if (visible) {
                    if (tabBottom > r.bottom) {
                        // Example: tabBottom 1200 and a visible bottom of 1000 give an offset of
                        // 200. Root then moves up 200 px, or 200 plus the status bar height when
                        // the tab is not at the screen top. If the button is already above the
                        // frame, the translation is left unchanged.
                        keyboardOffset = tabBottom - r.bottom;
                        root.setTranslationY(tabOnScreenTop ? -keyboardOffset : -keyboardOffset - statusHeight);
                    }
                } else {
                    root.setTranslationY(0);
                }

                keyboardShowing = visible;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists from API 16; earlier versions only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {

        if (updateBean != null) {
            //获取当前版本号
            int version = APPUtils.getVersionCode(this);
            try {
                // The dialog appears only when the server version, parsed as an int, is above the
                // installed version code: installed 12 against "13" shows it, while "12" does not.
                // A version that fails to parse, or any exception while building the dialog inside
                // this try, ends in the failure toast.
                if (version < Integer.parseInt(updateBean.getVersion())) {
                    showUpdateDialog(updateBean);
                }
            } catch (Exception e) {
                ToastUitl.showShort("版本信息获取失败，请联系管理员");
            }
        }
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        autoUpdate = updateBean.getAuto_update();

        // The download URL reaches DownLoadService as the "url" extra. The same Intent object is
        // shared with the button listeners, so they can start and stop that service.
        final Intent intent = new Intent(this, DownLoadService.class);
        intent.putExtra("url", updateBean.getUpdate_url());

        updateDialog = new UpdateDialog(this).builder();
        updateDialog.setCancleAndUpdataButton(false);
        // The button's first text, "立刻更新", is what LoginActivity$1 checks before starting the
        // download.
        updateDialog.setCancelable(false).setShowMsg(updateBean.getVersion_desc()).setPositiveButton("立刻更新", new LoginActivity$1(this, intent));

        // With 0 the cancel listener also clears progress; with 1 it only dismisses the dialog and
        // stops the service. Any other value leaves the dialog built and assigned but not shown.
        if ((autoUpdate != -1) && (autoUpdate == 0)) {
            updateDialog.setCancle(true, new LoginActivity$2(this, intent));
            updateDialog.show();
        } else if ((autoUpdate != -1) && (autoUpdate == 1)) {
            updateDialog.setCancle(false, new LoginActivity$3(this, intent));
            updateDialog.show();
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == Constants.requestCode29) {
            if (updateDialog != null) {
                // Receiving a file switches the dialog to install mode: the new button text makes
                // the next positive click take the install branch in LoginActivity$1.
                apkFile = (File) eventCenter.getData();
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.setBtnText("立即安装");
                updateDialog.clearPreProgress();
                updateDialog.setPreProgressVisilible(View.GONE);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode28) {
            if (updateDialog != null) {
                Long progress = (Long) eventCenter.getData();
                updateDialog.updateNotification(progress);
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode30) {
            updateDialog.clearPreProgress();
            updateDialog.setPreProgressVisilible(View.GONE);

            // For an optional update, a failure simply closes the dialog. Otherwise the dialog is
            // closed, shown again, and a retry toast appears.
            if (autoUpdate == 0) {
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
            } else {
                updateDialog.setCancleAndUpdataButton(false);
                updateDialog.dismiss();
                updateDialog.show();
                ToastUitl.showShort("更新失败，请重试");
            }
        } else if (eventCenter.getEventCode() == Constants.requestCode31) {
            // Posted by LoginActivity$1 with the apk file. Installation is handed to
            // ActivityResultHandler, which is kept so onActivityResult can pass the result back.
            File apkFile = (File) eventCenter.getData();
            resultHandler = new ActivityResultHandler(apkFile);
            resultHandler.install(LoginActivity.this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != resultHandler) {
            // The handler is cleared after one use, so later results do not reach it.
            resultHandler.handleResult(requestCode, this);
            resultHandler = null;
        }
    }


}
