package net.belnora.o2o.ui.villagein;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.dev.AppDriver;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the area tests need beyond AppDriver: a person's tap on the text they see (list rows and
 * grid entries take touches, not performClick), a swipe along a row, a result handed back to the
 * screen that asked for it, and typing into an edit box inside a composite view.
 */
public final class Taps {

    private Taps() {
    }

    /**
     * Taps the text once it is shown (in a showing dialog first, else on the current screen),
     * scrolled into view as a person would.
     */
    public static void tap(AppDriver app, String text) throws Exception {
        View[] found = new View[1];
        app.waitFor(() -> (found[0] = find(app, text)) != null, 5000);
        View target = found[0];
        if (target == null) throw new AssertionError("no \"" + text + "\" on " + app.current() + ": " + app.texts());
        tap(app, target, 0.5f);
    }

    /** Taps this view at a point across its width (0 = left edge, 1 = right edge), scrolled into view first. */
    public static void tap(AppDriver app, View target, float across) throws Exception {
        // scrolled clear of the bars that float over the bottom of a screen
        int clear = target.getRootView().getHeight() / 4;
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight() + clear), true);
        app.settle();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() * across;
        float y = at[1] + target.getHeight() / 2f;
        View root = target.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        app.pause(1000);
    }

    /** Swipes the row showing this text to the left, as a person reveals a row's delete button. */
    public static void swipeLeft(AppDriver app, String text) throws Exception {
        View[] found = new View[1];
        app.waitFor(() -> (found[0] = find(app, text)) != null, 5000);
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" on " + app.current() + ": " + app.texts());
        View root = found[0].getRootView();
        int[] at = new int[2];
        found[0].getLocationInWindow(at);
        float y = at[1] + found[0].getHeight() / 2f;
        float from = root.getWidth() * 0.9f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, from - i * root.getWidth() * 0.06f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, from - root.getWidth() * 0.6f, y, 0));
        app.pause(1000);
    }

    /**
     * Hands the result that a finished screen set back to the screen that started it for a result,
     * as the system does when the finished one closes.
     */
    public static void deliverResult(AppDriver app, Activity finished, Activity caller) throws Exception {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        app.settle();
    }

    /**
     * On the home's first showing, reads its guide to the end as a person does before using the
     * home (the guide points at the home page's own views).
     */
    public static void passHomeGuide(AppDriver app) throws Exception {
        if (!app.waitForText("点这里可以切换小区", 8000)) throw new AssertionError("no home guide: " + app.texts());
        for (int step = 0; step < 5 && guideButton(app) != null; step++) {
            guideButton(app).performClick();
            app.pause(500);
        }
        if (guideButton(app) != null) throw new AssertionError("the home guide stays");
    }

    private static View guideButton(AppDriver app) {
        int id = app.current().getResources().getIdentifier("user_guide_clicked_view", "id", app.current().getPackageName());
        View button = app.current().getWindow().getDecorView().findViewById(id);
        return button != null && button.isShown() ? button : null;
    }

    /** Types into the first edit box inside the view with this id name. */
    public static void typeIn(AppDriver app, String idName, String text) throws Exception {
        EditText edit = firstEdit(app.view(idName));
        if (edit == null) throw new AssertionError("no edit box in " + idName);
        edit.setText(text);
        app.settle();
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static View find(AppDriver app, String text) {
        View target = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) target = find(dialog.getWindow().getDecorView(), text);
        if (target == null && app.current() != null) target = find(app.current().getWindow().getDecorView(), text);
        return target;
    }

    /** The shown view with this text, one on screen first (a row's slid-in button), else one to scroll to. */
    private static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        for (View v : found) {
            if (v.getGlobalVisibleRect(new Rect())) return v;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, out);
        }
    }
}
