/*
 * Places its children in rows from left to right, with mSpacing between tags and between rows.
 * onMeasure and onLayout use the same wrapping rule on the children's measured widths. onMeasure
 * adds up the row widths and heights to size the layout, and onLayout puts each child at its place
 * in its row. Children that are GONE take no space.
 */
package net.belnora.o2o.view.flexbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.belnora.o2o.view.flexbox.adapter.TagAdapter;

/**
 * 流式标签布局：标签从左到右排列，一行放不下就换行。
 * The tags come from the adapter set on it.
 */
public class TagFlowLayout extends ViewGroup {
    /**
     * 标签之间的间距（px）
     */
    private int mSpacing;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp rounded to whole pixels: density 2.0 gives 16 px, and 1.5 gives 12.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the adapter's tags in place of any shown before.
     */
    public void setAdapter(TagAdapter adapter) {
        // bindView stores this layout in the adapter and rebuilds the tags at once.
        adapter.bindView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, and all children sit on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row's first child always goes on that row, even if it is wider than maxWidth, so
            // no row is ever empty. Example: maxWidth 300, spacing 16, three tags each 120 wide.
            // The rows go 120, then 256, then 392 > 300, so the third tag starts row two.
            if (lineWidth > 0 && lineWidth + mSpacing + w > maxWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // The spacing is added only between rows, never after the last one.
                height += lineHeight + mSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY keeps the given width. Otherwise the width is the widest row plus padding, and
        // resolveSize then caps it at an AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Here x already includes the spacing after the previous tag, so this is the same test
            // as in onMeasure. Rows match the measured ones when the laid-out width equals the
            // measured width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            // Children are aligned to the top of their row. A shorter tag does not get centred
            // against a taller one.
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
