/*
 * Exercises the family-member list and its add form through AppDriver against the stub server.
 * openFamily creates the app, signs in and opens FamilyMemberActivity on a list that already holds
 * a member, so each test calls it first. The first test fills AddFamilyMemberActivity (name,
 * phone, relation chip), sends it with title_right_tv, returns to the list, then swipes one row
 * left to delete it. The second test checks the form's input rules and the server's refusal of a
 * member already added.
 */
package net.belnora.o2o.ui.familymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.familymember.activity.AddFamilyMemberActivity;
import net.belnora.o2o.ui.familymember.activity.FamilyMemberActivity;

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
        // app is only set inside openFamily, so it is null if setup failed before the server
        // started.
        if (app != null) app.stop();
    }

    /** Signs in as 张伟 (room 1101) and opens 家庭成员 from the home. */
    private void openFamily() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tap("家庭成员");
        app.at(FamilyMemberActivity.class);
        app.see("张小明");
    }

    @Test
    public void membersAreListedAddedAndRemoved() throws Exception {
        openFamily();
        // The seeded list already shows relation labels, among them 本人 and 父子.
        assertTrue(app.texts().contains("本人"));
        assertTrue(app.texts().contains("父子"));

        app.click("iv_add");
        app.at(AddFamilyMemberActivity.class);
        app.type("et_name", "李四");
        app.type("et_phone", "13912345678");
        app.tap("夫妻");
        // The send button enables only once name, phone and a relation are all set.
        assertTrue(app.view("title_right_tv").isEnabled());
        app.click("title_right_tv");
        app.toasts("家庭成员添加成功");
        app.at(FamilyMemberActivity.class);
        app.see("李四");
        assertTrue(app.texts().contains("夫妻"));

        // Swiping the row left reveals its 删除 action.
        app.swipeLeft("张小明");
        app.tap("删除");
        // The removal completes asynchronously, so the test polls for up to WAIT.
        assertTrue(app.waitFor(() -> !app.texts().contains("张小明"), AppDriver.WAIT));
        // Only the swiped row goes; the newly added member remains.
        assertTrue(app.texts().contains("李四"));
    }

    @Test
    public void addFormChecksAndTheServersRefusal() throws Exception {
        openFamily();
        app.click("iv_add");
        app.at(AddFamilyMemberActivity.class);

        // Twenty-one characters are typed here.
        app.type("et_name", "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("姓名长度为1-20位", app.toast());
        // The field keeps only the first 20 characters and toasts the 1-20 rule.
        assertEquals(20, app.text("et_name").length());
        // Eleven digits starting with 12 are rejected as a phone number.
        app.type("et_phone", "12345678901");
        assertEquals("请输入正确的手机号码", app.toast());
        // This re-enters a member who is already on the list, to provoke the refusal below.
        app.type("et_name", "张小明");
        app.type("et_phone", "13800000011");
        // no relation chosen yet: the form cannot be sent
        assertFalse(app.view("title_right_tv").isEnabled());

        app.tap("父子");
        assertTrue(app.view("title_right_tv").isEnabled());
        app.click("title_right_tv");
        app.toasts("该成员已添加");
        // A refused add keeps the form open so the user can correct it.
        assertTrue(app.current() instanceof AddFamilyMemberActivity);
    }
}
