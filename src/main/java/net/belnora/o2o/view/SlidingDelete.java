/*
 * Lets a row slide left to reveal a second child laid out just past its right edge. Measuring and
 * layout put the content at 0 and the button at x = width. The view's own scrollX, clamped to the
 * button's width, therefore decides how much of the button shows. onInterceptTouchEvent takes over
 * a gesture once it is clearly sideways, and onTouchEvent moves scrollX with the finger. On
 * release it starts a Scroller that computeScroll plays out frame by frame; canDelete gates both
 * touch methods.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑删除的条目。
 * Holds two children: the content, as wide as this view, and the delete button beyond its right
 * edge. Swiping left slides the button in; on release the row settles open when more than half of
 * the button shows, else closed. setCanDelete(false) closes the row and stops the swiping.
 */
public class SlidingDelete extends ViewGroup {
    private Scroller mScroller;
    /**
     * Least sideways travel, in pixels, before a move counts as a swipe.
     */
    private int mTouchSlop;
    private boolean canDelete = true;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean isDragging;

    public SlidingDelete(Context context) {
        this(context, null);
    }

    public SlidingDelete(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否可以滑动删除; every call also closes the row, as rows are reused for other items.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        // Stopping the Scroller keeps a running settle from scrolling the row open again after
        // scrollTo.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * Width of the delete button, the farthest the row can slide.
     */
    private int getMenuWidth() {
        // 0 with fewer than two children, which holds every drag at scrollX 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode; the height is the content's measured
        // height, or 0 with no children.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            // The button takes the content's height and its own width.
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            // A fixed lp.width is used as is; MATCH_PARENT and WRAP_CONTENT, both negative, become
            // at most the row's width.
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // At width 1080 and a 200 px button, the button spans 1080 to 1280 and is fully shown
            // at scrollX 200.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDelete) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = ev.getX();
                isDragging = false;
                // Returning false on the press lets the children still get taps.
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a mainly sideways move is taken from the children (and from a list).
                if (dx > mTouchSlop && dx > dy) {
                    isDragging = true;
                    // mLastX is reset here so the row does not jump by the slop already travelled.
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDelete) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = ev.getX();
                // Claiming the press when no child took it makes the later moves of the gesture
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX: at scrollX 50, last x 300 and new x 260,
                // scrollX becomes 90; any result is clamped to 0 through the button width.
                int scrollX = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, getMenuWidth())), 0);
                mLastX = ev.getX();
                isDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again in later gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isDragging) {
                    // With a 200 px button, a release at 101 opens fully to 200 and a release at
                    // 100 closes to 0, each over 200 ms.
                    int target = getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0;
                    mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
                    // invalidate leads to computeScroll, which drives the animation.
                    invalidate();
                    isDragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            // Asks for another frame until the Scroller reports it is done.
            postInvalidate();
        }
    }
}
