package net.belnora.o2o.ui.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.repair.TicketSteps;
import net.belnora.o2o.ui.suggest.activity.NewSuggestActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;
import net.belnora.o2o.view.SuggestDetailLayout.DetailLayout;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;
import net.belnora.o2o.view.toptab.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Suggestions and complaints, from the home's 建议反馈 entry: filing one, the list on its tabs in
 * pages with pull-to-refresh, one suggestion's chat and detail, confirming the property's handling
 * and rating it, or giving the reason it is not settled. The seeded resident 13800000001 has one being handled (绿化带) and one the
 * property has handled (广场舞, to confirm); 13800000002 has eleven done ones.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    private void openSuggestions(String phone, String password) throws Exception {
        app = TicketSteps.signedIn(phone, password);
        TicketSteps.openHomeEntry(app, "建议反馈");
        assertTrue(app.waitForActivity(SuggestListActivity.class, 3000));
    }

    private void showTab(int tab) throws Exception {
        ((SlidingTabLayout) app.view("suggest_tab_layout")).setCurrentTab(tab);
        app.pause(1000);
    }

    @Test
    public void fileASuggestionWithTextPhotoAndVoice() throws Exception {
        openSuggestions("13800000001", "123456");
        Activity list = app.current();
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(NewSuggestActivity.class, 3000));
        Activity form = app.current();
        app.type("et_chat", "小区门口路灯坏了");
        TicketSteps.pickPicture(app, "recycler", 0);
        TicketSteps.recordVoice(app, (SuggestLayout) app.view("suggest_layout"), 1500);
        app.click("ll_submit");
        assertTrue(app.waitFor(form::isFinishing, 8000) || app.current() == list);
        TicketSteps.answer(app, list, form);

        // the list turns to 待处理 and shows it, with its picture and its voice
        assertTrue(app.waitForText("小区门口路灯坏了", 5000));
        View row = TicketSteps.row(app, "suggest_list_dealmiss", 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_one).getVisibility());
        assertEquals("2″", ((TextView) row.findViewById(R.id.chat_tv_voice_len)).getText().toString());
    }

    @Test
    public void aSuggestionNeedsTextOrVoice() throws Exception {
        openSuggestions("13800000001", "123456");
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(NewSuggestActivity.class, 3000));
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());
        assertTrue(app.current() instanceof NewSuggestActivity);
    }

    @Test
    public void theDoneListComesInPagesAndRefreshes() throws Exception {
        openSuggestions("13800000002", "abc12345");
        showTab(3);
        RecyclerView list = (RecyclerView) app.view("suggest_list_deaed");
        assertTrue(app.texts().contains("希望增设自行车棚。"));
        assertEquals(10, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // scrolling to the end brings the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.pause(1500);
        assertTrue(app.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 11, 5000));
        list.scrollToPosition(10);
        assertTrue(app.waitForText("健身器材有一处螺丝松动。", 3000));

        // pulling down at the top starts again from the first page
        list.scrollToPosition(0);
        app.pause(500);
        TicketSteps.pullToRefresh(app, "swipeLayout");
        assertTrue(app.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 10, 5000));
        assertTrue(app.texts().contains("希望增设自行车棚。"));
    }

    @Test
    public void talkInTheChatAndSeeWhatWasReported() throws Exception {
        openSuggestions("13800000001", "123456");
        showTab(1);
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForActivity(SuggestDetailActivity.class, 3000));
        assertTrue(app.waitForText("感谢您的建议，我们已安排保洁加强清理。", 3000));

        ((DetailLayout) app.view("kv_bar")).getInputArea().setText("谢谢，辛苦了");
        TicketSteps.clickText(app, "发送");
        assertTrue(app.texts().contains("谢谢，辛苦了"));

        app.click("iv_title_right");
        TicketSteps.clickMenu(app, "查看详情");
        assertTrue(app.waitForText("小区绿化带垃圾较多，希望加强清理。", 3000));
        assertTrue(app.texts().contains("翠湖花园1栋101室"));
    }

    @Test
    public void confirmTheHandlingThenEvaluateIt() throws Exception {
        openSuggestions("13800000001", "123456");
        // the handled one waits for the resident: the list opens on 待确认
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0));
        assertTrue(app.waitForActivity(SuggestDetailActivity.class, 3000));
        assertTrue(app.waitForText("晚上广场舞音乐声音太大。", 3000));
        app.click("tv_complete");
        assertEquals("已完成此投诉建议", app.toast());

        TicketSteps.clickText(app, "去评价");
        assertTrue(app.waitForActivity(ComplaintActivity.class, 3000));
        assertTrue(app.waitForText("客服小陈", 3000));
        app.click("title_right_tv");
        assertEquals("提交成功", app.toast());

        assertTrue(app.waitForActivity(SuggestDetailActivity.class, 3000));
        // the screen below comes back and reloads
        app.pause(1500);
        app.click("iv_title_right");
        TicketSteps.clickMenu(app, "查看详情");
        assertTrue(app.waitForText("我的评价", 3000));
        assertTrue(app.texts().contains("客服小陈"));
    }

    @Test
    public void sayTheHandlingDidNotSettleIt() throws Exception {
        openSuggestions("13800000001", "123456");
        TicketSteps.tap(app, TicketSteps.row(app, "suggest_list_dealing", 0).findViewById(R.id.tv_no_can_sure));
        assertTrue(app.waitForActivity(NoCompleteReasonActiivty.class, 3000));
        app.type("et_reason", "音乐还是很吵");
        app.click("title_right_tv");
        assertTrue(app.waitForActivity(SuggestListActivity.class, 3000));
        // the screen below comes back and reloads
        app.pause(1500);
        // it goes back to the property: no longer to confirm, being handled again
        assertTrue(app.texts().contains("暂无待确认的投诉建议"));
        showTab(1);
        RecyclerView list = (RecyclerView) app.view("suggest_list_dealing");
        list.scrollToPosition(1);
        assertTrue(app.waitForText("晚上广场舞音乐声音太大。", 3000));
    }
}
