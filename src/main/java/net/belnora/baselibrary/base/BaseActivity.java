/*
 * Base activity for MVP screens. onCreate runs a fixed sequence: pre-super hooks, window setup,
 * layout inflation, ButterKnife binding, presenter and model creation, optional EventBus
 * registration, then the subclass's initPresenter and initViewAndEvent; onDestroy releases the
 * same resources. Permission requests store one PermissionHandler in mHandler, and the
 * PermissionsDispatcher-annotated callbacks report a grant or denial to it or show a settings
 * dialog. Navigation helpers add slide transitions, and optional screen on/off listening routes
 * resume work through RxJava timers. Hooks like isBindEventBusHere and isListenScreenOnOff are
 * read at both creation and destruction, so overrides must return a constant.
 */
package net.belnora.baselibrary.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.R;
import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.rx.RxManager;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.config.AppConfig;
import net.belnora.baselibrary.commonutils.CustomUtil;
import net.belnora.baselibrary.commonutils.DeviceUtils;
import net.belnora.baselibrary.commonutils.KeyboardUtils;
import net.belnora.baselibrary.commonutils.PerformanceUtils;
import net.belnora.baselibrary.commonutils.StatusBarUtil;
import net.belnora.baselibrary.commonutils.TUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.swipeback.SwipeBackAppCompatActivity;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.baselibrary.screen.ScreenStateManager;
import net.belnora.baselibrary.receiver.ScreenOffOnReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.SEND_SMS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@RuntimePermissions
public abstract class BaseActivity<T extends BasePresenter,E extends BaseModel> extends SwipeBackAppCompatActivity {
    /**
     * Tag names are compared exactly in onCreateView, so a fully qualified tag such as
     * android.widget.LinearLayout does not match and gets default inflation.
     */
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";
    public T mPresenter;//MVP模式中引用的Presenter对象
    public E mModel;//MVP模式中引用的model对象
    /**
     * Set to this in onCreate after binding, so it is still null inside doBeforeSuperView and
     * initSetcontentView.
     */
    public Context mContext;
    private Unbinder unbinder;
    /**
     * Set true only at the end of onDestroy; isDestroyedCompatible reads it on API levels below
     * 17.
     */
    public boolean destroyed = false;
    /**
     * Handler of the most recent permission request. Each request method overwrites it, so with
     * overlapping requests every result goes to the later handler.
     */
    private PermissionHandler mHandler;
    /**
     * True after onStart or onResume, false after onStop; exposed through isForegroud().
     */
    private boolean isForegroud = false;
    /**
     * Created and registered only when isListenScreenOnOff() returns true.
     */
    private ScreenOffOnReceiver mScreenOffOnReceiver;
    public RxManager mRxManager;//mvp模式中的rx事件管理类
    /**
     * Theme recorded by setTheme when isDefTheme() is true; it stays 0 otherwise, and isRecreate
     * compares against it.
     */
    private int mCurrentThemeId;
    /**
     * Kept so onDestroy can cancel a pending delayed call to onResumeInScreenOffToOn.
     */
    private Subscription mScreenOffToOnSubscription;

    /**
     * 使用autoLayout所必须添加的layout布局，否则View会显示为固定宽高
     *
     * @param name
     * @param context
     * @param attrs
     * @return
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // With AutoLayout disabled, every tag goes straight to the platform factory.
        if (!enableAutoLayout()) {
            return super.onCreateView(name, context, attrs);
        }

        View view = null;
        // At most one of the three checks matches. For example, a FrameLayout tag becomes an
        // AutoFrameLayout with the same attributes, while a tag like TextView leaves view null and
        // falls back to the default factory.
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }

        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }

        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }

        if (view != null) {
            return view;
        }

        return super.onCreateView(name, context, attrs);
    }

    /**
     * 是否允许Activity启用AutoLayout布局，默认允许
     *
     * @return
     */
    public boolean enableAutoLayout() {
        return true;
    }
    /**
     * 是否允许右滑关闭
     *
     * @return
     */
    public boolean isEnableSwipeHere() {
        return true;
    }

    public boolean isDestroyedCompatible() {
        // On API 17 and up the platform's isDestroyed is used. Below that, the activity counts as
        // destroyed once onDestroy has finished or as soon as finish() has begun.
        if (Build.VERSION.SDK_INT >= 17) {
            return isDestroyedCompatible17();
        } else {
            return destroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The framework's own dispatch runs first, then the result goes to ActivityPermissions
        // with this activity so the request code can be matched to the annotated callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected void requestCameraPermission(PermissionHandler handler) {
        // The handler is stored before the request because the grant or denial arrives later,
        // after the system dialog, and is read from mHandler at that time.
        mHandler = handler;

        ActivityPermissions.requestCameraPermission(this);
    }

    @NeedsPermission(CAMERA)
    void handleCameraPermission() {
        // Reports a grant to whichever handler was stored last; if none was stored, the grant is
        // ignored.
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied(CAMERA)
    void deniedCameraPermission() {
        // With the default PermissionHandler, a denial shows a toast and finishes this activity.
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain(CAMERA)
    void OnCameraNeverAskAgain() {
        // No system prompt will appear any more, so a dialog points the user to settings instead;
        // the handler hears only if the user cancels.
        showDialog("[相机]");
    }

    /**
     * Public, unlike the other request methods, so CALL_PHONE can be requested by callers outside
     * this class hierarchy.
     */
    public void requestCallPermission(PermissionHandler handler) {
        mHandler = handler;
        ActivityPermissions.requestCallPermission(this);
    }

    @NeedsPermission(CALL_PHONE)
    void handleCallPermission() {
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied(CALL_PHONE)
    void deniedCallPermission() {
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain(CALL_PHONE)
    void OnCallNeverAskAgain() {
        showDialog("[电话]");
    }

    /**
     * Same pattern as the camera request: store the handler, then request SEND_SMS.
     */
    protected void requestSMSPermission(PermissionHandler handler) {
        mHandler = handler;

        ActivityPermissions.requestSMSPermission(this);
    }

    @NeedsPermission(SEND_SMS)
    void handleSMSPermission() {
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied(SEND_SMS)
    void deniedSMSPermission() {
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain(SEND_SMS)
    void OnSMSNeverAskAgain() {
        showDialog("[短信]");
    }

    protected void requestReadAndWriteSDPermission(PermissionHandler handler) {
        this.mHandler = handler;
        ActivityPermissions.requestStoragePermission(this);
    }

    /**
     * Both storage permissions form one group, and this callback runs only when every permission
     * listed is granted.
     */
    @NeedsPermission({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE})
    void handleReadAndWriteSDPermission() {
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE})
    void deniedReadAndWriteSDPermission() {
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE})
    void OnReadAndWriteSDNeverAskAgain() {
        showDialog("[存储空间]");
    }

    /**
     * Fine and coarse location are requested together and reported as a single result.
     */
    protected void requestLocationPermission(PermissionHandler handler) {
        this.mHandler = handler;
        ActivityPermissions.requestLocationPermission(this);
    }

    @NeedsPermission({ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION})
    void handleLocationPermission() {
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied({ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION})
    void deniedLocationPermission() {
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain({ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION})
    void OnLocationNeverAskAgain() {
        showDialog("[位置信息]");
    }

    /**
     * 音频授权
     * @param handler
     */
    protected void requestAudioPermission(PermissionHandler handler) {
        this.mHandler = handler;
        ActivityPermissions.requestAudioPermission(this);
    }

    /**
     * This group also covers storage and camera, so refusing any of the four permissions triggers
     * deniedAudioPermission.
     */
    @NeedsPermission({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE,RECORD_AUDIO,CAMERA})
    void handleAudioPermission() {
        if (mHandler != null) {
            mHandler.onPermissionGranted();
        }
    }

    @OnPermissionDenied({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE,RECORD_AUDIO,CAMERA})
    void deniedAudioPermission() {
        if (mHandler != null) {
            mHandler.onPermissionDenied();
        }
    }

    @OnNeverAskAgain({READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE,RECORD_AUDIO,CAMERA})
    void OnAudioNeverAskAgain() {
        showDialog("[录音、存储空间]");
    }

    public void showDialog(String permissionName) {
        // The dialog is not cancelable, so the user must choose one of its two buttons;
        // permissionName is inserted into the message text.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("在设置-应用-示例应用-权限中开启"+permissionName+"权限，以正常使用示例应用功能")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings. The handler is not
                        // notified, so the request is not retried when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel counts as a denial; with the default handler this shows a toast
                        // and closes the activity.
                        if (mHandler != null) {
                            mHandler.onPermissionDenied();
                        }

                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 权限申请处理类，
     *
     * 使用方法，
     *
     * 在BaseActivity的子类中使用并重写 onPermissionGranted 方法或 onPermissionDenied
     * 方法即可，
     *
     */
    public abstract class PermissionHandler {
        /**
         * 申请成功
         */
        public abstract void onPermissionGranted();

        /**
         * 申请失败
         */
        public void onPermissionDenied() {
            // Default denial behaviour. A subclass that can work without the permission overrides
            // this so finish() does not close the screen.
            ToastUitl.showShort("请打开权限，以便功能正常使用");

            // Because PermissionHandler is an inner class, this finish() is the enclosing
            // activity's, including its exit animation.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered even before super.onCreate; onDestroy unregisters under the same condition.
        if (isListenScreenOnOff()) {
            registerScreenOffOnReceiver();
        }

        if (AppConfig.STRICT_MODE_ENABLED) {
            PerformanceUtils.openStrictMode();
        }
        // Runs before the framework restores state or the window is configured, so views, mContext
        // and mPresenter are unavailable here.
        doBeforeSuperView();
        // hook to fix
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            // On API 26 the platform rejects a fixed orientation for translucent or floating
            // activities, so the stored orientation is cleared before super.onCreate performs that
            // check.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Created before the layout so that subclasses can use it from initPresenter onward.
        mRxManager = new RxManager();
        doBeforeSetcontentView();//在setContentView()前面一些逻辑
        // Returning 0 skips setContentView and leaves content setup to the subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        //是否显示沉浸式状态栏
        if (isShowStatus()) {
            StatusBarUtil.setTranslucentStatus(this,R.color.transparent);
        }
        unbinder = ButterKnife.bind(this); // 初始化BufferKnife Bind（ initPresenter 前调用）

        mContext = this;
        mPresenter = (T) TUtil.getInstance().getPresenter(this);//对应本类中的mPresenter
        mModel = (E) TUtil.getInstance().getModel(this);


        // TUtil may yield no presenter; then its context is not set and onDestroy skips presenter
        // cleanup.
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        if (isBindEventBusHere()) {//判断子类是否绑定EventBus
            // Registration happens before initPresenter, so events posted during presenter setup
            // already reach onEventMainThread.
            EventBus.getDefault().register(this);
        }
        initPresenter();//初始化Presenter

        // if this is not the main task of the application
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();

            // A launcher MAIN intent on a non-root activity means the app was launched again while
            // its task exists; finishing returns the user to that task. The early return skips
            // view and swipe setup, but binding, presenter and EventBus registration have already
            // run and are undone in onDestroy.
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        initViewAndEvent();
        enableSwipe(true);//设置是否右拉关闭Activity
        // A value of 1 keeps the screen on while this window is visible; any other value keeps the
        // normal timeout.
        if (BaseApplication.getInstance().setIsLight() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Uses reflection to write -1, the value of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, into
     * Activity's private mActivityInfo. Any failure, such as the field not existing, is printed
     * and returned as false, which onCreate ignores.
     */
    private boolean fixOrientation() {
        boolean isSuccess = true;

        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);

            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();

            isSuccess = false;
        }

        return isSuccess;
    }

    private void registerScreenOffOnReceiver() {
        // 在代码中注册receiver，在destroy时注销
        mScreenOffOnReceiver = new ScreenOffOnReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffOnReceiver, screenStatusIF);
    }

    private void unRegisterScreenOffOnReceiver() {
        // 在代码中注册receiver，在destroy时注销
        unregisterReceiver(mScreenOffOnReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();

        isForegroud = false;
    }

    /**
     *  EventBus 回调事件
     * @param event
     */
    @Subscribe
    public void onEventMainThread(EventCenter event) {
        // Null events and events whose code is 60002 stop here and never reach onEventComming.
        // With no thread mode given, EventBus calls this method on the posting thread.
        if (event != null && event.getEventCode() != 60002) {
            onEventComming(event);
        }
    }

    /**
     *  EventBus 回调事件
     * @param event
     */
    public void onEventComming(EventCenter event) {

    }

    /**
     * 是否注册事件分发，需要接收Eventbus事件的子类返回true，
     * 默认不绑定返回false
     *
     * @return
     */
    public boolean isBindEventBusHere() {
        // Read in both onCreate and onDestroy, so the value must not change over the activity's
        // life.
        return false;
    }

    /**
     * super.onCreate()前调用
     */
    public void doBeforeSuperView() {

    }

    /**
     * setContentView()前调用
     */
    private void doBeforeSetcontentView() {

        // Added here and removed in onDestroy, so AppManager tracks exactly the live instances of
        // this class.
        AppManager.getInstance().addActivity(this);//创建Activity属于Activity manager类管理
        // 设置无标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android 8.0 透明或浮动窗口下不设置屏幕方向
        if (Build.VERSION.SDK_INT != 26 || !isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
        }

        // Unless isShowSoft returns true, the keyboard starts hidden when the window opens.
        if (!isShowSoft()) {
            getWindow().setSoftInputMode(WindowManager
                    .LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        // Requests dark status bar icons on devices that DeviceUtils recognizes.
        if (DeviceUtils.isMeizu()) {//设置魅族状态栏图标
            CustomUtil.setMeizuStatusBarDarkIcon(this, true);
        }
        if (DeviceUtils.isMI() || DeviceUtils.isHM()) {
            CustomUtil.setMiuiStatusBarDarkMode(this, true);
        }
        initSetcontentView();//加载前方法 父类暂时没有实现
    }

    /**
     * setContentView()前调用
     */
    public void initSetcontentView() {

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        isTranslucentOrFloating();
        // Every orientation request, including the portrait one from doBeforeSetcontentView, is
        // dropped on API 26 for translucent or floating windows; on other levels it passes to the
        // framework.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private boolean isTranslucentOrFloating() {
        // Reads the window style through the internal styleable array and asks the hidden
        // ActivityInfo.isTranslucentOrFloating. On any reflection failure the result stays false,
        // so the window is treated as opaque and orientation is applied normally.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 是否沉浸式状态栏
     *
     * @return 返回true
     */
    public boolean isShowStatus() {
        return true;
    }

    /**
     * 是否使用默认主题
     *
     * @return 返回true
     */
    public boolean isDefTheme() {
        return true;
    }

    public boolean isShowSoft() {
        // Returning true keeps the window's default soft input state instead of forcing the
        // keyboard hidden.
        return false;
    }

    /**
     * 是否显示页面切换动画
     *
     * @return 返回true
     */
    public boolean isShowAnim() {
        return true;
    }

    /**
     * 是否监听屏幕锁屏/解锁事件
     *
     * @return 默认不监听，需要监听则返回true
     */
    public boolean isListenScreenOnOff() {
        return false;
    }

    /**
     * 调整StatusBar
     *
     * @param resId R.color.xx
     */
    protected void SetStatusBarColor(int resId) {
        // 是否支持状态背景颜色，默认为沉浸式状态
        StatusBarUtil.setTranslucentStatus(this, resId);
        // LIGHT_STATUS_BAR draws dark icons, and LAYOUT_FULLSCREEN lets content extend under the
        // status bar.
        int lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (resId == R.color.transparent || resId == R.color.white) {
            // For a transparent or white bar, the whole visibility value is replaced by the light
            // combination. For example, a value of LAYOUT_FULLSCREEN alone becomes
            // LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN.
            if (getWindow().getDecorView().getSystemUiVisibility() == lightStatusBar) {
                ;
            } else {
                getWindow().getDecorView().setSystemUiVisibility(lightStatusBar);
            }
        } else {
            // For other colours, the light flag is removed only when the visibility is exactly the
            // light combination; if any extra flag is set, nothing changes.
            if (getWindow().getDecorView().getSystemUiVisibility() == lightStatusBar) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition affects only a transition that was just started, so it always
        // follows the super call.
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Closing uses the right-slide pair, the reverse of the left-slide pair used when opening.
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press also ends with the right-slide pair.
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

        }
    }

    /**
     * 页面跳转
     *
     * @param clz
     */
    public void startActivity(Class<?> clz) {
        // The three-argument form already applies the left-slide pair; calling it again here sets
        // the same pair.
        startActivity(clz, null, false);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转并关闭当前页面
     *
     * @param clz
     */
    public void startActivityAndFinish(Class<?> clz) {
        startActivity(clz, null, true);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转并关闭当前页面
     *
     * @param clz
     * @param bundle
     */
    public void startActivityAndFinish(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle, true);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param requestCode
     */
    public void startActivityForResult(Class<?> clz, int requestCode) {
        // Delegates with no extras; the bundle form builds the Intent and applies the transition.
        startActivityForResult(clz, null, requestCode);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param requestCode
     * @param bundle
     * @param clz
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        // A null bundle adds no extras, so the target starts with a bare class intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param clz
     * @param bundle
     * @param isFinish
     */
    public void startActivity(Class<?> clz, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            // super.finish bypasses this class's finish, so its right-slide exit does not replace
            // the opening transition; the left-slide pair is set again right after.
            super.finish();
        }
        if (isShowAnim()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * 显示网络错误提示
     */
    public void showNetErrorTip() {
        // Uses the default network error text together with the same offline icon as the overload
        // below.
        ToastUitl.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    /**
     * 显示网络错误提示
     */
    public void showNetErrorTip(String tip) {
        ToastUitl.showToastWithImg(tip, R.drawable.ic_wifi_off);
    }

    /**
     * 初始化Presenter
     */
    public abstract void initPresenter();

    /**
     * 布局
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViewAndEvent();

    @Override
    protected void onResume() {
        super.onResume();

        isForegroud = true;

        // 熄屏到亮屏时执行，由于刚解锁时onResume此时可能还在键盘锁的情况，所以延迟一定时间再执行
        if (isListenScreenOnOff()) {
            // A screen state of 1 selects the delayed path. Any other state runs onResumeInCommon
            // at once, and neither hook runs when screen listening is off.
            if (ScreenStateManager.getInstance().getScreenState() == 1) {
                delayScreenOffToOn();

                // A second 300 ms timer resets the screen state off the main thread, so a later
                // resume without a screen change takes the common path.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.immediate())
                        .subscribe(new Subscriber<Long>() {
                            public void onDelayElapsed(Long time) {
                                ScreenStateManager.getInstance().resetScreenState();
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                onDelayElapsed(aLong);
                            }
                        });
            } else {
                onResumeInCommon();
            }
        }

    }

    protected void delayScreenOffToOn() {
        // The subscription is stored for cancellation in onDestroy, and results are observed on
        // the main thread so the hook can touch views.
        mScreenOffToOnSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    public void onDelayElapsed(Long time) {
                        onResumeInScreenOffToOn();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        onDelayElapsed(aLong);
                    }
                });
    }

    /**
     * Hook run 300 ms after a resume that follows a screen off-on cycle; empty by default.
     */
    public void onResumeInScreenOffToOn() {

    }

    /**
     * Hook run on an ordinary resume, and only while isListenScreenOnOff returns true.
     */
    public void onResumeInCommon() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        isForegroud = true;
    }

    public boolean isForegroud() {
        return isForegroud;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForegroud = true;
        // Hides the soft keyboard on pause so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released first, while the views it may reference are still bound.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // unbinder is always set, because binding happens before onCreate's early return.
        unbinder.unbind();
        if (mScreenOffToOnSubscription != null) {
            mScreenOffToOnSubscription.unsubscribe();
        }

        AppManager.getInstance().removeActivity(this);
        destroyed = true;
        // Mirrors the registration condition in onCreate.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (isListenScreenOnOff()) {
            unRegisterScreenOffOnReceiver();
        }
    }

    public boolean isRecreate() {
        // Example: if ThemeManager now returns 7 and the theme applied was 5, the result is true
        // and the caller can recreate; if it returns 0, the result is false.
        int themeId = ThemeManager.getInstance().getThemeId(this);
        if (themeId > 0 && themeId != mCurrentThemeId) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setTheme(@StyleRes int resId) {
        // Example: if the manifest theme is 3 and ThemeManager returns 7, theme 7 is applied and
        // recorded; a manager value of 0 keeps 3. When isDefTheme is false, nothing is recorded,
        // and isRecreate then reports true for any positive manager theme.
        if (isDefTheme()) {
            int themeId = ThemeManager.getInstance().getThemeId(this);
            if (themeId > 0 && themeId != resId) {
                resId = themeId;
            }

            mCurrentThemeId = resId;
        }

        super.setTheme(resId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only delegates to the framework; subclasses can override it to react to focus changes.
        super.onWindowFocusChanged(hasFocus);
    }

}
