/*
 * Robolectric tests that drive the charging screens through an AppDriver backed by a stub server,
 * with a fresh driver made before each test and stopped after it. Each test signs in as a seeded
 * phone number and walks the screens by view ids and visible texts, asserting the activity
 * reached, the texts shown and the toasts raised. Two tests work the introduction WebView by
 * passing URLs straight to its WebViewClient, as a tapped link would. One test edits the stub
 * server's user state under the server lock before signing in, so the app first sees that user
 * with a room.
 */
package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.State;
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
import net.belnora.o2o.ui.startApp.activity.PilesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** EV charging: my charging entries, buying a pile and its records, the rent income, the address, a problem report. */
@RunWith(RobolectricTestRunner.class)
public class PileShopTest {

    /**
     * The one driver every step of a test goes through; start replaces it before each test, so no
     * screen or server state carries over between tests.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    @After
    public void stop() {
        // JUnit runs this after each test even when the test fails, so the server and app from one
        // test never outlive it.
        app.stop();
    }

    @Test
    public void pileIsBoughtByBankTransferFromTheIntroductionPage() throws Exception {
        app.signInHome("13800000002", "abc12345");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_earn_money");
        app.at(PilesIntroductionWebviewActivity.class);
        WebView page = (WebView) app.view("webview_detail");
        // The activity must load this exact template page; the shadow reports the last URL handed
        // to loadUrl.
        assertEquals("https://pm.charging.example/template/chargeDeviceFinance.html",
                Shadows.shadowOf(page).getLastLoadedUrl());
        // the page's 立即前往 link
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://immediatelyleavefor/");
        // Passing the link's URL to the page's client triggers the navigation; the client is
        // expected to open the buy screen, which at then requires.
        app.at(BuyPilesActivity.class);
        app.see("5台起每台优惠200元");
        // Choosing the bank card pay type and paying shows the bank account to transfer to,
        // checked by the branch name below.
        app.click("rl_pay_type");
        app.click("rl_bank_card");
        app.click("btn_pay");
        app.see("中国工商银行杭州滨江支行");
        // Commit is refused twice in order: first for a missing transfer voucher, then for the
        // unread commitment letter.
        app.click("btn_commit");
        assertEquals("请上传银行转账凭证图片", app.toast());
        // Two photos are made ready for the picker, then picked after the upload slot is tapped.
        app.photos(2);
        app.click("iv_upload1");
        app.pickPhotos(2);
        app.click("btn_commit");
        assertEquals("请先阅读承诺书再购买设备", app.toast());
        app.click("ll_letter_of_commitment");
        app.click("btn_commit");
        // no delivery address yet: the address comes first
        app.at(EditAddressActivity.class);
        app.type("et_name", "李娜");
        // A ten-digit phone is refused; the eleven-digit one typed next passes this check, and the
        // next refusal is the missing region.
        app.type("et_phone", "1380000000");
        app.click("btn_commit");
        assertEquals("请输入正确的收件电话", app.toast());
        app.type("et_phone", "13800000002");
        app.click("btn_commit");
        assertEquals("请选择省市区再提交", app.toast());
        // Opens the region picker and confirms its preset choice, which fills province, city and
        // district.
        app.click("rl_choose_location");
        app.click("btnSubmit");
        app.type("et_location_detail", "翠湖花园1栋202室");
        app.click("btn_commit");
        app.at(BuyPilesDetailActivity.class);
        // The new order shows as pending review, with the recipient just entered.
        app.see("待审核");
        app.see("李娜");
    }

    @Test
    public void eachPhoneLinkOfTheIntroductionPageCallsItsOwnNumber() throws Exception {
        app.signInHome("13800000002", "abc12345");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_earn_money");
        app.at(PilesIntroductionWebviewActivity.class);
        WebView page = (WebView) app.view("webview_detail");
        // two of the page's phone links, one after the other
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:057188881001");
        // Settling after each link lets its call intent be handed out before the next link is
        // passed.
        app.settle();
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:057188881002");
        app.settle();
        // Only the last ACTION_CALL intent is kept, so the assert checks that the second link
        // dialled its own number; with no call intent handed out, call stays null and the assert
        // fails with a NullPointerException.
        Intent call = null;
        for (Intent handed : app.handedOut) {
            if (Intent.ACTION_CALL.equals(handed.getAction())) call = handed;
        }
        assertEquals("tel:057188881002", call.getDataString());
    }

    @Test
    public void purchaseAndRentRecordsOpenTheirDetails() throws Exception {
        // This seeded user has a purchase record and a rent income record to open.
        app.signInHome("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.see("我的会员卡");
        app.see("充电桩租金收入");
        app.click("ll_buy_record");
        app.at(BuyRecordListActivity.class);
        app.see("购买智慧充电设备1台");
        app.tap("购买智慧充电设备1台");
        app.at(BuyPilesDetailActivity.class);
        app.see("购买成功");
        // The first back leaves the detail for the record list, the second leaves the list for my
        // charging entries.
        app.back();
        app.back();
        app.at(MyPilesActivity.class);
        app.click("ll_earning_record");
        app.at(RentRecordActivity.class);
        app.see("+126.00");
        app.tap("+126.00");
        app.at(RentDetailActivity.class);
        app.see("+126.00");
    }

    @Test
    public void userWhoNeverChargedSeesNoPileRows() throws Exception {
        // wangfang has moved into room 2202 and has never charged
        synchronized (app.server.lock()) {
            // The change is made under the server lock so the server does not read the user while
            // it is being changed.
            State.User user = app.server.state().userByPhone("13800000003");
            user.rooms.add(2202);
            user.selected_room = 2202;
        }
        app.signInHome("13800000003", "wang8888");
        PilesSteps.openMyPiles(app);
        // Waits a second so the screen has had the server's answer before the rows are checked.
        app.pause(1000);
        // A user who never charged sees none of the four rows, and the screen stays open rather
        // than closing.
        assertEquals(View.GONE, app.view("ll_buy_record").getVisibility());
        assertEquals(View.GONE, app.view("ll_earning_record").getVisibility());
        assertEquals(View.GONE, app.view("ll_address").getVisibility());
        assertEquals(View.GONE, app.view("rl_vip_card").getVisibility());
        assertTrue(app.current() instanceof MyPilesActivity);
    }

    @Test
    public void deliveryAddressIsEdited() throws Exception {
        app.signInHome("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_address");
        app.at(SkippingAddressActivity.class);
        app.see("滨江路88号翠湖花园1栋101室");
        app.click("tv_edit");
        app.at(EditAddressActivity.class);
        // Committing the address unchanged is refused; so is an empty recipient. Only a new name
        // is accepted, and it then shows on the address screen.
        app.click("btn_commit");
        assertEquals("请修改后在提交", app.toast());
        app.type("et_name", "");
        app.click("btn_commit");
        assertEquals("请输入收件人再提交", app.toast());
        app.type("et_name", "张伟伟");
        app.click("btn_commit");
        app.at(SkippingAddressActivity.class);
        app.see("张伟伟");
    }

    @Test
    public void problemIsReportedWithThreePhotos() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        // The problem report is reached from the customer service entry of the charging home.
        app.click("iv_call_custom_service");
        app.click("rl_problem_feedback");
        app.at(FeedbackProblemActivity.class);
        // Empty text is refused before any photo is picked.
        app.click("btn_commit");
        assertEquals("请输入问题再提交", app.toast());
        app.photos(3);
        app.click("iv_img");
        app.pickPhotos(3);
        app.type("et_problem", "3号插座插上后不通电");
        app.click("btn_commit");
        // each photo is uploaded, then the text goes with their ids
        app.toasts("提交成功，我们的工作人员会尽快为您解决!");
    }
}
