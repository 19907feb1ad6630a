/*
 * Robolectric tests drive the settings reached from the my tab, plus the home's weather and
 * smart-government entries, through an AppDriver with a stub server. Each test signs in through
 * signInHome, which builds a new driver. The @After hook stops that driver and clears the
 * o2o.location system property that the weather test sets, so the location does not carry into
 * other tests. Checks compare the screen with the server's user record, read under the server
 * lock, and with values the app keeps in preferences.
 */
package net.belnora.o2o.ui.main;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.main.activity.ChangeFontSizeActivity;
import net.belnora.o2o.ui.main.activity.NewMessageActivity;
import net.belnora.o2o.ui.main.activity.OpenDoorActivity;
import net.belnora.o2o.ui.main.activity.SmartGovernmentActivity;
import net.belnora.o2o.ui.main.activity.WeatherActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.webview.WebviewCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings from the "my" tab (text size, door-open method, new-message help), weather and smart government. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppDriver app;

    @After
    public void stop() {
        // Cleared even when the test never set it, because a system property would otherwise stay
        // set for later tests in the same JVM.
        System.clearProperty("o2o.location");
        if (app != null) app.stop();
    }

    private void signInHome() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
    }

    @Test
    public void textSizeIsAppliedAsAThemeOnceTheServerAcceptsIt() throws Exception {
        signInHome();
        app.click("ll_my");
        app.click("ll_my_change_size");
        app.at(ChangeFontSizeActivity.class);
        // Taps at 80% of the range bar's width, the point the checks below treat as position 4
        // with a 20sp preview.
        app.tapAt("rangeBar", 0.8f, 0.5f);
        // getTextSize returns pixels, so dividing by scaledDensity gives sp; the 0.01 tolerance
        // absorbs float rounding.
        assertEquals(20f, ((TextView) app.view("tv_content")).getTextSize()
                / app.current().getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // Saving returns to the main screen, and the theme checks come only after the server has
        // accepted the size.
        app.click("title_right_tv");

        app.at(NewMainActivity.class);
        synchronized (app.server.lock()) {
            // The server keeps the bar position as font_size_position 4.
            assertEquals(4, app.server.state().user(1).font_size_position);
        }
        // Position 4 maps to AppTheme4.
        assertEquals(R.style.AppTheme4, ThemeManager.get().getCurrentTheme(app.current()));
        // the theme is kept by its number, which the app maps to its style
        assertEquals(4, app.current().getSharedPreferences("theme_config", 0).getInt("theme_res_id", -1));
    }

    @Test
    public void doorOpenMethodIsSavedWithItsHint() throws Exception {
        signInHome();
        app.click("ll_my");
        app.click("ll_open_the_door");
        app.at(OpenDoorActivity.class);
        // iv_shark_it_off starts selected for the seeded user.
        assertTrue(app.view("iv_shark_it_off").isSelected());

        // Choosing the other method moves the selection to it and shows its hint.
        app.click("iv_shark_it_abutt");
        app.see("温馨提示：打开蓝牙后，将手机贴近门禁即可开门。");
        assertTrue(app.view("iv_shark_it_abutt").isSelected());
        assertFalse(app.view("iv_shark_it_off").isSelected());
        synchronized (app.server.lock()) {
            // The server stores this choice as open_door_type 1, and the same number is kept in
            // preferences.
            assertEquals(1, app.server.state().user(1).open_door_type);
        }
        assertEquals(1, SPUtils.get(AppApplication.getAppContext(), "open_door_type", 0));

        // tapping the chosen method again turns both off
        app.click("iv_shark_it_abutt");
        app.see("温馨提示：请先选择一种开门方式。");
        synchronized (app.server.lock()) {
            // With neither method chosen the server gets type 2.
            assertEquals(2, app.server.state().user(1).open_door_type);
        }
    }

    @Test
    public void newMessageHelpOpensThePageForThePhoneModel() throws Exception {
        // The device maker is set before sign-in, so the my tab is built with the message-help row
        // and the help page for that maker.
        AppDriver.maker("Xiaomi");
        signInHome();
        app.click("ll_my");
        assertEquals(View.VISIBLE, app.view("ll_my_message").getVisibility());
        app.click("ll_my_message");
        app.at(NewMessageActivity.class);
        assertEquals("小米手机新消息通知设置", app.text("tv_new_message"));
        app.click("rl_my_new_message");
        app.at(WebviewCommonActivity.class);
        // The help page opens as the common webview screen, with its URL passed in the webView_url
        // extra.
        assertEquals("http://help.example/help/APP_RICE.html", app.current().getIntent().getStringExtra("webView_url"));
    }

    @Test
    public void weatherDetailsForTheLocatedCity() throws Exception {
        // The property gives the app a fixed position and city name; it is set before sign-in so
        // the home screen locates with it.
        System.setProperty("o2o.location", "30.27,120.15,杭州市");
        signInHome();
        // The home's weather strip ends with a space and the city once location and weather have
        // loaded, and the test waits for that before opening the details.
        assertTrue(app.waitFor(() -> app.texts().stream().anyMatch(t -> t.endsWith(" 杭州市")), WAIT));
        app.click("ll_weather");
        app.at(WeatherActivity.class);
        // The pressure is looked for first, as the sign that the details have loaded before the
        // fields are read.
        app.see("1021hPa");
        assertEquals("杭州市", app.text("tv_city"));
        assertEquals("72%", app.text("tv_humidity_grade"));
        // Forecast rows are found by their day prefix because the rest of their text varies.
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("今天")));
        assertTrue(app.texts().stream().anyMatch(t -> t.startsWith("明天")));
        assertEquals("较舒适", app.text("tv_comfort_degree"));
        assertEquals("良", app.text("tv_air_quilty"));
    }

    @Test
    public void smartGovernmentPageOpensWithItsEmptyList() throws Exception {
        signInHome();
        app.tap("智慧政务");
        app.at(SmartGovernmentActivity.class);
        // The page shows its empty-list text when the server returns no items.
        app.see("暂无政务信息");
    }
}
