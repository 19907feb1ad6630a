package net.belnora.o2o.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import java.util.List;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

        List<Notification> shown = app.tapPush("小区发布了新公告", "communityBulletin", 0, "{\"id\":1}");
        assertEquals(1, shown.size());
        assertEquals("小区发布了新公告", shadowOf(shown.get(0)).getContentText().toString());
        app.at(AnnouncementDetailActivity.class);
        app.see("关于12月20日小区停水的通知");
    }
}
