/*
 * Starts or stops the two background door services according to the stored open_door_type and
 * whether saved door keys exist. It also turns a door-open callback into an EventBus event.
 * onDoorKeysSaved, onDoorKeysCleared and onSaved each end in startDoorService or stopDoorService,
 * so the mapping from type to service lives in one switch.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.intelligoo.sdk.b_2;
import com.intelligoo.sdk.c_2;

import java.util.HashMap;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.service.DefaultOpenDoorService;
import net.belnora.o2o.service.SharkItOffOpenService;

import org.greenrobot.eventbus.EventBus;

/**
 * 开门服务的启停与蓝牙开门。open_door_type：0 摇一摇（SharkItOffOpenService），1 贴近开门
 * （DefaultOpenDoorService），其它值为一键开门，不需要后台服务。
 */
public class ActivityUtils {

    /**
     * 按当前开门方式启动对应的服务，另一个服务停掉。
     */
    public static void startDoorService(Context context) {
        // The preference is read through the application context rather than the passed one and
        // defaults to 0, so with nothing saved the SharkItOffOpenService branch runs; the cast
        // expects the stored value to be an Integer.
        int type = (int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0);
        switch (type) {
            case 0:
                // The other service is stopped before this one starts so the two never run
                // together; stopping a service that is not running has no effect.
                context.stopService(new Intent(context, DefaultOpenDoorService.class));
                // ContextCompat starts a foreground service on Android O and later and a plain
                // started service on older versions.
                ContextCompat.startForegroundService(context, new Intent(context, SharkItOffOpenService.class));
                break;
            case 1:
                context.stopService(new Intent(context, SharkItOffOpenService.class));
                ContextCompat.startForegroundService(context, new Intent(context, DefaultOpenDoorService.class));
                break;
            default:
                // Any type other than 0 or 1 needs no background service, so both are stopped.
                DoorServiceUtils.stopDoorServices(context);
                break;
        }
    }

    /**
     * 停止两个开门服务
     */
    public static void stopDoorService(Context context) {
        DoorServiceUtils.stopDoorServices(context);
    }

    /**
     * 钥匙已保存：按开门方式启动服务
     */
    public static void onDoorKeysSaved(Context context) {
        startDoorService(context);
    }

    /**
     * 钥匙已清空：停止服务
     */
    public static void onDoorKeysCleared(Context context) {
        stopDoorService(context);
    }

    /**
     * 开门方式已保存：有钥匙时按新的方式重启服务
     */
    public static void onSaved(Context context) {
        DoorKeysBean doorKeysBean = PreferenceStore.loadDoorKey(context, "door");
        // A missing bean, a null item list and an empty list all count as having no keys.
        if (doorKeysBean == null || doorKeysBean.getItems() == null || doorKeysBean.getItems().size() == 0) {
            stopDoorService(context);
            return;
        }
        startDoorService(context);
    }

    /**
     * 开门。结果以 EventCenter 303 发出，map 中有 result、style、keyId（字符串）和 lockName。
     */
    public static void openDoor(Context context, b_2 lock, final int style, final int keyId, final String lockName) {
        // The callback's integer result is forwarded unchanged and the bundle is not read; style,
        // keyId and lockName are captured as finals for the anonymous callback.
        b_2.a(context, 0, lock, null,
                new c_2.a_2() {
                    @Override
                    public void a(int i, Bundle bundle) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("result", i);
                        hashMap.put("style", style);
                        // keyId is sent as a string, for example 12 becomes "12", so subscribers
                        // must read it as a String.
                        hashMap.put("keyId", keyId + "");
                        hashMap.put("lockName", lockName);

                        // The event is posted on whatever thread runs the callback, and the
                        // subscriber's thread mode decides where it is handled.
                        EventBus.getDefault().post(new EventCenter<HashMap>(MessageCodes.resultCode303, hashMap));
                    }
                });
    }
}
