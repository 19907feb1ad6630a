/*
 * Lets RelativeLayout place three children, then moves two of them so they straddle the first
 * child's edges. The children must be inflated in the order icon, state text, number text. The
 * number text is centred on the icon's top edge and the state text on its bottom edge. Both keep
 * their left and right positions and gain 5dp of extra height.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.app.AppApplication;

public class ChargeLayout extends RelativeLayout {
    private ImageView ivState;
    private TextView tvState;
    private TextView tvNumber;

    public ChargeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargeLayout(Context context) {
        this(context, null);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ivState = (ImageView) getChildAt(0);
        tvState = (TextView) getChildAt(1);
        tvNumber = (TextView) getChildAt(2);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int numberLeft = tvNumber.getLeft();
        int numberRight = tvNumber.getRight();
        int ivTop = ivState.getTop();
        // Holds the number's measured height, not a bottom coordinate.
        int numberBottom = tvNumber.getMeasuredHeight();
        // 5dp in pixels, added below each moved child, so each ends up 5dp taller than measured.
        int unbindMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 5);
        // centre the number vertically on the icon's top edge
        int topNumber = (int) (ivTop - numberBottom / 2 + 0.5F);
        int topBottom = topNumber + tvNumber.getMeasuredHeight() + unbindMargin;
        tvNumber.layout(numberLeft, topNumber, numberRight, topBottom);

        int tvStateLeft = tvState.getLeft();
        int bottom = ivState.getBottom();
        int tvStateBottom = tvState.getMeasuredHeight();
        // centre the state text vertically on the icon's bottom edge
        int topState = (int) (bottom - tvStateBottom / 2 + 0.5F);
        int bottomState = topState + tvState.getMeasuredHeight() + unbindMargin;
        tvState.layout(tvStateLeft, topState, tvState.getRight(), bottomState);
    }
}
