package net.belnora.o2o.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ParkingCostDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingOtherManageActivity;
import net.belnora.o2o.ui.parking.activity.ParkingPayActivity;
import net.belnora.o2o.ui.parking.activity.ParkingPayDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingPayRenewSuccessActivity;
import net.belnora.o2o.ui.parking.activity.ParkingRenewActivity;
import net.belnora.o2o.ui.propertypay.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying a parking card's fees and renewing a leased place, through the app's pay types. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPayTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** zhangwei opens 车位管理 from the home: his leased card and his card with fees due. */
    private void openCards() throws Exception {
        app = Screen.home("13800000001", "123456");
        app.click("parking");
        Screen.shows(app, "(共2张)");
    }

    @Test
    public void theRoomsOtherMemberWithCardsIsListedAndATapShowsTheirCards() throws Exception {
        openCards();
        Screen.shows(app, "张丽 / 尾号0004");
        Screen.shows(app, "1张卡");
        Screen.tapText(app, "张丽 / 尾号0004");
        assertTrue(app.waitForActivity(ParkingOtherManageActivity.class, 3000));
        Screen.shows(app, "(共1张)");
        Screen.shows(app, "TC20230004");
    }

    @Test
    public void payingTheFeesShowsSuccessAndTheRecordOnceTheBackendReportsThemPaid() throws Exception {
        openCards();
        Screen.tapText(app, "去缴费");
        assertTrue(app.waitForActivity(ParkingPayActivity.class, 3000));
        Screen.shows(app, "确认缴费 ￥121.8");

        app.click("rl_parking_cost_detail");
        assertTrue(app.waitForActivity(ParkingCostDetailActivity.class, 3000));
        Screen.shows(app, "共1笔，合计61.8元");
        Screen.shows(app, "¥1.8元");
        app.back();

        app.click("rl_abcBank");
        app.click("tv_pay");
        assertEquals("您当前尚未安装中国农业银行APP,请选择其它方式支付！", app.toast());
        Screen.payLatestOrder(app, "abc_pay");
        Screen.leaveAndComeBack(app);
        assertTrue(app.waitForActivity(ParkingPayRenewSuccessActivity.class, 8000));
        Screen.shows(app, "缴费成功");

        app.click("tv_btn");
        assertTrue(app.waitForActivity(ParkingPayDetailActivity.class, 3000));
        Screen.shows(app, "-121.8");
        Screen.shows(app, "农业银行支付");
    }

    @Test
    public void renewingALeasedPlaceForSixMonthsTakesItsPromotion() throws Exception {
        openCards();
        Screen.tapText(app, "去续期");
        assertTrue(app.waitForActivity(ParkingRenewActivity.class, 3000));
        Screen.shows(app, "当前有效期至：2030-06-30");

        app.type("et_month", "6");
        Screen.shows(app, "本次续期至：");
        Screen.shows(app, "900.0");
        Screen.shows(app, "50.0");
        Screen.shows(app, "850.0");

        app.click("rl_abcBank");
        app.click("tv_pay");
        assertEquals("您当前尚未安装中国农业银行APP,请选择其它方式支付！", app.toast());
        Screen.payLatestOrder(app, "abc_pay");
        Screen.leaveAndComeBack(app);
        assertTrue(app.waitForActivity(ParkingPayRenewSuccessActivity.class, 8000));
        Screen.shows(app, "续期成功");
    }

    @Test
    public void aRenewalNeedsItsMonthsAndAnUnpaidAnswerKeepsTheScreen() throws Exception {
        openCards();
        Screen.tapText(app, "去续期");
        Screen.shows(app, "当前有效期至：2030-06-30");
        app.click("tv_pay");
        assertEquals("请选择时长再续期", app.toast());

        app.type("et_month", "3");
        Screen.shows(app, "3个月");
        app.click("rl_alipay");
        app.click("tv_pay");
        assertTrue(app.waitFor(() -> "支付取消".equals(app.toast()), 3000));
        assertTrue(app.current() instanceof ParkingRenewActivity);
    }
}
