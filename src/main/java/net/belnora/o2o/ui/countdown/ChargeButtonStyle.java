/*
 * Strategy for drawing a charge button's disabled, counting-down and enabled states on a TextView.
 */
package net.belnora.o2o.ui.countdown;

import android.widget.TextView;

public interface ChargeButtonStyle {
    void showDisabled(TextView v);

    void showCountdown(long remainSeconds, TextView v);

    void showEnabled(TextView v);
}
