/*
 * Robolectric tests drive the profile screens through an AppDriver backed by a stub server, then
 * check both what the screens show and the user record the server stores. Most tests start from
 * openMyInfo, which signs in and lands on MyInfoActivity, and the @After hook stops whatever
 * driver the test built. Server state is read only through user(), inside the server's lock, so a
 * check never races a request the app is still having handled. Refused input is expected to keep
 * the user on the edit screen and leave the stored record as it was.
 */
package net.belnora.o2o.ui.main;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.main.activity.MyInfoActivity;
import net.belnora.o2o.ui.main.activity.UpdateUserAccountNameActivity;
import net.belnora.o2o.ui.main.activity.UpdateUserNameActivity;
import net.belnora.o2o.ui.main.activity.UpdateUserPasswordActivity;
import net.belnora.o2o.ui.main.activity.UpdateUserPhoneActivity;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;

import cwj.imageselect.view.ImageCropActivity;
import cwj.imageselect.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's profile from the "my" tab: names, sex, phone number, password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Built per test by openMyInfo or by the test itself, so it stays null if a test fails before
     * that point.
     */
    private AppDriver app;

    @After
    public void stop() {
        // The null check covers tests that throw before a driver exists; stopping it after every
        // test means the next test starts from a new driver and server.
        if (app != null) app.stop();
    }

    /** Signs in as 张伟 and opens 我的资料 from the "my" tab. */
    private void openMyInfo() throws Exception {
        // A new stub server per call means each test starts from the same seeded user 1, so checks
        // on the seeded values, such as the first user name, hold in every test.
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.click("ll_my");
        // This row of the my tab is the way into the info screen; at() then checks that
        // MyInfoActivity is the screen reached.
        app.click("ll_my_gender");
        app.at(MyInfoActivity.class);
    }

    private State.User user() {
        // Takes the same lock the other reads of server state take, so the record is not read
        // while a request from the app is being applied.
        synchronized (app.server.lock()) {
            return app.server.state().user(1);
        }
    }

    @Test
    public void namesAndSexAreChangedAndShownBack() throws Exception {
        openMyInfo();
        // The seeded user name, read before anything is changed.
        assertEquals("zhangwei", app.text("tv_user_name"));

        app.click("ll_user_name");
        app.type("cet_user_name", "zhangwei88");
        // title_right_tv is the save button on these edit screens; saving returns to
        // MyInfoActivity, where the row shows the new value.
        app.click("title_right_tv");
        app.at(MyInfoActivity.class);
        assertEquals("zhangwei88", app.text("tv_user_name"));

        // The account row edits the nickname, which the server keeps in name, while the user-name
        // row writes account_name, as the checks at the end of the test show.
        app.click("ll_account");
        app.type("cet_user_name", "老张");
        app.click("title_right_tv");
        app.at(MyInfoActivity.class);
        assertEquals("老张", app.text("tv_account"));

        app.click("ll_sex");
        // Choosing the woman option saves at once, with no save button, and returns to the info
        // screen.
        app.click("rl_sex_woman_check");
        app.at(MyInfoActivity.class);
        assertEquals("女", app.text("tv_sex"));

        State.User user = user();
        assertEquals("zhangwei88", user.account_name);
        assertEquals("老张", user.name);
        // Woman is stored as sex 1.
        assertEquals(1, user.sex);
    }

    @Test
    public void userNameAndNicknameChecks() throws Exception {
        openMyInfo();
        app.click("ll_user_name");
        // Save starts disabled while the field is empty.
        assertFalse(app.view("title_right_tv").isEnabled());
        app.type("cet_user_name", "8zhang");
        // A leading digit is refused as it is typed: the toast shows and the field is emptied, as
        // the next check confirms.
        assertEquals("用户名开头不能为数字", app.toast());
        assertEquals("", app.text("cet_user_name"));
        app.type("cet_user_name", "abc");
        // Three characters are still too short to enable save.
        assertFalse(app.view("title_right_tv").isEnabled());
        // lina01 belongs to someone else: the server refuses, the screen stays
        app.type("cet_user_name", "lina01");
        app.click("title_right_tv");
        app.toasts("该用户名已被使用");
        // The server's refusal keeps the edit screen open rather than returning to the info
        // screen.
        assertTrue(app.current() instanceof UpdateUserNameActivity);
        app.back();

        app.click("ll_account");
        // The nickname screen reuses the same field id and refuses a leading digit the same way.
        app.type("cet_user_name", "1号");
        assertEquals("昵称开头不能为数字", app.toast());
        assertTrue(app.current() instanceof UpdateUserAccountNameActivity);
        // The stored nickname is still the seeded one after both refusals.
        assertEquals("张伟", user().name);
    }

    @Test
    public void headPhotoPickedFromTheGalleryBecomesTheAvatar() throws Exception {
        app = AppDriver.withServer();
        // The gallery is given one photo so the selector has a picture to offer.
        app.photos(1);
        app.signInHome("13800000001", "123456");
        app.click("ll_my");
        app.click("main_my_head");
        app.tap("从相册选择");

        app.at(ImageSelectorActivity.class);
        // The picture view's id comes from the image-select library's own R class, so the test
        // waits for it there before clicking it by name.
        assertTrue(app.waitFor(() -> app.current().findViewById(cwj.imageselect.R.id.picture) != null, WAIT));
        app.click("picture");
        app.at(ImageCropActivity.class);
        app.click("image_crop_done");

        // The avatar path reaches shared preferences only after the upload answers, so the test
        // waits until the stored value is no longer empty and then checks it against what the
        // server saved.
        assertTrue(app.waitFor(() -> !"".equals(SPUtils.get(AppApplication.getAppContext(), "avatar_image", "")), WAIT));
        assertEquals(user().avatar_image, SPUtils.get(AppApplication.getAppContext(), "avatar_image", ""));
    }

    @Test
    public void phoneNumberIsChangedWithTheCodeSentToIt() throws Exception {
        openMyInfo();
        app.click("ll_update_phone");
        app.type("cet_phone", "13900000009");
        app.click("tv_check_code");
        // Once the code is requested, the button's text switches to a countdown label starting
        // with this text.
        app.see("获取验证码(");
        // The code is read from the stub server's record of the last SMS sent to the new number,
        // as a real phone would receive it.
        app.typeCode("cet_check_code", () -> app.server.lastSmsCode("13900000009"));
        app.click("title_right_tv");

        app.at(MyInfoActivity.class);
        // The shown number keeps its first three and last four digits and masks the rest.
        assertEquals("139****0009", app.text("tv_update_phone"));
        assertEquals("13900000009", user().mobile_number);
    }

    @Test
    public void phoneChangeChecksAndAWrongCode() throws Exception {
        openMyInfo();
        app.click("ll_update_phone");
        // Ten digits leave the code button unclickable.
        app.type("cet_phone", "1390000000");
        assertFalse(app.view("tv_check_code").isClickable());
        // Twelve digits bring up the length toast and the field is cut back to its first eleven
        // digits, which are enough to make the code button clickable.
        app.type("cet_phone", "139000000091");
        assertEquals("手机号码长度为11位", app.toast());
        assertEquals("13900000009", app.text("cet_phone"));
        assertTrue(app.view("tv_check_code").isClickable());
        app.click("tv_check_code");
        // Waits until the server has issued a code, so the wrong code below can be chosen against
        // it.
        assertTrue(app.waitFor(() -> app.server.lastSmsCode("13900000009") != null, WAIT));

        // Picks whichever of two fixed codes differs from the issued one, so the test never types
        // the right code by chance.
        String wrong = "0000".equals(app.server.lastSmsCode("13900000009")) ? "1111" : "0000";
        app.type("cet_check_code", wrong);
        app.click("title_right_tv");
        app.toasts("验证码错误");
        assertTrue(app.current() instanceof UpdateUserPhoneActivity);
        // The stored number stays the original one.
        assertEquals("13800000001", user().mobile_number);
    }

    @Test
    public void passwordIsChanged() throws Exception {
        openMyInfo();
        app.click("ll_update_password");
        app.type("cet_old_password", "123456");
        app.type("cet_new_password", "654321");
        app.click("title_right_tv");
        app.at(MyInfoActivity.class);
        // The stub server keeps the password as typed, so the new one is compared directly.
        assertEquals("654321", user().password);
    }

    @Test
    public void passwordChecksAndAWrongOldPassword() throws Exception {
        openMyInfo();
        app.click("ll_update_password");
        app.type("cet_old_password", "123456");
        app.type("cet_new_password", "12345");
        // A five-character new password keeps save disabled.
        assertFalse(app.view("title_right_tv").isEnabled());
        app.type("cet_new_password", "密码123456");
        // A new password containing Chinese characters is refused with a toast and the field is
        // emptied.
        assertEquals("密码不能为中文，请重新输入！", app.toast());
        assertEquals("", app.text("cet_new_password"));

        // A wrong old password with a valid new one enables save; the server then refuses it and
        // the screen stays.
        app.type("cet_old_password", "000000");
        app.type("cet_new_password", "654321");
        assertTrue(app.view("title_right_tv").isEnabled());
        app.click("title_right_tv");
        app.toasts("原密码错误");
        assertTrue(app.current() instanceof UpdateUserPasswordActivity);
        // The stored password is still the seeded one.
        assertEquals("123456", user().password);
    }

    @Test
    public void loggingOutLandsOnTheLoginScreen() throws Exception {
        openMyInfo();
        // The exit row asks for confirmation in a dialog, which the tap on its logout text
        // confirms.
        app.click("tv_exit_login");
        app.tap("退出登录");
        app.at(LoginActivity.class);
        assertEquals("1", SPUtils.get(AppApplication.getAppContext(), "IS_LOGIN", ""));
    }
}
