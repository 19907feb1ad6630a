package net.belnora.o2o.ui.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
        assertTrue(app.waitForText("翠湖花园", 5000));
        tapText("社区公告");
        assertTrue(app.waitForActivity(BulletinListActivity.class, 5000));
        assertTrue(app.waitForText("关于12月20日小区停水的通知", 5000));
    }

    /** Opens the bulletin of that row of the list. */
    private void openBulletin(int row) throws Exception {
        tapRow((RecyclerView) app.view("rlv_bulletin_list"), row);
        assertTrue(app.waitForActivity(AnnouncementDetailActivity.class, 5000));
        assertTrue(app.waitForText("公告详情", 5000));
    }

    @Test
    public void readsABulletinAndCommentsOnIt() throws Exception {
        openBulletins();
        assertEquals(View.VISIBLE, rowView("rlv_bulletin_list", 0, "red_point").getVisibility());
        openBulletin(0);
        assertTrue(app.waitForText("收到，提前储水。", 5000));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("关于12月20日小区停水的通知",
                "停水区域示意图.png", "停水通知.pdf", "共1条评论", "李娜")));

        commentBox().setText("已经储好水了");
        tapText("发送");
        assertTrue(app.waitFor(() -> "评论成功".equals(app.toast()), 3000));
        assertTrue(app.waitForText("共2条评论", 3000));
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("已经储好水了", "张伟", "1栋101室")));

        // back in the list the bulletin is read
        app.back();
        assertTrue(app.waitFor(() -> rowView("rlv_bulletin_list", 0, "red_point").getVisibility() != View.VISIBLE, 3000));
    }

    @Test
    public void opensAnAttachmentInThePreview() throws Exception {
        openBulletins();
        openBulletin(0);
        assertTrue(app.waitForText("停水区域示意图.png", 5000));
        tapRow((RecyclerView) app.view("rlv_files"), 0);
        assertTrue(app.waitForActivity(SuggestImagePreviewActivity.class, 5000));
        assertTrue(app.texts().contains("1/2"));
        // the picture is fetched from the backend and shown
        assertTrue(app.waitFor(() -> shownPicture() != null, 5000));
    }

    @Test
    public void theCommentBarFollowsTheBulletinAndIgnoresAnEmptyComment() throws Exception {
        openBulletins();
        // 2027年度物业费缴纳提醒 takes no comments: no comment bar, no comment count
        openBulletin(2);
        assertTrue(app.waitForText("2027年度物业费缴纳提醒", 5000));
        assertTrue(!app.texts().contains("发送"));
        assertTrue(app.texts().stream().noneMatch(t -> t.endsWith("条评论")));

        app.back();
        openBulletin(0);
        assertTrue(app.waitForText("共1条评论", 5000));
        tapText("发送");
        app.pause(1000);
        assertTrue(app.toast() == null);
        assertTrue(app.texts().contains("共1条评论"));
    }

    // ---- helpers

    private View rowView(String list, int position, String idName) {
        Activity a = app.current();
        RecyclerView.ViewHolder holder = ((RecyclerView) app.view(list)).findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    /** The text field of the comment bar at the foot of the detail. */
    private EditText commentBox() {
        EditText box = find(app.view("kv_bar"), EditText.class);
        assertNotNull(box);
        return box;
    }

    /** The picture on the preview's current page, once it has one. */
    private Object shownPicture() {
        ViewPager pager = (ViewPager) app.view("suggest_preview_pager");
        ImageView page = find(pager, ImageView.class);
        return page == null ? null : page.getDrawable();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing this text: the first of it and its parents that takes a tap. */
    private void tapText(String text) throws Exception {
        View v = findText(app.current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " on " + app.current() + ": " + app.texts());
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                app.pause(500);
                return;
            }
        }
        throw new AssertionError(text + " takes no tap");
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a row of a list whose taps the list itself handles (an item touch listener). */
    private void tapRow(RecyclerView list, int position) throws Exception {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.pause(500);
    }
}
