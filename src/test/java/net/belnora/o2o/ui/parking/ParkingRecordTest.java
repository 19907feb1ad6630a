package net.belnora.o2o.ui.parking;

import static org.junit.Assert.assertTrue;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ParkingCostDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingPayDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingRecordActivity;
import net.belnora.o2o.ui.parking.activity.ParkingRenewDetailActivity;
import net.belnora.o2o.ui.propertypay.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment and renewal records of parking cards and each record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ParkingRecordTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void paymentAndRenewalRecordsWithTheirDetails() throws Exception {
        app = Screen.home("13800000001", "123456");
        app.click("parking");
        Screen.shows(app, "(共2张)");

        Screen.tapText(app, "续期记录");
        assertTrue(app.waitForActivity(ParkingRecordActivity.class, 3000));
        Screen.shows(app, "时长:6个月");
        Screen.tapText(app, "时长:6个月");
        assertTrue(app.waitForActivity(ParkingRenewDetailActivity.class, 3000));
        Screen.shows(app, "-850.0");
        Screen.shows(app, "2029-12-31");
        app.back();
        app.back();
        // back on the cards, which load again
        Screen.shows(app, "(共2张)");
        app.pause(500);
        Screen.tapText(app, "缴费记录");
        assertTrue(app.waitForActivity(ParkingRecordActivity.class, 3000));
        Screen.shows(app, "停车费");
        Screen.tapText(app, "120.0");
        assertTrue(app.waitForActivity(ParkingPayDetailActivity.class, 3000));
        Screen.shows(app, "-120.0");
        app.click("tv_parking_detail");
        assertTrue(app.waitForActivity(ParkingCostDetailActivity.class, 3000));
        Screen.shows(app, "停车管理费");
    }
}
