package net.belnora.o2o.ui.parking;

import static net.belnora.o2o.dev.AppDriver.WAIT;
import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ApplyParkingDetailActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parking card applications: the history on a tab per review state with its withdrawal, and
 * one application's detail and chat, as the app opens them from the property's push.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingApplicationTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void theHistoryHasATabPerReviewStateAndAnApplicationUnderReviewCanBeWithdrawn() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tapPush("您的停车卡申请有新进展", "car_approval", 1, "{\"id\":2}");
        app.at(ApplyParkingHistoryActivity.class);
        app.see("车类型:电动车");

        app.tap("审核中");
        app.see("车类型:汽车");
        app.tap("撤销申请");
        app.tap("撤销");
        app.see("暂无申请记录");

        app.tap("已撤销");
        app.see("车类型:汽车");
    }

    @Test
    public void anApplicationsDetailAndItsChat() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.tapPush("您的停车卡申请有新进展", "car_approval", 0, "{\"id\":1}");
        app.at(ApplyParkingDetailActivity.class);
        app.see("审核中");
        app.see("浙A D12345");
        app.see("第二辆车");

        app.click("iv_arrow_up");
        app.see("您好，已收到您的停车申请");
        app.type("kv_bar", "请问大概几天能审核完？");
        app.tap("发送");
        app.see("请问大概几天能审核完？");

        // Opened afresh, the chat comes from the backend with the message in it.
        app.back();
        app.tapPush("您的停车卡申请有新进展", "car_approval", 0, "{\"id\":1}");
        app.click("iv_arrow_up");
        app.see("请问大概几天能审核完？");

        // A photo sent while the phone is offline is marked as not sent.
        app.photos(1);
        app.tap("+");
        app.tap("照片");
        app.server.stop();
        app.pickPhotos(1);
        assertTrue(app.waitFor(() -> app.view("iv_fail").isShown(), WAIT));
    }
}
