package net.belnora.o2o.ui.startApp;

import static org.junit.Assert.assertTrue;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.activity.GuidanceActivity;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the splash routes a new user to the guide, a returning one to sign-in and a
 * signed-in resident to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    @Test
    public void firstRunLandsOnTheGuide() throws Exception {
        app = AppDriver.withServer().launch();
        assertTrue(app.waitForActivity(GuidanceActivity.class, 5000));
    }

    @Test
    public void returningUserNotLoggedInLandsOnLogin() throws Exception {
        app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        app.launch();
        assertTrue(app.waitForActivity(LoginActivity.class, 5000));
    }

    @Test
    public void signedInResidentOpeningTheAppAgainLandsOnTheHome() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.relaunch();
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
    }
}
