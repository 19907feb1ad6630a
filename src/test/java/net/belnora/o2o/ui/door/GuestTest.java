package net.belnora.o2o.ui.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.DoorArea;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.buestauthorized.activity.GuestAddCarActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestAuthorizedActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestCheckInActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestDetailsActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestHistoryActivity;
import net.belnora.o2o.ui.buestauthorized.activity.GuestSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Guests: registering a visitor from the home's 访客登记 (with a car from the plate keyboard), the
 * success screen and the pass shared with the visitor; the visitor history and one visitor's
 * details; the form's checks and the backend's refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuestTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** A returning resident, who has seen the home's guide before, signs in and opens 访客登记. */
    private void openCheckIn() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        // the entry knows the community's guest module once the home has loaded its community
        app.see("翠湖花园");
        app.tap("访客登记");
        app.at(GuestCheckInActivity.class);
    }

    @Test
    public void registersAVisitorWithACarAndSharesThePass() throws Exception {
        openCheckIn();
        app.type("tv_guest_name", "王明");
        app.type("tv_guest_phone", "13912340000");
        app.type("tv_guest_reason", "朋友聚会");
        app.click("rl_guest_time");
        app.click("btnSubmit");
        app.click("rl_guest_number");
        app.tap("3人");

        app.click("iv_guest_car");
        app.at(GuestAddCarActivity.class);
        Activity addCar = app.current();
        // 浙 on the province keys, then A12345 on the letter and digit keys
        for (String key : new String[]{"浙", "A", "1", "2", "3", "4", "5"}) {
            app.tap(key);
        }
        // the plate keyboard closed with its plate, handed back to the form
        assertTrue(addCar.isFinishing());
        app.see("浙A12345");

        app.click("tv_commit");
        app.at(GuestSuccessActivity.class);
        assertTrue(app.texts().contains("访客登记成功"));
        synchronized (app.server.lock()) {
            assertEquals("3人", app.server.area(DoorArea.class).visitorCount("王明"));
        }

        // the keys are offered to the visitor: pick the south gate and share it by SMS
        app.click("btn_two");
        app.at(GuestAuthorizedActivity.class);
        app.tap("翠湖花园-南门");
        app.click("tv_share");
        app.see("短信");
        app.click("ll_sms");
        assertTrue(app.says(), !app.handedOut.isEmpty());
        Intent sms = app.handedOut.get(app.handedOut.size() - 1);
        assertEquals("smsto:13912340000", sms.getDataString());

        // the message carries the pass page, which names the visitor and the gate shared
        String body = sms.getStringExtra("sms_body");
        String page = read(body.substring(body.indexOf("http")));
        assertTrue(page, page.contains("王明") && page.contains("南门"));
        assertTrue(page, !page.contains("北门"));
    }

    @Test
    public void historyListsTheVisitorsAndOpensOnesDetails() throws Exception {
        openCheckIn();
        app.click("title_right_tv");
        app.at(GuestHistoryActivity.class);
        app.see("刘洋");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("已放行", "浙A88888", "陈静", "已失效")));
        assertEquals(View.VISIBLE, app.rowView("rv_history", 0, "red_point").getVisibility());

        app.tap("刘洋");
        app.at(GuestDetailsActivity.class);
        app.see("刘洋");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("来访详情", "13912345678", "2人", "朋友来访",
                "张伟", "翠湖花园南门")));

        // looking at the visitor cleared its unread mark in the list
        app.back();
        app.at(GuestHistoryActivity.class);
        assertTrue(app.waitFor(() -> app.rowView("rv_history", 0, "red_point").getVisibility() != View.VISIBLE, AppDriver.WAIT));
    }

    @Test
    public void theFormChecksEachFieldBeforeSending() throws Exception {
        openCheckIn();
        app.click("tv_commit");
        assertEquals("您填写有误，名字至少2个汉字，不得超过12个汉字", app.toast());

        app.type("tv_guest_name", "王明");
        app.type("tv_guest_phone", "12345678901");
        app.click("tv_commit");
        assertEquals("请填写正确的11位手机号码", app.toast());

        app.type("tv_guest_phone", "13912340000");
        app.click("tv_commit");
        assertEquals("请选择预计到访时间", app.toast());

        app.click("rl_guest_time");
        app.click("btnSubmit");
        app.type("tv_guest_reason", "访");
        app.click("tv_commit");
        assertEquals("来访事因字数至少填写2个汉字", app.toast());
        assertTrue(app.current() instanceof GuestCheckInActivity);
    }

    @Test
    public void theBackendRefusesAVisitorForARoomTheResidentLeft() throws Exception {
        openCheckIn();
        app.type("tv_guest_name", "王明");
        app.type("tv_guest_phone", "13912340000");
        app.type("tv_guest_reason", "朋友聚会");
        app.click("rl_guest_time");
        app.click("btnSubmit");
        // meanwhile the property office takes the resident out of room 1101
        synchronized (app.server.lock()) {
            State.User user = app.server.state().user(1);
            user.rooms.remove(Integer.valueOf(1101));
        }
        app.click("tv_commit");
        app.toasts("您未入住该房间");
        assertTrue(app.current() instanceof GuestCheckInActivity);
    }

    // ---- helpers

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
