/*
 * Stops the two door-opening background services and asks a lock SDK to open a door, posting the
 * outcome on the default EventBus. stopDoorServices always stops both services.
 * stopDoorServicesIfNeeded does so only when door keys are stored and the saved open_door_type is
 * 2. openDoor passes a callback to the SDK, and that callback packs the reported result with key
 * details into a map for the event.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

public class DoorServiceUtils {


    public static void stopDoorServices(Context mContext) {
        try {
            // Both stops share one try, so if the first throws IllegalArgumentException, the
            // second service is not stopped.
            mContext.stopService(new Intent(mContext, DefaultOpenDoorService.class));
            mContext.stopService(new Intent(mContext, SharkItOffOpenService.class));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void stopDoorServicesIfNeeded(Context context) {
        DoorKeysBean doorKeysBean = PreferenceStore.loadDoorKey(context, "door");
        // With no stored key bean, or an empty item list, nothing is stopped at all.
        if (doorKeysBean == null || doorKeysBean.getItems() == null || doorKeysBean.getItems().size() == 0) {
            return;
        }
        // SPUtils.get returns an Object that is cast to int, with 0 as the default when the
        // setting is absent. Only type 2 leads to the services being stopped.
        switch ((int) SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0)) {
            case 2:
                try {
                    context.stopService(new Intent(context, DefaultOpenDoorService.class));
                    context.stopService(new Intent(context, SharkItOffOpenService.class));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * 开门
     */
    public static void openDoor(final Context context, b_2 lock, int style, int keyId, String lockName) {
        b_2.a(context, 0, lock, null,
                new c_2.a_2() {
                    @Override
                    public void a(int i, Bundle bundle) {
                        // The map always carries style 2, with keyId as a String, so subscribers
                        // to resultCode303 read these four keys from the posted map.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("result", i);
                        hashMap.put("style", 2);
                        hashMap.put("keyId", keyId + "");
                        hashMap.put("lockName", lockName);

                        EventBus.getDefault().post(new EventCenter<HashMap>(MessageCodes.resultCode303, hashMap));
                    }
                });
    }


}
