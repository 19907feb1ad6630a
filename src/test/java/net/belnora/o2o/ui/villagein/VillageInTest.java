/*
 * Walks a resident through joining a community: the community list grouped by pinyin initial and
 * its search, the owner application form and its checks, application history and details, and
 * switching between the rooms of my communities. Each test gets a new driver with its server in
 * start, stopped in stop. The helpers signInWithoutCommunity then openFormFor reach the form for a
 * room of 1栋 in 翠湖花园. Each read or change of the server's data is made inside synchronized on
 * app.server.lock(), including the refusal made while the app runs.
 */
package net.belnora.o2o.ui.villagein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.CommunityArea;
import net.belnora.o2o.ui.piles.activity.NoCommunityActivity;
import net.belnora.o2o.ui.piles.activity.NotOpenCommunityActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.villagein.activity.AddVillageActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForDetailsActivity;
import net.belnora.o2o.ui.villagein.activity.ApplyForHistoryActivity;
import net.belnora.o2o.ui.villagein.activity.OwnerApplyForActivity;
import net.belnora.o2o.ui.villagein.activity.SelectRoomActivity;
import net.belnora.o2o.ui.villagein.activity.VillageInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a community and binding a room; my communities and switching between them. */
@RunWith(RobolectricTestRunner.class)
public class VillageInTest {

    /**
     * Set in start for each test; stop checks it for null in case withServer threw.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** A resident without a community (王芳) signs in: the app asks to join one; on to the community list. */
    private void signInWithoutCommunity() throws Exception {
        // Signs in from the login screen rather than with signInHome, since this user lands on
        // NoCommunityActivity instead of the home.
        app.openLogin();
        app.signIn("13800000003", "wang8888");
        app.at(NoCommunityActivity.class);
        app.click("btn_add_community");
        app.at(AddVillageActivity.class);
    }

    /** From the community list to the owner application form of 1栋102室 of 翠湖花园. */
    private void openFormFor(String room) throws Exception {
        // Expects the community list already showing; the taps go community, building, room, which
        // opens the form.
        app.at(AddVillageActivity.class);
        app.tap("翠湖花园");
        app.tap("1栋");
        app.tap(room);
        app.at(OwnerApplyForActivity.class);
        // The property company line confirms the form belongs to 翠湖花园.
        app.see("公司：杭州翠湖物业服务有限公司");
    }

    @Test
    public void newUserAppliesForARoomFromTheNoCommunityScreen() throws Exception {
        signInWithoutCommunity();
        // grouped by pinyin initial, with the letters in the index bar
        app.see("阳光小区");
        // indexOf order checks each letter comes before its community and after the previous
        // letter's one, e.g. B, 白云苑, C, 翠湖花园; the text list goes in the assertion message to show
        // the screen if the order fails.
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("B") < texts.indexOf("白云苑")
                && texts.indexOf("白云苑") < texts.indexOf("C") && texts.indexOf("C") < texts.indexOf("翠湖花园")
                && texts.indexOf("翠湖花园") < texts.indexOf("Y") && texts.indexOf("Y") < texts.indexOf("阳光小区"));
        openFormFor("102室");
        // The phone field starts filled with the signed-in number.
        assertEquals("13800000003", app.text("et_phone"));
        app.type("et_name", "王芳");
        app.type("et_reason", "租住");
        app.click("tv_submit");

        app.at(ApplyForHistoryActivity.class);
        app.see("审核中");
        assertTrue(app.texts().contains("1栋102室"));
        // Takes the server's lock before reading its CommunityArea, as each server read in this
        // class does; one application is recorded after the single submit.
        synchronized (app.server.lock()) {
            assertEquals(1, app.server.area(CommunityArea.class).applications(3).size());
        }
    }

    @Test
    public void searchFindsACommunityAndOneNotOpenForJoiningIsExplained() throws Exception {
        signInWithoutCommunity();
        app.see("白云苑");

        // Typing 阳光 narrows the list, so 翠湖花园 is no longer shown.
        app.type("et_serach_community", "阳光");
        app.see("阳光小区");
        assertFalse(app.texts().contains("翠湖花园"));
        // A community open for joining goes on to room choice, here with its A座 building.
        app.tap("阳光小区");
        app.at(SelectRoomActivity.class);
        app.see("A座");
        app.back();

        // Cancelling the search brings the full list back, where 白云苑 opens the not-open screen
        // instead of room choice.
        app.tap("取消");
        app.tap("白云苑");
        app.at(NotOpenCommunityActivity.class);
    }

    @Test
    public void applicationFormChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        // With a community, the form is reached from the home's address through
        // VillageInActivity's add button.
        app.signInHome("13800000001", "123456");
        app.see("翠湖花园");
        app.click("tv_address");
        app.at(VillageInActivity.class);
        app.click("tv_add_village_main");
        openFormFor("101室");

        // With every field empty the name is checked first; each submit below fixes one field and
        // meets the next check.
        app.click("tv_submit");
        assertEquals("姓名不能为空", app.toast());
        app.type("et_name", "张伟");
        app.type("et_phone", "");
        app.click("tv_submit");
        assertEquals("手机号不能为空", app.toast());
        // Eleven digits but starting 12, refused by the form itself.
        app.type("et_phone", "12800000001");
        app.click("tv_submit");
        assertEquals("请正确输入手机号", app.toast());

        // 1101 is already this user's room: the server refuses, the form stays
        app.type("et_phone", "13800000001");
        app.click("tv_submit");
        app.toasts("您已入住该房间");
        assertTrue(app.current() instanceof OwnerApplyForActivity);
    }

    @Test
    public void historyAndDetailsShowTheReviewStateTheServerKeeps() throws Exception {
        app.signInHome("13800000001", "123456");
        app.tap("入住管理");
        app.at(ApplyForHistoryActivity.class);
        // The seeded approved application shows in the history with its review note.
        app.see("已通过");
        assertTrue(app.texts().contains("房产信息核实无误"));

        app.tap("翠湖花园");
        app.at(ApplyForDetailsActivity.class);
        app.see("已通过");
        assertTrue(app.texts().contains("物业已通过您的申请"));
        // iv_fold opens the folded part holding the review note and the applicant's reason.
        app.click("iv_fold");
        app.see("房产信息核实无误");
        assertTrue(app.texts().contains("本人购房入住"));
    }

    @Test
    public void aRefusedApplicationShowsAsRefusedWithItsReason() throws Exception {
        signInWithoutCommunity();
        openFormFor("202室");
        app.type("et_name", "王芳");
        app.click("tv_submit");
        app.at(ApplyForHistoryActivity.class);
        app.see("审核中");

        // Refuses the first application directly in the server's area while the history screen is
        // open; the details screen opened next shows the refusal, so it reflects the server's
        // state when opened.
        synchronized (app.server.lock()) {
            CommunityArea office = app.server.area(CommunityArea.class);
            office.refuse(office.applications(3).get(0), "房产信息不符");
        }
        app.tap("翠湖花园");
        app.at(ApplyForDetailsActivity.class);
        app.see("已拒绝");
        assertTrue(app.texts().contains("物业已拒绝您的申请"));
        app.click("iv_fold");
        app.see("房产信息不符");
    }

    @Test
    public void myCommunitiesListTheRoomsAndSwitchTheCurrentOne() throws Exception {
        app.signInHome("13800000002", "abc12345");
        app.see("翠湖花园");
        // The home instance, to check below that the switch returns to this one rather than a new
        // one.
        Activity home = app.current();
        app.click("tv_address");
        app.at(VillageInActivity.class);
        app.see("滨江路88号 2栋201室");
        assertTrue(app.texts().contains("滨江路88号 1栋202室"));

        app.tap("滨江路88号 2栋201室");
        // the open home comes back and reloads for the room
        app.at(NewMainActivity.class);
        assertSame(home, app.current());
        // Waits until the home's loading text is gone, the reload for the picked room having
        // finished.
        assertTrue(app.waitFor(() -> !app.texts().contains("加载中..."), AppDriver.WAIT));
        synchronized (app.server.lock()) {
            // The server's state now holds the picked room as selected_room.
            assertEquals(2201, app.server.state().user(2).selected_room);
        }
        // The 访客登记 screen shows the newly picked room's address.
        app.tap("访客登记");
        app.see("滨江路88号 2栋201室");
        app.back();
        // Back from that screen, then back from the home, leaves no activity, so the switch opened
        // no second home.
        app.back();
        assertNull(app.current());
    }
}
