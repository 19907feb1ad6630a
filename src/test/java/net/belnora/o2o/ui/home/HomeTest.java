package net.belnora.o2o.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.zip.ZipFile;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.main.activity.MyInfoActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;
import net.belnora.o2o.view.fileload.DownLoadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home after sign-in (NewMainActivity with NewHomeFragment and MyFragment): the community's
 * banners, notices, weather line and entries, the user's own page, the switch of the current
 * community and the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /** The seeded notices of the resident's community; the home's ticker cycles through the latest. */
    private static final java.util.List<String> NOTICES = java.util.Arrays.asList("关于12月20日小区停水的通知",
            "电梯年度检验安排", "2027年度物业费缴纳提醒", "冬季消防安全告知书", "地下车库照明改造完成", "垃圾分类投放时间调整",
            "绿化带修剪通知", "业主大会召开公告", "快递柜新增点位", "国庆假期物业服务安排");

    private AppDriver app;

    @After
    public void stop() {
        System.clearProperty("o2o.location");
        if (app != null) app.stop();
    }

    /** A returning resident, who has seen the home's guide before, signs in and lands on the home. */
    private void signIn(String phone, String password) throws Exception {
        app = AppDriver.withServer();
        app.signInHome(phone, password);
    }

    /** Runs the service of that class the app started, as the system would. */
    private void runStartedService(Class<? extends Service> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertTrue(cls.getSimpleName() + " not started", intent != null);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    @Test
    public void homeShowsTheCommunityBannersNoticesWeatherAndEntries() throws Exception {
        System.setProperty("o2o.location", "30.27,120.16,杭州市");
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        app.signIn("13800000001", "123456");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        // the first time, the home walks the user through its guide; the user reads it to the end
        assertTrue(app.waitForText("点这里可以切换小区", 8000));
        for (int step = 0; step < 3 && app.texts().contains("我知道了"); step++) {
            app.click("user_guide_clicked_view");
        }
        assertTrue(app.texts().toString(), !app.texts().contains("我知道了"));

        assertTrue(app.waitForText("翠湖花园", 5000));
        assertTrue(app.waitFor(() -> app.texts().stream().anyMatch(NOTICES::contains), 5000));
        assertTrue(app.waitForText("杭州市", 5000));
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("℃")));
        assertEquals(3, ((ViewPager) app.view("viewpager")).getAdapter().getCount() - 2);
        for (String entry : new String[]{"物业缴费", "停车管理", "访客登记", "故障报修", "社区公告", "呼叫物业"}) {
            assertTrue(entry, app.texts().contains(entry));
        }
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("社区", "一键开门", "我的")));

        tapText("社区公告");
        assertTrue(app.waitForActivity(BulletinListActivity.class, 5000));
    }

    @Test
    public void withoutALocationTheWeatherLineOffersToLocateAgain() throws Exception {
        signIn("13800000001", "123456");
        assertTrue(app.waitForText("定位失败 点击获取", 5000));

        System.setProperty("o2o.location", "30.27,120.16,杭州市");
        app.click("ll_location");
        assertTrue(app.waitForText("杭州市", 5000));
        assertEquals(View.GONE, app.view("ll_location").getVisibility());
    }

    @Test
    public void myPageShowsTheUserAndLeadsToTheProfile() throws Exception {
        signIn("13800000001", "123456");
        app.click("ll_my");
        assertTrue(app.waitForText("张伟", 5000));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("我的资料", "我的钱包")));

        app.click("ll_my_gender");
        assertTrue(app.waitForActivity(MyInfoActivity.class, 5000));
    }

    @Test
    public void switchingTheCommunityReloadsTheHomeForIt() throws Exception {
        app = AppDriver.withServer();
        synchronized (app.server.lock()) {
            State state = app.server.state();
            State.Room room = new State.Room();
            room.id = 9101;
            room.name = "101室";
            State.Building building = new State.Building();
            building.id = 9;
            building.name = "1栋";
            building.rooms.add(room);
            State.Community community = new State.Community();
            community.id = 9;
            community.name = "金桂苑";
            community.address = "文一路9号";
            community.city = "杭州市";
            community.buildings.add(building);
            state.communities.add(community);
            state.userByPhone("13800000002").rooms.add(room.id);
        }
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        app.signIn("13800000002", "abc12345");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        assertTrue(app.waitForText("翠湖花园", 5000));

        app.click("tv_address");
        assertTrue(app.waitForActivity(VillageInActivity.class, 5000));
        assertTrue(app.texts().toString(), app.waitForText("金桂苑", 5000));
        tapText("金桂苑");

        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        assertTrue(app.waitForText("暂无公告", 5000));
        assertTrue(app.texts().contains("金桂苑"));
        synchronized (app.server.lock()) {
            assertEquals(9101, app.server.state().userByPhone("13800000002").selected_room);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        synchronized (app.server.lock()) {
            State.AppVersion version = app.server.state().app_version;
            version.version = "2";
            version.version_desc = "修复了已知问题";
        }
        app.signIn("13800000002", "abc12345");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        assertTrue(app.waitFor(() -> dialogView("dialog_update_confirm") != null, 8000));
        assertEquals("修复了已知问题", ((TextView) dialogView("dialog_update_content")).getText().toString());

        TextView button = (TextView) dialogView("dialog_update_confirm");
        assertEquals("立刻更新", button.getText().toString());
        button.performClick();
        runStartedService(DownLoadService.class);
        assertTrue(app.waitFor(() -> "立即安装".equals(button.getText().toString()), 8000));

        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "sample/pms/app/示例应用.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
    }

    @Test
    public void theUpdateCheckOnMyPageAnswersWhenNothingNewerOrTheVersionIsUnreadable() throws Exception {
        signIn("13800000002", "abc12345");
        app.click("ll_my");
        app.click("ll_my_version_update");
        assertTrue(app.waitFor(() -> "当前版本已经是最新版本".equals(app.toast()), 5000));

        synchronized (app.server.lock()) {
            app.server.state().app_version.version = "2.0";
        }
        app.click("ll_my_version_update");
        assertTrue(app.waitFor(() -> "版本信息获取失败，请联系管理员".equals(app.toast()), 5000));
    }

    /** Taps the entry or list row showing this text, as a person would. */
    private void tapText(String text) throws Exception {
        View v = findText(app.current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + app.current() + ": " + app.texts());
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                app.pause(1000);
                return;
            }
        }
        // a row whose taps its list handles
        View row = v;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.pause(1000);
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

    /** The view with this id name in the topmost showing dialog that has one, or null. */
    private static View dialogView(String idName) {
        int id = AppApplication.getAppContext().getResources()
                .getIdentifier(idName, "id", AppApplication.getAppContext().getPackageName());
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing()) {
                View v = d.getWindow().getDecorView().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }
}
