/*
 * Checks the signed-in home through AppDriver: banners, the notice ticker, the weather line and
 * its re-locate row, the entry buttons, and the update dialog and check. @Before gives each test a
 * fresh app and stub server. Before signing in, a test may change the server's State under its
 * lock, or set the o2o.location system property, which supplies the location the home shows.
 * @After clears that property so it does not carry into the next test.
 */
package net.belnora.o2o.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.view.fileload.DownLoadService;
import net.belnora.o2o.view.fileload.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.subjects.Subject;

/**
 * The home after sign-in (NewMainActivity with NewHomeFragment and MyFragment): the community's
 * banners, notices, weather line and entries, the user's own page and the update check.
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
        // System properties are JVM-wide, so a location left here would make the next test's home
        // locate successfully.
        System.clearProperty("o2o.location");
        if (app != null) app.stop();
    }

    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    @Test
    public void homeShowsTheCommunityBannersNoticesWeatherAndEntries() throws Exception {
        System.setProperty("o2o.location", "30.27,120.16,杭州市");
        // This goes through the login screen instead of signInHome, which other tests use for a
        // returning resident, so the first-run guide appears.
        app.openLogin();
        app.signIn("13800000001", "123456");
        app.at(NewMainActivity.class);
        // the first time, the home walks the user through its guide; the user reads it to the end
        app.see("点这里可以切换小区");
        // At most three taps, so a guide that never closes fails the assertion below instead of
        // looping.
        for (int step = 0; step < 3 && app.texts().contains("我知道了"); step++) {
            app.tap("我知道了");
        }
        assertTrue(app.texts().toString(), !app.texts().contains("我知道了"));

        app.see("翠湖花园");
        // The ticker fills in asynchronously; any one of the seeded notices showing is enough.
        assertTrue(app.waitFor(() -> app.texts().stream().anyMatch(NOTICES::contains), AppDriver.WAIT));
        app.see("杭州市");
        assertTrue(app.texts().stream().anyMatch(t -> t.endsWith("℃")));
        // The pager's adapter holds two pages beyond the banners, so subtracting 2 leaves the
        // banner count of 3.
        assertEquals(3, ((ViewPager) app.view("viewpager")).getAdapter().getCount() - 2);
        for (String entry : new String[]{"物业缴费", "停车管理", "访客登记", "故障报修", "社区公告", "呼叫物业"}) {
            assertTrue(entry, app.texts().contains(entry));
        }
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("社区", "一键开门", "我的")));

        app.tap("社区公告");
        app.at(BulletinListActivity.class);
    }

    @Test
    public void withoutALocationTheWeatherLineOffersToLocateAgain() throws Exception {
        app.signInHome("13800000001", "123456");
        app.see("定位失败 点击获取");

        // The property is set only after the first attempt failed, so the tap on ll_location is
        // what finds the city.
        System.setProperty("o2o.location", "30.27,120.16,杭州市");
        app.click("ll_location");
        app.see("杭州市");
        // A successful location hides the retry row.
        assertEquals(View.GONE, app.view("ll_location").getVisibility());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // The served version is raised to 2 with auto_update set, so the home offers the update on
        // sign-in.
        synchronized (app.server.lock()) {
            State.AppVersion version = app.server.state().app_version;
            version.version = "2";
            version.version_desc = "修复了已知问题";
            version.auto_update = 1;
        }
        app.signInHome("13800000002", "abc12345");
        app.see("修复了已知问题");
        assertEquals("修复了已知问题", app.text("dialog_update_content"));

        TextView button = (TextView) app.view("dialog_update_confirm");
        assertEquals("立刻更新", button.getText().toString());
        // a download cut off by the network leaves nothing listening for download progress
        int port = app.server.port();
        app.server.stop();
        app.tap("立刻更新");
        app.pause(1500);
        assertTrue(app.waitFor(() -> DownLoadService.isRun == 1, AppDriver.WAIT));
        // RxBus keeps its subject in a private field named bus, read here by reflection to confirm
        // no observer is left behind.
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        assertFalse(((Subject<?, ?>) bus.get(RxBus.getDefault())).hasObservers());
        app.server.start(port);
        // A second tap, with the server back on the same port, retries the download.
        app.tap("立刻更新");
        // The button switches to 立即安装 once the file has fully arrived.
        assertTrue(app.waitFor(() -> "立即安装".equals(button.getText().toString()), AppDriver.WAIT));

        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "sample/pms/app/示例应用.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The downloaded file must be a readable zip archive containing the served version.txt
            // entry.
            assertTrue(zip.getEntry("version.txt") != null);
        }
    }

    @Test
    public void theUpdateCheckOnMyPageAnswersWhenNothingNewerOrTheVersionIsUnreadable() throws Exception {
        app.signInHome("13800000002", "abc12345");
        app.click("ll_my");
        app.click("ll_my_version_update");
        // With the seeded version, the server has nothing newer to offer.
        app.toasts("当前版本已经是最新版本");

        synchronized (app.server.lock()) {
            // The test name treats 2.0 as a version the app cannot read, which yields the failure
            // toast below.
            app.server.state().app_version.version = "2.0";
        }
        app.click("ll_my_version_update");
        app.toasts("版本信息获取失败，请联系管理员");
    }
}
