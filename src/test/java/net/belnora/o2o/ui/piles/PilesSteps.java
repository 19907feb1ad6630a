package net.belnora.o2o.ui.piles;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cwj.imageselect.view.ImageSelectorActivity;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.stubserver.State;
import net.belnora.o2o.ui.piles.activity.MyPilesActivity;
import net.belnora.o2o.ui.piles.activity.MyWalletActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.ui.startApp.activity.PilesHomeActivity;
import net.belnora.o2o.ui.startApp.launch.AppLauncher;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/** Steps the charging tests share: sign in, reach the charging screens, tap list rows, show the camera a code. */
final class PilesSteps {

    private PilesSteps() {
    }

    /** A returning user signs in from the app's start and lands on the home. */
    static AppDriver signedIn(String phone, String password) throws Exception {
        return signedIn(phone, password, 0);
    }

    /** The same, the user having moved into this room first (0: none). */
    static AppDriver signedIn(String phone, String password, int movedInto) throws Exception {
        // the phone knows where it is, so the home shows its weather line (cleared by stop)
        System.setProperty("o2o.location", "30.27,120.16,杭州市");
        AppDriver app = AppDriver.withServer();
        if (movedInto != 0) {
            synchronized (app.server.lock()) {
                State.User user = app.server.state().userByPhone(phone);
                user.rooms.add(movedInto);
                user.selected_room = movedInto;
            }
        }
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        // who has seen the home's first-run guide before
        PreferenceManager.getInstance().setGuideShown(AppApplication.getAppContext(), "mainPagesGuide", true);
        app.launch();
        app.signIn(phone, password);
        return app;
    }

    /** Ends a test: the app and its backend stop, the phone forgets its location. */
    static void stop(AppDriver app) {
        System.clearProperty("o2o.location");
        if (app != null) app.stop();
    }

    /** The charging home, opened as the charging screens open it. */
    static void openPilesHome(AppDriver app) throws Exception {
        AppLauncher.startPilesHomeActivity(app.current(), false, true, false);
        assertTrue(app.waitForActivity(PilesHomeActivity.class, 5000));
        app.pause(500);
    }

    /** My charging entries: 我的 → 我的电桩 on the home, or 我的充电 on the charging home. */
    static void openMyPiles(AppDriver app) throws Exception {
        if (app.current() instanceof NewMainActivity) {
            app.click("ll_my");
            app.click("ll_my_charge");
        } else {
            app.click("ll_my_charge");
        }
        at(app, MyPilesActivity.class);
        app.pause(500);
    }

    /** The wallet: 我的 → 我的钱包 on the home. */
    static void openWallet(AppDriver app) throws Exception {
        app.click("ll_my");
        app.click("ll_my_wallet");
        at(app, MyWalletActivity.class);
    }

    /**
     * Types into a field the screen has focused (Robolectric's activity does not report the focused
     * view by itself, so the window's focus is set as a device's window sets it).
     */
    static void typeInFocus(AppDriver app, String fieldId, String text) throws Exception {
        app.pause(500);
        View field = app.view(fieldId);
        Shadows.shadowOf(app.current()).setCurrentFocus(field.isFocused() ? field : null);
        app.type(fieldId, text);
    }

    /**
     * In the photo selector the screen opened, the person picks this many photos (small pictures
     * saved on the phone); the selector answers with their paths, as it does, to the screen that
     * asked (Robolectric hands a result back only when told).
     */
    static void pickPhotos(AppDriver app, Activity asking, int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(asking.getCacheDir(), "photo" + System.nanoTime() + ".png");
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff47b34f + i);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        Intent answer = new Intent().putExtra(ImageSelectorActivity.EXTRA_RESULT, paths);
        Activity selector = app.current();
        if (selector instanceof ImageSelectorActivity) {
            selector.setResult(Activity.RESULT_OK, answer);
            selector.finish();
            app.settle();
        }
        Shadows.shadowOf(asking).receiveResult(new Intent(asking, ImageSelectorActivity.class), Activity.RESULT_OK, answer);
        app.pause(500);
    }

    /** Taps the row at this position of a list, as a finger does (the lists take touches, not clicks). */
    static void tapRow(AppDriver app, String listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) app.view(listId);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.pause(500);
    }

    /** Clicks the row at this position of a list whose rows take clicks. */
    static void clickRow(AppDriver app, String listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) app.view(listId);
        list.getLayoutManager().findViewByPosition(position).performClick();
        app.pause(1000);
    }

    /** The scanner's preview surface comes up, as the window shows it, and the camera sees a QR code of this text. */
    static void scan(AppDriver app, String text) throws Exception {
        SurfaceView preview = (SurfaceView) app.view("capture_preview");
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        com.jwsd.libzxing.a.c_2.feed(text);
        app.pause(1000);
    }

    static boolean shows(AppDriver app, String text) {
        return app.texts().stream().anyMatch(t -> t.contains(text));
    }

    /** Waits until the screen shows this text; fails saying what the screen shows instead. */
    static void see(AppDriver app, String text) throws Exception {
        if (!app.waitForText(text, 4000)) {
            throw new AssertionError("no \"" + text + "\" on " + app.current().getClass().getSimpleName()
                    + ": " + app.texts() + " (toast " + app.toast() + ")");
        }
    }

    /** Waits until this screen is on top; fails saying which screen is instead. */
    static void at(AppDriver app, Class<? extends Activity> screen) throws Exception {
        if (!app.waitForActivity(screen, 5000)) {
            throw new AssertionError("not on " + screen.getSimpleName() + " but on "
                    + app.current().getClass().getSimpleName() + ": " + app.texts() + " (toast " + app.toast() + ")");
        }
    }

    static Activity current(AppDriver app) {
        return app.current();
    }
}
