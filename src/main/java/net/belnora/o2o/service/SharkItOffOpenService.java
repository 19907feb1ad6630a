/*
 * A started foreground service that turns a phone shake into a door-unlock attempt. onStartCommand
 * resets the flags, reloads the saved door keys, prepares the sound and the persistent
 * notification, and creates a BleScanner whose listener toggles canUse. The accelerometer listener
 * registered in onCreate detects a shake, checks Bluetooth and, on API 23 and later, location,
 * then calls startScan. startScan vibrates and passes a d_2 callback to b_2.a; results are matched
 * against the key list on an io thread, and every match goes to ActivityUtils.openDoor. The
 * outcome comes back as EventBus code 303 in onUnlockResult, which plays a sound, opens a success
 * screen and posts resultCode309.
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
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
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
import net.belnora.baselibrary.commonutils.LogUtils;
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

public class SharkItOffOpenService extends Service {

    private SensorManager sensorManager;
    /**
     * Written on the io thread inside startScan's matching loop and read on the main thread in
     * onUnlockResult, so changes must be visible across threads.
     */
    private volatile int doorId;
    private volatile String lockName;
    /**
     * Serves as both the data and its own lock: loadDoorKeys refills it and startScan copies it
     * inside synchronized(doorKeys).
     */
    private List<DoorKeysBean.ItemsBean> doorKeys = new ArrayList<>();
    /**
     * Id returned by soundPool.load in initSoundPool; it is played on each successful unlock.
     */
    private int soundId;
    //是否开关锁中
    private boolean unlocking = false;
    private boolean canUse = true;//当canUse是false程序就屏蔽摇一摇
    /**
     * Created once in onStartCommand and released in onDestroy; its listener's onDisabled and
     * onEnabled switch canUse off and on.
     */
    private BleScanner shakeController;
    /**
     * Accelerometer values are in m/s², so 19 is roughly twice gravity (19 / 9.81 ≈ 1.94); the
     * absolute x or y value must exceed it.
     */
    private final float shakeThreshold = 19.0f;
    private d_2 scanner;
    private SoundPool soundPool = null;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * True until the first location toast is shown, then false for the life of this instance, so
     * that toast appears at most once.
     */
    private boolean locationWarned = true;
    /**
     * Absolute z value from the previous gated sensor event; a shake also needs z to change by
     * more than 5 since that event.
     */
    private float lastZ;
    long lastShakeTime = 0;
    private String pendingKeyId = "";
    /**
     * Built in a field initializer, so it runs on the thread that constructs the service; it only
     * clears unlocking after the 4-second delays.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start clears the in-progress and disabled flags, so a new start never inherits a
        // blocked state.
        unlocking = false;
        canUse = true;
        loadDoorKeys();
        // Repeated starts reuse the same BleScanner and listener.
        if (shakeController == null) {
            shakeController = new BleScanner(this);
            shakeController.setListener(new BleScanner.ScanListener() {
                @Override
                public void onDisabled() {
                    canUse = false;
                    LogUtils.loge("======canUse = " + canUse);
                }

                @Override
                public void onEnabled() {
                    canUse = true;
                    LogUtils.loge("======canUse = " + canUse);

                }
            });
        }
        // START_STICKY has the system restart the service with a null intent, which this method
        // never reads.
        return START_STICKY;
    }

    @Subscribe
    public void onUnlockResult(EventCenter eventCenter) {
        // Only code 303 is handled; the map must hold Integer result and style values, or unboxing
        // throws NullPointerException.
        if (303 == eventCenter.getEventCode()) {
            LogUtils.loge("======摇一摇");
            HashMap map = (HashMap) eventCenter.getData();
            int result = (Integer) map.get("result");
            int style = (Integer) map.get("style");
            String keyId = (String) map.get("keyId");
            // Only style 0 is handled here, and within it result 0 means the door opened.
            if (style == 0) {
                if (result == 0) {//开门成功
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                    // With no tracked activity, only the sound plays: no success screen opens and
                    // no 309 event is posted.
                    if (AppManager.getInstance().currentActivity() != null) {
                        LogUtils.loge("======摇一摇成功");

                        // Stored open type, 0 when unset, forwarded as the success screen's style
                        // extra.
                        int openType = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
                        if (isDefaultStyle()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("style", openType);
                            bundle.putString("lock_name", lockName);
                            Intent intent = new Intent(AppManager.getInstance().currentActivity(), OpenDoorSuccessActivity.class);
                            intent.putExtras(bundle);
                            // NEW_TASK is added so the activity starts correctly whatever task the
                            // current activity belongs to.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppManager.getInstance().currentActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(AppManager.getInstance().currentActivity(), OpenDoorSuccess_70AnniversaryActivity.class);
                            intent.putExtra("style", openType);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppManager.getInstance().currentActivity().startActivity(intent);
                        }
                        // keyId must be a numeric string; otherwise Integer.parseInt throws
                        // NumberFormatException.
                        EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode309, Integer.parseInt(keyId)));
                    }
                } else {
                    LogUtils.loge("======摇一摇失败");
                }
            }
        }
    }

    public boolean isDefaultStyle() {
        // Any GlobalStore value other than 0 selects the alternate success screen in
        // onUnlockResult.
        return GlobalStore.getInstance().getIsGuoQin() == 0;
    }

    @Override
    public void onLowMemory() {
    }

    private void onStatusText(String s) {
    }

    /**
     * Processes messages on handlerThread's looper; msg.obj is cast to String, so any message sent
     * to it must carry a String or null.
     */
    class SaveFileHandler extends Handler {
        public SaveFileHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onSaveFile((String) msg.obj);
        }

        private void onSaveFile(String filePath) {
        }
    }

    private void loadDoorKeys() {
        // Keys saved under "door"; a null bean or null item list leaves the list empty, which
        // makes the sensor listener ignore every event.
        DoorKeysBean doorKey = PreferenceStore.loadDoorKey(this, "door");
        synchronized (doorKeys) {
            doorKeys.clear();
            if (doorKey != null && doorKey.getItems() != null)
                doorKeys.addAll(doorKey.getItems());
        }
        // Both calls check whether their resource already exists, so later starts only reload the
        // keys.
        initSoundPool();
        showForegroundNotification();
    }

    private HandlerThread handlerThread;
    private SaveFileHandler saveHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread must be started before getLooper is called, or the handler has no looper to
        // attach to.
        handlerThread = new HandlerThread("SaveFileHandlerThread");
        handlerThread.start();
        saveHandler = new SaveFileHandler(handlerThread.getLooper());
        // Registration lets onUnlockResult receive events; it is undone first thing in onDestroy's
        // EventBus step.
        EventBus.getDefault().register(this);
        registerReceiver(bluetoothReceiver, createBluetoothFilter());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (sensorManager != null) {// 注册监听器
            // SENSOR_DELAY_NORMAL sets the sampling rate for the shake check in sensorListener.
            sensorManager.registerListener(
                    sensorListener,
                    sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private IntentFilter createBluetoothFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Registered in onCreate with createBluetoothFilter, so only ACTION_STATE_CHANGED broadcasts
     * reach it; it is unregistered in onDestroy.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:

                            break;
                        case BluetoothAdapter.STATE_ON:
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pending save messages are dropped before the thread's looper quits.
        saveHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        // false removes foreground status but leaves the notification posted.
        stopForeground(false);
        EventBus.getDefault().unregister(this);
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
                sensorListener = null;
                sensorManager = null;
            }
            unregisterReceiver(bluetoothReceiver);
            if (shakeController != null) {
                shakeController.release();
            }
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            scanner = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private Vibrator vibrator;
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Shakes count only while canUse is true and at least one key is loaded.
            if (canUse && doorKeys.size() > 0) {
                float[] values = event.values;
                float ax = Math.abs(values[0]);
                float ay = Math.abs(values[1]);
                float az = Math.abs(values[2]);
                // Example: values (3, 20, 9.8) with lastZ 2.0 give ay 20 > 19 and |2.0 − 9.8| =
                // 7.8 > 5, so this event counts as a shake.
                if (ax > shakeThreshold || ay > shakeThreshold) {
                    if (Math.abs(lastZ - az) > 5) {
                        // Only one attempt may run at a time; the flag is cleared by the delayed
                        // runnables below.
                        if (!unlocking) {
                            StatService.onEvent(SharkItOffOpenService.this, "dzsh_community_opendoor", "摇一摇开门");
                            // Both early exits post resultCode304 and return before unlocking is
                            // set, so the next shake tries again at once; only the Bluetooth-off
                            // case shows a toast.
                            if (!BluetoothUtil.isBleSupported(SharkItOffOpenService.this)) {
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode304));
                                return;
                            } else if (!BluetoothUtil.isBluetoothOn(SharkItOffOpenService.this)) {
                                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode304));
                                ToastUitl.showShort("打开蓝牙，轻松开门");
                                return;
                            }
                            // Set before the location check, so a location failure also blocks
                            // shakes for 4 seconds.
                            unlocking = true;
                            if(Build.VERSION.SDK_INT >= 23){
                                // From API 23, BLE scan results require location services to be
                                // on, so the scan is skipped without them.
                                if(!UiHelper.isLocationEnabled(SharkItOffOpenService.this)){
                                    if (locationWarned) {
                                        ToastUitl.showShort("请开启定位服务");
                                        locationWarned = false;
                                    }
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            unlocking = false;
                                        }
                                    }, 4 * 1000);
                                    return;
                                }
                            }
                            startScan();
                            // The 4000 ms window starts when the scan starts, whatever the scan
                            // later reports.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    unlocking = false;
                                }
                            }, 4 * 1000);
                        }
                    }
                }
                // Updated on every gated event, including ones that did not cross the threshold,
                // so the z change is always measured against the previous event.
                lastZ = az;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    private void startScan() {
        // A 300 ms vibration tells the user the shake was registered.
        vibrator.vibrate(300);
        // Kept in a field so onDestroy can drop the reference.
        scanner = new d_2() {
            @Override
            public void a(final ArrayList<Map<String, Integer>> arrayList) {
                // An empty key list or an empty result list shows the weak-signal toast and does
                // nothing else.
                if (doorKeys == null || doorKeys.size() == 0) {
                    ToastUitl.showShort("门禁信号弱，请重试！");
                    return;
                }
                if (arrayList == null || arrayList.size() == 0) {
                    ToastUitl.showShort("门禁信号弱，请重试！");
                    return;
                }
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // Only the first map in the result list is used; a key matches when its
                        // dev_sn is a key in that map.
                        Map<String, Integer> stringIntegerMap = arrayList.get(0);
                        boolean state = false;
                        List<DoorKeysBean.ItemsBean> keys;
                        synchronized (doorKeys) {
                            // Copying under the lock lets loadDoorKeys refill the list without
                            // disturbing this iteration.
                            keys = new ArrayList<>(doorKeys);
                        }
                        for (DoorKeysBean.ItemsBean itemsBean : keys) {
                            if (stringIntegerMap.get(itemsBean.getDev_sn()) != null) {
                                // The loop does not stop at the first match, so each matching key
                                // calls openDoor, and doorId and lockName end up holding the last
                                // match.
                                doorId = itemsBean.getId();
                                lockName = itemsBean.getLock_name();
                                b_2 key = new b_2();
                                key.a = itemsBean.getDev_sn();
                                key.b = itemsBean.getDev_mac();
                                key.c = itemsBean.getDev_type();
                                key.j_3 = itemsBean.getEkey();
                                ActivityUtils.openDoor(SharkItOffOpenService.this, key, 0, doorId, lockName);
                                state = true;
                            }
                        }
                        // Emits whether any key matched; onCompleted is never called.
                        subscriber.onNext(state);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        boolean state = (Boolean) o;
                        if (!state) {
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        Throwable throwable = (Throwable) o;
                        ToastUitl.showShort("门禁信号弱，请重试！");
                    }
                });

            }

            @Override
            public void a(String s, int i1) {

            }
        };
        // Starts the call whose list results reach scanner's a(ArrayList) override above.
        b_2.a(this, false, 800, scanner);
    }

    /**
     * Fills the b_2 fields from a single key, just as the matching loop in startScan does, and
     * calls openDoor with the same arguments.
     */
    private void unlockWith(DoorKeysBean.ItemsBean keyBean) {
        doorId = keyBean.getId();
        lockName = keyBean.getLock_name();
        b_2 key = new b_2();
        key.a = keyBean.getDev_sn();
        key.b = keyBean.getDev_mac();
        key.c = keyBean.getDev_type();
        key.j_3 = keyBean.getEkey();
        ActivityUtils.openDoor(this, key, 0, doorId, lockName);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showForegroundNotification() {
        // The notification is built and startForeground is called only once per instance, when the
        // builder is still null.
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later a notification needs a channel; its id "dzsh" must match the
                // one given to the builder below.
                String CHANNEL_ONE_ID = "dzsh";
                String CHANNEL_ONE_NAME = "示例社区";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(this, "dzsh");
            notificationBuilder.setContentTitle("示例社区");
            notificationBuilder.setContentText("摇一摇开门，进出小区更自由~");
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setSmallIcon(R.mipmap.small_icon);
            // The tap action is attached only when the stored IS_LOGIN value is "0" (default "1");
            // otherwise tapping the notification opens nothing.
            if ("0".equals(SPUtils.get(AppApplication.getAppContext(), "IS_LOGIN", "1"))) {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.putExtra("from", "SharkItOffOpenService");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                notificationBuilder.setContentIntent(pendingIntent);
            }
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            notification = notificationBuilder.build();
            // Notification id 1 is the one startForeground keeps posted while the service runs in
            // the foreground.
            startForeground(1, notification);
        }
    }

    private void initSoundPool() {
        // Only one pool is ever created; it is released and nulled in onDestroy.
        if (soundPool != null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                // At most one stream plays at a time.
                builder.setMaxStreams(1);
                AudioAttributes.Builder localBuilder = new AudioAttributes.Builder();
                localBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(localBuilder.build());
                soundPool = builder.build();
            } else {
                // Pre-21 fallback with the same one-stream limit but the system stream type
                // instead of music.
                soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            }
            // Loading is asynchronous, so a play call made before loading finishes may produce no
            // sound.
            soundId = soundPool.load(this, R.raw.ding, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {

                }
            });
        } catch (Exception e) {
            // If construction fails, soundPool stays null; if only load fails, the pool exists but
            // soundId is not set.
            e.printStackTrace();
        }
    }
}
