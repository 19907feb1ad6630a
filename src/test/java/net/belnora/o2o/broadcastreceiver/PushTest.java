package net.belnora.o2o.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A push message, as the push service hands it to the app's receiver: it becomes a notification
 * that opens the screen it tells of.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void aBulletinPushIsNotifiedAndOpensTheBulletin() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");

        Context context = RuntimeEnvironment.getApplication();
        String data = Base64.getEncoder().encodeToString("{\"id\":1}".getBytes(StandardCharsets.UTF_8));
        context.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "小区发布了新公告")
                .putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"module\":\"communityBulletin\",\"type\":0,\"data\":\"" + data + "\"}"));
        app.settle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        shown.removeIf(n -> (n.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0); // the door service's own
        assertEquals(1, shown.size());
        assertEquals("小区发布了新公告", shadowOf(shown.get(0)).getContentText().toString());

        // the person taps the notification
        app.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        app.at(AnnouncementDetailActivity.class);
        app.see("关于12月20日小区停水的通知");
    }
}
