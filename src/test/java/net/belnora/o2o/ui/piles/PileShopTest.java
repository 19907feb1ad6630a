package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.FeedbackProblemActivity;
import net.belnora.o2o.ui.piles.activity.MyPilesActivity;
import net.belnora.o2o.ui.piles.activity.PilesIntroductionWebviewActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyPilesActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyPilesDetailActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.BuyRecordListActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.EditAddressActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.RentDetailActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.RentRecordActivity;
import net.belnora.o2o.ui.piles.activity.BuyChargingPiles.SkippingAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** EV charging: my charging entries, buying a pile and its records, the rent income, the address, a problem report. */
@RunWith(RobolectricTestRunner.class)
public class PileShopTest {

    private AppDriver app;

    @After
    public void stop() {
        PilesSteps.stop(app);
    }

    @Test
    public void pileIsBoughtByBankTransferFromTheIntroductionPage() throws Exception {
        app = PilesSteps.signedIn("13800000002", "abc12345");
        PilesSteps.openPilesHome(app);
        app.click("iv_earn_money");
        PilesSteps.at(app, PilesIntroductionWebviewActivity.class);
        WebView page = (WebView) app.view("webview_detail");
        assertEquals("https://pm.charging.example/template/chargeDeviceFinance.html",
                Shadows.shadowOf(page).getLastLoadedUrl());
        // the page's 立即前往 link
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://immediatelyleavefor/");
        PilesSteps.at(app, BuyPilesActivity.class);
        PilesSteps.see(app, "5台起每台优惠200元");
        app.click("rl_pay_type");
        app.click("rl_bank_card");
        app.click("btn_pay");
        PilesSteps.see(app, "中国工商银行杭州滨江支行");
        app.click("btn_commit");
        assertEquals("请上传银行转账凭证图片", app.toast());
        Activity buying = app.current();
        app.click("iv_upload1");
        PilesSteps.pickPhotos(app, buying, 2);
        app.click("btn_commit");
        assertEquals("请先阅读承诺书再购买设备", app.toast());
        app.click("ll_letter_of_commitment");
        app.click("btn_commit");
        // no delivery address yet: the address comes first
        PilesSteps.at(app, EditAddressActivity.class);
        app.type("et_name", "李娜");
        app.type("et_phone", "1380000000");
        app.click("btn_commit");
        assertEquals("请输入正确的收件电话", app.toast());
        app.type("et_phone", "13800000002");
        app.click("btn_commit");
        assertEquals("请选择省市区再提交", app.toast());
        app.click("rl_choose_location");
        app.click("btnSubmit");
        app.type("et_location_detail", "翠湖花园1栋202室");
        app.click("btn_commit");
        PilesSteps.at(app, BuyPilesDetailActivity.class);
        PilesSteps.see(app, "待审核");
        PilesSteps.see(app, "李娜");
    }

    @Test
    public void purchaseAndRentRecordsOpenTheirDetails() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        PilesSteps.see(app, "我的会员卡");
        PilesSteps.see(app, "充电桩租金收入");
        app.click("ll_buy_record");
        PilesSteps.at(app, BuyRecordListActivity.class);
        PilesSteps.see(app, "购买智慧充电设备1台");
        PilesSteps.clickRow(app, "rv_details", 0);
        PilesSteps.at(app, BuyPilesDetailActivity.class);
        PilesSteps.see(app, "购买成功");
        app.back();
        app.back();
        PilesSteps.at(app, MyPilesActivity.class);
        app.click("ll_earning_record");
        PilesSteps.at(app, RentRecordActivity.class);
        PilesSteps.see(app, "+126.00");
        PilesSteps.clickRow(app, "rv_details", 0);
        PilesSteps.at(app, RentDetailActivity.class);
        PilesSteps.see(app, "+126.00");
    }

    @Test
    public void userWhoNeverChargedSeesNoPileRows() throws Exception {
        // wangfang has moved into room 2202 and has never charged
        app = PilesSteps.signedIn("13800000003", "wang8888", 2202);
        PilesSteps.openMyPiles(app);
        app.pause(1000);
        assertEquals(View.GONE, app.view("ll_buy_record").getVisibility());
        assertEquals(View.GONE, app.view("ll_earning_record").getVisibility());
        assertEquals(View.GONE, app.view("ll_address").getVisibility());
        assertEquals(View.GONE, app.view("rl_vip_card").getVisibility());
        assertTrue(app.current() instanceof MyPilesActivity);
    }

    @Test
    public void deliveryAddressIsEdited() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_address");
        PilesSteps.at(app, SkippingAddressActivity.class);
        PilesSteps.see(app, "滨江路88号翠湖花园1栋101室");
        PilesSteps.clickRow(app, "rv_history", 0);
        app.click("tv_edit");
        PilesSteps.at(app, EditAddressActivity.class);
        app.click("btn_commit");
        assertEquals("请修改后在提交", app.toast());
        app.type("et_name", "");
        app.click("btn_commit");
        assertEquals("请输入收件人再提交", app.toast());
        app.type("et_name", "张伟伟");
        app.click("btn_commit");
        PilesSteps.at(app, SkippingAddressActivity.class);
        PilesSteps.see(app, "张伟伟");
    }

    @Test
    public void problemIsReportedWithThreePhotos() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        app.click("iv_call_custom_service");
        app.click("rl_problem_feedback");
        PilesSteps.at(app, FeedbackProblemActivity.class);
        app.click("btn_commit");
        assertEquals("请输入问题再提交", app.toast());
        Activity reporting = app.current();
        app.view("iv_img").performClick();
        app.pause(1000);
        PilesSteps.pickPhotos(app, reporting, 3);
        app.type("et_problem", "3号插座插上后不通电");
        app.click("btn_commit");
        // each photo is uploaded, then the text goes with their ids
        assertTrue(app.waitFor(() -> "提交成功，我们的工作人员会尽快为您解决!".equals(app.toast()), 4000));
    }
}
