/*
 * Reserves a gap after each RecyclerView item and paints a divider drawable into it.
 * getItemOffsets adds mLineHeight below each item in vertical mode, or to its right in horizontal
 * mode. onDraw then places mDivider just past each child's bottom or right edge. The orientation
 * must be one of the two LinearLayoutManager constants.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.app.AppApplication;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    /**
     * The color has zero alpha, so the divider paints nothing visible and the gap itself is what
     * shows.
     */
    private Drawable mDivider = new ColorDrawable(Color.parseColor("#00000000"));
    private int mOrientation;
    private int mLineHeight;

    public DividerItemDecoration(Context context, int orientation, int lineHeight) {
        mLineHeight = lineHeight;

        //分隔线尺寸
        mDivider.setBounds(0, 0, ScreenUtil.getScreenWidth(AppApplication.getAppContext()), lineHeight);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Any other value throws, so mOrientation only ever holds one of the two constants.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The divider spans the parent's width minus its left and right padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, inside the space getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            // In horizontal mode the drawable's intrinsic height is used as the divider's width.
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mLineHeight);
        } else {
            outRect.set(0, 0, mLineHeight, 0);
        }
    }
}
