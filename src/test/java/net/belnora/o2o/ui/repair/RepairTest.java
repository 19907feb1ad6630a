package net.belnora.o2o.ui.repair;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.NewRepairActivity;
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.repair.activity.RepairDetailActivity;
import net.belnora.o2o.ui.repair.activity.RepairDetailDialogActivity;
import net.belnora.o2o.ui.repair.activity.RepairListActivity;
import net.belnora.o2o.view.toptab.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Repairs, from the home's 故障报修 entry: filing one, the list on its tabs with the badges, one
 * repair's chat and detail, confirming it done and rating the staff, or giving the reason it is
 * not done. The seeded resident 13800000001 has a repair being handled (厨房水龙头), one the staff
 * have handled (楼道感应灯, to confirm) and a done one (门禁卡).
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private void openRepairs() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tap("故障报修");
        app.at(RepairListActivity.class);
    }

    /** The text of the tab's badge, or "" when it shows none. */
    private String badge(int tab) {
        View tabView = ((SlidingTabLayout) app.view("suggest_tab_layout")).getChildAt(tab);
        TextView badge = (TextView) ((android.view.ViewGroup) tabView).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The new repair form: a picture picked in the app's image selector. */
    private void pickPicture() throws Exception {
        app.photos(1);
        app.tap("+");
        app.pickPhotos(1);
    }

    @Test
    public void fileARepairWithTextPhotoAndVoiceThenSeeItsDetail() throws Exception {
        openRepairs();
        app.click("title_right_tv");
        app.at(NewRepairActivity.class);
        app.type("et_chat", "卫生间灯不亮了");
        pickPicture();
        app.hold("chat_record", 1500);
        app.click("ll_submit");

        // back on the list, on 待处理, with the new repair (its only one): its text, its picture, its voice
        app.at(RepairListActivity.class);
        app.see("卫生间灯不亮了");
        assertEquals(View.VISIBLE, app.view("iv_one").getVisibility());
        assertTrue(app.texts().contains("2″"));

        app.tap("卫生间灯不亮了");
        app.at(RepairDetailActivity.class);
        app.click("iv_title_right");
        app.tap("查看详情");
        app.at(RepairDetailDialogActivity.class);
        app.see("提交报修");
        assertTrue(app.texts().contains("卫生间灯不亮了"));
        assertTrue(app.texts().contains("2″"));
        assertEquals(View.VISIBLE, app.view("iv_one").getVisibility());
    }

    @Test
    public void aRepairNeedsTextOrVoice() throws Exception {
        openRepairs();
        app.click("title_right_tv");
        app.at(NewRepairActivity.class);
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());

        // pictures alone are not enough either
        pickPicture();
        pickPicture();
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());
        assertTrue(app.current() instanceof NewRepairActivity);

        // with a text it goes, with its two pictures
        app.type("et_chat", "卫生间灯不亮了");
        app.click("ll_submit");
        app.at(RepairListActivity.class);
        app.see("卫生间灯不亮了");
        assertEquals(View.VISIBLE, app.view("iv_two").getVisibility());
    }

    @Test
    public void theListOpensOnTheNewsAndCountsItOnTheTabs() throws Exception {
        openRepairs();
        // the handled repair waits for the resident: the list opens on 待确认
        app.see("楼道感应灯不亮。");
        assertTrue(app.texts().contains("确认完成"));
        assertEquals("1", badge(1));
        assertEquals("1", badge(2));

        app.tap("已完成");
        assertTrue(app.texts().contains("门禁卡刷不开单元门。"));
        assertTrue(app.texts().contains("去评价"));
        app.tap("待处理");
        assertTrue(app.texts().contains("暂无待处理的报修"));

        // reading the chat of the repair being handled clears its badge
        app.tap("处理中");
        assertTrue(app.texts().contains("厨房水龙头一直漏水，关不紧。"));
        app.tap("厨房水龙头一直漏水，关不紧。");
        app.at(RepairDetailActivity.class);
        app.back();
        assertEquals("", badge(1));
        assertEquals("1", badge(2));
    }

    @Test
    public void talkInTheChatOfARepairBeingHandled() throws Exception {
        openRepairs();
        app.tap("处理中");
        app.tap("厨房水龙头一直漏水，关不紧。");
        app.at(RepairDetailActivity.class);
        app.see("您好，我是李师傅，今天下午三点上门维修。");

        app.type("kv_bar", "师傅几点到？");
        app.tap("发送");
        assertTrue(app.texts().contains("师傅几点到？"));

        // a voice message: the record panel, hold, let go
        app.tap("语音");
        app.holdText("按住 说话", 2500);
        app.see("3″");

        // both are kept: the chat shows them when opened again
        app.back();
        app.tap("厨房水龙头一直漏水，关不紧。");
        app.see("师傅几点到？");
        assertTrue(app.texts().contains("3″"));
    }

    @Test
    public void confirmTheRepairDoneThenRateTheStaff() throws Exception {
        openRepairs();
        app.tap("楼道感应灯不亮。");
        app.at(RepairDetailActivity.class);
        // a repair waiting for the resident opens with what was reported and the two answers
        app.see("楼道感应灯不亮。");
        app.click("tv_complete");
        assertEquals("已完成此次报修", app.toast());

        app.tap("去评价");
        app.at(ComplaintActivity.class);
        app.see("王师傅");
        app.click("title_right_tv");
        assertEquals("提交成功", app.toast());

        app.at(RepairListActivity.class);
        // the screen below comes back and reloads
        app.see("暂无待确认的报修");
        app.tap("已完成");
        assertTrue(app.texts().contains("楼道感应灯不亮。"));
        assertTrue(app.texts().contains("已评价"));
    }

    @Test
    public void rateWithoutATagIsRefused() throws Exception {
        openRepairs();
        app.tap("已完成");
        app.tap("去评价");
        app.at(ComplaintActivity.class);
        app.see("专业高效");
        // every tag of five stars is picked at first: the resident unpicks them all
        for (String tag : new String[]{"专业高效", "热情周到", "准时上门"}) {
            app.tap(tag);
        }
        app.click("title_right_tv");
        assertEquals("请选择标签", app.toast());
        assertTrue(app.current() instanceof ComplaintActivity);
    }

    @Test
    public void sayTheRepairIsNotDoneWithTheReason() throws Exception {
        openRepairs();
        app.tap("未完成");
        app.at(NoCompleteReasonActiivty.class);
        // nothing to send until a reason is typed
        assertFalse(app.view("title_right_tv").isEnabled());

        // blanks are not a reason: the server says so
        app.type("et_reason", "   ");
        app.click("title_right_tv");
        assertEquals("请输入未完成的原因", app.toast());
        assertTrue(app.current() instanceof NoCompleteReasonActiivty);

        app.type("et_reason", "灯还是不亮");
        app.click("title_right_tv");
        app.at(RepairListActivity.class);
        // the screen below comes back and reloads: it goes back to the staff, the list turns to
        // 处理中, where it is now, below the other
        assertTrue(app.waitFor(() -> ((android.support.v4.view.ViewPager) app.view("vp_top")).getCurrentItem() == 1, WAIT));
        app.see("楼道感应灯不亮。");
    }
}
