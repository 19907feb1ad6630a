package net.belnora.o2o.ui.propertypay;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.dev.AppDriver;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.stubserver.Orders;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the fee and parking tests do as a person beyond AppDriver: sign in to the home, tap what
 * the screen shows (rows of lists included, swiping them into sight), tap a spot of a wheel, leave
 * the app for another one and come back, and the payment notice a pay provider sends the backend.
 */
public final class Screen {

    private Screen() {
    }

    /** A returning user who has seen the guides signs in and lands on the home. */
    public static AppDriver home(String phone, String password) throws Exception {
        AppDriver app = AppDriver.withServer();
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        PreferenceManager.getInstance().setGuideShown(AppApplication.getAppContext(), "mainPagesGuide", true);
        app.launch();
        app.signIn(phone, password);
        app.pause(1000);
        return app;
    }

    /** Waits until the screen shows this text; fails with what it shows instead. */
    public static void shows(AppDriver app, String text) throws Exception {
        boolean seen = app.waitForText(text, 5000);
        // Not in sight: the person swipes the page up a little at a time to look for it.
        for (int swipe = 0; !seen && swipe < 10; swipe++) {
            View list = scrollable(app.current().getWindow().getDecorView());
            if (list == null) break;
            list.scrollBy(0, list.getHeight() / 2);
            seen = app.waitForText(text, 200);
        }
        if (!seen) {
            throw new AssertionError("no \"" + text + "\" on " + app.current() + ": " + app.texts()
                    + (app.toast() == null ? "" : " (toast: " + app.toast() + ")"));
        }
    }

    /** Taps the middle of the visible view that shows this text, in a showing dialog first. */
    public static void tapText(AppDriver app, String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = find(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                tapOn(view);
                app.pause(1000);
                return;
            }
        }
        Activity activity = app.current();
        View view = find(activity.getWindow().getDecorView(), text);
        // Not in sight: the person swipes the list up a little at a time until it shows.
        for (int swipe = 0; view == null && swipe < 10; swipe++) {
            View list = scrollable(activity.getWindow().getDecorView());
            if (list == null) break;
            list.scrollBy(0, list.getHeight() / 2);
            app.pause(200);
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity + ": " + app.texts());
        tapOn(view);
        app.pause(1000);
    }

    /** A touch at the middle of this view, through its window. */
    private static void tapOn(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, view);
    }

    /**
     * Taps the view with this id name near its top (fraction 0) or bottom (fraction 1) edge: on a
     * wheel that turns the item there into the middle.
     */
    public static void tapAt(AppDriver app, String idName, float fraction) throws Exception {
        View view = app.view(idName);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + Math.max(1, Math.min(view.getHeight() - 1, view.getHeight() * fraction));
        touch(at[0] + view.getWidth() / 2f, y, view);
        app.pause(400);
    }

    /** A touch at window position x, y on the window this view is in (a pop-up's or the activity's). */
    private static void touch(float x, float y, View view) {
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The person leaves the app for a while (the bank's app, another one) and comes back to the
     * same screen: it is paused and stopped, then started and resumed again.
     */
    public static void leaveAndComeBack(AppDriver app) throws Exception {
        Activity activity = app.current();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        app.pause(1000);
    }

    /** The pay provider's notice for the order the app created last: the backend marks it paid. */
    public static void payLatestOrder(AppDriver app, String payWay) {
        synchronized (app.server.lock()) {
            Orders orders = Orders.of(app.server);
            if (!orders.pay(orders.latest().order_id, payWay)) throw new AssertionError("no unpaid order");
        }
    }

    private static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.canScrollVertically(1) && v instanceof ViewGroup) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = scrollable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible view showing exactly this text, else the first whose text holds it. */
    private static View find(View v, String text) {
        View exact = find(v, text, true);
        return exact != null ? exact : find(v, text, false);
    }

    private static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView) {
            String shown = ((TextView) v).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }
}
