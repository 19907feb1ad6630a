/*
 * ViewPager whose swiping stays off until setIsPagingEnabled(true). While disabled, both touch
 * callbacks return false without calling the pager's own handling, so it neither drags pages nor
 * intercepts touches meant for its children. An IllegalArgumentException from the pager's handling
 * is caught and reported as an unhandled event.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean mIsPagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isTouchEvent = false;
        try {
            if (this.mIsPagingEnabled) {
                isTouchEvent = super.onTouchEvent(ev);
                return isTouchEvent;
            }
            return isTouchEvent;
        } catch (IllegalArgumentException e) {
            return isTouchEvent;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEvent = false;
        try {
            if (this.mIsPagingEnabled) {
                isInterceptTouchEvent = super.onInterceptTouchEvent(ev);
            }
            return isInterceptTouchEvent;
        } catch (IllegalArgumentException e) {
            return isInterceptTouchEvent;
        }
    }

    /**
     * Only touch dragging is affected; setCurrentItem is not overridden, so code can still change
     * pages.
     */
    public void setIsPagingEnabled(boolean isPagingEnabled) {
        this.mIsPagingEnabled = isPagingEnabled;
    }
}
