package net.belnora.o2o.ui.bulletin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsDetailActivity;
import net.belnora.o2o.ui.communitynews.activity.CommunityNewsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Community news from the home's 社区新闻: the list in pages of ten, pulled to refresh and scrolled
 * for more; one item's page, after which the item counts as read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** A returning resident, who has seen the home's guide before, signs in and opens 社区新闻. */
    private void openNews() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        assertTrue(app.waitForText("翠湖花园", 5000));
        tapText("社区新闻");
        assertTrue(app.waitForActivity(CommunityNewsListActivity.class, 5000));
        assertTrue(app.waitForText("翠湖花园邻里节报名开始", 5000));
    }

    private int shown() {
        // the adapter's rows less its load-more footer
        return ((RecyclerView) app.view("rcl_community_news")).getAdapter().getItemCount() - 1;
    }

    @Test
    public void theListComesInPagesAndRefreshes() throws Exception {
        openNews();
        assertEquals(10, shown());

        // scrolled to its end, the list fetches the next page: the eleventh item
        RecyclerView list = (RecyclerView) app.view("rcl_community_news");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(app.waitFor(() -> shown() == 11, 5000));
        assertTrue(app.waitForText("中秋游园会精彩回顾", 3000));

        // pulled down, it starts again from the first page
        list.scrollToPosition(0);
        app.pause(300);
        pullDown((SwipeRefreshLayout) app.view("swipeLayout"));
        assertTrue(app.waitFor(() -> shown() == 10, 5000));
        assertTrue(app.waitForText("翠湖花园邻里节报名开始", 3000));
    }

    @Test
    public void opensAnItemAndMarksItRead() throws Exception {
        openNews();
        assertEquals(View.VISIBLE, redPoint(0).getVisibility());
        tapRow((RecyclerView) app.view("rcl_community_news"), 0);
        assertTrue(app.waitForActivity(CommunityNewsDetailActivity.class, 5000));
        assertTrue(app.waitForText("新闻详情", 3000));
        // the page the backend made for the item is loaded in the web view
        WebView page = (WebView) app.view("webview_detail");
        assertTrue(app.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("翠湖花园邻里节报名开始") && html.contains("12月26日上午9点"));

        app.back();
        assertTrue(app.waitForActivity(CommunityNewsListActivity.class, 3000));
        assertTrue(app.waitFor(() -> redPoint(0).getVisibility() != View.VISIBLE, 3000));
        assertEquals(View.VISIBLE, redPoint(1).getVisibility());
    }

    // ---- helpers

    private View redPoint(int position) {
        Activity a = app.current();
        RecyclerView list = (RecyclerView) app.view("rcl_community_news");
        return list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(a.getResources().getIdentifier("red_point", "id", a.getPackageName()));
    }

    /**
     * A finger drawn down the list from its top, as to refresh it. The layout starts its spinner
     * and, at the end of the spinner's animation (which is not drawn here), calls its listener:
     * that call is made here.
     */
    private void pullDown(SwipeRefreshLayout layout) throws Exception {
        float x = layout.getWidth() / 2f;
        float y = 40;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 600, 0));
        assertTrue("the pull did not start the spinner", layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        app.pause(500);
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
