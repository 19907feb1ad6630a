package net.belnora.o2o.ui.villagein;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.belnora.o2o.dev.AppDriver;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the area tests need beyond AppDriver: a person's tap on the text they see (list rows and
 * grid entries take touches, not performClick), and typing into an edit box inside a composite
 * view.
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
        target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight()), true);
        app.settle();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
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

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
