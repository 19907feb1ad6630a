package net.belnora.o2o.ui.villagein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a community and binding a room; my communities and switching between them. */
@RunWith(RobolectricTestRunner.class)
public class VillageInTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private void signIn(String phone, String password) throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        app.signIn(phone, password);
    }

    /** From the community list to the owner application form of 1栋102室 of 翠湖花园. */
    private void openFormFor(String room) throws Exception {
        assertTrue(app.waitForActivity(AddVillageActivity.class, 3000));
        assertTrue(app.waitForText("翠湖花园", 5000));
        Taps.tap(app, "翠湖花园");
        assertTrue(app.waitForText("1栋", 5000));
        Taps.tap(app, "1栋");
        Taps.tap(app, room);
        assertTrue(app.waitForActivity(OwnerApplyForActivity.class, 3000));
        assertTrue(app.waitForText("公司：杭州翠湖物业服务有限公司", 5000));
    }

    @Test
    public void newUserAppliesForARoomFromTheNoCommunityScreen() throws Exception {
        signIn("13800000003", "wang8888");
        assertTrue(app.waitForActivity(NoCommunityActivity.class, 5000));
        app.click("btn_add_community");
        assertTrue(app.waitForActivity(AddVillageActivity.class, 3000));
        // grouped by pinyin initial, with the letters in the index bar
        assertTrue(app.waitForText("阳光小区", 5000));
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("B") < texts.indexOf("白云苑")
                && texts.indexOf("白云苑") < texts.indexOf("C") && texts.indexOf("C") < texts.indexOf("翠湖花园")
                && texts.indexOf("翠湖花园") < texts.indexOf("Y") && texts.indexOf("Y") < texts.indexOf("阳光小区"));
        openFormFor("102室");
        assertEquals("13800000003", ((android.widget.TextView) app.view("et_phone")).getText().toString());
        app.type("et_name", "王芳");
        app.type("et_reason", "租住");
        app.click("tv_submit");

        assertTrue(app.waitForActivity(ApplyForHistoryActivity.class, 5000));
        assertTrue(app.waitForText("审核中", 5000));
        assertTrue(app.texts().contains("1栋102室"));
        synchronized (app.server.lock()) {
            assertEquals(1, app.server.area(CommunityArea.class).applications(3).size());
        }
    }

    @Test
    public void searchFindsACommunityAndOneNotOpenForJoiningIsExplained() throws Exception {
        signIn("13800000003", "wang8888");
        assertTrue(app.waitForActivity(NoCommunityActivity.class, 5000));
        app.click("btn_add_community");
        assertTrue(app.waitForText("白云苑", 5000));

        Taps.typeIn(app, "et_serach_community", "阳光");
        assertTrue(app.waitForText("阳光小区", 3000));
        assertFalse(app.texts().contains("翠湖花园"));
        Taps.tap(app, "阳光小区");
        assertTrue(app.waitForActivity(SelectRoomActivity.class, 3000));
        assertTrue(app.waitForText("A座", 5000));
        app.back();

        Taps.tap(app, "取消");
        Taps.tap(app, "白云苑");
        assertTrue(app.waitForActivity(NotOpenCommunityActivity.class, 3000));
    }

    @Test
    public void applicationFormChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        signIn("13800000001", "123456");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        Taps.passHomeGuide(app);
        assertTrue(app.waitForText("翠湖花园", 8000));
        app.click("tv_address");
        assertTrue(app.waitForActivity(VillageInActivity.class, 3000));
        app.click("tv_add_village_main");
        openFormFor("101室");

        app.click("tv_submit");
        assertEquals("姓名不能为空", app.toast());
        app.type("et_name", "张伟");
        app.type("et_phone", "");
        app.click("tv_submit");
        assertEquals("手机号不能为空", app.toast());
        app.type("et_phone", "12800000001");
        app.click("tv_submit");
        assertEquals("请正确输入手机号", app.toast());

        // 1101 is already this user's room: the server refuses, the form stays
        app.type("et_phone", "13800000001");
        app.click("tv_submit");
        assertTrue(app.waitFor(() -> "您已入住该房间".equals(app.toast()), 5000));
        assertTrue(app.current() instanceof OwnerApplyForActivity);
    }

    @Test
    public void historyAndDetailsShowTheReviewStateTheServerKeeps() throws Exception {
        signIn("13800000001", "123456");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        Taps.passHomeGuide(app);
        Taps.tap(app, "入住管理");
        assertTrue(app.waitForActivity(ApplyForHistoryActivity.class, 3000));
        assertTrue(app.waitForText("已通过", 5000));
        assertTrue(app.texts().contains("房产信息核实无误"));

        Taps.tap(app, "翠湖花园");
        assertTrue(app.waitForActivity(ApplyForDetailsActivity.class, 3000));
        assertTrue(app.waitForText("已通过", 5000));
        assertTrue(app.texts().contains("物业已通过您的申请"));
        app.click("iv_fold");
        assertTrue(app.waitForText("房产信息核实无误", 3000));
        assertTrue(app.texts().contains("本人购房入住"));
    }

    @Test
    public void aRefusedApplicationShowsAsRefusedWithItsReason() throws Exception {
        signIn("13800000003", "wang8888");
        assertTrue(app.waitForActivity(NoCommunityActivity.class, 5000));
        app.click("btn_add_community");
        openFormFor("202室");
        app.type("et_name", "王芳");
        app.click("tv_submit");
        assertTrue(app.waitForActivity(ApplyForHistoryActivity.class, 5000));
        assertTrue(app.waitForText("审核中", 5000));

        synchronized (app.server.lock()) {
            CommunityArea office = app.server.area(CommunityArea.class);
            office.refuse(office.applications(3).get(0), "房产信息不符");
        }
        Taps.tap(app, "翠湖花园");
        assertTrue(app.waitForActivity(ApplyForDetailsActivity.class, 3000));
        assertTrue(app.waitForText("已拒绝", 5000));
        assertTrue(app.texts().contains("物业已拒绝您的申请"));
        app.click("iv_fold");
        assertTrue(app.waitForText("房产信息不符", 3000));
    }

    @Test
    public void myCommunitiesListTheRoomsAndSwitchTheCurrentOne() throws Exception {
        signIn("13800000002", "abc12345");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        Taps.passHomeGuide(app);
        assertTrue(app.waitForText("翠湖花园", 8000));
        app.click("tv_address");
        assertTrue(app.waitForActivity(VillageInActivity.class, 3000));
        assertTrue(app.waitForText("滨江路88号 2栋201室", 5000));
        assertTrue(app.texts().contains("滨江路88号 1栋202室"));

        Taps.tap(app, "滨江路88号 2栋201室");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        synchronized (app.server.lock()) {
            assertEquals(2201, app.server.state().user(2).selected_room);
        }
    }
}
