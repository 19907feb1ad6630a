/*
 * Drives the app under Robolectric through a scripted session and records what each step leaves on
 * screen. launch starts an AppDriver with its backend, opens the launcher, then parses every
 * non-blank step of launch.steps and dispatches it to one AppDriver method, pausing and calling
 * show after each. show prints the current activity, its texts, a toast not yet printed,
 * notifications not yet printed and the intents handed out since the last call, then saves PNGs
 * through save into the directory out gives. The shot counter numbers the files across the run so
 * they sort in the order taken, and finally stops the driver even when a step throws.
 */
package net.belnora.o2o.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test (its name matches none of Surefire's patterns): Launch runs it. Starts the replacement
 * backend and the app from its launcher activity, on a phone of the maker -Dlaunch.maker names (when
 * set), walks the steps of -Dlaunch.steps (separated by ';', each an AppDriver member; the README
 * lists them), and after the start and each step saves a PNG of the screen (and of a showing
 * dialog), prints its texts, a new toast or notification and the intents the app handed to other apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    /**
     * Shared by launch and show and pre-incremented, so the launcher shot is 01 and every later
     * file takes the next number.
     */
    private int shot;
    /**
     * The toast last printed, compared by identity so a toast still latest after later steps is
     * not printed again.
     */
    private Toast toast;
    /**
     * Notifications already printed; add returns false for one already in the set, so each is
     * printed once.
     */
    private final Set<Notification> notified = new HashSet<>();

    @Test
    public void launch() throws Exception {
        AppDriver app = AppDriver.withServer();
        System.out.println("launch: backend at " + app.server.baseUrl());
        try {
            // Applied only when the property is set and non-empty, and before the launcher opens.
            if (!System.getProperty("launch.maker", "").isEmpty()) AppDriver.maker(System.getProperty("launch.maker"));
            Activity launcher = app.openLauncher();
            // Saved right after opening, before settle, so it shows the launcher's first frame.
            save(launcher.getWindow().getDecorView(), new File(out(), String.format("%02d-%s.png", ++shot, launcher.getClass().getSimpleName())));
            app.settle();
            app.pause(1500);
            show(app, "start");
            String steps = System.getProperty("launch.steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                // arg is everything after the first colon, and key is arg up to its first '='.
                // value falls back to the whole arg when there is no '=', since indexOf gives -1
                // and substring(0) keeps it all: "hold:btn=500" gives key "btn" and value "500".
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
                String value = arg.substring(arg.indexOf('=') + 1);
                // ID#N, TEXT#N: the Nth view with that id or text
                String[] nth = arg.split("(?<=.)#(?=\\d+$)");
                // The split cuts only at a '#' with a character before it and digits to the end,
                // so "save#2" gives "save" and 2 while "#2" stays whole; tap uses 1 when no index
                // is given.
                if (step.startsWith("click:") && nth.length > 1) {
                    app.click(nth[0], Integer.parseInt(nth[1]));
                } else if (step.startsWith("click:")) {
                    app.click(arg);
                } else if (step.startsWith("tap:")) {
                    app.tap(nth[0], nth.length > 1 ? Integer.parseInt(nth[1]) : 1);
                } else if (step.startsWith("tapall:")) {
                    app.tapAll(arg);
                } else if (step.startsWith("smscode:")) {
                    // The lambda defers the lookup of the code to whenever typeCode calls it, not
                    // when the step is parsed.
                    app.typeCode(key, () -> app.server.lastSmsCode(value));
                } else if (step.startsWith("imagecode:")) {
                    app.typeCode(arg, app.server::lastImageCode);
                } else if (step.startsWith("type:=")) {
                    app.type(value);
                } else if (step.startsWith("type:")) {
                    app.type(key, value);
                } else if (step.startsWith("tapat:")) {
                    app.tapAt(key, Float.parseFloat(value));
                } else if (step.startsWith("hold:")) {
                    app.hold(key, Long.parseLong(value));
                } else if (step.startsWith("holdtext:")) {
                    app.holdText(key, Long.parseLong(value));
                } else if (step.equals("shake")) {
                    app.shake();
                } else if (step.startsWith("swipe:")) {
                    app.swipe(arg);
                } else if (step.startsWith("swipeleft:")) {
                    app.swipeLeft(arg);
                } else if (step.startsWith("refresh:")) {
                    app.refresh(arg);
                } else if (step.startsWith("more:")) {
                    app.more(arg);
                } else if (step.startsWith("photos:")) {
                    app.photos(Integer.parseInt(arg));
                } else if (step.startsWith("scan:")) {
                    app.scan(arg);
                } else if (step.startsWith("push:")) {
                    // At most three parts, so the last keeps its commas: "push:k=a,2,x,y" gives
                    // key "k" and parts "a", "2", "x,y".
                    String[] push = value.split(",", 3);
                    app.push(key, push[0], Integer.parseInt(push[1]), push[2]);
                } else if (step.startsWith("notification:")) {
                    app.tapNotification(arg);
                } else if (step.startsWith("open:")) {
                    app.open(arg);
                } else if (step.equals("away")) {
                    app.away();
                } else if (step.startsWith("wait:")) {
                    app.pause(Long.parseLong(arg));
                } else if (step.equals("back")) {
                    app.back();
                } else if (step.equals("relaunch")) {
                    app.relaunch();
                } else {
                    // Ends the run; the finally block still stops the driver.
                    throw new IllegalArgumentException("unknown step " + step);
                }
                app.pause(1000);
                show(app, step);
            }
        } finally {
            app.stop();
        }
    }

    private void show(AppDriver app, String step) throws Exception {
        Activity activity = app.current();
        String name = String.format("%02d-%s", ++shot, activity == null ? "none" : activity.getClass().getSimpleName());
        System.out.println("launch: after '" + step + "': " + (activity == null ? "no activity" : activity.getClass().getName()));
        System.out.println("launch: texts " + app.texts());
        // a toast once, after the step that showed it
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            System.out.println("launch: toast " + app.toast());
        }
        for (Notification n : app.notifications()) {
            if (notified.add(n)) System.out.println("launch: notification " + shadowOf(n).getContentText());
        }
        // Removing from the front prints each handed-out intent once, in the order held.
        for (Intent out; !app.handedOut.isEmpty(); ) {
            out = app.handedOut.remove(0);
            System.out.println("launch: handed to another app: " + out.getAction() + " " + out.getData());
        }
        File dir = out();
        if (activity != null) save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        // The latest dialog may come from an earlier step, so it is saved only while still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
    }

    private static File out() {
        // The default is relative to the working directory.
        return new File(System.getProperty("launch.out", "target/screenshots"));
    }

    private static void save(View root, File png) throws Exception {
        // A view not laid out yet has zero size, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect; an existing file of the same
            // name is overwritten.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launch: wrote " + png);
    }
}
