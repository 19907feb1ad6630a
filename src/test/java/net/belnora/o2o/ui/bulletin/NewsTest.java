package net.belnora.o2o.ui.bulletin;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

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
        app.tap("社区新闻");
        app.at(CommunityNewsListActivity.class);
        app.see("翠湖花园邻里节报名开始");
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
        app.more("rcl_community_news");
        assertTrue(app.waitFor(() -> shown() == 11, WAIT));
        app.see("中秋游园会精彩回顾");

        // pulled down, it starts again from the first page
        app.refresh("swipeLayout");
        assertTrue(app.waitFor(() -> shown() == 10, WAIT));
        app.see("翠湖花园邻里节报名开始");
    }

    @Test
    public void opensAnItemAndMarksItRead() throws Exception {
        openNews();
        assertEquals(View.VISIBLE, app.rowView("rcl_community_news", 0, "red_point").getVisibility());
        app.tap("翠湖花园邻里节报名开始");
        app.at(CommunityNewsDetailActivity.class);
        app.see("新闻详情");
        // the page the backend made for the item is loaded in the web view
        WebView page = (WebView) app.view("webview_detail");
        assertTrue(app.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, WAIT));
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("翠湖花园邻里节报名开始") && html.contains("12月26日上午9点"));

        app.back();
        app.at(CommunityNewsListActivity.class);
        assertTrue(app.waitFor(() -> app.rowView("rcl_community_news", 0, "red_point").getVisibility() != View.VISIBLE, WAIT));
        assertEquals(View.VISIBLE, app.rowView("rcl_community_news", 1, "red_point").getVisibility());
    }
}
