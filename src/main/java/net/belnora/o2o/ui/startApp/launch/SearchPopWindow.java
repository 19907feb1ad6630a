/*
 * A full-width popup centred over an activity that explains auto-start must be allowed, with two
 * buttons. The settings button opens the system details screen for this app through a package: URI
 * and then dismisses; cancel only dismisses. show() anchors the popup on the activity's decor
 * view, so it must be called once that activity has a window.
 */
package net.belnora.o2o.ui.startApp.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.belnora.o2o.R;

/**
 * 识别不出机型时的自启动提示：说明要在系统设置里允许本应用自启动，可直接打开本应用的设置页
 */
public class SearchPopWindow extends PopupWindow {

    private Activity activity;

    public SearchPopWindow(final Activity activity) {
        super(activity);
        this.activity = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_auto_start, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events such as back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        content.findViewById(R.id.tv_auto_start_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                dismiss();
            }
        });
        content.findViewById(R.id.tv_auto_start_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // Centre gravity with zero offsets puts the popup in the middle of the screen; the decor
        // view only supplies the window to attach to.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
