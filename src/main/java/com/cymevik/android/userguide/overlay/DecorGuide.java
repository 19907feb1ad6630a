/*
 * Covers the activity's whole window by using its decor view, cast to FrameLayout, as the overlay
 * root.
 */
package com.cymevik.android.userguide.overlay;

import android.app.Activity;
import android.widget.FrameLayout;

public class DecorGuide extends BaseGuide {


    public DecorGuide(Activity context) {
        super(context);
    }

    @Override
    public FrameLayout findRootLayout(Activity activity) {
        return (FrameLayout) activity.getWindow().getDecorView();
    }


}
