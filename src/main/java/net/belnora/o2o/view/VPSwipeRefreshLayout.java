/*
 * A SwipeRefreshLayout that stops claiming a touch gesture once it turns out mostly horizontal, so
 * a horizontally scrolling child can take it while vertical pulls still reach the refresh logic.
 * The down position is recorded, and each move compares travel on both axes. A flag then fixes the
 * decision for the rest of the gesture.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VPSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private boolean mIsVpDragger;
    private float startY;
    private float startX;

    public VPSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public VPSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    //解决与ViewPager的滑动冲突
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a touch slop of 8, a move of 20 across and 5 down marks the gesture
                // horizontal; 20 across and 30 down falls through to the parent's handling.
                if (distanceX > mTouchSlop && distanceX > distanceY) {//X轴滑动优先
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reset so the next gesture starts undecided.
                mIsVpDragger = false;
                break;
        }
        // 事件分发交给父类
        return super.onInterceptTouchEvent(event);
    }
}
