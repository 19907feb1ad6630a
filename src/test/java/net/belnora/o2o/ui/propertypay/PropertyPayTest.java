package net.belnora.o2o.ui.propertypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.propertypay.activity.PayActivity;
import net.belnora.o2o.ui.propertypay.activity.PaySuccessActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyPayHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Property fees: the unpaid bills of the room, their cost details, and paying them. */
@RunWith(RobolectricTestRunner.class)
public class PropertyPayTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** zhangwei (room 1101) opens 物业缴费 from the home and taps the unpaid bill. */
    private void openUnpaidBill() throws Exception {
        app = Screen.home("13800000001", "123456");
        app.click("main_pay");
        Screen.shows(app, "欠费(元)：¥474.10");
        Screen.tapText(app, "去缴费");
        Screen.shows(app, "立即支付¥474.10");
    }

    @Test
    public void theUnpaidBillShowsItsCostsByMonthAndByInitial() throws Exception {
        openUnpaidBill();
        app.click("rl_detail");
        Screen.shows(app, "2024年03月");
        Screen.shows(app, "¥6.30元");
        Screen.shows(app, "小计：¥249.10元");
        Screen.shows(app, "2024年04月");

        app.click("title_right_tv");
        Screen.shows(app, "按月份");
        Screen.shows(app, "G");
        Screen.shows(app, "小计：¥32.80元");
    }

    @Test
    public void theSuccessScreenShowsOnceTheBackendReportsTheBillPaid() throws Exception {
        openUnpaidBill();
        app.click("rl_abcBank");
        app.click("tv_pay");
        assertEquals("您当前尚未安装中国农业银行APP,请选择其它方式支付！", app.toast());

        // The bill is paid in the bank's app; back in this app the order is asked for.
        Screen.payLatestOrder(app, "abc_pay");
        Screen.leaveAndComeBack(app);
        assertTrue(app.waitForActivity(PaySuccessActivity.class, 8000));

        app.click("tv_history");
        assertTrue(app.waitForActivity(PropertyPayHistoryActivity.class, 3000));
        Screen.shows(app, "-474.10");
    }

    @Test
    public void unpaidAnswersKeepThePayScreen() throws Exception {
        openUnpaidBill();
        app.click("rl_wechat_pay");
        app.click("tv_pay");
        assertEquals("请先安装微信客户端", app.toast());

        app.click("rl_alipay");
        app.click("tv_pay");
        assertTrue(app.waitFor(() -> "支付取消".equals(app.toast()), 3000));

        // Back from the bank without paying: the app keeps asking and shows no success.
        app.click("rl_abcBank");
        app.click("tv_pay");
        Screen.leaveAndComeBack(app);
        Screen.shows(app, "订单查询中");
        app.pause(2500);
        assertTrue(app.current() instanceof PayActivity);
    }

    @Test
    public void anOrderPaidMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        openUnpaidBill();
        Screen.payLatestOrder(app, "wechat");
        app.click("rl_alipay");
        app.click("tv_pay");
        assertTrue(app.waitFor(() -> "订单已支付".equals(app.toast()), 3000));
        assertFalse(app.current() instanceof PaySuccessActivity);
    }
}
