/*
 * Robolectric tests cover EV charging through an AppDriver with a stub server: finding a device by
 * typed number or scanned code, charging on a port from the wallet or a month card, watching and
 * ending a running charge, and the charge records and wallet bills. Here the driver is built in
 * @Before for every test and stopped in @After, so each test only has to sign in. Devices are
 * entered through typeDevice, and scanned codes carry the device id and the port as query
 * parameters. The low-balance test tops up the wallet by editing server state under its lock and
 * posting the EventBus event that the app handles as a finished payment.
 */
package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.ChargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargePayDetailActivity;
import net.belnora.o2o.ui.piles.activity.ChargePayHistoryActivity;
import net.belnora.o2o.ui.piles.activity.ChargeRechargeActivity;
import net.belnora.o2o.ui.piles.activity.ChargeRecordListActivity;
import net.belnora.o2o.ui.piles.activity.ChargeStateActivity;
import net.belnora.o2o.ui.piles.activity.ChargeStateListActivity;
import net.belnora.o2o.ui.piles.activity.ChargeStateOnceActivity;
import net.belnora.o2o.ui.piles.activity.MyWalletActivity;
import net.belnora.o2o.ui.piles.activity.QRcodeInputActivity;
import net.belnora.o2o.ui.piles.activity.RecordDetailsActivity;
import net.belnora.o2o.ui.piles.activity.SingleChargeSucessActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.ChooseChargeTypeActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.MonthChargeFromQRCodeActivity;
import net.belnora.o2o.ui.piles.activity.portInQRCode.RechoosePortActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.activity.PilesHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EV charging: find a device, charge on a port, watch and end the charge, the records and bills. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Opens number entry from the piles home, types the device number and confirms; callers then
     * check the screen or toast that follows.
     */
    private void typeDevice(String number) throws Exception {
        app.click("ll_input_num");
        app.at(QRcodeInputActivity.class);
        app.type("cetw_input", number);
        app.click("btn_sure");
    }

    @Test
    public void singleChargeIsPaidFromTheWalletAndConfirmed() throws Exception {
        app.signInHome("13800000001", "123456");
        // The piles home is opened directly by class name rather than through a home tab.
        app.open(PilesHomeActivity.class.getName());
        typeDevice("100002");
        app.at(ChargeActivity.class);
        app.click("btn_charge");
        // Charging with no port chosen is refused with a toast.
        assertEquals("请选择插座", app.toast());
        // the screen's first-time guide over the ports, dismissed
        app.tap("我知道了");
        // Ports are tapped by their two-digit label.
        app.tap("01");
        app.click("btn_charge");
        app.at(ChargeRechargeActivity.class);
        // the wallet balance, the hours to book and the charge rules by the bike's power
        app.see("50.00元");
        app.see("4小时");
        assertEquals("≈10小时", app.text("tv_time1"));
        app.click("btn_charge");
        app.at(SingleChargeSucessActivity.class);
        app.see("翠湖花园2栋充电站");
        // The price of the booked hours, 2.00, is taken from the 50.00 balance.
        app.see("¥2.00元");
        // the wallet holds the booked hours' price frozen
        app.click("btn_see_wallet");
        app.at(MyWalletActivity.class);
        // 50.00 less the 2.00 frozen leaves 48.00 available, and the 2.00 shows as frozen.
        app.see("48.00元");
        app.see("冻结金额：");
        app.see("2.00元");
    }

    @Test
    public void scannedPortStartsAMonthCardCharge() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        // The code names the device in unique_id and the port in port; with a port given, the app
        // goes to choosing the charge type.
        app.scan("https://pm.charging.example/qrcode?unique_id=CH100001&port=3");
        app.at(ChooseChargeTypeActivity.class);
        app.see("每天可充8小时");
        app.click("btn_charge_month");
        app.at(MonthChargeFromQRCodeActivity.class);
        // The next screen's confirm button has the same id.
        app.click("btn_charge_month");
        app.at(ChargeStateActivity.class);
        app.see("充电卡编号：YK00000001");
        // Port 3 is shown zero-padded as 03.
        app.see("充电位：03");
        app.see("正在充电");
    }

    @Test
    public void scannedCodeWithAnEmptyPortListsTheDevicePorts() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        // An empty port value is treated as no port, so the device's port list opens.
        app.scan("https://pm.charging.example/qrcode?unique_id=CH100001&port=");
        app.at(ChargeActivity.class);
        app.see("03");
    }

    @Test
    public void codeWithoutAPortAfterAnInvalidOneListsTheDevicePorts() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        // An unknown device id is refused with a toast, and the scanner then takes a second code,
        // this one with no port parameter at all.
        app.scan("https://pm.charging.example/qrcode?unique_id=CH999999&port=3");
        assertEquals("该二维码无效，请重试", app.toast());
        app.scan("https://pm.charging.example/qrcode?unique_id=CH100001");
        app.at(ChargeActivity.class);
        app.see("03");
    }

    @Test
    public void runningChargeIsWatchedAndEnded() throws Exception {
        app.signInHome("13800000002", "abc12345");
        // PilesSteps.openMyPiles reaches the user's piles page, where the charge-state, record and
        // wallet rows are.
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_state");
        app.at(ChargeStateListActivity.class);
        app.see("使用人：李娜");
        // The first-time guide covers the list, so it is dismissed before the row is tapped.
        app.tap("我知道了");
        app.tap("使用人：李娜");
        app.at(ChargeStateOnceActivity.class);
        app.see("¥8.00元");
        app.click("btn_finish_charge");
        // Ending the charge is confirmed in a dialog.
        app.click("tv_finish");
        // the pile's answer comes as the backend's push
        app.see("充电已结束");
        app.back();
        app.at(ChargeStateListActivity.class);
        app.back();
        app.click("ll_charge_state");
        // Reopened, the list shows no running charge.
        app.see("未发现正在充电的记录");
    }

    @Test
    public void chargeRecordsAndWalletBillsOpenTheirDetails() throws Exception {
        app.signInHome("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_record");
        app.at(ChargeRecordListActivity.class);
        // Records are opened by their duration text.
        app.see("充电5小时");
        app.tap("充电5小时");
        app.at(RecordDetailsActivity.class);
        app.see("月卡充电");
        app.see("YK00000001");
        app.back();
        app.back();
        app.click("ll_my_wallet");
        // The wallet's title-right button opens the bill history.
        app.click("title_right_tv");
        app.at(ChargePayHistoryActivity.class);
        app.see("+33.00");
        app.tap("+33.00");
        app.at(ChargePayDetailActivity.class);
        app.see("支付宝充值33元");
    }

    @Test
    public void wrongDeviceNumbersAreRefused() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        // A five-digit number gets one refusal, and an unknown six-digit number gets another, with
        // the input screen staying open.
        typeDevice("10000");
        assertEquals("请输入正确的设备编号", app.toast());
        app.type("cetw_input", "999999");
        app.click("btn_sure");
        assertEquals("设备编号不存在，请核对后重新输入", app.toast());
        assertTrue(app.current() instanceof QRcodeInputActivity);
    }

    @Test
    public void busyPortAndLowBalanceAreRefused() throws Exception {
        app.signInHome("13800000002", "abc12345");
        // The piles home is kept so the end of the test can check that backing out returns to this
        // same instance.
        Activity home = app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        // Port 2 is busy, so the app offers to choose another port, which leads to the device's
        // port list.
        app.scan("https://pm.charging.example/qrcode?unique_id=CH100001&port=2");
        app.at(RechoosePortActivity.class);
        app.click("btn_rechoose_port");
        app.at(ChargeActivity.class);
        app.open(PilesHomeActivity.class.getName());
        typeDevice("100002");
        app.at(ChargeActivity.class);
        app.tap("我知道了");
        app.tap("01");
        app.click("btn_charge");
        app.at(ChargeRechargeActivity.class);
        // After a one-second pause the charge is tried; this user's balance is below the price, so
        // the app asks for a top-up first.
        app.pause(1000);
        app.click("btn_charge");
        app.see("当前钱包余额不足，请先充值钱包再充电");
        // to the wallet; 10元 is under the community's minimum top-up, so it is confirmed before
        // the pay dialog; the top-up is paid by the test, as the provider's notice to the
        // backend and the pay app's success result would do: the charge starts on the screen it came from
        app.click("btn_pay");
        app.at(MyWalletActivity.class);
        app.see("当前余额不足");
        app.tap("10元");
        app.click("btn_recharge");
        app.see("主人确定要充值10元吗?本次充值低于翠湖花园单次最低充值金额30元。");
        app.tap("继续充值");
        app.see("选择支付方式");
        synchronized (app.server.lock()) {
            // The balance is kept in cents: adding 1000 is the 10元 top-up.
            app.server.state().userByPhone("13800000002").wallet_balance += 1000;
        }
        // Posting requestCode21 is what the app takes as a finished top-up, after which the charge
        // starts.
        EventBus.getDefault().post(new EventCenter<>(Constants.requestCode21));
        app.at(SingleChargeSucessActivity.class);
        app.see("充电已开启");
        app.back();
        // The success screen sits directly over the piles home opened earlier, and one more back
        // press reaches the main screen.
        assertSame(home, app.current());
        app.back();
        assertTrue(app.current() instanceof NewMainActivity);
    }
}
