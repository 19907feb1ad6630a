/*
 * Shows toasts through the Application context from BaseApplication, so a toast does not depend on
 * any Activity lifecycle. There are short and long toasts for text or string resources, plus a
 * centered toast with an icon above the text whose view is built in code.
 */
package net.belnora.baselibrary.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.belnora.baselibrary.base.BaseApplication;

/**
 * Toast 工具，全部使用 Application 的 Context
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_LONG).show();
    }

    /**
     * 居中显示带图标的 Toast：上面图标，下面文字
     */
    public static void showToastWithImg(String message, int imgResId) {
        Context context = BaseApplication.getAppContext();
        // 16dp converted to pixels; for example, with density 2 this is 32px. The value is used
        // for padding and, halved, for the corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC, so the background is mostly opaque and slightly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imgResId);
        layout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        layout.addView(textView);

        // A toast with a custom view is built with the constructor and setView rather than
        // makeText, so gravity, duration and view are all set here before show.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
