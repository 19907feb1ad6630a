/*
 * Button style with rounded-corner backgrounds. Disabled uses a gray corner drawable with fixed
 * gray text, and enabled uses a white corner drawable with main-colour text. The countdown step
 * draws nothing, so the button keeps its disabled look until showEnabled is called.
 */
package net.belnora.o2o.ui.countdown;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import net.belnora.o2o.R;

public class CornerChargeButtonStyle implements ChargeButtonStyle {
    protected Context context;

    public CornerChargeButtonStyle(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void showDisabled(TextView v) {
        requireView(v);
        v.setEnabled(false);

        v.setBackgroundResource(R.drawable.shape_gray_corner_bg);
        v.setTextColor(Color.parseColor("#cccccc"));
    }

    @Override
    public void showCountdown(long remainSeconds, TextView v) {

    }

    @Override
    public void showEnabled(TextView v) {
        requireView(v);
        v.setBackgroundResource(R.drawable.shape_white_corner_bg);
        v.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        v.setEnabled(true);


    }

    /**
     * Fails fast on a null view instead of acting on it.
     */
    protected void requireView(TextView v) {
        if (null == v) throw new NullPointerException();
    }
}
