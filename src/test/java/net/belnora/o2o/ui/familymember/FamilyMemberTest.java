package net.belnora.o2o.ui.familymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.familymember.activity.AddFamilyMemberActivity;
import net.belnora.o2o.ui.familymember.activity.FamilyMemberActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.villagein.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Family members of the current room: the list, adding one, removing one. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** Signs in as 张伟 (room 1101) and opens 家庭成员 from the home. */
    private void openFamily() throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        app.signIn("13800000001", "123456");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        Taps.passHomeGuide(app);
        Taps.tap(app, "家庭成员");
        assertTrue(app.waitForActivity(FamilyMemberActivity.class, 3000));
        assertTrue(app.waitForText("张小明", 5000));
    }


    @Test
    public void membersAreListedAddedAndRemoved() throws Exception {
        openFamily();
        assertTrue(app.texts().contains("本人"));
        assertTrue(app.texts().contains("父子"));

        Activity list = app.current();
        app.click("iv_add");
        assertTrue(app.waitForActivity(AddFamilyMemberActivity.class, 3000));
        Activity add = app.current();
        app.type("et_name", "李四");
        app.type("et_phone", "13912345678");
        Taps.tap(app, "夫妻");
        assertTrue(app.view("title_right_tv").isEnabled());
        app.click("title_right_tv");
        assertTrue(app.waitFor(() -> "家庭成员添加成功".equals(app.toast()), 3000));
        assertTrue(app.waitForActivity(FamilyMemberActivity.class, 3000));
        Taps.deliverResult(app, add, list);
        assertTrue(app.waitForText("李四", 5000));
        assertTrue(app.texts().contains("夫妻"));

        Taps.swipeLeft(app, "张小明");
        Taps.tap(app, "删除");
        assertTrue(app.waitFor(() -> !app.texts().contains("张小明"), 3000));
        assertTrue(app.texts().contains("李四"));
    }

    @Test
    public void addFormChecksAndTheServersRefusal() throws Exception {
        openFamily();
        app.click("iv_add");
        assertTrue(app.waitForActivity(AddFamilyMemberActivity.class, 3000));

        app.type("et_name", "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("姓名长度为1-20位", app.toast());
        assertEquals(20, ((TextView) app.view("et_name")).getText().length());
        app.type("et_phone", "12345678901");
        assertEquals("请输入正确的手机号码", app.toast());
        app.type("et_name", "张小明");
        app.type("et_phone", "13800000011");
        // no relation chosen yet: the form cannot be sent
        assertFalse(app.view("title_right_tv").isEnabled());

        Taps.tap(app, "父子");
        assertTrue(app.view("title_right_tv").isEnabled());
        app.click("title_right_tv");
        assertTrue(app.waitFor(() -> "该成员已添加".equals(app.toast()), 3000));
        assertTrue(app.current() instanceof AddFamilyMemberActivity);
    }
}
