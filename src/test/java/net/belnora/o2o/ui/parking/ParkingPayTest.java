/*
 * Robolectric tests pay a parking card's fees and renew a leased place as the first seeded user,
 * who holds two cards, through an AppDriver with a stub server. openCards signs in and opens the
 * card list, and each test then works the pay screens from there. The bank's pay app is not
 * installed, so choosing it brings up a refusal toast, after which Screen.payLatestOrder settles
 * the latest order on the stub server with that pay type and away() is called before the success
 * screen is expected. One test reads the latest order's price under the server lock to check the
 * amount the app asked for.
 */
package net.belnora.o2o.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.Orders;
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
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.click("parking");
        // The count shows once both cards have loaded.
        app.see("(共2张)");
    }

    @Test
    public void theRoomsOtherMemberWithCardsIsListedAndATapShowsTheirCards() throws Exception {
        openCards();
        // Another member of the room with one card is listed on the same screen by name and phone
        // tail.
        app.see("张丽 / 尾号0004");
        app.see("1张卡");
        app.tap("张丽 / 尾号0004");
        app.at(ParkingOtherManageActivity.class);
        app.see("(共1张)");
        app.see("TC20230004");
    }

    @Test
    public void payingTheFeesShowsSuccessAndTheRecordOnceTheBackendReportsThemPaid() throws Exception {
        openCards();
        app.tap("去缴费");
        app.at(ParkingPayActivity.class);
        // The total of the fees due shows on the pay button.
        app.see("确认缴费 ￥121.8");

        app.click("rl_parking_cost_detail");
        app.at(ParkingCostDetailActivity.class);
        // Two fee items add up to the total: 120 plus the 1.8 checked next gives 121.8.
        app.see("共2笔，合计121.8元");
        app.see("¥1.8元");
        app.back();

        app.click("rl_abcBank");
        app.click("tv_pay");
        // The refusal toast appears because the bank's app is not installed, yet an order has
        // already been made for Screen.payLatestOrder to settle.
        app.toasts("您当前尚未安装中国农业银行APP,请选择其它方式支付！");
        Screen.payLatestOrder(app, "abc_pay");
        app.away();
        // After away() the app reaches the success screen for a fee payment.
        app.at(ParkingPayRenewSuccessActivity.class);
        app.see("缴费成功");

        app.click("tv_btn");
        app.at(ParkingPayDetailActivity.class);
        // The record shows the amount paid as a negative, together with the pay type.
        app.see("-121.8");
        app.see("农业银行支付");
    }

    @Test
    public void theCebBankCanBeChosenAndLeftAgain() throws Exception {
        openCards();
        app.tap("去缴费");
        app.at(ParkingPayActivity.class);
        app.click("rl_ceb_pay");
        // Only one pay type is selected at a time: picking this bank unselects the other type, and
        // picking another type unselects the bank again.
        assertTrue(app.view("iv_ceb_pay").isSelected());
        assertFalse(app.view("iv_wechat").isSelected());
        app.click("rl_wechat_pay");
        assertFalse(app.view("iv_ceb_pay").isSelected());
    }

    @Test
    public void renewingALeasedPlaceForSixMonthsTakesItsPromotion() throws Exception {
        openCards();
        app.tap("去续期");
        app.at(ParkingRenewActivity.class);
        // The current expiry shows before any months are typed.
        app.see("当前有效期至：2030-06-30");

        app.type("et_month", "6");
        app.see("本次续期至：");
        // Six months cost 900.0, the promotion takes off 50.0, and 850.0 is left to pay.
        app.see("900.0");
        app.see("50.0");
        app.see("850.0");

        app.click("rl_abcBank");
        app.click("tv_pay");
        app.toasts("您当前尚未安装中国农业银行APP,请选择其它方式支付！");
        Screen.payLatestOrder(app, "abc_pay");
        app.away();
        app.at(ParkingPayRenewSuccessActivity.class);
        app.see("续期成功");
    }

    @Test
    public void aRenewalPaidRightAfterTheMonthsChangeIsForTheNewMonths() throws Exception {
        openCards();
        app.tap("去续期");
        app.at(ParkingRenewActivity.class);
        app.type("et_month", "3");
        app.see("3个月");
        app.click("rl_abcBank");
        // six months typed and paid at once, before the screen has worked the amounts out
        app.type("et_month", "6");
        app.click("tv_pay");
        app.toasts("您当前尚未安装中国农业银行APP,请选择其它方式支付！");
        synchronized (app.server.lock()) {
            // The price is in cents: 85000 is 850.0, the six-month price after the promotion, not
            // the three-month amount.
            assertEquals(85000, Orders.of(app.server).latest().price);
        }
    }

    @Test
    public void aRenewalNeedsItsMonthsAndAnUnpaidAnswerKeepsTheScreen() throws Exception {
        openCards();
        app.tap("去续期");
        app.see("当前有效期至：2030-06-30");
        // no months yet: the pay button stays disabled
        assertFalse(app.view("tv_pay").isEnabled());

        app.type("et_month", "3");
        app.see("3个月");
        app.click("rl_alipay");
        app.click("tv_pay");
        // The cancel toast shows and the renewal screen stays open, so another pay type can be
        // chosen.
        app.toasts("支付取消");
        assertTrue(app.current() instanceof ParkingRenewActivity);
    }
}
