package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.AddChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.AddMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.ChargeReNewActivity;
import net.belnora.o2o.ui.piles.activity.MembershipCardDetailActivity;
import net.belnora.o2o.ui.piles.activity.MyChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.MyWalletActivity;
import net.belnora.o2o.ui.piles.activity.RenewMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeDetailActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeListActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardRechargeActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.InputCardNumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EV charging: the wallet and its top-up, month cards, the membership card, IC cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    private AppDriver app;

    @After
    public void stop() {
        PilesSteps.stop(app);
    }

    @Test
    public void walletTopUpGoesThroughAPayTypeAndStaysUnpaid() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openWallet(app);
        PilesSteps.see(app, "50.00元");
        PilesSteps.see(app, "30元");
        PilesSteps.see(app, "售价: 90元");
        app.click("btn_recharge");
        app.click("rl_wx");
        app.click("btn_pay");
        assertEquals("请先安装微信客户端", app.toast());
        app.click("btn_recharge");
        app.click("btn_pay");
        app.pause(1000);
        assertEquals("支付取消", app.toast());
        PilesSteps.see(app, "50.00元");
    }

    @Test
    public void monthCardIsRenewedFromTheWallet() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_card");
        PilesSteps.at(app, MyChargeCardActivity.class);
        PilesSteps.see(app, "充电卡编号：YK00000001");
        PilesSteps.clickRow(app, "rv_card", 0);
        PilesSteps.at(app, ChargeReNewActivity.class);
        PilesSteps.see(app, "3个月");
        app.click("btn_charge");
        app.click("tv_right");
        PilesSteps.at(app, RenewMonthCardSuccessActivity.class);
        PilesSteps.see(app, "月卡续费成功");
        PilesSteps.see(app, "20.00元");
    }

    @Test
    public void monthCardIsAddedForTheRoom() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_card");
        PilesSteps.at(app, MyChargeCardActivity.class);
        app.click("title_right_tv");
        PilesSteps.at(app, AddChargeCardActivity.class);
        PilesSteps.see(app, "充电卡社区：翠湖花园");
        app.click("btn_charge");
        app.click("tv_right");
        PilesSteps.at(app, AddMonthCardSuccessActivity.class);
        PilesSteps.see(app, "月卡开通成功");
        app.back();
        PilesSteps.at(app, MyChargeCardActivity.class);
        PilesSteps.see(app, "充电卡编号：YK00000003");
    }

    @Test
    public void membershipCardShowsItsPrivileges() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        // 会员卡 on the home's 我的 page
        app.click("ll_my");
        app.click("rl_vip_card");
        PilesSteps.at(app, MembershipCardDetailActivity.class);
        PilesSteps.see(app, "充电会员卡");
        PilesSteps.see(app, "月卡会员价");
    }

    @Test
    public void icCardIsRechargedThroughAPayTypeAndItsRecordsOpen() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        app.click("iv_charge");
        app.click("tv_input_num_recharge");
        PilesSteps.at(app, InputCardNumActivity.class);
        PilesSteps.typeInFocus(app, "cetw_input", "100088");
        app.click("btn_sure");
        PilesSteps.at(app, CardRechargeActivity.class);
        PilesSteps.see(app, "100元(送10元)");
        app.click("btn_recharge");
        app.click("btn_pay");
        app.pause(1000);
        assertEquals("支付取消", app.toast());
        PilesSteps.openPilesHome(app);
        PilesSteps.openMyPiles(app);
        app.click("ll_ic_card");
        PilesSteps.at(app, CardChargeListActivity.class);
        PilesSteps.see(app, "100088");
        PilesSteps.clickRow(app, "rv_details", 0);
        PilesSteps.at(app, CardChargeDetailActivity.class);
        PilesSteps.see(app, "IC卡充值50元");
    }

    @Test
    public void wrongIcCardNumbersAreRefused() throws Exception {
        app = PilesSteps.signedIn("13800000001", "123456");
        PilesSteps.openPilesHome(app);
        app.click("iv_charge");
        app.click("tv_input_num_recharge");
        PilesSteps.at(app, InputCardNumActivity.class);
        app.click("btn_sure");
        assertEquals("请输入IC卡号", app.toast());
        app.type("cetw_input", "1000");
        app.click("btn_sure");
        assertEquals("请输入正确的IC卡号", app.toast());
        app.type("cetw_input", "999999");
        app.click("btn_sure");
        assertEquals("IC卡号不存在，请核对后重新输入", app.toast());
    }
}
