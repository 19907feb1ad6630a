package net.belnora.o2o.ui.parking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ApplyParkingDetailActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The parking card applications: the history on a tab per review state with its withdrawal, and
 * one application's detail and chat, as the app opens them from the property's push.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingApplicationTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /**
     * The push service delivers the property's message about an application (type 0: that one,
     * else the history on that tab); the person taps its notification.
     */
    private void tapPush(int type, int id) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String data = Base64.encodeToString(("{\"id\":" + id + "}").getBytes("UTF-8"), Base64.NO_WRAP);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.setPackage(context.getPackageName());
        push.addCategory(context.getPackageName());
        push.putExtra(JPushInterface.EXTRA_MESSAGE, "您的停车卡申请有新进展");
        push.putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"module\":\"car_approval\",\"type\":" + type + ",\"data\":\"" + data + "\"}");
        context.sendBroadcast(push);
        app.pause(500);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        shown.removeIf(n -> (n.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0); // the door service's own
        assertTrue("no notification", !shown.isEmpty());
        app.open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        app.pause(1000);
    }

    @Test
    public void theHistoryHasATabPerReviewStateAndAnApplicationUnderReviewCanBeWithdrawn() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        tapPush(1, 2);
        app.at(ApplyParkingHistoryActivity.class);
        app.see("车类型:电动车");

        app.tap("审核中");
        app.see("车类型:汽车");
        app.tap("撤销申请");
        app.tap("撤销");
        app.see("暂无申请记录");

        app.tap("已撤销");
        app.see("车类型:汽车");
    }

    @Test
    public void anApplicationsDetailAndItsChat() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        tapPush(0, 1);
        app.at(ApplyParkingDetailActivity.class);
        app.see("审核中");
        app.see("浙A D12345");
        app.see("第二辆车");

        app.click("iv_arrow_up");
        app.see("您好，已收到您的停车申请");
        app.type("kv_bar", "请问大概几天能审核完？");
        app.tap("发送");
        app.see("请问大概几天能审核完？");

        // Opened afresh, the chat comes from the backend with the message in it.
        app.back();
        tapPush(0, 1);
        app.click("iv_arrow_up");
        app.see("请问大概几天能审核完？");
    }
}
