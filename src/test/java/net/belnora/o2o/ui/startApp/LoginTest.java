/*
 * Drives the login screen through AppDriver, each test starting from a new driver and server
 * opened on the login screen by openLogin and stopped by stop. Tests type into views named by
 * resource id, click, then check a toast, the current activity or that NewMainActivity is reached.
 * The first SMS code comes back from askCode; the image code and later SMS codes are read from
 * app.server. otherCode derives a wrong code from a right one.
 */
package net.belnora.o2o.ui.startApp;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sign-in on the login screen (LoginActivity with its code and password pages and the image
 * captcha dialog) against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    /**
     * Phone number the code tests ask codes for; the last test also reads the server's newest SMS
     * code for it.
     */
    private static final String PHONE = "13800000001";

    private AppDriver app;

    @Before
    public void openLogin() throws Exception {
        app = AppDriver.withServer();
        app.openLogin();
    }

    @After
    public void stop() {
        // JUnit runs this even when openLogin fails; app is then null if withServer threw, and the
        // check keeps that error from being hidden by a NullPointerException.
        if (app != null) app.stop();
    }

    @Test
    public void signsInWithTheCodeTheServerSentAndRefusesAWrongOne() throws Exception {
        String code = app.askCode(PHONE);

        // A code differing in its first character: the server refuses it and the screen stays on
        // LoginActivity.
        app.type("cet_captcha", otherCode(code));
        app.type("cet_reset_password", "123456");
        app.click("btn_login");
        app.toasts("验证码错误");
        assertTrue(app.current() instanceof LoginActivity);

        // Only the code is retyped; the password typed above is still in its field.
        app.type("cet_captcha", code);
        app.click("btn_login");
        app.at(NewMainActivity.class);
    }

    @Test
    public void aPasswordRetypedAfterAChineseCharacterSignsIn() throws Exception {
        String code = app.askCode(PHONE);
        app.type("cet_captcha", code);

        // A Chinese last character trips the check at once, before any click; the field is then
        // retyped in full.
        app.type("cet_reset_password", "12345六");
        assertEquals("密码不能为中文，请重新输入！", app.toast());
        app.type("cet_reset_password", "123456");
        app.click("btn_login");
        app.at(NewMainActivity.class);
    }

    @Test
    public void signsInWithTheLoginNameAndPassword() throws Exception {
        app.type("cet_uesrname", "lina01");
        app.type("cet_password", "abc12345");
        app.click("btn_login");
        app.at(NewMainActivity.class);
    }

    @Test
    public void thePasswordPageChecksTheNameAndShowsTheServersRefusal() throws Exception {
        app.type("cet_password", "abc12345");
        // Ten digits, one short of a phone number, is refused on the screen.
        app.type("cet_uesrname", "1380000000");
        app.click("btn_login");
        assertEquals("请填写正确的手机号码", app.toast());

        // Eleven digits starting 12, and below a name starting with a digit, get the same toast
        // about phone number or user name.
        app.type("cet_uesrname", "12800000000");
        app.click("btn_login");
        assertEquals("请输入正确的手机号码或用户名", app.toast());

        app.type("cet_uesrname", "9lina");
        app.click("btn_login");
        assertEquals("请输入正确的手机号码或用户名", app.toast());

        app.type("cet_uesrname", "lina01");
        // Right name, password off by one character: the refusal comes from the server.
        app.type("cet_password", "abc12346");
        app.click("btn_login");
        app.toasts("用户名或密码错误");
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void asecondCodeSoonAfterTheFirstNeedsTheImageCode() throws Exception {
        app.askCode(PHONE);

        // the user waits out the minute before the button may be pressed again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Idling the main looper past the minute brings back the plain label, with no countdown.
        assertEquals("获取验证码", app.text("btn_get_checkcode"));
        app.click("btn_get_checkcode");
        app.see("请输入图形验证码");
        // The image code exists on the server only once the dialog has fetched it.
        assertTrue(app.waitFor(() -> app.server.lastImageCode() != null, WAIT));

        // The first SMS code, to show that a wrong image code sends no new one.
        String first = app.server.lastSmsCode(PHONE);
        app.type("scv_code", otherCode(app.server.lastImageCode()));
        assertTrue(app.waitFor(() -> "验证码错误".equals(app.text("tv_tip")), WAIT));
        assertEquals(first, app.server.lastSmsCode(PHONE));

        // Clears the wrong entry before the right image code is typed.
        app.type("scv_code", "");
        app.typeCode("scv_code", app.server::lastImageCode);
        app.toasts("发送成功");
        // The countdown restarting, shown in parentheses, marks the second code as sent.
        assertTrue(app.waitFor(() -> app.text("btn_get_checkcode").startsWith("获取验证码("), WAIT));

        app.type("cet_captcha", app.server.lastSmsCode(PHONE));
        app.type("cet_reset_password", "123456");
        app.click("btn_login");
        app.at(NewMainActivity.class);
    }

    /**
     * Swaps the first character for 2 if it is 1 and for 1 otherwise, so the result always
     * differs: 123456 gives 223456, 987654 gives 187654. An empty code throws.
     */
    private static String otherCode(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }
}
