package net.belnora.o2o.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.piles.activity.ChargePayDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The community's red packet on the home: shared, then opened into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The red packets showing, the top one first. */
    private static List<Dialog> packets() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_open) != null) out.add(0, d);
        }
        return out;
    }

    /** Signs in as 张伟, whose community gives red packets, and waits for the packet on the home. */
    private void packetOnTheHome() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.see("新春红包\n分享给好友即可领取");
    }

    private int walletBalance() {
        synchronized (app.server.lock()) {
            return app.server.state().user(1).wallet_balance;
        }
    }

    @Test
    public void packetIsSharedThenOpenedIntoTheWallet() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        packetOnTheHome();
        app.click("iv");
        app.see("分享到");
        app.click("rl_weichat");

        // the packet opens a while after the share; the person opens what shows until the wallet bill does
        assertTrue(app.waitFor(() -> packets().size() > 0
                && app.view("iv_open").getVisibility() == View.VISIBLE, AppDriver.WAIT));
        assertTrue(app.waitFor(() -> walletBalance() == 5188, AppDriver.WAIT));
        // the person looks at the opened packet a moment before tapping it (its answer arrives meanwhile)
        app.pause(1000);
        for (int i = 0; i < 3 && !(app.current() instanceof ChargePayDetailActivity) && !packets().isEmpty(); i++) {
            app.click("iv_open");
        }
        app.at(ChargePayDetailActivity.class);
        assertEquals(5188, walletBalance());
    }

    @Test
    public void withoutWeChatTheShareAsksForItAndThePacketCanBeClosed() throws Exception {
        packetOnTheHome();
        app.click("iv");
        app.see("分享到");
        app.click("rl_weichat");
        assertEquals("请先安装微信客户端", app.toast());

        for (int i = 0; i < 3 && !packets().isEmpty(); i++) {
            app.click("iv_back");
        }
        assertTrue(packets().isEmpty());
        assertEquals(5000, walletBalance());
    }
}
