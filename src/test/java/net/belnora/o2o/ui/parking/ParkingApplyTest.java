/*
 * Robolectric tests fill in the parking-card application form as the second seeded user, whose
 * selected room has no card, through an AppDriver with a stub server. openForm signs in and opens
 * the form from the card screen, pickCarType works the car-type wheel, and @After stops the
 * driver. One test submits a complete application and lands on the history; the other submits with
 * fields missing and checks each refusal toast, in the order the form checks them.
 */
package net.belnora.o2o.ui.parking;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ApplyParkingActivity;
import net.belnora.o2o.ui.parking.activity.ApplyParkingHistoryActivity;
import net.belnora.o2o.ui.propertypay.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying for a parking card: the form, its checks, and the application under review. */
@RunWith(RobolectricTestRunner.class)
public class ParkingApplyTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** lina01's selected room 1202 has no card: 车位管理 offers the application. */
    private void openForm() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000002", "abc12345");
        app.click("parking");
        app.see("您还没有车位卡");
        app.click("btn_apply");
        app.at(ApplyParkingActivity.class);
        app.see("申请停车卡");
    }

    /** Picks the car type the wheel shows last (普通自行车) or, with first, the one it shows first. */
    private void pickCarType(boolean first) throws Exception {
        app.click("ll_type");
        // Tapping the wheel at its far end (1f) four times moves it down to the last type; with
        // first the loop is skipped, so the type the wheel opens on is confirmed.
        for (int i = 0; !first && i < 4; i++) {
            app.tapAt("options1", 1f);
        }
        // btnSubmit confirms the picker's current choice.
        app.click("btnSubmit");
    }

    @Test
    public void anApplicationGoesUnderReview() throws Exception {
        openForm();
        pickCarType(false);
        app.see("普通自行车");
        app.click("ll_permission");
        app.tap("仅家庭可见");
        app.see("仅家庭可见");
        // One photo is given to the gallery before the upload slot opens the picker.
        app.photos(1);
        app.click("iv_upload1");
        app.pickPhotos(1);
        app.type("et_remark", "电动自行车停车棚");
        // Submitting goes to the history, where the new application shows with its withdraw
        // action, so it is under review.
        app.click("tv_confirm");

        app.at(ApplyParkingHistoryActivity.class);
        app.see("车类型:普通自行车");
        app.see("撤销申请");
    }

    @Test
    public void theFormsEmptyFieldsAreChecked() throws Exception {
        openForm();
        app.click("tv_confirm");
        app.toasts("请选择车辆类型");

        // The first type needs a power system and a plate, which the next two refusals ask for.
        pickCarType(true);
        app.see("汽车");
        app.click("tv_confirm");
        app.toasts("请选择动力系统");

        app.click("ll_power_system");
        app.tap("电力");
        app.click("tv_confirm");
        app.toasts("请选择车牌号码");

        // After switching to the last type the plate is no longer asked for, so the next refusal
        // is about the permission.
        pickCarType(false);
        app.click("tv_confirm");
        app.toasts("请选择操作权限");

        app.click("ll_permission");
        app.tap("仅家庭可见");
        app.click("tv_confirm");
        // With every other field set, the last check asks for at least one front photo of the
        // vehicle.
        app.toasts("请上传至少1张车辆正面照片");
    }
}
