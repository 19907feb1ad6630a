package net.belnora.o2o.ui.villagein;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import net.belnora.o2o.dev.AppDriver;

/**
 * Steps the tests of other areas (ProfileTest, SettingsTest) still take from here until they use
 * AppDriver's: a tap on a text or at a point of a view, a result handed back, the home's guide.
 */
public final class Taps {

    private Taps() {
    }

    /** Taps the text once it is shown, as AppDriver.tap does. */
    public static void tap(AppDriver app, String text) throws Exception {
        app.tap(text);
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
}
