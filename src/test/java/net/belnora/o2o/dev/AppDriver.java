package net.belnora.o2o.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.preference.PreferenceManager;
import net.belnora.o2o.stubserver.StubServer;
import net.belnora.o2o.ui.startApp.activity.NewMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Walks the app as a person would: starts the replacement backend, opens the launcher activity,
 * follows every activity the app starts, taps and types by id name, and reads what the screen says.
 * Used by the tests and by the start command (LaunchScreen).
 */
public final class AppDriver {

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Bitmap frame;

    private AppDriver(StubServer server) {
        this.server = server;
    }

    /** Starts the backend and points the app at it; no activity is opened yet. */
    public static AppDriver withServer() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty("o2o.baseUrl", server.baseUrl());
        return new AppDriver(server);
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
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).pause().stop().destroy();
        stack.clear();
        return launch();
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

    /** Opens the activity of this intent on top of the others. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        stack.add(c);
        c.setup().visible();
        return c.get();
    }

    /**
     * On the login screen: signs in with the SMS code the backend sends to this phone, as a person
     * would (the code form also asks for a password), and waits for the screen the app opens next.
     */
    public void signIn(String phone, String password) throws Exception {
        Activity login = current();
        click("ll_tab_securitycode_login");
        type("cet_uesrname", phone);
        click("btn_get_checkcode");
        if (!waitFor(() -> server.lastSmsCode(phone) != null, 5000)) throw new AssertionError("no SMS code sent");
        type("cet_captcha", server.lastSmsCode(phone));
        type("cet_reset_password", password);
        click("btn_login");
        if (!waitFor(() -> current() != login, 8000)) throw new AssertionError("still on " + login + ": " + toast());
    }

    /**
     * A returning resident, who has seen the first-run guide and the home's guide before, opens
     * the app, signs in and lands on the home.
     */
    public void signInHome(String phone, String password) throws Exception {
        PreferenceManager.getInstance().setIsGuide(AppApplication.getAppContext(), "0");
        PreferenceManager.getInstance().setGuideShown(AppApplication.getAppContext(), "mainPagesGuide", true);
        launch();
        signIn(phone, password);
        if (!waitForActivity(NewMainActivity.class, 5000)) throw new AssertionError("not on the home: " + current());
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, opens what the app started and drops what it finished. */
    public void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            for (int i = 0; i < stack.size(); i++) {
                Intent next = shadowOf(stack.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    open(next);
                    changed = true;
                    break;
                }
            }
            boolean topFinished = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    topFinished |= i == stack.size() - 1;
                    stack.remove(i);
                    c.pause().stop().destroy();
                    changed = true;
                }
            }
            if (topFinished && !stack.isEmpty()) {
                // the screen below comes back, as on a device
                stack.get(stack.size() - 1).restart().resume();
            }
            if (!changed) return;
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

    /**
     * The view with this id name that a person sees: in a showing dialog, else in the current
     * activity; where several views share the id (pages of a pager), the one on screen.
     */
    public View view(String idName) {
        Context ctx = RuntimeEnvironment.getApplication();
        int id = idName.startsWith("android:")
                ? ctx.getResources().getIdentifier(idName.substring(8), "id", "android")
                : ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName());
        if (id == 0) throw new AssertionError("no id named " + idName);
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) find(dialog.getWindow().getDecorView(), id, found);
        find(current().getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        }
        if (found.isEmpty()) throw new AssertionError("no view " + idName + " on " + current());
        return found.get(0);
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }

    public void click(String idName) throws Exception {
        View v = view(idName);
        if (!v.performClick()) throw new AssertionError(idName + " did not take the click");
        pause(1000);
    }

    /** Swipes the pager with this id name on to its next page. */
    public void swipe(String idName) throws Exception {
        ViewPager pager = (ViewPager) view(idName);
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        pause(1000);
    }

    public void type(String idName, String text) throws Exception {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    public void back() throws Exception {
        current().onBackPressed();
        settle();
    }

    /** The last toast the app showed, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The texts a person sees: the showing dialog's, then the current activity's. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        if (current() != null) collect(current().getWindow().getDecorView(), out);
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
        server.stop();
    }
}
