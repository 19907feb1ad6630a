package net.belnora.o2o.ui.suggest;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;

import cwj.imageselect.view.ImageSelectorActivity;
import cwj.imageselect.widget.CheckBox;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.complaint.activity.ComplaintActivity;
import net.belnora.o2o.ui.repair.activity.NoCompleteReasonActiivty;
import net.belnora.o2o.ui.suggest.activity.NewSuggestActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestDetailActivity;
import net.belnora.o2o.ui.suggest.activity.SuggestListActivity;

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
        app = AppDriver.withServer();
        app.signInHome(phone, password);
        app.tap("建议反馈");
        app.at(SuggestListActivity.class);
    }

    @Test
    public void fileASuggestionWithTextPhotoAndVoice() throws Exception {
        openSuggestions("13800000001", "123456");
        app.click("title_right_tv");
        app.at(NewSuggestActivity.class);
        app.type("et_chat", "小区门口路灯坏了");
        app.photos(1);
        app.tap("+");
        // the picker's folder list marks the folder shown, 全部图片, and not the DCIM folder
        app.at(ImageSelectorActivity.class);
        app.click("image_selector_folder");
        assertTrue(((CheckBox) app.rowView("image_selector_folders", 0, "is_selected")).isCheckedState());
        assertFalse(((CheckBox) app.rowView("image_selector_folders", 1, "is_selected")).isCheckedState());
        app.click("image_selector_folder");
        app.pickPhotos(1);
        app.hold("chat_record", 1500);
        app.click("ll_submit");

        // the list turns to 待处理 and shows it (its only one), with its picture and its voice
        app.at(SuggestListActivity.class);
        app.see("小区门口路灯坏了");
        assertEquals(View.VISIBLE, app.view("iv_one").getVisibility());
        assertTrue(app.texts().contains("2″"));
    }

    @Test
    public void aSuggestionNeedsTextOrVoice() throws Exception {
        openSuggestions("13800000001", "123456");
        app.click("title_right_tv");
        app.at(NewSuggestActivity.class);
        app.click("ll_submit");
        assertEquals("请输入内容或录入语音", app.toast());
        assertTrue(app.current() instanceof NewSuggestActivity);
    }

    @Test
    public void aSuggestionWhoseUploadFailedCanBeSentAgain() throws Exception {
        openSuggestions("13800000001", "123456");
        app.click("title_right_tv");
        app.at(NewSuggestActivity.class);
        app.type("et_chat", "小区门口路灯坏了");
        app.hold("chat_record", 1500);
        // the phone is offline as the voice goes up
        int port = app.server.port();
        app.server.stop();
        app.click("ll_submit");
        app.pause(1500);
        assertTrue(app.current() instanceof NewSuggestActivity);

        // back online, the resident sends it again
        app.server.start(port);
        app.click("ll_submit");
        app.at(SuggestListActivity.class);
        app.see("小区门口路灯坏了");
    }

    @Test
    public void theDoneListComesInPagesAndRefreshes() throws Exception {
        openSuggestions("13800000002", "abc12345");
        app.tap("已完成");
        RecyclerView list = (RecyclerView) app.view("suggest_list_deaed");
        assertTrue(app.texts().contains("希望增设自行车棚。"));
        assertEquals(10, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // scrolling to the end brings the next page
        app.more("suggest_list_deaed");
        assertTrue(app.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 11, WAIT));
        app.see("健身器材有一处螺丝松动。");

        // pulling down at the top starts again from the first page (the next is asked for ahead)
        app.refresh("swipeLayout");
        assertTrue(app.texts().contains("希望增设自行车棚。"));

        // and scrolling to the end brings the next page again, once
        app.more("suggest_list_deaed");
        app.see("健身器材有一处螺丝松动。");
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aPageThatFailedToLoadComesOnTheNextScroll() throws Exception {
        openSuggestions("13800000002", "abc12345");
        app.tap("已完成");
        app.see("希望增设自行车棚。");
        RecyclerView list = (RecyclerView) app.view("suggest_list_deaed");

        // the phone is offline as the list reaches its end
        int port = app.server.port();
        app.server.stop();
        app.more("suggest_list_deaed");
        app.server.start(port);
        app.more("suggest_list_deaed");
        app.see("健身器材有一处螺丝松动。");
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void talkInTheChatAndSeeWhatWasReported() throws Exception {
        openSuggestions("13800000001", "123456");
        app.tap("处理中");
        app.tap("小区绿化带垃圾较多，希望加强清理。");
        app.at(SuggestDetailActivity.class);
        app.see("感谢您的建议，我们已安排保洁加强清理。");

        app.type("kv_bar", "谢谢，辛苦了");
        app.tap("发送");
        assertTrue(app.texts().contains("谢谢，辛苦了"));

        app.click("iv_title_right");
        app.tap("查看详情");
        app.see("小区绿化带垃圾较多，希望加强清理。");
        assertTrue(app.texts().contains("翠湖花园1栋101室"));
    }

    @Test
    public void confirmTheHandlingThenEvaluateIt() throws Exception {
        openSuggestions("13800000001", "123456");
        // the handled one waits for the resident: the list opens on 待确认
        app.tap("晚上广场舞音乐声音太大。");
        app.at(SuggestDetailActivity.class);
        app.see("晚上广场舞音乐声音太大。");
        app.click("tv_complete");
        assertEquals("已完成此投诉建议", app.toast());

        app.tap("去评价");
        app.at(ComplaintActivity.class);
        app.see("客服小陈");
        app.click("title_right_tv");
        assertEquals("提交成功", app.toast());

        app.at(SuggestDetailActivity.class);
        // the screen below comes back and reloads
        app.pause(1500);
        app.click("iv_title_right");
        app.tap("查看详情");
        app.see("我的评价");
        assertTrue(app.texts().contains("客服小陈"));
    }

    @Test
    public void sayTheHandlingDidNotSettleIt() throws Exception {
        openSuggestions("13800000001", "123456");
        app.tap("未完成");
        app.at(NoCompleteReasonActiivty.class);
        app.type("et_reason", "音乐还是很吵");
        app.click("title_right_tv");
        app.at(SuggestListActivity.class);
        // it goes back to the property: no longer to confirm, being handled again
        app.see("暂无待确认的投诉建议");
        app.tap("处理中");
        app.see("晚上广场舞音乐声音太大。");
    }
}
