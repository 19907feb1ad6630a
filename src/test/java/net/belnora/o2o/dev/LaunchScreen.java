package net.belnora.o2o.dev;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (its name matches none of Surefire's patterns): Launch runs it. Starts the replacement
 * backend and the app from its launcher activity, walks the steps of -Dlaunch.steps (separated by
 * ';': click:ID, swipe:ID (a pager to its next page), type:ID=TEXT, smscode:ID=PHONE (types the
 * SMS code the backend sent to PHONE), wait:MILLIS, back, relaunch (closes every screen and opens
 * the app again from the launcher, with the same backend and app data); android:button1
 * names a dialog's own button), and after the start and each step saves a PNG of
 * the screen (and of a showing dialog) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    private int shot;

    @Test
    public void launch() throws Exception {
        AppDriver app = AppDriver.withServer();
        System.out.println("launch: backend at " + app.server.baseUrl());
        try {
            Activity launcher = app.openLauncher();
            save(launcher.getWindow().getDecorView(), new File(out(), String.format("%02d-%s.png", ++shot, launcher.getClass().getSimpleName())));
            app.settle();
            app.pause(1500);
            show(app, "start");
            String steps = System.getProperty("launch.steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) continue;
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                if (step.startsWith("click:")) {
                    app.click(arg);
                } else if (step.startsWith("swipe:")) {
                    app.swipe(arg);
                } else if (step.startsWith("smscode:")) {
                    // types the code the backend logged for that phone, as a person reads it
                    String phone = arg.substring(arg.indexOf('=') + 1);
                    app.waitFor(() -> app.server.lastSmsCode(phone) != null, 5000);
                    app.type(arg.substring(0, arg.indexOf('=')), app.server.lastSmsCode(phone));
                } else if (step.startsWith("type:")) {
                    app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                } else if (step.startsWith("wait:")) {
                    app.pause(Long.parseLong(arg));
                } else if (step.equals("back")) {
                    app.back();
                } else if (step.equals("relaunch")) {
                    app.relaunch();
                } else {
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
        if (app.toast() != null) System.out.println("launch: toast " + app.toast());
        File dir = out();
        if (activity != null) save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
        }
    }

    private static File out() {
        return new File(System.getProperty("launch.out", "target/screenshots"));
    }

    private static void save(View root, File png) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launch: wrote " + png);
    }
}
