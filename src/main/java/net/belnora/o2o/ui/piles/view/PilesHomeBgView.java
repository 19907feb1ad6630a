/*
 * Replaces FrameLayout's child placement by overriding onLayout without calling super, while
 * measuring stays inherited. It places four children at fixed fractions of its own measured
 * height. Child 0 is right-aligned with its top at 380/920 of the height. Children 1 and 2 sit at
 * 580/920, one on the left edge and one on the right. Child 3 spans the full width along the top.
 * The layout needs at least four children, because getChildAt returns null past the child count.
 */
package net.belnora.o2o.ui.piles.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PilesHomeBgView extends FrameLayout {
    public PilesHomeBgView(@NonNull Context context) {
        super(context);
    }

    public PilesHomeBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PilesHomeBgView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PilesHomeBgView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = getMeasuredHeight();
        // Switches to the view's own coordinates, because child.layout takes positions relative to
        // this parent. The value right becomes the width, and left and top become zero.
        right -= left;
        left = 0;
        top = 0;

        View child0 = getChildAt(0);
        int child0Width = child0.getMeasuredWidth();
        int child0Height = child0.getMeasuredHeight();
        // With a measured height of 920 px, child 0's top lands at 380 px; at 1840 px it lands at
        // 760 px. The int cast truncates any fraction.
        float h0 = (float) (380 * height) / 920;
        child0.layout(right - child0Width, (int) h0, right, (int) h0 + child0Height);

        View child1 = getChildAt(1);
        int child1Width = child1.getMeasuredWidth();
        int child1Height = child1.getMeasuredHeight();
        float h1 = (float) (580 * height) / 920;
        child1.layout(left, (int) h1, left + child1Width, (int) h1 + child1Height);

        View child2 = getChildAt(2);
        int child2Width = child2.getMeasuredWidth();
        int child2Height = child2.getMeasuredHeight();
        float h2 = (float) (580 * height) / 920;
        child2.layout(right - child2Width, (int) h2, right, (int) h2 + child2Height);

        View child3 = getChildAt(3);
        int child3Height = child3.getMeasuredHeight();
        // Child 3 is stretched to the full width whatever its measured width, but it keeps its
        // measured height.
        child3.layout(left, top, right, top + child3Height);
    }
}
