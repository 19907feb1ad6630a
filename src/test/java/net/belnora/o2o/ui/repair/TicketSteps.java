package net.belnora.o2o.ui.repair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cwj.imageselect.view.ImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.view.audioplayer.AudioRecorderUtils;
import net.belnora.o2o.view.newSuggestLayout.SuggestLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps a resident takes on the repair and suggestion screens, shared by RepairTest and
 * SuggestTest: sign in, open a home entry as a person taps it, tap what a finger taps, pick a picture through the
 * image selector, hold the record button.
 */
public final class TicketSteps {

    private TicketSteps() {
    }

    /** A returning resident (guides seen) signs in with the SMS code and lands on the home. */
    public static AppDriver signedIn(String phone, String password) throws Exception {
        AppDriver app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        PreferenceManager.getInstance().setGuideShown(AppApplication.getAppContext(), "mainPagesGuide", true);
        app.launch();
        // the login screen first fetches its access token
        assertTrue(app.waitForActivity(LoginActivity.class, 5000));
        app.pause(1000);
        app.signIn(phone, password);
        assertTrue(app.waitForActivity(NewMainActivity.class, 5000));
        return app;
    }

    /** Taps the home's property service entry of this title, scrolled into sight. */
    public static void openHomeEntry(AppDriver app, String title) throws Exception {
        // the home may first offer the auto-start setting: not now
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "取消") != null) {
            clickText(app, "取消");
        }
        tapText(app, title);
        app.pause(500);
    }

    /**
     * A finger's tap on the middle of this view, through the window (list rows and their
     * buttons answer touches, not clicks).
     */
    public static void tap(AppDriver app, View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.pause(1000);
    }

    /** A finger's tap on the text a person sees (on a tag, say, whose box takes the tap). */
    public static void tapText(AppDriver app, String text) throws Exception {
        View found = findText(app.current().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on " + app.current() + ": " + app.texts());
        // a person scrolls it into sight first
        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
        app.pause(300);
        tap(app, found);
    }

    /**
     * A finger pulls the list of this pull-to-refresh layout down from its top and lets go; the
     * layout starts spinning and, at the end of its spinner's animation (which does not run to
     * its end under Robolectric), tells its listener.
     */
    public static void pullToRefresh(AppDriver app, String swipeId) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) app.view(swipeId);
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        float x = at[0] + swipe.getWidth() / 2f;
        float y = at[1] + 10;
        View root = swipe.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 30, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 600, 0));
        assertTrue("the pull did not start a refresh", swipe.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        app.pause(1500);
    }

    /** Taps the view a person sees with exactly this text (buttons made in code have no id). */
    public static void clickText(AppDriver app, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (found == null) found = findText(app.current().getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on " + app.current() + ": " + app.texts());
        if (!found.performClick()) throw new AssertionError(text + " did not take the click");
        app.pause(1000);
    }

    /**
     * Hands the answer of a screen opened for a result, which has now closed, back to the screen
     * that opened it (the driver does not).
     */
    public static void answer(AppDriver app, Activity caller, Activity closed) throws Exception {
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(),
                shadowOf(closed).getResultIntent());
        app.pause(1000);
    }

    /** Taps the row of this text in the menu that dropped down. */
    public static void clickMenu(AppDriver app, String text) throws Exception {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (menu == null || !menu.isShowing()) throw new AssertionError("no menu showing");
        View row = findText(menu.getContentView(), text);
        if (row == null) throw new AssertionError("no \"" + text + "\" in the menu");
        row.performClick();
        app.pause(1000);
    }

    /** The view a person sees with exactly this text, or null. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The row of this adapter position in the list of this id, once it is laid out. */
    public static View row(AppDriver app, String recyclerId, int position) throws Exception {
        RecyclerView list = (RecyclerView) app.view(recyclerId);
        app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Puts a picture in the media store, taps the form's "+" cell, checks the picture in the
     * image selector, taps done and hands the selector's answer back to the form.
     */
    public static void pickPicture(AppDriver app, String formRecyclerId, int addPosition) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + SystemClock.uptimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        File picture = new File(path);
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues size = new ContentValues();
        size.put(MediaStore.Images.Media.SIZE, picture.length());
        resolver.update(uri, size, null, null);

        Activity form = app.current();
        row(app, formRecyclerId, addPosition).performClick();
        assertTrue(app.waitForActivity(ImageSelectorActivity.class, 3000));
        Activity selector = app.current();
        // the camera tile comes first, then the picture
        row(app, "image_selector_images", 1).findViewById(cwj.imageselect.R.id.check).performClick();
        app.click("image_selector_done");
        answer(app, form, selector);
    }

    /**
     * Holds the record button of the form for a while and lets go; the recorder writes no file
     * here, so a short AAC clip is put where the recorder said it records.
     */
    public static void recordVoice(AppDriver app, SuggestLayout layout, long millis) throws Exception {
        holdToRecord(app, app.view("chat_record"), layout, millis);
    }

    /** The same with this hold-to-record button, whose recorder the holder (a view) keeps. */
    public static void holdToRecord(AppDriver app, View button, Object holder, long millis) throws Exception {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the finger stays down: time passes without the screen being worked
        SystemClock.sleep(millis);
        long up = SystemClock.uptimeMillis();
        AudioRecorderUtils recorder = null;
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (field.getType() == AudioRecorderUtils.class) {
                field.setAccessible(true);
                recorder = (AudioRecorderUtils) field.get(holder);
            }
        }
        writeVoice(new File(recorder.getUrl()));
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
        app.pause(300);
    }

    /** A few silent AAC (ADTS) frames. */
    private static void writeVoice(File file) throws Exception {
        file.getParentFile().mkdirs();
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x3F, (byte) 0xFC, 0x21, 0x00};
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 20; i++) out.write(frame);
        }
    }
}
