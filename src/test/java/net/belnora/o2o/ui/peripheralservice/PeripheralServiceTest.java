package net.belnora.o2o.ui.peripheralservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.peripheralservice.activity.PeripheralServiceActivity;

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
        app.signInHome("13800000001", "123456");
        app.tap("便民服务");
        app.at(PeripheralServiceActivity.class);
        app.see("翠湖便利店");

        // page 1 holds ten services; scrolling to its end appends page 2
        RecyclerView list = (RecyclerView) app.view("rv_list");
        BaseQuickAdapter<?, ?> services = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, services.getData().size());
        app.more("rv_list");
        assertTrue(app.waitFor(() -> services.getData().size() == 12, AppDriver.WAIT));
        list.scrollToPosition(0);
        app.settle();

        // the first row's phone icon (a picture, no text)
        app.click("iv_phone");
        app.see("057188881001");
        app.click("tv_call");
        assertTrue(app.says(), !app.handedOut.isEmpty());
        // the call goes out first (the dial pad follows, as no call shows on the phone here)
        Intent call = app.handedOut.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188881001", call.getDataString());
    }
}
