package net.belnora.o2o.ui.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        assertTrue(app.waitForText("翠湖花园", 5000));
        tapText("访客登记");
        assertTrue(app.waitForActivity(GuestCheckInActivity.class, 5000));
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
        tapText("3人");

        Activity checkIn = app.current();
        app.click("iv_guest_car");
        assertTrue(app.waitForActivity(GuestAddCarActivity.class, 5000));
        Activity addCar = app.current();
        // 浙 on the province keys, then A12345 on the letter and digit keys
        for (String key : new String[]{"浙", "A", "1", "2", "3", "4", "5"}) {
            tapText(key);
        }
        // the plate keyboard closed with its plate; the system hands it back to the form
        assertTrue(addCar.isFinishing());
        shadowOf(checkIn).receiveResult(new Intent(checkIn, GuestAddCarActivity.class),
                shadowOf(addCar).getResultCode(), shadowOf(addCar).getResultIntent());
        assertTrue(app.waitForText("浙A12345", 3000));

        app.click("tv_commit");
        assertTrue(app.waitForActivity(GuestSuccessActivity.class, 5000));
        assertTrue(app.texts().contains("访客登记成功"));
        synchronized (app.server.lock()) {
            assertEquals("3人", app.server.area(DoorArea.class).visitorCount("王明"));
        }

        // the keys are offered to the visitor: pick the south gate and share it by SMS
        app.click("btn_two");
        assertTrue(app.waitForActivity(GuestAuthorizedActivity.class, 5000));
        assertTrue(app.waitForText("翠湖花园-南门", 5000));
        RecyclerView keys = (RecyclerView) app.view("rv_keys");
        keys.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.click("tv_share");
        assertTrue(app.waitForText("短信", 5000));
        app.view("ll_sms").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(app.current()).getNextStartedActivity();
        assertNotNull(sms);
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
        assertTrue(app.waitForActivity(GuestHistoryActivity.class, 5000));
        assertTrue(app.waitForText("刘洋", 5000));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("已放行", "浙A88888", "陈静", "已失效")));
        RecyclerView list = (RecyclerView) app.view("rv_history");
        View unread = list.findViewHolderForAdapterPosition(0).itemView.findViewById(id("red_point"));
        assertEquals(View.VISIBLE, unread.getVisibility());

        tapRow(list, 0);
        assertTrue(app.waitForActivity(GuestDetailsActivity.class, 5000));
        assertTrue(app.waitForText("刘洋", 5000));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("来访详情", "13912345678", "2人", "朋友来访",
                "张伟", "翠湖花园南门")));

        // looking at the visitor cleared its unread mark in the list
        app.back();
        assertTrue(app.waitForActivity(GuestHistoryActivity.class, 5000));
        assertTrue(app.waitFor(() -> ((RecyclerView) app.view("rv_history")).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(id("red_point")).getVisibility() != View.VISIBLE, 3000));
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
        assertTrue(app.waitFor(() -> "您未入住该房间".equals(app.toast()), 3000));
        assertTrue(app.current() instanceof GuestCheckInActivity);
    }

    // ---- helpers

    private int id(String name) {
        Activity a = app.current();
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Taps the view showing this text, or the list row holding it. */
    private void tapText(String text) throws Exception {
        View v = findText(app.current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + app.current() + ": " + app.texts());
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                app.pause(300);
                return;
            }
        }
        throw new AssertionError(text + " takes no tap");
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a row of a list whose taps the list itself handles (an item touch listener). */
    private void tapRow(RecyclerView list, int position) throws Exception {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.pause(500);
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
