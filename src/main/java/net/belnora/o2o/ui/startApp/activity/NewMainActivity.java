/*
 * Hosts the app's home screen: two tab fragments take turns in one container, and a bottom button
 * drives a door-opening flow tracked by the integer doorState. On start it asks the presenter for
 * door keys. The presenter replies through showDoorKeys or showMessage, which move doorState
 * between idle, fetching and failed, and they persist the keys and start or stop a door service. A
 * tap on the door button checks permissions, Bluetooth and location, then starts OpenDoorDataUtils
 * with the cached keys. The result arrives as a map in onDoorOpenResult, which plays a sound and
 * posts an EventBus event that loads an open tip. onEventComming also handles events for app
 * update downloads, the daily pay dialog, first-run guides, status bar colour changes and logout.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.intelligoo.sdk.b_2;
import com.intelligoo.sdk.c_2;
import com.intelligoo.sdk.d_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.base.BaseFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.APPUtils;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.StatusBarUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.DoorOpenTipBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.UpdateBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.GlobalStore;
import net.belnora.o2o.helper.PhoneCallHelper;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.data.GuideCallback;
import net.belnora.o2o.data.GuideCondition;
import net.belnora.o2o.data.GuideHelper;
import net.belnora.o2o.helper.install.ActivityResultHandler;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.service.DefaultOpenDoorService;
import net.belnora.o2o.service.SharkItOffOpenService;
import net.belnora.o2o.ui.main.bluetooth.BluetoothUtil;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.ui.main.dialog.NoticafitionDialog;
import net.belnora.o2o.ui.main.dialog.PayDialog;
import net.belnora.o2o.ui.startApp.contract.DoorContract;
import net.belnora.o2o.ui.startApp.dialog.SelfStartDialog;
import net.belnora.o2o.ui.startApp.fragment.MyFragment;
import net.belnora.o2o.ui.startApp.fragment.NewHomeFragment;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;
import net.belnora.o2o.ui.startApp.launch.AutoStartHelper;
import net.belnora.o2o.ui.startApp.launch.PermissionChecker;
import net.belnora.o2o.ui.startApp.presenter.DoorPresenter;
import net.belnora.o2o.ui.startApp.remote.DoorApiImpl;
import net.belnora.o2o.utils.ActivityUtils;
import net.belnora.o2o.utils.NotificationUtils;
import net.belnora.o2o.utils.OpenDoorDataUtils;
import net.belnora.o2o.utils.PreferenceStore;
import net.belnora.o2o.utils.ThreadUtils;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.CircleProgressBar;
import net.belnora.o2o.view.dialog.BleDoorDialogUtil;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.UpdateDialog;
import net.belnora.o2o.view.guide.view.SmartGuide;
import net.belnora.o2o.view.guide.view.clip.BaseClipPosition;
import net.belnora.o2o.view.guide.view.clip.ViewRectClip;
import net.belnora.o2o.view.guide.view.face.IntroPanel;
import net.belnora.o2o.view.guide.view.layer.GuidView;
import net.belnora.o2o.view.guide.view.util.SmartUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

/**
 * Description:首页
 */
public class NewMainActivity extends BaseActivity<DoorPresenter, DoorApiImpl> implements DoorContract.DoorView {

    /**
     * Name passed to SmartGuide.newLayer when showIgg builds its overlay layer.
     */
    protected static final String guideLayerName = "igg_shape";//引导图层名称
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_open_the_door)
    ImageView ivOpenDoor;
    @BindView(R.id.iv_community)
    ImageView ivCommunity;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_door_desc)
    TextView tvDoorDesc;
    @BindView(R.id.tv_my)
    TextView tvMy;
    /**
     * Controls the "opening Bluetooth" toast shown after the permission request completes. It
     * starts false, so the first completion shows the toast. onNext resets it to false whenever
     * the adapter is off, so later attempts show the toast again only when Bluetooth was off at
     * that time.
     */
    private boolean bluetoothToastShown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from the base activity through its generic
        // parameters; the presenter needs both this view and the model before any of its calls
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean enableAutoLayout() {
        return false;
    }

    /**
     * Shows the self-start dialog at most once. The preference flag is written before the dialog
     * is shown, so even if the dialog is dismissed at once it never appears again.
     */
    private void checkSelfStart() {
        if (!PreferenceManager.getInstance().isShowSelfStart(this)) {
            PreferenceManager.getInstance().setShowSelfStart(this);
            SelfStartDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void initViewAndEvent() {
        // Created first because hideLoading and several event branches in onEventComming call
        // loadingDialog.dismiss, and those branches do not check for null.
        loadingDialog = new LoadingDialog();
        loadingDialog.setActivity(this);
        // List order is a contract: index 0 is the home/community fragment and index 1 is the "my"
        // fragment, matching the currentTab values 0 and 1 used in onBottomClick.
        fragments.add(NewHomeFragment.loadData());
        fragments.add(new MyFragment());
        // replace keeps exactly one fragment in the container; each tab switch replaces it again
        // rather than stacking fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments.get(0), null).commit();
        checkNoticeOnStart();
        checkSelfStart();
        initSoundPool();
        HashMap<String, Object> params = new HashMap<>();
        // First key fetch, with empty params. doorState is still 0 (the field default) here, which
        // onOpenDoorClick handles through its default branch like idle. The reply comes back
        // through showDoorKeys on success or showMessage on failure.
        mPresenter.openDoor(params, false);
    }

    /**
     * 检测通知是否可用
     */
    private void checkNoticeOnStart() {
        // The daily reminder below is only considered when notifications are disabled for this
        // app.
        boolean enabled = NotificationUtils.isNotificationEnabled(NewMainActivity.this);
        if (!enabled) {
            //应用首页弹窗提醒用户打开通知
            showDailyNotice();
        }
    }

    /**
     * True only when GlobalStore's getIsGuoQin value is exactly 0.
     */
    public boolean isDoorIdle() {
        return GlobalStore.getInstance().getIsGuoQin() == 0;
    }

    /**
     * Shows the notification prompt at most once per calendar day. Today is formatted as
     * yyyy-MM-dd in the default time zone and compared as a string with the stored value. On the
     * first call of a day the strings differ, so the date is stored and the dialog shown; a second
     * call that day finds them equal and does nothing.
     */
    public void showDailyNotice() {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(dt);
        String notificationTime = ConfigPrefs.getString(Constants.notificationTime, null);
        // A missing or empty stored value, as on first run, also shows the dialog. Both branches
        // write the date before showing, so the once-a-day rule holds even if showing fails.
        if (TextUtils.isEmpty(notificationTime)) {
            ConfigPrefs.putString2(Constants.notificationTime, nowTime);
            NoticafitionDialog noticafitionDialog = NoticafitionDialog.newInstance();
            noticafitionDialog.show(getSupportFragmentManager(), "");
        } else {
            if (!notificationTime.equals(nowTime)) {
                ConfigPrefs.putString2(Constants.notificationTime, nowTime);
                NoticafitionDialog noticafitionDialog = NoticafitionDialog.newInstance();
                noticafitionDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Stays null if initSoundPool throws, because the catch only prints the stack trace.
     */
    private SoundPool soundPool = null;
    /**
     * Sample id returned by SoundPool.load for the ding sound; play uses it in onDoorOpenResult.
     */
    private int soundId;
    /**
     * Stream id of the last played ding. onDoorOpenResult stops this stream before playing again,
     * so sounds never overlap.
     */
    private int streamId;

    private void initSoundPool() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the builder path with music-stream attributes is used; older
                // releases fall back to the deprecated constructor on the system stream. Both
                // allow a single stream, so a new play pre-empts an old one.
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频的数量

                builder.setMaxStreams(1);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                // The sample load that follows is asynchronous: play calls made before it finishes
                // may produce no sound.
                soundPool = builder.build();
            } else {
                //传入音频的数量
                //AudioManager.STREAM_SYSTEM音频的类型
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            //加载方式有很多，最终返回一个int型的序列号

            soundId = soundPool.load(this, R.raw.ding, 1);

            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled once in initViewAndEvent and never changed afterwards, so fragments.get(0) and
     * fragments.get(1) stay valid for the activity's lifetime.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the tab currently shown, 0 or 1; it starts at 0 because initViewAndEvent shows
     * fragments.get(0).
     */
    private int currentTab = 0;

    /**
     * Routes activity results in two ways. Request code 1028 is the one openDoorWithKeys uses for
     * the system Bluetooth-enable screen. Any other code is handed to the installer handler
     * created by the requestCode31 event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so openDoorWithKeys runs again whether the user accepted
        // or declined; if the adapter is still off, that call asks to enable it again.
        if (requestCode == 1028) {
            openDoorWithKeys();
        } else {
            // Cleared after one use so a later unrelated result is not passed to the same
            // installer handler.
            if (pendingRequest != null) {
                pendingRequest.handleResult(requestCode, this);
                pendingRequest = null;
            }
        }
    }

    /**
     * Cached key list. openDoorWithKeys loads it lazily from PreferenceStore under "door";
     * showDoorKeys replaces it; saveDoorKeys sets it to null when the server returns no keys.
     */
    private DoorKeysBean doorKeys;
    private int doorState;
    //1 空闲 2 开门中 3 获取钥匙失败 4 重新获取钥匙中，进入loading
    private boolean pendingLaunchFlag;

    /**
     * Analytics and status bar changes run on every tap. Icons, colours and the fragment change
     * only when the tapped tab differs from currentTab, so a repeated tap on the current tab does
     * not rebuild it.
     */
    @OnClick({R.id.ll_my, R.id.ll_community, R.id.iv_open_the_door})
    void onBottomClick(View view) {
        //切换底部
        if (view.getId() == R.id.ll_my) {
            // The "my" tab uses a white status bar; switching back to the community tab restores
            // statusBarColor, which resultCode385 events may have changed.
            SetStatusBarColor(R.color.white);
            //我的
            StatService.onEvent(NewMainActivity.this, "dzsh_mine", "我的");
            if (currentTab != 1) {
                ivMy.setImageResource(R.drawable.tab_my_sel);
                ivCommunity.setImageResource(R.drawable.tab_community_unsel);
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tvCommunity.setTextColor(ContextCompat.getColor(this, R.color.apply_for_history_text_color));
                currentTab = 1;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments.get(1), null).commit();
            }
        } else if (view.getId() == R.id.ll_community) {
            StatusBarUtil.setTranslucentStatusWithColorInt(this, Color.parseColor(statusBarColor));
            StatService.onEvent(NewMainActivity.this, "dzsh_community", "社区");
            if (currentTab != 0) {
                ivMy.setImageResource(R.drawable.home_people);
                ivCommunity.setImageResource(R.drawable.tab_community_sel);
                tvMy.setTextColor(ContextCompat.getColor(this, R.color.apply_for_history_text_color));
                tvCommunity.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                currentTab = 0;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments.get(0), null).commit();
            }
        } else if (view.getId() == R.id.iv_open_the_door) {
            // Taps are ignored while doorState is 2, so a second open cannot start while one is in
            // progress.
            if (doorState != 2) {
                onOpenDoorClick();
            }
        }
    }

    /**
     * State 3, the failed key fetch, turns a tap into a refetch: loading is shown and the state
     * set to 4, and showDoorKeys or showMessage later clears it. Every other state, including 0
     * and 4, goes through the Bluetooth permission check, which then leads to openDoorWithKeys.
     */
    public void onOpenDoorClick() {
        StatService.onEvent(NewMainActivity.this, "dzsh_community_opendoor", "点击开门");
        switch (doorState) {
            case 3:
                //重新获取钥匙
                showDoorLoading();
                doorState = 4;
                HashMap<String, Object> params = new HashMap<>();
                mPresenter.openDoor(params, false);
                break;
            default:
                // 检查蓝牙及定位权限后开门
                requestBlePermissions();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this activity and
        // its door state stay alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService page tracking needs onResume and onPause called in pairs for each visible
        // period.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Asks for the Bluetooth permissions, plus coarse location from API 23, where Bluetooth LE
     * scanning needs location at runtime. RxPermissions.request emits one Boolean that is true
     * only if every listed permission is granted, then completes.
     */
    private void requestBlePermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 23) {
            permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
        }
        final PermissionChecker checker = new PermissionChecker(this);

        // Callback order for this request is onNext with the combined result, then onCompleted;
        // the toast flag logic depends on that order.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(permissions)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // Shows the toast only when the Bluetooth permissions are present and the
                        // flag is still false. Combined with the reset in onNext, the toast
                        // appears on the first attempt and on later attempts where the adapter was
                        // off.
                        if (!bluetoothToastShown && !checker.hasAnyMissingPermission(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)) {
                            bluetoothToastShown = true;
                            ToastUitl.showLong("正在打开蓝牙。。。");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Resetting here, before onCompleted runs, lets the toast reappear for
                        // this attempt.
                        if (!BluetoothUtil.isBluetoothOn(NewMainActivity.this)) {
                            bluetoothToastShown = false;
                        }
                        Boolean granted = (Boolean) o;
                        // A grant continues straight into the open flow. A refusal resets the
                        // button to idle with a message naming the permissions that were requested
                        // on this API level.
                        if (granted) {
                            openDoorWithKeys();
                        } else {
                            doorState = 1;
                            tvDoorDesc.setText("一键开门");
                            if (Build.VERSION.SDK_INT >= 23) {
                                ToastUitl.showShort("请打开蓝牙、定位权限");
                            } else {
                                ToastUitl.showShort("请打开蓝牙权限");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is treated like a refusal: the state goes back to idle and the
                        // same message is shown.
                        doorState = 1;
                        tvDoorDesc.setText("一键开门");
                        if (Build.VERSION.SDK_INT >= 23) {
                            ToastUitl.showShort("请打开蓝牙、定位权限");
                        } else {
                            ToastUitl.showShort("请打开蓝牙权限");
                        }
                    }
                });
    }

    /**
     * Counts consecutive open attempts that found no keys. It is reset to 0 once keys are present
     * or after the no-key dialog, and showDoorKeys reads it to tell a retry fetch from a normal
     * one.
     */
    private int openRetryCount = 0;

    /**
     * With no keys, each call refetches, and showDoorKeys sees openRetryCount above 0 and comes
     * back here through requestBlePermissions. If the server keeps returning none, the count goes
     * 1, 2 and 3 with a refetch each time, and on 4 the no-key dialog is shown and the count
     * reset. With keys, the checks run in order: BLE support, location service on API 23+, then
     * Bluetooth state.
     */
    private void openDoorWithKeys() {
        if (doorKeys == null) {
            doorKeys = PreferenceStore.loadDoorKey(AppApplication.getAppContext(), "door");
        }
        // A cached or stored bean with a null or empty item list counts the same as no keys.
        if (doorKeys == null || doorKeys.getItems() == null || doorKeys.getItems().size() <= 0) {
            openRetryCount++;
            if (openRetryCount > 3) {
                openRetryCount = 0;
                BleDoorDialogUtil.NoDoorKeyDialogShow(this);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                mPresenter.openDoor(params, false);
            }
            return;
        }
        // Keys are present, so the retry streak ends; showDoorKeys must not treat the next fetch
        // as a retry.
        openRetryCount = 0;
        // This failure and the location failure below return early with only a toast, so doorState
        // keeps its previous value.
        boolean ble = BluetoothUtil.isBleSupported(this);
        if (!ble) {
            ToastUitl.showShort("当前手机版本不支持蓝牙操作");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean locationEnabled = UiHelper.isLocationEnabled(this);
            if (!locationEnabled) {
                ToastUitl.showShort("请开启定位服务");
                return;
            }
        }
        // doorState becomes 2 before start, which blocks further taps in onBottomClick until a
        // success or failure path resets it to 1. The listener is set before start so it is in
        // place for the first report. Each callback moves UI work onto the main thread through
        // ThreadUtils.runOnMain, whatever thread it is called on.
        if (BluetoothUtil.isBluetoothOn(this)) {
            doorState = 2;
            OpenDoorDataUtils.getInstance(this).setListener(new OpenDoorDataUtils.OpenDoorListener() {
                @Override
                public void onOpenStart() {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            showDoorLoading();
                        }
                    });
                    Log.e("OpenDoorDataUtils", "openStart");
                }

                @Override
                public void onOpenSuccess(DoorKeysBean.ItemsBean lockInfo) {
                    Log.e("OpenDoorDataUtils", "openSuccess");
                    // Builds the same map shape as openBleDoor and the resultCode303 event. result
                    // 0 means success, style 2 selects the only branch onDoorOpenResult handles,
                    // keyId must be a String because it is later parsed with Integer.parseInt, and
                    // community_id must be an Integer.
                    HashMap map = new HashMap();
                    map.put("result", 0);
                    map.put("style", 2);
                    map.put("keyId", "" + lockInfo.getId());
                    map.put("lockName", "");
                    map.put("community_id", lockInfo.getCommunity_id());
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onDoorOpenResult(map);
                        }
                    });
                }

                @Override
                public void onOpenFail(String err) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onDoorOpenFail();
                        }
                    });
                    Log.e("OpenDoorDataUtils", "openFail:" + err);
                }
            });
            OpenDoorDataUtils.getInstance(this).start(doorKeys);
        } else {
            // When Bluetooth is off, the system enable screen opens with request code 1028, and
            // onActivityResult calls this method again. doorState is left unchanged on this path.
            if (!BluetoothUtil.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1028);
            }
        }
    }

    public d_2 bleCallback;

    private void scanAndOpenBleDoor(List<DoorKeysBean.ItemsBean> lockInfos) {
        final boolean[] scanDone = {false};
        bleCallback = new d_2() {
            @Override
            public void a(ArrayList<Map<String, Integer>> arrayList) {
                scanDone[0] = true;
                if (lockInfos == null || lockInfos.size() == 0) {
                    onDoorOpenFail();
                    return;
                }
                if (arrayList == null || arrayList.size() == 0) {
                    onDoorOpenFail();
                    return;
                }
                // 找出扫描到的序列号匹配的门禁
                rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(rx.Subscriber<? super Boolean> subscriber) {
                        Map<String, Integer> item = arrayList.get(0);
                        boolean found = false;
                        for (DoorKeysBean.ItemsBean li : lockInfos) {
                            if (doorState == 1) {
                                found = true;
                                break;
                            }
                            Integer val = item.get(li.getDev_sn());
                            if (val != null) {
                                currentKeyId = li.getId();
                                currentLockName = li.getLock_name();
                                b_2 location = new b_2();
                                location.a = li.getDev_sn();
                                location.b = li.getDev_mac();
                                location.c = li.getDev_type();
                                location.j_3 = li.getEkey();
                                openBleDoor(NewMainActivity.this, location, 2, currentKeyId, currentLockName, li.getCommunity_id());
                            }
                        }
                        subscriber.onNext(found);
                    }
                })
                        .delay(6000, TimeUnit.MILLISECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    if (doorState != 1) {
                                        onDoorOpenFail();
                                    }
                                }
                            },
                            new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    onDoorOpenFail();
                                }
                            });
            }

            @Override
            public void a(String s, int i) {

            }
        };
        showDoorLoading();
        int result = b_2.a(this, false, 800, bleCallback);
        if (result != 0) {
            onDoorOpenFail();
        }
        rx.Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (!scanDone[0]) {
                            onDoorOpenFail();
                        }
                    }
                });
    }

    private String currentLockName;
    private int currentKeyId;

    /**
     * Calls b_2.a with the given location info and a result callback. The callback passes the
     * result code through unchanged in the same map shape as above, so only result 0 counts as
     * success in onDoorOpenResult, and it posts the handling to the main thread.
     */
    public void openBleDoor(Context context, b_2 locationInfo, int keyType, final int _keyId, final String _lockName, final int doorCommunityId) {
        b_2.a(context, 0, locationInfo, null, new c_2.a_2() {
            @Override
            public void a(int result, Bundle bundle) {
                HashMap map = new HashMap();
                map.put("result", result);
                map.put("style", 2);
                map.put("keyId", "" + _keyId);
                map.put("lockName", _lockName);
                map.put("community_id", doorCommunityId);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        onDoorOpenResult(map);
                    }
                });
            }
        });
    }

    /**
     * Handles open results from OpenDoorDataUtils, openBleDoor and resultCode303 events. Any
     * missing key or wrong type throws a cast or null pointer exception, which is caught and
     * printed, and finally still hides loading. Example: {result:0, style:2, keyId:"17",
     * community_id:5} plays the ding, sets state 1, reloads keys for community 5 and posts
     * resultCode309 with 17, which onEventComming turns into loadOpenTip with id "17".
     */
    public void onDoorOpenResult(HashMap openResult) {
        try {

            // Only style 2 has a case; any other style skips straight to finally.
            int style = (Integer) openResult.get("style");
            switch (style) {
                case 2: {
                    //blue
                    int result = (Integer) openResult.get("result");
                    String keyId = (String) openResult.get("keyId");
                    int community_id = (Integer) openResult.get("community_id");
                    currentLockName = (String) openResult.get("lockName");
                    // A non-zero result, or a finishing foreground activity, skips the success
                    // work with no toast. doorState then stays at 2, but finally still hides the
                    // loading animation.
                    if (result == 0 && !AppManager.getInstance().getCurrentActivity().isFinishing()) {
                        StatService.onEvent(NewMainActivity.this, "dzsh_community_opendoor", "开门成功");
                        // Stopping the previous stream first means a quick second success restarts
                        // the ding instead of layering a second copy.
                        soundPool.stop(streamId);
                        // Arguments are sound id, left and right volume 1.0, priority 0, no loop
                        // and normal rate; the new stream id is kept for the next stop.
                        streamId = soundPool.play(soundId, 1, 1, 0, 0, 1);
                        int openDoorStyle = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
                        doorState = 1;
                        hideDoorLoading();
                        tvDoorDesc.setText("一键开门");
                        HashMap map = new HashMap();
                        map.put("community", community_id);
                        mPresenter.loadDoorKeys(map, true);
                        //蓝牙开门回调
                        EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode309, Integer.parseInt(keyId)));
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on both success and failure. The label is reset only if the state is already
            // idle, while the loading animation is always hidden.
            if (doorState == 1) {
                tvDoorDesc.setText("一键开门");
            }
            hideDoorLoading();
        }
    }

    /**
     * Single failure path for the open flow: shows a retry toast and puts the button back to idle,
     * which re-enables taps in onBottomClick.
     */
    public void onDoorOpenFail() {
        ToastUitl.showShort("门禁信号弱，请重试！");
        doorState = 1;
        hideDoorLoading();
        tvDoorDesc.setText("一键开门");
    }

    @BindView(R.id.cpb_anim)
    CircleProgressBar cpb;

    /**
     * The icon switches on every call, but the progress animation starts only when the bar is
     * GONE, so repeated calls do not restart it. The null check guards against calls made before
     * view binding.
     */
    private void showDoorLoading() {
        if (cpb != null) {
            ivOpenDoor.setImageResource(R.drawable.open_the_door_on);
            if (cpb.getVisibility() == View.GONE) {
                cpb.setVisibility(View.VISIBLE);
                cpb.start();
            }
        }
    }

    /**
     * Unconditional, so calling it again when nothing is loading is harmless.
     */
    private void hideDoorLoading() {
        if (cpb != null) {
            cpb.setVisibility(View.GONE);
            cpb.stop();
            ivOpenDoor.setImageResource(R.drawable.open_the_door_home_page);
        }
    }

    /**
     * Installer handler waiting for its activity result. The requestCode31 event sets it, and
     * onActivityResult uses it once and clears it.
     */
    private ActivityResultHandler pendingRequest;

    /**
     * Goes through the base class's call-permission request; only after a grant does it show the
     * phone dialog with the list's entries as an array.
     */
    public void requestPermissions(ArrayList<String> list) {
        requestCallPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                PhoneCallHelper.showPhoneDialog(getSupportFragmentManager(), list.toArray(new String[]{}));
            }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Saves the tip as JSON under "DoorOpenTipBean" before showing the success dialog, which
     * receives the current key list.
     */
    @Override
    public void showOpenTip(DoorOpenTipBean doorOpenTipBean) {
        LogUtils.loge("一键开门banner信息获取接口：" + doorOpenTipBean.toString());
        String json = new Gson().toJson(doorOpenTipBean);
        ConfigPrefs.putString2("DoorOpenTipBean", json);
        BleDoorDialogUtil.OpenDoorSuccessDialogShow(NewMainActivity.this, doorKeys);
    }

    /**
     * On a failed tip fetch the stored tip is overwritten with an empty string, but the success
     * dialog is still shown, so it appears whether or not the tip loaded.
     */
    @Override
    public void showError(String msg) {
        ConfigPrefs.putString2("DoorOpenTipBean", "");
        BleDoorDialogUtil.OpenDoorSuccessDialogShow(NewMainActivity.this, doorKeys);
    }

    /**
     * Caches and saves the keys; saving may start or stop the door service. A positive
     * openRetryCount means this fetch was a retry from openDoorWithKeys, so the open flow resumes
     * and doorState is left as it was. Otherwise the button returns to idle, and doorState ends at
     * 1.
     */
    @Override
    public void showDoorKeys(final DoorKeysBean result) {
        doorKeys = result;
        if (result.getItems() != null)
        for (DoorKeysBean.ItemsBean item : result.getItems()) {
            Log.e("DoorProject", "服务器返回钥匙列表：" + "getKey===" + item.getKey() + "===getDev_sn===" + item.getDev_sn());
        }
        saveDoorKeys(result);
        // Resumes through the permission check rather than calling openDoorWithKeys directly, so
        // the Bluetooth and location checks run again.
        if (openRetryCount > 0) {
            requestBlePermissions();
        } else {
            tvDoorDesc.setText("一键开门");
            // State 4 means the user asked for this refetch after a failure, so only the loading
            // animation is cleared. Any other state means an automatic fetch, which broadcasts
            // requestCode27 and requestCode34 instead.
            if (doorState == 4) {//开门loading
                hideDoorLoading();
                ivOpenDoor.setImageResource(R.drawable.open_the_door_home_page);
            } else {
                // Skipped while pendingLaunchFlag is set, which happens when a resultCode386 event
                // started this fetch.
                if (!pendingLaunchFlag)
                    EventBus.getDefault().post(new EventCenter<Integer>(Constants.requestCode27));
                EventBus.getDefault().post(new EventCenter<Integer>(Constants.requestCode34));
            }

            doorState = 1;
        }
    }

    /**
     * Non-empty keys are persisted under "door" and the door service started. From API 23 that
     * happens only after Bluetooth, location and call-phone permissions are all granted; a refusal
     * leaves the keys unsaved, though showDoorKeys has already cached them in doorKeys. Null or
     * empty keys clear the cache and stored value and stop the service.
     */
    private void saveDoorKeys(final DoorKeysBean keys) {
        // 定位权限判断
        if (keys != null && keys.getItems() != null && keys.getItems().size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{android.Manifest.permission.BLUETOOTH, android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CALL_PHONE};
                com.tbruyelle.rxpermissions.RxPermissions rp = new com.tbruyelle.rxpermissions.RxPermissions(NewMainActivity.this);
                // Same single-Boolean contract as in requestBlePermissions: true only when all
                // four permissions are granted.
                rp.request(permissions)
                        .subscribe(new Observer() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                doorState = 1;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ToastUitl.showShort("请打开蓝牙、定位权限");
                                } else {
                                    ToastUitl.showShort("请打开蓝牙权限");
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                Boolean granted = (Boolean) o;
                                // Failures while saving or starting the service are caught, and
                                // doorState goes back to idle so the button remains usable.
                                if (granted) {
                                    try {
                                        PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", keys);
                                        ActivityUtils.startDoorService(NewMainActivity.this);
                                    } catch (Exception ex) {
                                        doorState = 1;
                                        ex.printStackTrace();
                                    }
                                } else {
                                    doorState = 1;
                                    ToastUitl.showShort("请打开蓝牙、定位权限");
                                }
                            }
                        });
            } else {
                // Below API 23 these permissions are granted at install time, so saving happens
                // directly.
                try {
                    PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", keys);
                    ActivityUtils.startDoorService(NewMainActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Nulling doorKeys makes the next openDoorWithKeys fall back to PreferenceStore, which
            // now also holds null, so the no-key retry counting starts.
            try {
                doorKeys = null;
                PreferenceStore.saveDoorKey(AppApplication.getAppContext(), "door", null);
                ActivityUtils.stopDoorService(NewMainActivity.this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads "open_door_type" from SPUtils with default 0 and formats one of three labels into
     * R.string.open_door_style.
     */
    public String getDoorStyleText() {
        int state = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
        String style;
        // 0 and 1 have their own labels; any other value, such as 2 or -1, falls to the last
        // branch.
        if (state == 0) {
            //摇一摇开门
            style = getResources().getString(R.string.open_door_style, "摇一摇开门");
        } else if (state == 1) {
            //贴近开门
            style = getResources().getString(R.string.open_door_style, "贴近开门");
        } else {
            //一键开门
            style = getResources().getString(R.string.open_door_style, "一键开门");
        }
        return style;
    }

    /**
     * The presenter's failure message is treated as a failed key fetch: the state becomes 3 with
     * the "get key" label and unknown icon, so the next tap refetches in onOpenDoorClick.
     */
    @Override
    public void showMessage(String message) {
        // As in showDoorKeys, a user-requested refetch (state 4) only clears loading, while an
        // automatic fetch broadcasts requestCode27.
        if (doorState == 4) {//加载loading
            hideDoorLoading();
        } else {
            EventBus.getDefault().post(new EventCenter<Integer>(Constants.requestCode27));
        }
        doorState = 3;
        tvDoorDesc.setText("获取钥匙");
        ivOpenDoor.setImageResource(R.drawable.open_the_door_unkonw);
    }

    @Override
    public void showResult(CommonResponse result) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Only the loading dialog is touched; the door button animation has its own show and hide
     * methods.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Update dialog built in checkVersionUpdate. Download progress, completion and failure events
     * update it, and the progress and completion branches skip it while it is null.
     */
    UpdateDialog dialog;
    /**
     * Set when the requestCode29 download-complete event arrives; the install button checks that
     * it exists before posting requestCode31.
     */
    File downloadedApk;
    /**
     * Copied from UpdateBean.getAuto_update. checkVersionUpdate shows a cancelable dialog for 0,
     * the other setCancle variant for 1, and does not show the dialog for -1; the download-failure
     * branch also reads it.
     */
    int autoUpdateMode;
    /**
     * Held so the guide condition in showGuide can check whether a pay dialog exists and is
     * cancelable.
     */
    private PayDialog payDialog;
    /**
     * Once true, resultCode345 no longer opens the guide; the pay dialog's own dismiss listener
     * opens it instead.
     */
    private boolean payDialogShown;
    /**
     * Ensures resultCode345 opens the guide at most once per activity instance.
     */
    private boolean guideShown = false;
    /**
     * Dispatches EventBus events by code. Several branches form flows with other methods: 25, 28,
     * 29, 30 and 31 drive the app update, 303, 304 and 309 finish door opens, 276 and 345 sequence
     * the pay dialog and guide, and 60003 logs out.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Event codes are compared one at a time; unknown codes are ignored.
        int eventCode = eventCenter.getEventCode();
        if (eventCode == Constants.requestCode26) {
            loadingDialog.dismiss();
        } else if (eventCode == Constants.requestCode25) {
            //获取版本更新成功，进行弹框处理
            checkVersionUpdate((UpdateBean) eventCenter.getData());
        } else if (eventCode == MessageCodes.resultCode276) {
            // After a resultCode386 refetch the flag is consumed here instead of dismissing the
            // loading dialog; in both cases the pay dialog and push tags are handled next.
            if (pendingLaunchFlag) {
                pendingLaunchFlag = false;
            } else {
                loadingDialog.dismiss();
            }
            showPayDialogIfNeeded();
            //更新推送的tag
            updateJPushTags();
        } else if (eventCode == Constants.requestCode31) {
            //安装下载好的安装包
            pendingRequest = new ActivityResultHandler((File) eventCenter.getData());
            // Kept in pendingRequest so that onActivityResult can pass the install screen's result
            // back to this handler.
            pendingRequest.start(this);
        } else if (eventCode == MessageCodes.resultCode275) {
            finish();
        } else if (eventCode == MessageCodes.resultCode282) {
            // 不处理
        } else if (eventCode == MessageCodes.resultCode291) {
            finish();
        } else if (eventCode == Constants.requestCode28) {
            //更新下载进度
            if (dialog != null) {
                // Progress data must be a Long; events that arrive before the update dialog exists
                // are dropped.
                dialog.updateNotification((Long) eventCenter.getData());
            }
        } else if (eventCode == Constants.requestCode29) {
            //下载完成
            if (dialog != null) {
                // The button text becomes the install label, which the positive button's click
                // handler in checkVersionUpdate checks to decide between download and install.
                downloadedApk = (File) eventCenter.getData();
                dialog.setCancleAndUpdataButton(false);
                dialog.setBtnText("立即安装");
                dialog.clearPreProgress();
                dialog.setPreProgressVisilible(View.GONE);
            }
        } else if (eventCode == Constants.requestCode30) {
            //下载失败
            dialog.clearPreProgress();
            // Mode 0 simply closes the dialog. Any other mode closes and reopens it with a retry
            // toast, so the dialog stays on screen.
            dialog.setPreProgressVisilible(View.GONE);
            if (autoUpdateMode == 0) {
                dialog.setCancleAndUpdataButton(false);
                dialog.dismiss();
            } else {
                dialog.setCancleAndUpdataButton(false);
                dialog.dismiss();
                dialog.show();
                ToastUitl.showShort("更新失败，请重试");
            }
        } else if (eventCode == MessageCodes.resultCode367) {
            // Opens the system auto-start settings through AutoStartHelper.
            AutoStartHelper autoStartHelper = new AutoStartHelper();
            autoStartHelper.openAutoStartSettings(this);
        } else if (eventCode == Constants.unlockCode) {
            //开门方式判断
            tvDoorDesc.setText(getDoorStyleText());
        } else if (eventCode == MessageCodes.resultCode303) {
            // Data must be a map in the same key and type layout built in openDoorWithKeys,
            // because it goes straight into onDoorOpenResult.
            final HashMap data = (HashMap) eventCenter.getData();
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    onDoorOpenResult(data);
                }
            });
        } else if (eventCode == MessageCodes.resultCode304) {
            // Same effect as onDoorOpenFail, but the state changes are posted to the main thread.
            ToastUitl.showShort("门禁信号弱，请重试！");
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    doorState = 1;
                    hideDoorLoading();
                    tvDoorDesc.setText("一键开门");
                }

            });
        } else if (eventCode == MessageCodes.resultCode309){
            // Key id posted by onDoorOpenResult after a successful open; it is turned back into a
            // String for the "id" parameter of loadOpenTip, whose reply arrives in showOpenTip or
            // showError.
            int _keyId = (int) eventCenter.getData();
            HashMap params = new HashMap<>();
            params.put("id", _keyId+"");
            mPresenter.loadOpenTip(params, false);
        } else if (eventCode == MessageCodes.resultCode345) {
            // The guide opens here only when no pay dialog was shown in this activity, and
            // guideShown is set first so a repeated event cannot open it twice.
            if (!payDialogShown && !guideShown) {
                guideShown = true;
                showGuide();
            }
        } else if (eventCode == MessageCodes.resultCode385) {
            // Stored so the community tab can reapply this colour later. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            statusBarColor = (String) eventCenter.getData();
            StatusBarUtil.setTranslucentStatusWithColorInt(this,Color.parseColor(statusBarColor));
        } else if (eventCode == MessageCodes.resultCode386){
            // Sets the flag before the fetch so showDoorKeys and the next resultCode276 event see
            // it.
            pendingLaunchFlag = true;
            mPresenter.openDoor(new HashMap<String, Object>(), false);
        } else if (eventCode == 60003) {
            Log.d("xxx","aaaa");
            // Logout sequence: clear local login state and notifications, finish this screen, open
            // login, then stop both door-opening services.
            logoutAndClearState();
            finish();
            // 跳转登录注册页
            AppLauncher.startLoginActivity(this, false);
            // 停止蓝牙一键开门和摇一摇开门服务
            stopService(new Intent(this, DefaultOpenDoorService.class));
            stopService(new Intent(this, SharkItOffOpenService.class));
        }
    }
    /**
     * Writes "1" to "IS_LOGIN" and 0 to "is_join_community", then clears both the system
     * notification tray and JPush's notifications.
     */
    private void logoutAndClearState() {
        //退出登录
        SPUtils.putAndApply(BaseApplication.getAppContext(), "IS_LOGIN", "1");
        SPUtils.putAndApply(BaseApplication.getAppContext(), "is_join_community", 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();//清除通知栏中当前所有通知
        JPushInterface.clearAllNotifications(this);
    }

    /**
     * The latest ConditionalGuide; showGuide replaces it on each call, and dismissGuide dismisses
     * whichever one is current.
     */
    private ConditionalGuide guideHelper;

    /**
     * Anchors a ConditionalGuide on the address layout under the key "mainPagesGuide". Its
     * condition lets it show only when there is no pay dialog or the pay dialog is cancelable;
     * when it shows, the callback starts the multi-step home page guide.
     */
    private void showGuide() {
        guideHelper = new ConditionalGuide(findViewById(R.id.ll_address), "mainPagesGuide", true);
        guideHelper.setCallback(new GuideCallback() {
            @Override
            public void onGuideShow() {
                showAddressGuide();
            }
        });
        guideHelper.setCondition(new GuideCondition() {
            @Override
            public boolean canShow() {
                    return payDialog == null || payDialog.isCancelable();
            }
        });
        // Also reached from the pay dialog's dismiss listener, so the guide can appear after the
        // pay dialog closes even though resultCode345 was blocked.
        guideHelper.show();
    }
    /**
     * ARGB hex string parsed with Color.parseColor; white until a resultCode385 event replaces it.
     */
    private String statusBarColor = "#ffffff";
    /**
     * Builds a one-layer overlay with base colour 0x80000000, which is black at alpha 0x80 (128 of
     * 255, about half opaque). It cuts an irregular hole shaped by a drawable over target, adds a
     * 35 dp square arrow image aligned right and top, and attaches click handlers that show
     * toasts; emptyErrorClicked returns false.
     */
    public void showIgg(final View target){
        SmartGuide.newGuide(this)
                .initBaseColor(0x80000000)
                .newLayer(guideLayerName)        //创建图层
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder() {
                    @Override
                    public BaseClipPosition buildTarget() {
                        return createClipPosition();
                    }

                    ViewRectClip createClipPosition() {       //在指定的view处显示不规则形状的镂空区
                        return ViewRectClip.newClipPos()
                                .setDstView(target)
                                .asIrregularShape(getApplicationContext(),R.drawable.souye_img_jiaowuyefei_guide);
                    }
                })
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {       //设置指示图片
                        return IntroPanel.newIntroPanel(getApplicationContext())
                                .setIntroBmp(R.drawable.guide_arrow3)
                                .setAlign(SmartGuide.AlignX.ALIGN_RIGHT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(SmartUtils.dip2px(getApplicationContext(), 35),
                                        SmartUtils.dip2px(getApplicationContext(), 35));
                    }
                })
                .setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
                    @Override
                    public boolean emptyErrorClicked(SmartGuide guide) {
                        return false;
                    }

                    @Override
                    public void clipClicked(SmartGuide smartGuide, GuidView clippedShape, String srcViewId) {
                        Toast.makeText(getApplicationContext(),"点击了不规则图形镂空区域",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void introClicked(SmartGuide guide, GuidView introShape, String msg) {
                        Toast.makeText(getApplicationContext(),"点击了不规则图形图片说明区域",Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }
    /**
     * Shows guides on the address, pay and authorization layouts. Once they appear, the anchoring
     * ConditionalGuide is dismissed and "mainPagesGuide" is marked shown, the same key passed to
     * ConditionalGuide in showGuide.
     */
    private void showAddressGuide() {

        GuideHelper.showHomePageGuides(this, (LinearLayout) findViewById(R.id.ll_address), (LinearLayout) findViewById(R.id.main_pay), (LinearLayout) findViewById(R.id.main_authorization), new com.cymevik.android.userguide.userGuide.GuideCallback() {
            @Override
            public void onShow() {
                dismissGuide();
                PreferenceManager.getInstance().setGuideShown(getApplicationContext(), "mainPagesGuide", true);
            }

            @Override
            public void onDismiss() {

            }
        });
    }
    /**
     * Releases the shared UserGuideManager as well as the ConditionalGuide, so both guide layers
     * close together.
     */
    private void dismissGuide() {
        com.cymevik.android.userguide.userGuide.UserGuideManager.getInstance().release();
        if (guideHelper != null) {
            guideHelper.dismiss();
        }
    }
    @Override
    protected void onStop() {
        // Guides are torn down whenever the activity stops, so overlays do not stay attached while
        // it is hidden.
        dismissGuide();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the loaded samples; setting the field to null marks the pool unusable.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * A null update bean only posts resultCode345 for the guide. Otherwise the installed version
     * code is compared with the server's version string parsed as an int. For example, installed
     * 40 and server "42" builds the update dialog, while "40" or "39" shows the pay dialog if due
     * and then posts resultCode345.
     */
    private void checkVersionUpdate(final UpdateBean result) {
        if (result == null) {
            EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode345));
            return;
        }
        int currentVersion = APPUtils.getVersionCode(NewMainActivity.this);
        // The server version must be an integer string, because it is compared as a whole number
        // with the installed version code.
        int updateVersion = Integer.parseInt(result.getVersion());
        if (currentVersion < updateVersion) {
            try {
                autoUpdateMode = result.getAuto_update();
                final Intent intent = new Intent(this, DownLoadService.class);
                intent.putExtra("url", result.getUpdate_url());
                dialog = new UpdateDialog(this).builder();
                dialog.setCancleAndUpdataButton(false);
                dialog.setCancelable(false).setShowMsg(result.getVersion_desc()).setPositiveButton("立刻更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button text selects the action: the update label starts the
                        // download, and the install label set by the requestCode29 branch posts
                        // requestCode31 with the downloaded file.
                        if ("立刻更新".equals(dialog.getBtnText())) {
                            dialog.setCancleAndUpdataButton(true);
                            // When DownLoadService.isRun is 0 only a toast is shown; any other
                            // value reveals the progress bar and starts the service with the
                            // update URL.
                            if (DownLoadService.isRun == 0) {
                                ToastUitl.showShort("正在下载，请稍后");
                            } else {
                                dialog.setPreProgressVisilible(View.VISIBLE);
                                startService(intent);
                            }
                        } else if ("立即安装".equals(dialog.getBtnText())) {
                            if (downloadedApk != null && downloadedApk.exists()) {
                                EventBus.getDefault().post(new EventCenter<File>(Constants.requestCode31, downloadedApk));
                            }else {
                                ToastUitl.showShort("文件不存在，请重新下载");
                            }
                        }
                    }
                });

                // Mode -1 builds and configures the dialog but never shows it; progress and
                // completion events still update the hidden dialog.
                if (autoUpdateMode == -1) {
                } else if (autoUpdateMode == 0) {
                    //选择升级
                    dialog.setCancle(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.clearPreProgress();
                            dialog.dismiss();
                            stopService(intent);

                        }
                    });
                    // Optional update: the cancel handler clears progress, closes the dialog and
                    // stops the download service.
                    dialog.show();

                } else if (autoUpdateMode == 1) {
                    //强制升级
                    dialog.setCancle(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            stopService(intent);
                        }
                    });
                    // Mode 1 uses setCancle(false, ...); its handler also closes the dialog and
                    // stops the download service.
                    dialog.show();
                }
            }catch(Exception e){
                // Exceptions while building the dialog only produce a toast; the pay dialog and
                // guide event are not triggered on this path.
                ToastUitl.showShort("版本信息获取失败，请联系管理员");
            }
        }else{
            // The installed build is current, so the pay dialog can be considered now, followed by
            // the guide event.
            showPayDialogIfNeeded();
            EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode345));
        }
    }

    /**
     * Shows the pay dialog only when the static JPushMessage.JPushPay flag is set and it has not
     * yet appeared today. Marking payDialogShown blocks the resultCode345 guide, and the dialog's
     * dismiss listener opens the guide instead. Today's date is stored after showing, which
     * enforces the once-per-day rule.
     */
    private void showPayDialogIfNeeded() {

        if (JPushMessage.JPushPay == true && isPayDialogNeeded()) {
            payDialog = PayDialog.newInstance();
            payDialog.setOnDismissListener(new PayDialog.DismissListener() {
                @Override
                public void onDismissed() {
                    showGuide();
                }
            });
            payDialog.show(getSupportFragmentManager(), "");
            payDialogShown = true;
            Date dt = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = sdf.format(dt);
            ConfigPrefs.putString2(Constants.payTime, nowTime);
        }
    }

    /**
     * Same daily comparison as showDailyNotice: true when no date is stored or the stored
     * yyyy-MM-dd string differs from today's.
     */
    private boolean isPayDialogNeeded() {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(dt);
        String payTime = ConfigPrefs.getString(Constants.payTime, null);
        if (TextUtils.isEmpty(payTime) || !payTime.equals(nowTime)) {
            return true;
        }
        return false;
    }

    /**
     * 推送标签处理
     */
    private void updateJPushTags() {
        // Tags come from the comma-separated "push_tag" value and are deduplicated in a HashSet.
        // For example "a,b,a" gives {a, b}, and "a," gives {a} because split drops trailing empty
        // strings.
        String json = (String) SPUtils.get(AppApplication.getAppContext(), "push_tag", "");
        String[] str = null;
        if (!TextUtils.isEmpty(json)) {
            str = json.split(",");
        }
        Set<String> tagSet = null;
        // A leading empty entry disables tags entirely: ",x" splits to ["", "x"], so tagSet stays
        // null even though "x" is present.
        if (str != null && !str[0].equals("")) {
            tagSet = new HashSet<>();
            for (String tag : str) {
                tagSet.add(tag);
            }
        }
        String alias = (String) SPUtils.get(AppApplication.getAppContext(), "push_alias", "");
        // With neither alias nor tags, nothing is sent to JPush and push is not resumed.
        if (TextUtils.isEmpty(alias) && tagSet == null) {

        } else {
            //只有在有标签或者别名的情况下才更新
            if (JPushInterface.isPushStopped(this)) {
                // Push is resumed first if it was stopped, so the alias and tag update can reach
                // JPush.
                JPushInterface.resumePush(this);
            }
            // With tags, alias and tags are set together, even when the alias is empty. Without
            // tags, only the alias is set.
            if (tagSet != null) {
                JPushInterface.setAliasAndTags(this, alias, tagSet, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        LogUtils.loge("====== responseCode" + code);
                    }
                });
            } else {
                JPushInterface.setAlias(this, alias, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
            }
        }
    }

    /**
     * Created in initViewAndEvent; hideLoading checks it for null, while the dismiss calls in
     * onEventComming rely on it already existing.
     */
    private LoadingDialog loadingDialog;

}
