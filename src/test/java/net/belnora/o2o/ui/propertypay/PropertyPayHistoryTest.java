/*
 * Robolectric tests of the property fee payment history, its date filter and one bill's detail,
 * driven through an AppDriver on a stub server. There is no setup method: each test builds the
 * driver by calling openHistory, which signs in and opens the history.
 */
package net.belnora.o2o.ui.propertypay;

import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.propertypay.activity.CostDetailActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment history of property fees, its date filter, and one bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class PropertyPayHistoryTest {

    /**
     * Null until openHistory runs, so stop checks it before stopping.
     */
    private AppDriver app;

    @After
    public void stop() {
        // Skips a test that failed before openHistory made the driver.
        if (app != null) app.stop();
    }

    /** zhangwei opens 物业缴费 from the home, then 历史账单. */
    private void openHistory() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.click("main_pay");
        app.see("历史账单");
        // The same title button opens the history and later the filter; the history first shows
        // the March 2024 bill.
        app.click("title_right_tv");
        app.see("2024年03月");
    }

    /** Turns the year wheel of the open date picker all the way to its first year and confirms. */
    private void pickFirstYear() throws Exception {
        // Twelve taps at the top of the year wheel are what the tests use to reach its earliest
        // year; the first test checks this lands on 2000.
        for (int i = 0; i < 12; i++) {
            app.tapAt("options1", 0f);
        }
        app.click("btnSubmit");
    }

    @Test
    public void historyByDefaultAndBetweenTwoDates() throws Exception {
        openHistory();
        app.see("-210.00");
        app.see("-245.60");

        app.click("title_right_tv");
        // The month filter has no bills, so the list shows the empty text with the filter label.
        app.click("tv_month");
        app.see("筛选条件：");
        app.see("暂无记录");

        app.click("title_right_tv");
        app.click("rl_start");
        // A start in 2000 with the default end covers the seeded bills, so the -210.00 bill is
        // back.
        pickFirstYear();
        assertTrue(app.text("tv_start").startsWith("2000-"));
        app.click("tv_submit");
        app.see("筛选条件：2000-");
        app.see("-210.00");
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        openHistory();
        app.click("title_right_tv");
        app.click("rl_end");
        // An end in the earliest year falls before the default start, so submitting is refused.
        pickFirstYear();
        app.click("tv_submit");
        app.toasts("结束时间不能早于开始时间");
    }

    @Test
    public void oneBillsDetailWithItsCosts() throws Exception {
        openHistory();
        app.tap("-210.00");
        app.at(PropertyDetailActivity.class);
        app.see("支付宝支付");
        app.see("202403041600004002");

        // From the bill's detail, the cost breakdown lists the property service fee for February
        // 2024.
        app.click("iv_monty_detail");
        app.at(CostDetailActivity.class);
        app.see("物业服务费");
        app.see("2024年02月");
    }
}
