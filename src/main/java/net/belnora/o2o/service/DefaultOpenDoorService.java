/*
 * Keeps a sticky foreground service that repeatedly looks for nearby door locks and opens those
 * whose signal is strong enough. Each start command reloads the saved keys, shows the notification
 * and schedules scanTask on the main Handler. scanTask checks Bluetooth and location, then
 * startBleScan matches the results against the keys on an io thread and calls
 * ActivityUtils.openDoor. The open result comes back over EventBus to onDoorOpenResult, which
 * plays a sound, may show a success screen and schedules the next scan. The shared scanGeneration
 * counter makes callbacks from a superseded scan drop their result, and the Bluetooth receiver
 * restarts the loop when the radio turns on.
 */
package net.belnora.o2o.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.baidu.mobstat.StatService;
import com.intelligoo.sdk.b_2;
import com.intelligoo.sdk.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnora.baselibrary.app.AppManager;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.GlobalStore;
import net.belnora.o2o.ui.doorzhiguo.activity.OpenDoorSuccessActivity;
import net.belnora.o2o.ui.main.bluetooth.BluetoothUtil;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.activity.OpenDoorSuccess_70AnniversaryActivity;
import net.belnora.o2o.utils.ActivityUtils;
import net.belnora.o2o.utils.BleScanner;
import net.belnora.o2o.utils.PreferenceStore;
import net.belnora.o2o.utils.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

public class DefaultOpenDoorService extends Service {
    /**
     * Only ever replaced by a new list in startScan (main thread) and read from the io thread
     * during matching, so the loop always iterates a complete list.
     */
    private volatile List<DoorKeysBean.ItemsBean> keys = new ArrayList();
    /**
     * Written on the io thread for each key that matches and read on the main thread in
     * onDoorOpenResult, so it names the last lock matched.
     */
    private volatile String lockName;
    private volatile int lockId;
    private int successDelayMs = 5 * 1000;//开锁成功之后5秒钟后再次进行扫描
    private int retryDelayMs = 3 * 1000;//发生错误,3秒钟后再次扫描
    /**
     * Also the delay before the first scan after each start command.
     */
    private int bluetoothOnDelayMs = 1 * 1000;//当初始蓝牙未打开时，开启或打开后的回调，1秒钟后检测开锁
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private d_2 scanCallback;
    private BleScanner bleScanner;

    private SoundPool soundPool = null;
    private int soundId;
    /**
     * Set once the location-off toast has been shown; from then on the location check is skipped
     * for the life of this service instance, so later runs scan even if location is still off.
     */
    private boolean locationWarned = false;
    /**
     * Bumped on each start command and on destroy. Each scan callback captures the value when it
     * starts and ignores its result if the value has changed: a callback from generation 1 that
     * arrives after a new start command made it 2 neither opens a door nor reschedules.
     */
    private volatile int scanGeneration;

    /**
     * Created on the main thread during service construction, so scanTask and every reschedule run
     * there.
     */
    Handler handler = new Handler();
    /**
     * One check-and-scan step: each path that does not reach startBleScan re-posts itself after
     * retryDelayMs, except when BLE is unsupported or an exception is caught, which end the loop.
     */
    Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            try {
                StatService.onEvent(DefaultOpenDoorService.this, "dzsh_community_opendoor", "贴近开门");
                if (BluetoothUtil.isBleSupported(DefaultOpenDoorService.this)) {//有没有蓝牙
                    if (BluetoothUtil.isBluetoothOn(DefaultOpenDoorService.this)) {//蓝牙有没有开启
                        if (!locationWarned && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!UiHelper.isLocationEnabled(DefaultOpenDoorService.this)) {
                                // Retries in 3 seconds; because locationWarned is set below, that
                                // next run skips this check and scans.
                                handler.postDelayed(scanTask, retryDelayMs);
                                ToastUitl.showShort("请开启定位服务");
                                locationWarned = true;
                                return;
                            }
                        }

                        startBleScan();
                    } else {
                        // The return value is ignored; the retry below and the STATE_ON broadcast
                        // both bring the scan back once the radio is on.
                        BluetoothUtil.isEnabled();
                        handler.postDelayed(scanTask, retryDelayMs);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        registerReceiver(bluetoothReceiver, createStateFilter());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing pending runs first keeps a repeated start command from leaving two parallel
        // scanTask chains.
        if (scanTask != null)
            handler.removeCallbacks(scanTask);
        // Bumped before the new scan is scheduled, so any callback still pending from the previous
        // scan is discarded.
        scanGeneration++;
        startScan();
        // The scanner is built once per service instance; its listener callbacks do nothing.
        if (this.bleScanner == null) {
            this.bleScanner = new BleScanner(this);
            this.bleScanner.setListener(new BleScanner.ScanListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onStopped() {
                }
            });
        }
        initSound();
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not used here.
        return START_STICKY;
    }

    private void startScan() {
        // Filling a fresh list and swapping the reference afterwards means the io thread never
        // sees a half-filled list; a missing bean or null items leaves it empty, which makes each
        // scan result just retry.
        List<DoorKeysBean.ItemsBean> loaded = new ArrayList<>();
        DoorKeysBean doorKeysBean = PreferenceStore.loadDoorKey(this, "door");
        if (doorKeysBean != null && doorKeysBean.getItems() != null) {
            loaded.addAll(doorKeysBean.getItems());
        }
        keys = loaded;

        // Only the first call builds and shows the notification; later calls do nothing because
        // the builder is already set.
        showForegroundNotification();
        handler.postDelayed(scanTask, bluetoothOnDelayMs);
    }

    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case (BluetoothAdapter.ACTION_STATE_CHANGED):
                    // A default of 0 matches none of the cases, so a missing extra only cancels
                    // the pending scan.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                    // Every state change cancels the pending scan, and only STATE_ON posts a new
                    // one, so turning Bluetooth off pauses the loop until it comes back on.
                    handler.removeCallbacks(scanTask);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            handler.postDelayed(scanTask, bluetoothOnDelayMs);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                    }
            }
        }
    };


    private void startBleScan() {
        // Captured so the callbacks below can tell whether a newer start command or onDestroy has
        // happened since this scan began.
        final int generation = scanGeneration;

        scanCallback = new d_2() {
            @Override
            public void a(ArrayList<Map<String, Integer>> results) {
                if (generation != scanGeneration) return;
                // With no saved keys nothing can match, so the scan is simply retried after 3
                // seconds.
                if (keys == null || keys.size() == 0) {
                    handler.postDelayed(scanTask, retryDelayMs);
                    return;
                }
                if (results == null || results.size() == 0) {
                    handler.postDelayed(scanTask, retryDelayMs);
                    return;
                }

                // Matching runs on the io scheduler and its outcome is delivered on the main
                // thread, where the handler reschedules.
                Observable.create(new Observable.OnSubscribe<Boolean>() {

                    @Override
                    public void call(Subscriber<? super Boolean> sub) {
                        if (generation != scanGeneration) return;
                        boolean match = false;
                        // Only the first map of the results is used; it is looked up by each key's
                        // dev_sn to get a signal strength.
                        Map<String, Integer> map = results.get(0);

                        for (DoorKeysBean.ItemsBean k : keys) {
                            Integer rssi = map.get(k.getDev_sn());
                            if (rssi == null) continue;
                            // The magnitude is compared, so -60 gives 60 and matches, while -70
                            // gives 70 and is skipped. Every key within range triggers openDoor.
                            if (Math.abs(rssi) <= 65) {//信号强度阈值
                                match = true;
                                lockId = k.getId();
                                lockName = k.getLock_name();
                                b_2 ble = new b_2();
                                ble.a = k.getDev_sn();
                                ble.b = k.getDev_mac();
                                ble.c = k.getDev_type();
                                ble.j_3 = k.getEkey();
                                ActivityUtils.openDoor(DefaultOpenDoorService.this, ble, 1, lockId, lockName);
                            }
                        }
                        // On a match nothing is rescheduled here; the next scan is scheduled by
                        // onDoorOpenResult when the open result arrives.
                        sub.onNext(match);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // No key was in range, so scan again after 3 seconds.
                        if (!aBoolean && generation == scanGeneration) {
                            handler.postDelayed(scanTask, retryDelayMs);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in matching also falls back to a retry after 3 seconds.
                        if (generation == scanGeneration) {
                            handler.postDelayed(scanTask, retryDelayMs);
                        }
                    }
                });
            }

            @Override
            public void a(String devSN, int battery) {

            }
        };
        b_2.a(this, false, 800, scanCallback);
    }

    @Subscribe
    public void onDoorOpenResult(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == MessageCodes.resultCode303) {
            HashMap<String, Object> map = (HashMap<String, Object>) eventCenter.getData();
            int result = (int) map.get("result");
            int style = (int) map.get("style");
            String keyId = (String) map.get("keyId");
            if (style == 1) {//贴近开门的蓝牙回馈
                // Cancelling first makes the delays posted below replace any pending scan rather
                // than start a second chain.
                handler.removeCallbacks(scanTask);
                if (result == 0) {//开门成功
                    // After a success the next scan waits 5 seconds, and a success screen opens
                    // only when some activity is current.
                    soundPool.play(soundId, 1, 1, 0, 0, 1);

                    if (AppManager.getInstance().currentActivity() != null) {
                        // The stored open_door_type preference, default 0, is passed on to either
                        // screen as its style extra.
                        int type = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
                        if (isDefaultStyle()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("style", type);
                            bundle.putString("lock_name", lockName);
                            Intent intent = new Intent(AppManager.getInstance().currentActivity(), OpenDoorSuccessActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Only the default-style branch posts resultCode309 with keyId parsed
                            // as an int.
                            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode309, Integer.parseInt(keyId)));
                            AppManager.getInstance().currentActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(AppManager.getInstance().currentActivity(), OpenDoorSuccess_70AnniversaryActivity.class);
                            intent.putExtra("style", type);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppManager.getInstance().currentActivity().startActivity(intent);
                        }
                    }
                    handler.postDelayed(scanTask, successDelayMs);
                } else {
                    //开门失败
                    handler.postDelayed(scanTask, retryDelayMs);
                }
            } else {
                // A result with any other style still restarts proximity scanning, after 5
                // seconds.
                handler.postDelayed(scanTask, successDelayMs);
            }
        }
    }

    /**
     * Returns true only when GlobalStore reports getIsGuoQin as 0; any other value selects the
     * anniversary success screen.
     */
    public boolean isDefaultStyle() {
        if (GlobalStore.getInstance().getIsGuoQin() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        scanCallback = null;
        // Bumping the generation makes any scan callback still in flight drop its result and not
        // reschedule.
        scanGeneration++;
        handler.removeCallbacks(scanTask);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // which is caught here.
        try {
            unregisterReceiver(bluetoothReceiver);
            if (bleScanner != null) {
                bleScanner.release();
                bleScanner = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private IntentFilter createStateFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @TargetApi(26)
    private void showForegroundNotification() {
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "dzsh";
                String channelName = "社区助手";
                int important = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, important);
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.createNotificationChannel(mChannel);
            }

            notificationBuilder = new NotificationCompat.Builder(this, "dzsh");
            notificationBuilder.setContentTitle("社区助手");
            notificationBuilder.setContentText("手机贴近开门，进出小区更自由~");
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setSmallIcon(R.mipmap.small_icon);
            // The tap action opening NewMainActivity is attached only when the IS_LOGIN preference
            // equals "0"; its default "1" leaves the notification without one.
            Object isLogin = SPUtils.get(AppApplication.getAppContext(), "IS_LOGIN", "1");
            if ("0".equals(isLogin)) {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("from", "DefaultOpenDoorService");
                PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
                notificationBuilder.setContentIntent(pi);
            }

            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            notification = notificationBuilder.build();
            startForeground(1, notification);
        }
    }

    private void initSound() {
        // Built once per service instance. API 21 and later use the builder with one stream on the
        // music stream type, while older versions use the legacy constructor on the system stream.
        if (soundPool != null) return;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(1);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            // Loading is asynchronous; the returned id is what onDoorOpenResult plays after a
            // successful open.
            soundId = soundPool.load(this, R.raw.ding, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId,
                                           int status) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
