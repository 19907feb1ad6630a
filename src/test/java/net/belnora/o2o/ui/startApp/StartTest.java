package net.belnora.o2o.ui.startApp;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.ui.startApp.activity.GuidanceActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the splash routes a new user to the guide and a signed-in resident to the
 * home (a returning one to sign-in: LoginTest starts there).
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
        app.at(GuidanceActivity.class);
    }

    @Test
    public void theGuidesPrivacyNoteWaitsForAnAnswerWhenTheUserComesBack() throws Exception {
        app = AppDriver.withServer().launch();
        app.at(GuidanceActivity.class);
        app.see("用户隐私政策概要");
        // the person leaves for another app before answering, and comes back
        app.away();
        app.see("用户隐私政策概要");
        app.tap("同意");
    }

    @Test
    public void signedInResidentOpeningTheAppAgainLandsOnTheHome() throws Exception {
        app = AppDriver.withServer();
        app.signInHome("13800000001", "123456");
        app.relaunch();
        app.at(NewMainActivity.class);
    }
}
