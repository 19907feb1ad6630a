/*
 * Splash screen that records the local time, requests storage and phone-state permissions, then
 * initialises the NIM client and routes onward from stored flags. The permission stream drives
 * control: an error shows a toast and closes the screen, while the emitted result calls
 * initSdkAndNavigate. That method opens the guidance, login, no-community or main screen and then
 * finishes the splash. Pressing back exits the whole process.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.tbruyelle.rxpermissions.RxPermissions;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.TimeUitl;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

import rx.Observer;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    public boolean isDefTheme() {
        // Applies the theme manager's current theme to this activity before reporting that the
        // default theme is in use.
        ThemeManager.getInstance().applyTheme(this);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);//禁止滑动拖动返回
    }

    @Override
    public void initViewAndEvent() {
        PreferenceManager.getInstance().saveServerTime(this,String.valueOf(TimeUitl.getCurrentTimeInLong()));//保存本地时间

        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole request, true only if every listed
        // permission was granted.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure in the stream closes the splash without navigating anywhere.
                ToastUitl.showShort("请打开相应权限");
                finish();
            }

            @Override
            public void onNext(Object o) {
                initSdkAndNavigate((Boolean) o);
            }
        });
    }

    /**
     * IS_GUIDE and IS_LOGIN default to "1", so a missing key counts as not yet done. Example: both
     * flags "0", is_join_community 3 and canToHome 1 open NewMainActivity; with canToHome 0 the
     * no-community screen opens instead.
     */
    private void initSdkAndNavigate(Boolean requestResult) {
        SDKOptions options = new SDKOptions();

        options.sdkStorageRootPath = Constants.audioDirectory;
        NIMClient.init(SplashActivity.this.getApplicationContext(), null, options);

        if ("0".equals(SPUtils.get(AppApplication.getAppContext(), "IS_GUIDE", "1"))) { //已经引导过了
            if ("0".equals(SPUtils.get(AppApplication.getAppContext(), "IS_LOGIN", "1"))) {//是否已经登录

                // The value is cast to int, so it must be stored as an Integer; an absent key
                // gives 0 and leads to the no-community screen.
                int joinComm = (int) SPUtils.get(AppApplication.getAppContext(), "is_join_community", 0);
                if (joinComm == 0) {//没有进入社区
                    AppLauncher.startNoCommunityActivity(SplashActivity.this);
                } else {//已经进入社区
                    // Defaults to 1, so a community member with no saved value goes straight to
                    // the main screen.
                    int canToHome = PreferenceManager.getInstance().getCanToHome(SplashActivity.this,1);
                    if (canToHome == 1) {
                        startActivity(NewMainActivity.class);
                    } else {
                        AppLauncher.startNoCommunityActivity(SplashActivity.this);
                    }

                }
                finish();
            } else {
                AppLauncher.startLoginActivity(SplashActivity.this, true);
                finish();
            }


        } else {//第一次进入app
            startActivity(GuidanceActivity.class);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Terminates the process after the default back handling has run.
        System.exit(0);
    }

}
