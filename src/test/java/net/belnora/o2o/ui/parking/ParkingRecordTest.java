/*
 * A Robolectric test walks the first seeded user's parking records, starting from the card list:
 * the renewal record and its detail, then the payment record, its detail and its fee breakdown.
 * The driver is built inside the test and stopped by @After. Two back presses return to the card
 * list, which loads again before the second record list is opened.
 */
package net.belnora.o2o.ui.parking;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.parking.activity.ParkingCostDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingPayDetailActivity;
import net.belnora.o2o.ui.parking.activity.ParkingRecordActivity;
import net.belnora.o2o.ui.parking.activity.ParkingRenewDetailActivity;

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
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.click("parking");
        app.see("(共2张)");

        app.tap("续期记录");
        app.at(ParkingRecordActivity.class);
        app.see("时长:6个月");
        app.tap("时长:6个月");
        app.at(ParkingRenewDetailActivity.class);
        // The renewal's 850.0 shows as a negative amount.
        app.see("-850.0");
        app.see("2029-12-31");
        app.back();
        app.back();
        // back on the cards, which load again
        app.see("(共2张)");
        // A short pause lets the reloaded card screen finish before the payment-record entry is
        // tapped.
        app.pause(500);
        app.tap("缴费记录");
        app.at(ParkingRecordActivity.class);
        app.see("停车费");
        // The payment record is opened by tapping its amount.
        app.tap("120.0");
        app.at(ParkingPayDetailActivity.class);
        app.see("-120.0");
        app.click("tv_parking_detail");
        app.at(ParkingCostDetailActivity.class);
        app.see("停车管理费");
    }
}
