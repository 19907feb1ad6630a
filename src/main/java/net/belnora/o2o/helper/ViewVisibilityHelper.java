/*
 * Compares on-screen view positions against the screen height, a given y coordinate, or each
 * other. Each check uses strict less-than, so touching edges count as not above.
 */
package net.belnora.o2o.helper;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.belnora.baselibrary.commonutils.ScreenUtil;

public class ViewVisibilityHelper {


    public boolean isAboveScreenBottom(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int screenHeight = ScreenUtil.getScreenHeight(view.getContext());
        return rect.bottom < screenHeight;
    }

    /**
     * 寻找RecycleView最后一个在屏幕内可见item
     *
     * @param recyclerView
     * @return 第一个超出屏幕底部的item之前的索引值，未找到则为-1
     */
    @IntRange(from = -1, to = Integer.MAX_VALUE)
    public int findLastVisibleChildIndex(RecyclerView recyclerView) {
        int screenHeight = ScreenUtil.getScreenHeight(recyclerView.getContext());

        // 从索引0开始查找
        int lastVisibleChildIndex = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Indices are layout-manager child positions, not adapter positions; a RecyclerView
        // without a layout manager throws here.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            Rect rect = new Rect();
            child.getGlobalVisibleRect(rect);

            // The first child that reaches the screen bottom stops the scan and yields the
            // previous index. With a 1280 px screen and child bottoms 400, 900 and 1500, the
            // result is 1. The result stays -1 if no child reaches the bottom or if the first
            // child already does.
            if (rect.bottom >= screenHeight) {
                lastVisibleChildIndex = i - 1;
                break;
            }
        }
        return lastVisibleChildIndex;
    }

    public boolean isBottomAbove(View titleView, int y) {
        Rect rect = new Rect();
        titleView.getGlobalVisibleRect(rect);
        return rect.bottom < y;
    }

    /**
     * 判断addedView的底部是否高于addingView的顶部（按屏幕坐标计算）
     *
     * @param addedView  位于上方的View
     * @param parentView 未使用
     * @param addingView 位于下方的View
     * @return true：addedView的底部在addingView的顶部之上
     */
    public boolean isAboveOtherView(View addedView, View parentView, View addingView) {
        int[] locations = new int[2];
        addedView.getLocationOnScreen(locations);
        int addedViewTop = locations[1];
        // The array is reused, but the added view's top was copied out before this call overwrites
        // it.
        addingView.getLocationOnScreen(locations);
        int addingViewTop = locations[1];

        // Uses the measured height rather than the visible rect, so a partly clipped view still
        // counts at its full height.
        if (addedViewTop + addedView.getMeasuredHeight() < addingViewTop) {
            return true;
        }
        return false;
    }

    public boolean isEntirelyAbove(View titleView, View addedView) {
        Rect rect = new Rect();
        titleView.getGlobalVisibleRect(rect);
        int titleBottom = rect.bottom;
        addedView.getGlobalVisibleRect(rect);
        int addViewTop = rect.top;

        return titleBottom < addViewTop;
    }
}
