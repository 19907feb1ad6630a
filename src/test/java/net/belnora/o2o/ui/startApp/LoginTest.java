package net.belnora.o2o.ui.startApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in on the login screen (LoginActivity with its code and password pages and the image
 * captcha dialog) against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {

    private static final String PHONE = "13800000001";

    private AppDriver app;

    @Before
    public void openLogin() throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        assertTrue(app.waitForActivity(LoginActivity.class, 5000));
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void signsInWithTheCodeTheServerSentAndRefusesAWrongOne() throws Exception {
        app.click("ll_tab_securitycode_login");
        app.type("cet_uesrname", PHONE);
        tap("btn_get_checkcode");
        assertTrue(app.waitFor(() -> app.server.lastSmsCode(PHONE) != null, 5000));
        String code = app.server.lastSmsCode(PHONE);

        app.type("cet_captcha", otherCode(code));
        app.type("cet_reset_password", "123456");
        tap("btn_login");
        assertTrue(app.waitFor(() -> "验证码错误".equals(app.toast()), 5000));
        assertTrue(app.current() instanceof LoginActivity);

        app.type("cet_captcha", code);
        tap("btn_login");
        assertTrue(app.waitForActivity(NewMainActivity.class, 8000));
    }

    @Test
    public void signsInWithTheLoginNameAndPassword() throws Exception {
        app.type("cet_uesrname", "lina01");
        app.type("cet_password", "abc12345");
        tap("btn_login");
        assertTrue(app.waitForActivity(NewMainActivity.class, 8000));
    }

    @Test
    public void thePasswordPageChecksTheNameAndShowsTheServersRefusal() throws Exception {
        app.type("cet_password", "abc12345");
        app.type("cet_uesrname", "1380000000");
        tap("btn_login");
        assertEquals("请填写正确的手机号码", app.toast());

        app.type("cet_uesrname", "12800000000");
        tap("btn_login");
        assertEquals("请输入正确的手机号码或用户名", app.toast());

        app.type("cet_uesrname", "9lina");
        tap("btn_login");
        assertEquals("请输入正确的手机号码或用户名", app.toast());

        app.type("cet_uesrname", "lina01");
        app.type("cet_password", "abc12346");
        tap("btn_login");
        assertTrue(app.waitFor(() -> "用户名或密码错误".equals(app.toast()), 5000));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void asecondCodeSoonAfterTheFirstNeedsTheImageCode() throws Exception {
        app.click("ll_tab_securitycode_login");
        app.type("cet_uesrname", PHONE);
        tap("btn_get_checkcode");
        assertTrue(app.waitFor(() -> app.server.lastSmsCode(PHONE) != null, 5000));

        // the user waits out the minute before the button may be pressed again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", ((TextView) app.view("btn_get_checkcode")).getText().toString());
        tap("btn_get_checkcode");
        assertTrue(app.waitForText("请输入图形验证码", 5000));
        assertTrue(app.waitFor(() -> app.server.lastImageCode() != null, 5000));

        String first = app.server.lastSmsCode(PHONE);
        codeField().setText(otherCode(app.server.lastImageCode()));
        assertTrue(app.waitFor(() -> "验证码错误".equals(((TextView) dialogView("tv_tip")).getText().toString()), 5000));
        assertEquals(first, app.server.lastSmsCode(PHONE));

        codeField().setText("");
        codeField().setText(app.server.lastImageCode());
        assertTrue(app.waitFor(() -> "发送成功".equals(app.toast()), 5000));
        assertTrue(app.waitFor(() -> ((TextView) app.view("btn_get_checkcode")).getText().toString().startsWith("获取验证码("), 3000));

        app.type("cet_captcha", app.server.lastSmsCode(PHONE));
        app.type("cet_reset_password", "123456");
        tap("btn_login");
        assertTrue(app.waitForActivity(NewMainActivity.class, 8000));
    }

    /** A press on the button a person sees, which they can press only while it is enabled. */
    private void tap(String idName) throws Exception {
        View button = app.view(idName);
        assertTrue(idName + " is not enabled", button.isEnabled());
        app.click(idName);
    }

    /** The field of the image-code boxes the user types into. */
    private EditText codeField() {
        ViewGroup boxes = (ViewGroup) dialogView("scv_code");
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) return (EditText) boxes.getChildAt(i);
        }
        throw new AssertionError("no field in the code boxes");
    }

    /** The view with this id name in the topmost showing dialog that has one (the captcha dialog keeps a progress dialog too). */
    private static View dialogView(String idName) {
        int id = AppApplication.getAppContext().getResources()
                .getIdentifier(idName, "id", AppApplication.getAppContext().getPackageName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).getWindow().getDecorView().findViewById(id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no dialog shows " + idName);
    }

    private static String otherCode(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }
}
