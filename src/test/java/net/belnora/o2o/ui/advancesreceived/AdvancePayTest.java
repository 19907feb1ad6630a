package net.belnora.o2o.ui.advancesreceived;

import static org.junit.Assert.assertEquals;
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
        if (app != null) app.stop();
    }

    /** zhangwei opens 预存物业费 from the home and picks his room. */
    private void openRoom() throws Exception {
        app = Screen.home("13800000001", "123456");
        Screen.tapText(app, "预存物业费");
        Screen.shows(app, "余额(元)：¥200.00");
        Screen.tapText(app, "1栋101室");
        assertTrue(app.waitForActivity(AdvancePayActivity.class, 3000));
        Screen.shows(app, "收款单位：翠湖物业服务有限公司");
    }

    @Test
    public void theNewBalanceShowsOnceTheBackendReportsThePaymentPaid() throws Exception {
        openRoom();
        app.type("et_pay", "100");
        Screen.shows(app, "立即充值 ¥100.00");
        app.click("rl_abcBank");
        app.click("tv_pay");
        assertEquals("您当前尚未安装中国农业银行APP,请选择其它方式支付！", app.toast());

        Screen.payLatestOrder(app, "abc_pay");
        Screen.leaveAndComeBack(app);
        assertTrue(app.waitForActivity(PaySuccessActivity.class, 8000));
        Screen.shows(app, "100元");
        Screen.shows(app, "300元");
    }

    @Test
    public void theAmountIsCheckedAndAnUnpaidAnswerKeepsTheScreen() throws Exception {
        openRoom();
        app.click("tv_pay");
        assertEquals("请输入充值金额", app.toast());
        app.type("et_pay", "10");
        app.click("tv_pay");
        assertEquals("充值金额不得低于50元", app.toast());

        app.type("et_pay", "60");
        app.click("rl_alipay");
        app.click("tv_pay");
        assertTrue(app.waitFor(() -> "支付取消".equals(app.toast()), 3000));
        assertTrue(app.current() instanceof AdvancePayActivity);
    }
}
