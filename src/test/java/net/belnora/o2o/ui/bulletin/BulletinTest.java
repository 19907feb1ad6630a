package net.belnora.o2o.ui.bulletin;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.bulletin.activity.AnnouncementDetailActivity;
import net.belnora.o2o.ui.bulletin.activity.BulletinListActivity;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The community's bulletins from the home's 社区公告: the list with its unread points, one
 * bulletin with its attachments and comments, commenting, an attachment opened in the preview;
 * the comment bar's rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BulletinTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** A returning resident, who has seen the home's guide before, signs in and opens 社区公告. */
    private void openBulletins() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tap("社区公告");
        app.at(BulletinListActivity.class);
        app.see("关于12月20日小区停水的通知");
    }

    /** Opens the bulletin of this title from the list. */
    private void openBulletin(String title) throws Exception {
        app.tap(title);
        app.at(AnnouncementDetailActivity.class);
        app.see("公告详情");
    }

    @Test
    public void readsABulletinAndCommentsOnIt() throws Exception {
        openBulletins();
        assertEquals(View.VISIBLE, app.rowView("rlv_bulletin_list", 0, "red_point").getVisibility());
        openBulletin("关于12月20日小区停水的通知");
        app.see("收到，提前储水。");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("关于12月20日小区停水的通知",
                "停水区域示意图.png", "停水通知.pdf", "共1条评论", "李娜")));

        app.type("kv_bar", "已经储好水了");
        app.tap("发送");
        app.toasts("评论成功");
        app.see("共2条评论");
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("已经储好水了", "张伟", "1栋101室")));

        // back in the list the bulletin is read
        app.back();
        assertTrue(app.waitFor(() -> app.rowView("rlv_bulletin_list", 0, "red_point").getVisibility() != View.VISIBLE, WAIT));
    }

    @Test
    public void opensAnAttachmentInThePreview() throws Exception {
        openBulletins();
        openBulletin("关于12月20日小区停水的通知");
        app.tap("停水区域示意图.png");
        app.at(SuggestImagePreviewActivity.class);
        assertTrue(app.texts().contains("1/2"));
        // the picture is fetched from the backend and shown on the first page
        ViewGroup pager = (ViewGroup) app.view("suggest_preview_pager");
        assertTrue(app.waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null, WAIT));
    }

    @Test
    public void theCommentBarFollowsTheBulletinAndIgnoresAnEmptyComment() throws Exception {
        openBulletins();
        // 2027年度物业费缴纳提醒 takes no comments: no comment bar, no comment count
        openBulletin("2027年度物业费缴纳提醒");
        app.see("2027年度物业费缴纳提醒");
        assertTrue(!app.texts().contains("发送"));
        assertTrue(app.texts().stream().noneMatch(t -> t.endsWith("条评论")));

        app.back();
        openBulletin("关于12月20日小区停水的通知");
        app.see("共1条评论");
        app.tap("发送");
        app.pause(1000);
        assertTrue(app.toast() == null);
        assertTrue(app.texts().contains("共1条评论"));
    }
}
