/*
 * Drives the advance-payment screen from end to end through AppDriver against the stub server.
 * Each test first calls openRoom, which creates the app, signs in and leaves it on
 * AdvancePayActivity for one room whose balance starts at 200.00. The first test pays an order
 * from the backend's side and checks the success screen. The other two check which amounts enable
 * the pay button, and that a cancelled payment leaves the screen where it was.
 */
package net.belnora.o2o.ui.advancesreceived;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.advancesreceived.activity.AdvancePayActivity;
import net.belnora.o2o.ui.advancesreceived.activity.PaySuccessActivity;
import net.belnora.o2o.ui.propertypay.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Advance payment of property fees: a room's balance topped up through the app's pay types. */
@RunWith(RobolectricTestRunner.class)
public class AdvancePayTest {

    private AppDriver app;

    @After
    public void stop() {
        // app stays null if AppDriver.withServer threw, so teardown must not assume a running app.
        if (app != null) app.stop();
    }

    /** zhangwei opens 预存物业费 from the home and picks his room. */
    private void openRoom() throws Exception {
        // Every test must call this first, because it is the only place app is created.
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tap("预存物业费");
        app.see("余额(元)：¥200.00");
        app.tap("1栋101室");
        app.at(AdvancePayActivity.class);
        app.see("收款单位：翠湖物业服务有限公司");
    }

    @Test
    public void theNewBalanceShowsOnceTheBackendReportsThePaymentPaid() throws Exception {
        openRoom();
        app.type("et_pay", "100");
        app.see("立即充值 ¥100.00");
        app.click("rl_abcBank");
        app.click("tv_pay");
        // The bank's app is absent, so the app only toasts. The order is then settled from the
        // backend's side.
        app.toasts("您当前尚未安装中国农业银行APP,请选择其它方式支付！");

        Screen.payLatestOrder(app, "abc_pay");
        app.away();
        app.at(PaySuccessActivity.class);
        app.see("100元");
        // The new balance is the starting 200 plus the 100 paid: 200 + 100 = 300.
        app.see("300元");
    }

    @Test
    public void theAmountIsCheckedAndAnUnpaidAnswerKeepsTheScreen() throws Exception {
        openRoom();
        // No amount, or one under the 50 yuan minimum: the button stays disabled.
        assertFalse(app.view("tv_pay").isEnabled());
        // 10 is still under the minimum, so the button stays disabled.
        app.type("et_pay", "10");
        assertFalse(app.view("tv_pay").isEnabled());

        // 60 clears the minimum, and the label shows it with two decimals as ¥60.00.
        app.type("et_pay", "60");
        app.see("立即充值 ¥60.00");
        app.click("rl_alipay");
        app.click("tv_pay");
        app.toasts("支付取消");
        assertTrue(app.current() instanceof AdvancePayActivity);
    }

    @Test
    public void anAmountWithALeadingZeroIsClearedAndLeavesTheButtonDisabled() throws Exception {
        openRoom();
        // A leading zero empties the field entirely rather than trimming it to 60, so the label
        // loses its amount.
        app.type("et_pay", "060");
        assertEquals("", app.text("et_pay"));
        assertEquals("立即充值", app.text("tv_pay"));
        assertFalse(app.view("tv_pay").isEnabled());
    }
}
