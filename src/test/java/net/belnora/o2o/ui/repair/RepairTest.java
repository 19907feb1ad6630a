package net.belnora.o2o.ui.repair;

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
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;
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
        app = TicketSteps.signedIn("13800000001", "123456");
        TicketSteps.openHomeEntry(app, "故障报修");
        assertTrue(app.waitForActivity(RepairListActivity.class, 3000));
    }

    private void showTab(int tab) throws Exception {
        ((SlidingTabLayout) app.view("suggest_tab_layout")).setCurrentTab(tab);
        app.pause(1000);
    }

    /** The text of the tab's badge, or "" when it shows none. */
    private String badge(int tab) {
        View tabView = ((SlidingTabLayout) app.view("suggest_tab_layout")).getChildAt(tab);
        TextView badge = (TextView) ((android.view.ViewGroup) tabView).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void fileARepairWithTextPhotoAndVoiceThenSeeItsDetail() throws Exception {
        openRepairs();
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(NewRepairActivity.class, 3000));
        app.type("et_chat", "卫生间灯不亮了");
        TicketSteps.pickPicture(app, "recycler", 0);
        TicketSteps.recordVoice(app, (SuggestLayout) app.view("suggest_layout"), 1500);
        app.click("ll_submit");

        // back on the list, on 待处理, with the new repair: its text, its picture, its voice
        assertTrue(app.waitForActivity(RepairListActivity.class, 8000));
        assertTrue(app.waitForText("卫生间灯不亮了", 5000));
        View row = TicketSteps.row(app, "suggest_list_dealmiss", 0);
        assertEquals(View.VISIBLE, row.findViewById(net.belnora.o2o.R.id.iv_one).getVisibility());
        assertEquals("2″", ((TextView) row.findViewById(net.belnora.o2o.R.id.chat_tv_voice_len)).getText().toString());

        TicketSteps.tap(app, row);
        assertTrue(app.waitForActivity(RepairDetailActivity.class, 3000));
        app.click("iv_title_right");
        TicketSteps.clickMenu(app, "查看详情");
        assertTrue(app.waitForActivity(RepairDetailDialogActivity.class, 3000));
        assertTrue(app.waitForText("提交报修", 5000));
        assertTrue(app.texts().contains("卫生间灯不亮了"));
        assertTrue(app.texts().contains("2″"));
        assertEquals(View.VISIBLE, app.view("iv_one").getVisibility());
    }

    @Test
    public void aRepairNeedsTextOrVoice() throws Exception {
        openRepairs();
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(NewRepairActivity.class, 3000));
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());

        // a picture alone is not enough either
        TicketSteps.pickPicture(app, "recycler", 0);
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());
        assertTrue(app.current() instanceof NewRepairActivity);
    }

    @Test
    public void theListOpensOnTheNewsAndCountsItOnTheTabs() throws Exception {
        openRepairs();
        // the handled repair waits for the resident: the list opens on 待确认
        assertTrue(app.waitForText("楼道感应灯不亮。", 3000));
        assertTrue(app.texts().contains("确认完成"));
        assertEquals("1", badge(1));
        assertEquals("1", badge(2));

        showTab(3);
        assertTrue(app.texts().contains("门禁卡刷不开单元门。"));
        assertTrue(app.texts().contains("去评价"));
        showTab(0);
        assertTrue(app.texts().contains("暂无待处理的报修"));

        // reading the chat of the repair being handled clears its badge
        showTab(1);
        assertTrue(app.texts().contains("厨房水龙头一直漏水，关不紧。"));
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForActivity(RepairDetailActivity.class, 3000));
        app.back();
        assertEquals("", badge(1));
        assertEquals("1", badge(2));
    }

    @Test
    public void talkInTheChatOfARepairBeingHandled() throws Exception {
        openRepairs();
        showTab(1);
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForActivity(RepairDetailActivity.class, 3000));
        assertTrue(app.waitForText("您好，我是李师傅，今天下午三点上门维修。", 3000));

        ((DetailLayout) app.view("kv_bar")).getInputArea().setText("师傅几点到？");
        TicketSteps.clickText(app, "发送");
        assertTrue(app.texts().contains("师傅几点到？"));

        // a voice message: the record panel, hold, let go
        TicketSteps.clickText(app, "语音");
        View hold = TicketSteps.findText(app.view("kv_bar"), "按住 说话");
        TicketSteps.holdToRecord(app, hold, hold.getParent(), 2500);
        assertTrue(app.waitForText("3″", 5000));

        // both are kept: the chat shows them when opened again
        app.back();
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForText("师傅几点到？", 3000));
        assertTrue(app.texts().contains("3″"));
    }

    @Test
    public void confirmTheRepairDoneThenRateTheStaff() throws Exception {
        openRepairs();
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForActivity(RepairDetailActivity.class, 3000));
        // a repair waiting for the resident opens with what was reported and the two answers
        assertTrue(app.waitForText("楼道感应灯不亮。", 3000));
        app.click("tv_complete");
        assertEquals("已完成此次报修", app.toast());

        TicketSteps.clickText(app, "去评价");
        assertTrue(app.waitForActivity(ComplaintActivity.class, 3000));
        assertTrue(app.waitForText("王师傅", 3000));
        app.click("title_right_tv");
        assertEquals("提交成功", app.toast());

        assertTrue(app.waitForActivity(RepairListActivity.class, 3000));
        // the screen below comes back and reloads
        app.pause(1500);
        assertTrue(app.texts().contains("暂无待确认的报修"));
        showTab(3);
        assertTrue(app.texts().contains("楼道感应灯不亮。"));
        assertTrue(app.texts().contains("已评价"));
    }

    @Test
    public void rateWithoutATagIsRefused() throws Exception {
        openRepairs();
        showTab(3);
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_deaed", 0).findViewById(net.belnora.o2o.R.id.tv_sure));
        assertTrue(app.waitForActivity(ComplaintActivity.class, 3000));
        assertTrue(app.waitForText("专业高效", 3000));
        // every tag of five stars is picked at first: the resident unpicks them all
        for (String tag : new String[]{"专业高效", "热情周到", "准时上门"}) {
            TicketSteps.tapText(app, tag);
        }
        app.click("title_right_tv");
        assertEquals("请选择标签", app.toast());
        assertTrue(app.current() instanceof ComplaintActivity);
    }

    @Test
    public void sayTheRepairIsNotDoneWithTheReason() throws Exception {
        openRepairs();
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0).findViewById(net.belnora.o2o.R.id.tv_no_can_sure));
        assertTrue(app.waitForActivity(NoCompleteReasonActiivty.class, 3000));
        // nothing to send until a reason is typed
        assertFalse(app.view("title_right_tv").isEnabled());

        // blanks are not a reason: the server says so
        app.type("et_reason", "   ");
        app.click("title_right_tv");
        assertEquals("请输入未完成的原因", app.toast());
        assertTrue(app.current() instanceof NoCompleteReasonActiivty);

        app.type("et_reason", "灯还是不亮");
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(RepairListActivity.class, 3000));
        // the screen below comes back and reloads
        app.pause(1500);
        // it goes back to the staff: the list turns to 处理中, where it is now, below the other
        assertEquals(1, ((android.support.v4.view.ViewPager) app.view("vp_top")).getCurrentItem());
        ((android.support.v7.widget.RecyclerView) app.view("suggest_list_dealing")).scrollToPosition(1);
        assertTrue(app.waitForText("楼道感应灯不亮。", 3000));
    }
}
