package net.belnora.o2o.ui.peripheralservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.peripheralservice.activity.PeripheralServiceActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.villagein.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Nearby services of the community: the paged list and calling one through the phone-call dialog. */
@RunWith(RobolectricTestRunner.class)
public class PeripheralServiceTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void servicesArePagedAndOneIsCalled() throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        app.signIn("13800000001", "123456");
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        Taps.passHomeGuide(app);
        Taps.tap(app, "便民服务");
        assertTrue(app.waitForActivity(PeripheralServiceActivity.class, 3000));
        assertTrue(app.waitForText("翠湖便利店", 5000));

        // page 1 holds ten services; scrolling to its end appends page 2
        RecyclerView list = (RecyclerView) app.view("rv_list");
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(app.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 12, 5000));
        list.scrollToPosition(0);
        app.settle();

        View row = rowOf(app.view("tv_title"));
        row.findViewById(R.id.iv_phone).performClick();
        assertTrue(app.waitForText("057188881001", 3000));
        app.view("tv_call").performClick();
        Intent call = shadowOf(app.current()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188881001", call.getDataString());
    }

    private static View rowOf(View v) {
        View row = v;
        ViewParent parent = v.getParent();
        while (!(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        return row;
    }
}
