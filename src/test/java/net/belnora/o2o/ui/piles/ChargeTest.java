package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EV charging: find a device, charge on a port, watch and end the charge, the records and bills. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private AppDriver app;

    @After
    public void stop() {
        PilesSteps.stop(app);
    }

    private void typeDevice(String number) throws Exception {
        app.click("ll_input_num");
        PilesSteps.at(app, QRcodeInputActivity.class);
        app.type("cetw_input", number);
        app.click("btn_sure");
    }

    @Test
    public void typedDeviceNumberShowsItsPorts() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        typeDevice("100001");
        PilesSteps.at(app, ChargeActivity.class);
        PilesSteps.see(app, "翠湖花园1栋充电站");
        // port 02 is in use by another resident
        PilesSteps.see(app, "01");
        PilesSteps.see(app, "充电");
    }

    @Test
    public void singleChargeIsPaidFromTheWalletAndConfirmed() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        typeDevice("100002");
        PilesSteps.at(app, ChargeActivity.class);
        app.click("btn_charge");
        assertEquals("请选择插座", app.toast());
        PilesSteps.tapRow(app, "rc_charge_list", 0);
        app.click("btn_charge");
        PilesSteps.at(app, ChargeRechargeActivity.class);
        // the wallet balance, the hours to book and the charge rules by the bike's power
        PilesSteps.see(app, "50.00元");
        PilesSteps.see(app, "4小时");
        assertEquals("≈10小时", ((TextView) app.view("tv_time1")).getText().toString());
        app.click("btn_charge");
        PilesSteps.at(app, SingleChargeSucessActivity.class);
        PilesSteps.see(app, "翠湖花园2栋充电站");
        PilesSteps.see(app, "¥2.00元");
        // the wallet holds the booked hours' price frozen
        app.click("btn_see_wallet");
        PilesSteps.at(app, MyWalletActivity.class);
        PilesSteps.see(app, "48.00元");
        PilesSteps.see(app, "冻结金额：");
        PilesSteps.see(app, "2.00元");
    }

    @Test
    public void scannedPortStartsAMonthCardCharge() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        app.click("iv_charge");
        PilesSteps.scan(app, "https://pm.charging.example/qrcode?unique_id=CH100001&port=3");
        PilesSteps.at(app, ChooseChargeTypeActivity.class);
        PilesSteps.see(app, "每天可充8小时");
        app.click("btn_charge_month");
        PilesSteps.at(app, MonthChargeFromQRCodeActivity.class);
        app.click("btn_charge_month");
        PilesSteps.at(app, ChargeStateActivity.class);
        PilesSteps.see(app, "充电卡编号：YK00000001");
        PilesSteps.see(app, "充电位：03");
        PilesSteps.see(app, "正在充电");
    }

    @Test
    public void runningChargeIsWatchedAndEnded() throws Exception {
        app = PilesSteps.signedIn("13800000002", "abc12345");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_state");
        PilesSteps.at(app, ChargeStateListActivity.class);
        PilesSteps.see(app, "使用人：李娜");
        PilesSteps.tapRow(app, "rc_my_charge", 0);
        PilesSteps.at(app, ChargeStateOnceActivity.class);
        PilesSteps.see(app, "¥8.00元");
        app.click("btn_finish_charge");
        app.click("tv_finish");
        app.back();
        PilesSteps.at(app, ChargeStateListActivity.class);
        app.back();
        app.click("ll_charge_state");
        PilesSteps.see(app, "未发现正在充电的记录");
    }

    @Test
    public void chargeRecordsAndWalletBillsOpenTheirDetails() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_record");
        PilesSteps.at(app, ChargeRecordListActivity.class);
        PilesSteps.see(app, "充电5小时");
        PilesSteps.clickRow(app, "rv_details", 0);
        PilesSteps.at(app, RecordDetailsActivity.class);
        PilesSteps.see(app, "月卡充电");
        PilesSteps.see(app, "YK00000001");
        app.back();
        app.back();
        app.click("ll_my_wallet");
        app.click("title_right_tv");
        PilesSteps.at(app, ChargePayHistoryActivity.class);
        PilesSteps.see(app, "+33.00");
        PilesSteps.clickRow(app, "rv_details", 1);
        PilesSteps.at(app, ChargePayDetailActivity.class);
        PilesSteps.see(app, "支付宝充值33元");
    }

    @Test
    public void wrongDeviceNumbersAreRefused() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        typeDevice("10000");
        assertEquals("请输入正确的设备编号", app.toast());
        app.type("cetw_input", "999999");
        app.click("btn_sure");
        assertEquals("设备编号不存在，请核对后重新输入", app.toast());
        assertTrue(app.current() instanceof QRcodeInputActivity);
    }

    @Test
    public void busyPortAndLowBalanceAreRefused() throws Exception {
        app = PilesSteps.signedIn("13800000002", "abc12345");
        PilesSteps.openPilesHome(app);
        app.click("iv_charge");
        PilesSteps.scan(app, "https://pm.charging.example/qrcode?unique_id=CH100001&port=2");
        PilesSteps.at(app, RechoosePortActivity.class);
        app.click("btn_rechoose_port");
        PilesSteps.at(app, ChargeActivity.class);
        PilesSteps.openPilesHome(app);
        typeDevice("100002");
        PilesSteps.at(app, ChargeActivity.class);
        PilesSteps.tapRow(app, "rc_charge_list", 0);
        app.click("btn_charge");
        PilesSteps.at(app, ChargeRechargeActivity.class);
        app.pause(1000);
        app.click("btn_charge");
        PilesSteps.see(app, "当前钱包余额不足，请先充值钱包再充电");
    }
}
