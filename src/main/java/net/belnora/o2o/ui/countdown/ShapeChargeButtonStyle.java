/*
 * Button style for the timed end-charging button. Disabled swaps in a gray background, each tick
 * rewrites the label with the remaining seconds in parentheses, and enabled restores the apply
 * background, white text and the plain label.
 */
package net.belnora.o2o.ui.countdown;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import net.belnora.o2o.R;

public class ShapeChargeButtonStyle implements ChargeButtonStyle{
    protected Context context;

    public ShapeChargeButtonStyle(Context context) {
        // Keeps the given context itself, not its application context, for colour lookups.
        this.context = context;
    }

    /**
     * Throws on a null view; the helper's callers catch this.
     */
    protected void requireView(TextView view){
        if (null==view) throw new NullPointerException();
    }

    @Override
    public void showDisabled(TextView view) {
        requireView(view);
        view.setEnabled(false);
        view.setBackgroundResource(R.drawable.shape_gray_btn);
        view.setTextColor(ContextCompat.getColor(context, R.color.main_color));

    }

    @Override
    public void showCountdown(long remainSeconds, TextView view) {
        requireView(view);
        view.setText("结束充电" + "(" + remainSeconds + "s)");
    }

    @Override
    public void showEnabled(TextView view) {
        requireView(view);
        view.setBackgroundResource(R.drawable.shape_apply_btn);
        view.setTextColor(ContextCompat.getColor(context, R.color.white));
        view.setText("结束充电");
        view.setEnabled(true);

    }




}
