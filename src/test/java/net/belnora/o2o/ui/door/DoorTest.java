package net.belnora.o2o.ui.door;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.doorzhiguo.activity.OpenDoorSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Opening a door with the home's 一键开门 button: the keys come from the backend, the door SDK's
 * stand-in finds the estate's doors in range and opens for a key; without a key or without a door
 * in range the app says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DoorTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) app.stop();
    }

    /** The backend is up and the resident's phone has Bluetooth LE, switched on. */
    @Before
    public void start() throws Exception {
        app = AppDriver.withServer();
    }

    /** A returning resident, who has seen the home's guide before, signs in to the home. */
    private void signIn(String community) throws Exception {
        app.signInHome("13800000001", "123456");
        app.see(community);
    }

    @Test
    public void opensTheDoorWithTheKeysFromTheBackend() throws Exception {
        signIn("翠湖花园");
        app.click("iv_open_the_door");
        app.see("开门成功");
        // the success dialog carries the community's tip: the fee items still to pay
        assertTrue(app.says(), app.texts().contains("您有4笔物业费待缴清"));
    }

    @Test
    public void aSecondOpeningSoonAfterTheFirstIsNotCutShort() throws Exception {
        signIn("翠湖花园");
        long first = SystemClock.uptimeMillis();
        app.click("iv_open_the_door");
        app.see("开门成功");
        // the resident closes it at once and taps again before the first opening's three seconds
        // of scanning are up
        app.view("iv_cancle").performClick();
        long now = SystemClock.uptimeMillis();
        if (now < first + 2300) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(first + 2300 - now));
        app.click("iv_open_the_door");
        app.see("开门成功");
        assertTrue(app.says(), !"门禁信号弱，请重试！".equals(app.toast()));
    }

    @Test
    public void aResidentWithoutAKeyIsToldSo() throws Exception {
        // the resident has moved to an estate whose doors are not on the system
        synchronized (app.server.lock()) {
            State.Community community = new State.Community();
            community.id = 9;
            community.name = "新城小区";
            community.address = "江南大道1号";
            community.city = "杭州市";
            State.Building building = new State.Building();
            building.id = 91;
            building.name = "1栋";
            State.Room room = new State.Room();
            room.id = 9101;
            room.name = "101室";
            building.rooms.add(room);
            community.buildings.add(building);
            app.server.state().communities.add(community);
            State.User user = app.server.state().user(1);
            user.rooms.clear();
            user.rooms.add(9101);
            user.selected_room = 9101;
        }
        signIn("新城小区");
        app.click("iv_open_the_door");
        // the app asks for the keys again a few times, then gives up
        app.see("暂无门禁钥匙");
    }

    @Test
    public void withNoDoorInRangeTheAppAsksToTryAgain() throws Exception {
        // the resident is away from the estate's doors
        System.setProperty("intelligoo.doorsInRange", "");
        signIn("翠湖花园");
        app.click("iv_open_the_door");
        app.toasts("门禁信号弱，请重试！");
        assertTrue(app.says(), !app.texts().contains("开门成功"));
    }

    @Test
    public void shakingThePhoneOpensTheDoor() throws Exception {
        signIn("翠湖花园");
        // shaking is the method a resident has until choosing another
        app.shake();
        app.at(OpenDoorSuccessActivity.class);
    }

    @Test
    public void comingCloseToADoorOpensIt() throws Exception {
        synchronized (app.server.lock()) {
            app.server.state().user(1).open_door_type = 1;
        }
        // the door may open before the resident has looked at the home
        app.signInHome("13800000001", "123456");
        app.at(OpenDoorSuccessActivity.class);
    }
}
