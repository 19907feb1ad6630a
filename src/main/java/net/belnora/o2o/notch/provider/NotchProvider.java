/*
 * Contract shared by the notch providers: say whether a window's screen has a notch and how tall
 * it is.
 */
package net.belnora.o2o.notch.provider;

import android.view.Window;

public interface NotchProvider {
    boolean hasNotch(Window window);
    int getNotchHeight(Window window);
}
