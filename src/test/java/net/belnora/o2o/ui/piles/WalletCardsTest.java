/*
 * Robolectric tests of the charging wallet and cards, each walking the app through an AppDriver on
 * a stub server that is made fresh before each test and stopped after it. They cover renewing a
 * month card with the server briefly down, adding a month card for the room, the membership card
 * reached from 我的, recharging an IC card with a pay that ends cancelled, and the refusals for bad
 * IC card numbers.
 */
package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertEquals;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.AddChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.AddMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.ChargeReNewActivity;
import net.belnora.o2o.ui.piles.activity.MembershipCardDetailActivity;
import net.belnora.o2o.ui.piles.activity.MyChargeCardActivity;
import net.belnora.o2o.ui.piles.activity.RenewMonthCardSuccessActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeDetailActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeListActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.CardRechargeActivity;
import net.belnora.o2o.ui.piles.activity.ICCard.InputCardNumActivity;
import net.belnora.o2o.ui.startApp.activity.PilesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EV charging: the wallet and its top-up, month cards, the membership card, IC cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletCardsTest {

    /**
     * Replaced before each test, so each test starts signed out on a new server.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    @After
    public void stop() {
        // Runs after failures too, so a test that stopped the server still gets it cleaned up.
        app.stop();
    }

    @Test
    public void monthCardIsRenewedFromTheWallet() throws Exception {
        app.signInHome("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_card");
        app.at(MyChargeCardActivity.class);
        app.see("充电卡编号：YK00000001");
        // opened while the phone is offline, the renewal offers a retry that loads the options
        int port = app.server.port();
        // With the server down, the renewal screen's load fails and shows the retry text that is
        // tapped once the server is back.
        app.server.stop();
        app.tap("充电卡编号：YK00000001");
        app.at(ChargeReNewActivity.class);
        app.server.start(port);
        app.tap("加载失败，点击重试");
        app.see("3个月");
        // btn_charge then tv_right lead to the renewal success screen, which must show the 20.00元
        // amount.
        app.click("btn_charge");
        app.click("tv_right");
        app.at(RenewMonthCardSuccessActivity.class);
        app.see("月卡续费成功");
        app.see("20.00元");
    }

    @Test
    public void monthCardIsAddedForTheRoom() throws Exception {
        app.signInHome("13800000001", "123456");
        PilesSteps.openMyPiles(app);
        app.click("ll_charge_card");
        app.at(MyChargeCardActivity.class);
        app.click("title_right_tv");
        app.at(AddChargeCardActivity.class);
        // The card being added belongs to the community of the user's room.
        app.see("充电卡社区：翠湖花园");
        app.click("btn_charge");
        app.click("tv_right");
        app.at(AddMonthCardSuccessActivity.class);
        app.see("月卡开通成功");
        app.back();
        app.at(MyChargeCardActivity.class);
        // Back on the card list, the new card YK00000003 shows next to the seeded one, so the list
        // reloads.
        app.see("充电卡编号：YK00000003");
    }

    @Test
    public void membershipCardShowsItsPrivileges() throws Exception {
        app.signInHome("13800000001", "123456");
        // 会员卡 on the home's 我的 page
        app.click("ll_my");
        app.click("rl_vip_card");
        app.at(MembershipCardDetailActivity.class);
        app.see("充电会员卡");
        app.see("月卡会员价");
    }

    @Test
    public void icCardIsRechargedThroughAPayTypeAndItsRecordsOpen() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        app.click("tv_input_num_recharge");
        app.at(InputCardNumActivity.class);
        // Six digits pass the number check and reach the recharge screen.
        app.type("cetw_input", "100088");
        app.click("btn_sure");
        app.at(CardRechargeActivity.class);
        app.see("100元(送10元)");
        app.click("btn_recharge");
        app.click("btn_pay");
        // The pause lets the pay's cancelled answer arrive before the toast is read.
        app.pause(1000);
        assertEquals("支付取消", app.toast());
        // openMyPiles clicks ll_my only on NewMainActivity, so from the charging home it goes
        // straight to ll_my_charge.
        app.open(PilesHomeActivity.class.getName());
        PilesSteps.openMyPiles(app);
        app.click("ll_ic_card");
        app.at(CardChargeListActivity.class);
        app.see("100088");
        app.tap("100088");
        app.at(CardChargeDetailActivity.class);
        // The detail shows a 50元 recharge, not the cancelled 100元 one.
        app.see("IC卡充值50元");
    }

    @Test
    public void wrongIcCardNumbersAreRefused() throws Exception {
        app.signInHome("13800000001", "123456");
        app.open(PilesHomeActivity.class.getName());
        app.click("iv_charge");
        app.click("tv_input_num_recharge");
        app.at(InputCardNumActivity.class);
        // Refusals come in order: empty input, a four-digit number, then a well-formed number the
        // server does not know.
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
