package net.belnora.o2o.ui.propertypay;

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
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.click("main_pay");
        app.see("欠费(元)：¥474.10");
        app.tap("去缴费");
        app.see("立即支付¥474.10");
    }

    @Test
    public void theUnpaidBillShowsItsCostsByMonthAndByInitial() throws Exception {
        openUnpaidBill();
        app.click("rl_detail");
        app.see("2024年03月");
        app.see("¥6.30元");
        app.see("小计：¥249.10元");
        app.see("2024年04月");

        app.click("title_right_tv");
        app.see("按月份");
        app.see("G");
        app.see("小计：¥32.80元");
    }

    @Test
    public void theSuccessScreenShowsOnceTheBackendReportsTheBillPaid() throws Exception {
        openUnpaidBill();
        app.click("rl_abcBank");
        app.click("tv_pay");
        app.toasts("您当前尚未安装中国农业银行APP,请选择其它方式支付！");

        // The bill is paid in the bank's app; back in this app the order is asked for.
        Screen.payLatestOrder(app, "abc_pay");
        app.away();
        app.at(PaySuccessActivity.class);

        app.click("tv_history");
        app.at(PropertyPayHistoryActivity.class);
        app.see("-474.10");
    }

    @Test
    public void unpaidAnswersKeepThePayScreen() throws Exception {
        openUnpaidBill();
        app.click("rl_wechat_pay");
        app.click("tv_pay");
        app.toasts("请先安装微信客户端");

        app.click("rl_alipay");
        app.click("tv_pay");
        app.toasts("支付取消");

        // Back from the bank without paying: the app keeps asking and shows no success.
        app.click("rl_abcBank");
        app.click("tv_pay");
        app.away();
        app.see("订单查询中");
        app.pause(2500);
        assertTrue(app.current() instanceof PayActivity);
    }

    @Test
    public void anOrderPaidMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        openUnpaidBill();
        Screen.payLatestOrder(app, "wechat");
        app.click("rl_alipay");
        app.click("tv_pay");
        app.toasts("订单已支付");
        assertFalse(app.current() instanceof PaySuccessActivity);
    }
}
