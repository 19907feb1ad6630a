/*
 * Reports whether notifications are allowed for this app, through NotificationManagerCompat.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationUtils {

    /**
     * 用户是否允许本应用显示通知
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
