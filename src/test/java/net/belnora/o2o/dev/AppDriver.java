package net.belnora.o2o.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import cn.jpush.android.api.JPushInterface;

import cwj.imageselect.view.ImageSelectorActivity;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.stubserver.StubServer;
import net.belnora.o2o.ui.startApp.activity.LoginActivity;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;
import net.belnora.o2o.view.audioplayer.AudioRecorderUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/**
 * Walks the app as a person would: starts the replacement backend, opens the launcher activity,
 * follows every activity the app starts and hands a closed screen's result to the one that asked
 * for it, runs the services it starts and delivers the backend's pushes (Android's part), and taps,
 * types, holds and pulls what the screen shows (a finger's part).
 * Used by the tests and by the start command (LaunchScreen).
 */
public final class AppDriver {

    /** The longest wait for the app on a loaded machine; a wait ends as soon as its condition holds. */
    public static final long WAIT = 30_000;

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For a screen opened for a result: the screen that asked and its request code. */
    private final Map<Activity, Object[]> askedBy = new HashMap<>();
    /** The services the app started that still run, by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** The intents the app handed to other apps (a call, the camera, a pay app), oldest first. */
    public final List<Intent> handedOut = new ArrayList<>();
    private final List<String> gallery = new ArrayList<>();
    private Bitmap frame;
    /** The app's calls not answered yet: each runs on an io worker of RxJava until its answer is handed on. */
    private final AtomicInteger calls = new AtomicInteger();
    /** A screen opened that the person has not looked at yet. */
    private boolean opened;

    private AppDriver(StubServer server) {
        this.server = server;
    }

    /**
     * Starts the backend and points the app at it; the phone has Bluetooth LE, switched on, and an
     * accelerometer. No activity is opened yet.
     */
    public static AppDriver withServer() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty("o2o.baseUrl", server.baseUrl());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AppDriver driver = new AppDriver(server);
        RxJavaHooks.setOnIOScheduler(driver::counted);
        return driver;
    }

    /** The io scheduler, counting its workers that are in use: the app's calls in progress. */
    private Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                AtomicBoolean done = new AtomicBoolean();
                calls.incrementAndGet();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return worker.schedule(action);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return worker.schedule(action, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        if (done.compareAndSet(false, true)) calls.decrementAndGet();
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    /** Opens the launcher activity, like a tap on the app's icon, and follows where it leads. */
    public AppDriver launch() throws Exception {
        openLauncher();
        settle();
        return this;
    }

    /**
     * Closes every screen and opens the launcher activity again, like a tap on the app's icon
     * after the app was closed; the backend and the app's data stay.
     */
    public AppDriver relaunch() throws Exception {
        closeAll();
        new ArrayList<>(services.keySet()).forEach(this::closeService);
        return launch();
    }

    private void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).pause().stop().destroy();
        stack.clear();
    }

    /** Opens the launcher activity (the user allows the permissions the app asks for), nothing more. */
    public Activity openLauncher() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String[] asked = ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no launcher activity in the manifest");
        return open(intent);
    }

    /** Starts a declared activity of the app by its class name, as Android's am start does. */
    public Activity open(String className) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Activity a = open(new Intent().setClassName(ctx, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return a;
    }

    /**
     * Opens the activity of this intent on top of the others. One declared singleTask that is open
     * (singleTop: on top) comes back instead: the screens above it finish, it gets the intent in
     * onNewIntent and resumes.
     */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int mode = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode;
        for (int i = stack.size() - 1; i >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1); i--) {
            ActivityController<? extends Activity> open = stack.get(i);
            if (open.get().getClass() != cls || open.get().isFinishing()) continue;
            if (i == stack.size() - 1) return open.newIntent(intent).get();
            while (stack.size() > i + 1) {
                ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                above.get().finish();
                above.pause().stop().destroy();
                askedBy.remove(above.get());
            }
            return open.restart().newIntent(intent).resume().get();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        stack.add(c);
        c.setup().visible();
        opened = true;
        return c.get();
    }

    /** A person who has seen the first-run guide before opens the app: the login screen. */
    public void openLogin() throws Exception {
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        launch();
        at(LoginActivity.class);
    }

    /** On the login screen: the code page, this phone, a code asked for; returns the SMS code the backend sent. */
    public String askCode(String phone) throws Exception {
        click("ll_tab_securitycode_login");
        type("cet_uesrname", phone);
        click("btn_get_checkcode");
        if (!waitFor(() -> server.lastSmsCode(phone) != null, WAIT)) throw new AssertionError("no SMS code sent");
        return server.lastSmsCode(phone);
    }

    /**
     * On the login screen: signs in with the SMS code the backend sends to this phone, as a person
     * would (the code form also asks for a password), and waits for the screen the app opens next.
     */
    public void signIn(String phone, String password) throws Exception {
        Activity login = current();
        type("cet_captcha", askCode(phone));
        type("cet_reset_password", password);
        click("btn_login");
        if (!waitFor(() -> current() != login, WAIT)) throw new AssertionError("still on " + login + ": " + toast());
    }

    /**
     * A returning resident, who has seen the first-run guide and the home's guide before, opens
     * the app, signs in and lands on the home.
     */
    public void signInHome(String phone, String password) throws Exception {
        PreferenceManager.getInstance().setGuideShown(AppApplication.getAppContext(), "mainPagesGuide", true);
        openLogin();
        signIn(phone, password);
        if (!waitForActivity(NewMainActivity.class, WAIT)) throw new AssertionError("not on the home: " + current());
        // the home loads its messages twice and lays its grids out again; a person looks a moment
        pause(2000);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper and the services the app started, delivers the pushes due, opens what
     * the app started, drops what it finished and hands a finished screen's result to the screen
     * that started it for one.
     */
    public void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // the app's task went behind the launcher (the home's back): the person has left the app
            if (!stack.isEmpty() && shadowOf(current()).isTaskMovedToBack()) closeAll();
            boolean changed = runServices() | deliverPushes();
            if (!stack.isEmpty()) {
                ShadowActivity top = shadowOf(current());
                ShadowActivity.IntentForResult next = top.getNextStartedActivityForResult();
                top.getNextStartedActivity(); // the same start, kept in step
                if (next != null && next.intent.getComponent() == null) {
                    handedOut.add(next.intent);
                } else if (next != null) {
                    Activity caller = current();
                    Activity opened = open(next.intent);
                    if (next.requestCode >= 0) askedBy.put(opened, new Object[]{caller, next.requestCode});
                    changed = true;
                }
            }
            boolean topFinished = false;
            List<Activity> finished = new ArrayList<>();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    topFinished |= i == stack.size() - 1;
                    stack.remove(i);
                    c.pause().stop().destroy();
                    finished.add(c.get());
                    changed = true;
                }
            }
            if (topFinished && !stack.isEmpty()) {
                // the screen below comes back, as on a device, with the answers of those above it
                stack.get(stack.size() - 1).restart();
                answer(finished);
                stack.get(stack.size() - 1).resume();
            } else {
                answer(finished);
            }
            if (!changed && !lookFirst()) return;
        }
    }

    /**
     * A person looks at a screen that has just opened before acting on it: the calls the app sent
     * as it opened get their answers first. Returns whether there was such a screen.
     */
    private boolean lookFirst() throws InterruptedException {
        if (!opened) return false;
        opened = false;
        long end = System.currentTimeMillis() + WAIT;
        while (calls.get() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** Runs the services the app started, as Android does: each created once, then told of each start, until stopped. */
    @SuppressWarnings("unchecked")
    private boolean runServices() throws Exception {
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        boolean changed = false;
        for (Intent stopped; (stopped = android.getNextStoppedService()) != null; changed = true) {
            closeService(stopped.getComponent().getClassName());
        }
        for (Intent started; (started = android.getNextStartedService()) != null; changed = true) {
            String name = started.getComponent().getClassName();
            if (!services.containsKey(name)) services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), started).create());
            services.get(name).get().onStartCommand(started, 0, ++startId);
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) closeService(name);
        }
        return changed;
    }

    private void closeService(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) service.destroy();
    }

    /** Hands each finished screen's result to the screen still open that asked for it. */
    private void answer(List<Activity> finished) {
        for (Activity done : finished) {
            Object[] asked = askedBy.remove(done);
            if (asked == null || ((Activity) asked[0]).isFinishing() || ((Activity) asked[0]).isDestroyed()) continue;
            shadowOf((Activity) asked[0]).callOnActivityResult((Integer) asked[1],
                    shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /**
     * Waits until the condition holds or time runs out, following new screens; the app's clock
     * moves on with the time waited, so its delayed work and animations run.
     */
    public boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawFrame();
        }
    }

    /** Draws the screen once, as the display would: scrolls and animations that run in draw go on. */
    private void drawFrame() {
        Activity a = current();
        if (a == null) return;
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    /** Lets background work (network calls) finish for a while. */
    public void pause(long millis) throws Exception {
        waitFor(() -> false, millis);
    }

    public boolean waitForActivity(Class<? extends Activity> cls, long millis) throws Exception {
        return waitFor(() -> cls.isInstance(current()), millis);
    }

    public boolean waitForText(String text, long millis) throws Exception {
        return waitFor(() -> texts().stream().anyMatch(t -> t.contains(text)), millis);
    }

    /** Waits until this screen is on top; fails saying what is on top instead. */
    public void at(Class<? extends Activity> screen) throws Exception {
        if (!waitForActivity(screen, WAIT)) throw new AssertionError("not on " + screen.getSimpleName() + ": " + says());
    }

    /**
     * Waits until the screen shows this text, swiping its page up a little at a time as a person
     * looks for it; fails saying what the screen shows instead.
     */
    public void see(String text) throws Exception {
        if (!lookFor(() -> texts().stream().anyMatch(t -> t.contains(text)))) {
            throw new AssertionError("no \"" + text + "\": " + says());
        }
    }

    /**
     * Waits a while for the condition, then swipes the page up a little at a time as a person
     * looks further down, then waits the whole ceiling; true once it holds.
     */
    private boolean lookFor(BooleanSupplier shows) throws Exception {
        boolean seen = waitFor(shows, WAIT / 6);
        for (int swipe = 0; !seen && swipe < 10; swipe++) {
            View list = scrollable(current().getWindow().getDecorView());
            if (list == null) break;
            list.scrollBy(0, list.getHeight() / 2);
            seen = waitFor(shows, 200);
        }
        return seen || waitFor(shows, WAIT);
    }

    /** Waits until the app's last toast says this; fails saying what the screen shows. */
    public void toasts(String text) throws Exception {
        if (!waitFor(() -> text.equals(toast()), WAIT)) throw new AssertionError("no toast \"" + text + "\": " + says());
    }

    /** What is on top, what it shows and the last toast, for a failure's message. */
    public String says() {
        return (current() == null ? "no screen" : current().getClass().getSimpleName()) + " " + texts()
                + (toast() == null ? "" : " (toast: " + toast() + ")");
    }

    /** The windows a person sees, the top one first: a showing pop-up, the showing dialogs, the screen. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) out.add(popup.getContentView().getRootView());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) out.add(shown.get(i).getWindow().getDecorView());
        }
        if (current() != null) out.add(current().getWindow().getDecorView());
        return out;
    }

    /**
     * The view with this id name that a person sees: in the top window that has one; where several
     * views share the id (pages of a pager), the one on screen.
     */
    public View view(String idName) {
        List<View> found = withId(idName);
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        }
        if (found.isEmpty()) throw new AssertionError("no view " + idName + " on " + current());
        return found.get(0);
    }

    /** The view with this id name in the row at this position of the list with that id name (a mark without text). */
    public View rowView(String listIdName, int position, String idName) {
        return ((RecyclerView) view(listIdName)).findViewHolderForAdapterPosition(position).itemView.findViewById(id(idName));
    }

    /** The text of the view with this id name (a field's, typed or not). */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The views with this id name in the top window that has one. */
    private List<View> withId(String idName) {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            find(window, id(idName), found);
            if (!found.isEmpty()) break;
        }
        return found;
    }

    /** The id of this name: the app's, or Android's after "android:". */
    private static int id(String idName) {
        Context ctx = RuntimeEnvironment.getApplication();
        int id = idName.startsWith("android:")
                ? ctx.getResources().getIdentifier(idName.substring(8), "id", "android")
                : ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName());
        if (id == 0) throw new AssertionError("no id named " + idName);
        return id;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }

    /** Clicks the view with this id name; a disabled one takes no click. */
    public void click(String idName) throws Exception {
        click(idName, view(idName));
    }

    /** Clicks the nth view on screen with this id name, counted from 1 (cells of a list that share one id). */
    public void click(String idName, int nth) throws Exception {
        List<View> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (View v : withId(idName)) if (v.isShown() && v.getGlobalVisibleRect(new Rect())) shown.add(v);
            return shown.size() >= nth;
        }, WAIT);
        if (shown.size() < nth) throw new AssertionError("no view " + idName + " #" + nth + ": " + says());
        click(idName, shown.get(nth - 1));
    }

    private void click(String idName, View v) throws Exception {
        if (!v.isEnabled()) throw new AssertionError(idName + " is disabled");
        if (!v.performClick()) throw new AssertionError(idName + " did not take the click");
        pause(1000);
    }

    /** Touches the view that shows this text or hint, in the top window that shows it. */
    public void tap(String text) throws Exception {
        tap(text, 1);
    }

    /**
     * Touches, at its middle, the nth view that shows this text (exactly, else within a longer
     * text) or, empty, this hint, in the top window that shows it; a list is scrolled until it
     * comes into sight. A disabled view takes no tap.
     */
    public void tap(String text, int nth) throws Exception {
        View[] found = new View[1];
        if (!lookFor(() -> (found[0] = showing(text, nth)) != null)) {
            throw new AssertionError("no \"" + text + "\"" + (nth > 1 ? " #" + nth : "") + ": " + says());
        }
        for (View c = found[0]; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() && !c.isEnabled()) throw new AssertionError("\"" + text + "\" is disabled");
            if (c.isClickable()) break;
        }
        touch(found[0], 0.5f, 0.5f);
    }

    /**
     * Touches each view that shows this text, one after another, as a person closes however many
     * pop-ups came up (a few at most); waits a while for the first, and none is fine.
     */
    public void tapAll(String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = showing(text, 1)) != null, WAIT / 6);
        for (int i = 0; found[0] != null && i < 5; i++) {
            touch(found[0], 0.5f, 0.5f);
            found[0] = showing(text, 1);
        }
    }

    /** Touches the view with this id name at this fraction of its height (a letter bar, a wheel). */
    public void tapAt(String idName, float fraction) throws Exception {
        touch(view(idName), 0.5f, fraction);
    }

    /** Touches the view with this id name at these fractions of its width and height (a slider). */
    public void tapAt(String idName, float across, float down) throws Exception {
        touch(view(idName), across, down);
    }

    /** A finger's touch on this view, at these fractions of its width and height, scrolled into sight first. */
    private void touch(View target, float across, float down) throws Exception {
        // scrolled clear of the bars that float over the bottom of a screen
        int clear = target.getRootView().getHeight() / 4;
        if (!target.getGlobalVisibleRect(new Rect())) {
            target.requestRectangleOnScreen(new Rect(0, 0, target.getWidth(), target.getHeight() + clear), true);
            settle();
        }
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + Math.max(1, Math.min(target.getWidth() - 1, target.getWidth() * across));
        float y = at[1] + Math.max(1, Math.min(target.getHeight() - 1, target.getHeight() * down));
        View root = target.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        pause(1000);
    }

    /** The nth shown view with this text (or hint), in the top window that has one; on screen first. */
    private View showing(String text, int nth) {
        for (View window : windows()) {
            for (boolean exact : new boolean[]{true, false}) {
                List<View> found = new ArrayList<>();
                collect(window, text, exact, found);
                List<View> onScreen = new ArrayList<>();
                for (View v : found) if (v.getGlobalVisibleRect(new Rect())) onScreen.add(v);
                if (onScreen.size() >= nth) return onScreen.get(nth - 1);
                if (found.size() >= nth) return found.get(nth - 1);
            }
        }
        return null;
    }

    private static void collect(View v, String text, boolean exact, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String shown = t.getText().length() > 0 || t.getHint() == null ? t.getText().toString() : t.getHint().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), text, exact, out);
        }
    }

    /** The first shown view of the window that can scroll further down. */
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

    /** Swipes the pager with this id name on to its next page. */
    public void swipe(String idName) throws Exception {
        ViewPager pager = (ViewPager) view(idName);
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        pause(1000);
    }

    /** Swipes the row showing this text to the left, as a person reveals a row's buttons. */
    public void swipeLeft(String text) throws Exception {
        View[] found = new View[1];
        if (!waitFor(() -> (found[0] = showing(text, 1)) != null, WAIT)) throw new AssertionError("no \"" + text + "\": " + says());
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
        pause(1000);
    }

    /**
     * Pulls the list of this pull-to-refresh layout down from its top and lets go, scrolled to its
     * top first; the layout starts spinning and, at the end of its spinner's animation (which does
     * not run to its end here), tells its listener.
     */
    public void refresh(String idName) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(idName);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View list = swipe.getChildAt(i);
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(0);
            else if (list.canScrollVertically(-1)) list.scrollTo(0, 0);
        }
        pause(300);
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
        if (!swipe.isRefreshing()) throw new AssertionError("the pull on " + idName + " did not start a refresh");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        pause(1500);
    }

    /** Scrolls the list with this id name to its end, where it asks for its next page. */
    public void more(String idName) throws Exception {
        View list = view(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            list.scrollBy(0, Integer.MAX_VALUE / 2);
        }
        pause(1500);
    }

    /**
     * Holds the view with this id name down for a while and lets go. Robolectric's recorder writes
     * no file, so a short voice clip is put where the app's recorder (kept by the view or a view
     * around it, or the screen) said it records.
     */
    public void hold(String idName, long millis) throws Exception {
        hold(view(idName), millis);
    }

    /** Holds the view showing this text (a button made in code, without an id) down for a while. */
    public void holdText(String text, long millis) throws Exception {
        View[] found = new View[1];
        if (!waitFor(() -> (found[0] = showing(text, 1)) != null, WAIT)) throw new AssertionError("no \"" + text + "\": " + says());
        hold(found[0], millis);
    }

    private void hold(View button, long millis) throws Exception {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the finger stays down: time passes without the screen being worked
        SystemClock.sleep(millis);
        long up = SystemClock.uptimeMillis();
        AudioRecorderUtils recorder = null;
        for (Object holder = button; recorder == null && holder != null;
                holder = holder instanceof View && ((View) holder).getParent() instanceof View
                        ? ((View) holder).getParent() : holder instanceof View ? current() : null) {
            for (Class<?> c = holder.getClass(); recorder == null && c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == AudioRecorderUtils.class) {
                        field.setAccessible(true);
                        recorder = (AudioRecorderUtils) field.get(holder);
                    }
                }
            }
        }
        if (recorder != null && recorder.getUrl() != null) writeVoice(new File(recorder.getUrl()));
        button.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
        pause(300);
    }

    /** A few silent AAC (ADTS) frames. */
    private static void writeVoice(File file) throws Exception {
        file.getParentFile().mkdirs();
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x3F, (byte) 0xFC, 0x21, 0x00};
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 20; i++) out.write(frame);
        }
    }

    /** Shakes the phone: its accelerometer reads it held upright, then a sharp move sideways. */
    public void shake() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20f, 0f, 3f}).build());
        pause(1000);
    }

    /** The phone's maker, as the app reads it from Build.MANUFACTURER. */
    public static void maker(String name) {
        ShadowBuild.setManufacturer(name);
    }

    /** Puts this many small pictures in the phone's gallery, where the app's image selector finds them. */
    public void photos(int count) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File photo = new File(dir, "IMG_" + (gallery.size() + 1) + ".jpg");
            Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF3366CC + gallery.size() * 0x1020);
            try (OutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            gallery.add(photo.getAbsolutePath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(gallery));
    }

    /**
     * In the app's image selector, the person checks the first photos of the gallery (the cells'
     * checks share one id; the camera cell comes first) and taps 完成.
     */
    public void pickPhotos(int count) throws Exception {
        at(ImageSelectorActivity.class);
        for (int i = 1; i <= count; i++) click("check", i);
        tap("完成");
    }

    /** The phone's media store: the pictures in its gallery, newest first. */
    private static final class Gallery extends ContentProvider {
        private final List<String> photos;

        Gallery(List<String> photos) {
            this.photos = photos;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = photos.size() - 1; i >= 0; i--) cursor.addRow(new Object[]{photos.get(i)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The scanner's preview comes up, as the window shows it, and its camera sees a QR code of this text. */
    public void scan(String text) throws Exception {
        SurfaceView preview = (SurfaceView) view("capture_preview");
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        com.jwsd.libzxing.a.c_2.feed(text);
        pause(1000);
    }

    /**
     * The push service hands the app's receiver a message about a module (its type, and its data: a
     * JSON carried in Base64), and the person taps the notification the app shows for it; returns the
     * notifications the push brought.
     */
    public List<Notification> tapPush(String message, String module, int type, String data) throws Exception {
        List<StatusBarNotification> before = statusBar();
        push(message, module, type, data);
        List<StatusBarNotification> brought = statusBar();
        brought.removeIf(n -> before.stream().anyMatch(b -> b.getNotification() == n.getNotification()));
        if (brought.isEmpty()) throw new AssertionError("no notification: " + says());
        tap(brought.get(0));
        return notificationsOf(brought);
    }

    /**
     * The push service hands the app's receiver a message about a module (its type, and its data: a
     * JSON carried in Base64), as the estate's staff send one.
     */
    public void push(String message, String module, int type, String data) throws Exception {
        broadcast(message, module, type, data);
        settle();
    }

    private static void broadcast(String message, String module, int type, String data) {
        Context ctx = RuntimeEnvironment.getApplication();
        String extras = "{\"module\":\"" + module + "\",\"type\":" + type + ",\"data\":\""
                + Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "\"}";
        ctx.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(ctx.getPackageName())
                .addCategory(ctx.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    /**
     * The push service's delivery: while push runs, the backend's pushes for the alias the app
     * bound reach the app's receiver.
     */
    private boolean deliverPushes() {
        String alias = JPushInterface.alias();
        if (alias.isEmpty() || JPushInterface.isPushStopped(RuntimeEnvironment.getApplication())) return false;
        List<StubServer.Push> due = server.takePushes(alias);
        for (StubServer.Push p : due) broadcast(p.message, p.module, p.type, p.data);
        return !due.isEmpty();
    }

    /** The notifications the status bar shows, oldest first. */
    public List<Notification> notifications() {
        return notificationsOf(statusBar());
    }

    private static List<Notification> notificationsOf(List<StatusBarNotification> shown) {
        List<Notification> out = new ArrayList<>();
        for (StatusBarNotification n : shown) out.add(n.getNotification());
        return out;
    }

    /** The person taps the newest notification that shows this text. */
    public void tapNotification(String text) throws Exception {
        List<StatusBarNotification> shown = statusBar();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (text.equals(String.valueOf(shadowOf(shown.get(i).getNotification()).getContentText()))) {
                tap(shown.get(i));
                return;
            }
        }
        throw new AssertionError("no notification \"" + text + "\": " + notifications().size() + " shown");
    }

    /** Opens what the notification opens; one that cancels itself when tapped goes away. */
    private void tap(StatusBarNotification n) throws Exception {
        if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancel(n.getTag(), n.getId());
        }
        open(shadowOf(n.getNotification().contentIntent).getSavedIntent());
        pause(1000);
    }

    /** The status bar's notifications, oldest first; the door service's own, which it may post again, left out. */
    private static List<StatusBarNotification> statusBar() {
        NotificationManager bar = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<StatusBarNotification> shown = new ArrayList<>(Arrays.asList(bar.getActiveNotifications()));
        shown.removeIf(n -> (n.getNotification().flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        shown.sort(Comparator.comparingLong(StatusBarNotification::getPostTime));
        return shown;
    }

    /**
     * Types into the view with this id name: a text field, or the first one inside it. A field
     * with focus is the window's focus, as on a device.
     */
    public void type(String idName, String text) throws Exception {
        EditText field = firstField(view(idName));
        if (field == null) throw new AssertionError("no text field in " + idName);
        type(field, text);
    }

    /** Types a code the backend logged (an SMS code, the image code it drew) once it has one, as a person reads it. */
    public void typeCode(String idName, Supplier<String> logged) throws Exception {
        if (!waitFor(() -> logged.get() != null, WAIT)) throw new AssertionError("no code for " + idName + ": " + says());
        type(idName, logged.get());
    }

    /** Types into the field that has focus (after a tap on it). */
    public void type(String text) throws Exception {
        View focused = null;
        for (View window : windows()) {
            if ((focused = window.findFocus()) != null) break;
        }
        if (!(focused instanceof EditText)) throw new AssertionError("no text field has focus: " + focused);
        type((EditText) focused, text);
    }

    private void type(EditText field, String text) throws Exception {
        shadowOf(current()).setCurrentFocus(field.isFocused() ? field : null);
        field.setText(text);
        settle();
    }

    private static EditText firstField(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstField(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    public void back() throws Exception {
        current().onBackPressed();
        settle();
    }

    /**
     * The person leaves the app for a while (a pay app, another one) and comes back to the same
     * screen: it is paused and stopped, then started and resumed again.
     */
    public void away() throws Exception {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        top.restart().resume();
        pause(1000);
    }

    /** The last toast the app showed, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The texts a person sees: the top window's first (a pop-up, the showing dialogs), then the screen's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View window : windows()) collect(window, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that fails to close does not keep the server running
            }
        }
        stack.clear();
        new ArrayList<>(services.keySet()).forEach(this::closeService);
        server.stop();
    }
}
