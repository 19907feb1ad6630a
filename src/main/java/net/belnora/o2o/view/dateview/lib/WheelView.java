/*
 * Keeps the wheel's position as one float, totalScrollY, and derives the current index from it:
 * round(totalScrollY / itemHeight), reduced modulo the count when cyclic and clamped otherwise.
 * Drags move that value directly, and flings hand it to a Scroller. When the finger lifts without
 * a fling, a snap to the nearest item starts. computeScroll advances the Scroller each frame; when
 * a fling ends it starts a snap, and when the snap ends it tells the listener. Changes to text
 * size, adapter or cyclic mode re-apply the current index, because itemHeight and the clamping it
 * depends on change.
 */
package net.belnora.o2o.view.dateview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import net.belnora.o2o.view.dateview.adapter.ArrayWheelAdapter;
import net.belnora.o2o.view.dateview.listener.OnItemSelectedListener;

/**
 * 滚轮选择器。
 * Shows seven items of its adapter, the middle one between two lines being the current item
 * (with the label after it). Dragging or flinging turns the wheel; it always comes to rest on an
 * item and then tells the listener which. A cyclic wheel goes round, the others stop at the first
 * and last item. setCurrentItem turns it at once and tells no one.
 */
public class WheelView extends View {
    /**
     * 可见的条目数（奇数，中间一条为当前项）
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * 条目高度与字号之比
     */
    private static final float LINE_SPACING = 2.2f;

    /**
     * NONE means idle or being dragged, FLING a Scroller fling, SNAP the short turn onto an item;
     * computeScroll uses this to choose what follows when the Scroller stops.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_FLING = 1;
    private static final int SCROLL_SNAP = 2;

    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isCyclic = false;
    private String label;

    private Paint paintOuterText;
    private Paint paintCenterText;
    private Paint paintDivider;
    /**
     * Text size in px × 2.2; for example, 16 dp at density 2 gives 32 px, so each item is 70.4 px
     * high.
     */
    private float itemHeight;

    /**
     * How far the wheel has turned, in px: item i is in the middle at i * itemHeight.
     */
    private float totalScrollY = 0;
    /**
     * Exact float target of a snap; the Scroller works in whole pixels, so this value replaces its
     * last position.
     */
    private float snapTargetY;
    private int scrollMode = SCROLL_NONE;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(Color.parseColor("#A8A8A8"));
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(Color.parseColor("#2A2A2A"));
        paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintDivider.setColor(Color.parseColor("#D5D5D5"));
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        // Besides the text size, this sets itemHeight, which every index calculation divides by.
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps GestureDetector reporting the scroll and fling of this
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which turns the wheel towards
                // later items; a non-cyclic wheel stops at its ends.
                totalScrollY = clampScroll(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollMode = SCROLL_FLING;
                // About ±1.07 billion px, which no fling reaches, so a cyclic fling is in effect
                // unbounded.
                int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = isCyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                // The velocity is negated because a downward fling (positive velocityY) must lower
                // totalScrollY and show earlier items.
                scroller.fling(0, Math.round(totalScrollY), 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on an item above or below the middle turns that item to the middle.
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                // With items 70.4 px high in a 492.8 px view, a tap at y = 400 gives round(153.6 /
                // 70.4) = 2, so the item two rows below the middle moves to the middle.
                if (steps != 0) {
                    smoothScrollTo(clampScroll((Math.round(totalScrollY / itemHeight) + steps) * itemHeight));
                }
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        // Read before the swap, because getCurrentItem uses the old item count.
        int current = getCurrentItem();
        this.adapter = adapter;
        // The index is kept where the new items allow it.
        setCurrentItem(Math.min(current, Math.max(0, getCount() - 1)));
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        int current = getCurrentItem();
        isCyclic = cyclic;
        // A cyclic totalScrollY can lie far outside 0..maxScroll; rebuilding it from the index
        // brings it back into range.
        setCurrentItem(current);
    }

    /**
     * 标签（如“年”“月”）, drawn after the middle item.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * @param size text size in dp
     */
    public void setTextSize(int size) {
        float px = size * getResources().getDisplayMetrics().density;
        // Read with the old itemHeight, then re-applied with the new one, so the same item stays
        // in the middle.
        int current = getCurrentItem();
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        itemHeight = px * LINE_SPACING;
        setCurrentItem(current);
        requestLayout();
    }

    public void setCurrentItem(int currentItem) {
        // Cancels any fling or snap in progress and does not notify the listener.
        scroller.forceFinished(true);
        scrollMode = SCROLL_NONE;
        totalScrollY = clampScroll(currentItem * itemHeight);
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        // Avoids dividing by an item height of zero and indexing an empty adapter.
        if (count == 0 || itemHeight == 0) {
            return 0;
        }
        int index = Math.round(totalScrollY / itemHeight);
        if (isCyclic) {
            // For example, totalScrollY = −70.4 with a count of 12 gives index −1, which becomes
            // 11.
            return mod(index, count);
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float maxScroll() {
        // An empty adapter gives 0, so a non-cyclic wheel stays pinned at 0.
        return Math.max(0, getCount() - 1) * itemHeight;
    }

    private float clampScroll(float y) {
        if (isCyclic) {
            return y;
        }
        return Math.max(0, Math.min(y, maxScroll()));
    }

    private static int mod(int index, int count) {
        // Java's % keeps the sign of the dividend (−1 % 12 = −1), so a negative remainder is
        // shifted up by count.
        int m = index % count;
        return m < 0 ? m + count : m;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            textWidth = Math.max(textWidth, paintCenterText.measureText(adapter.getItem(i)));
        }
        if (label != null) {
            // Uses the same itemHeight / 4 gap that onDraw leaves between the item and the label.
            textWidth += paintCenterText.measureText(label) + itemHeight / 4;
        }
        // One itemHeight is added as horizontal margin around the widest item.
        int width = resolveSize((int) (textWidth + itemHeight) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // floor instead of a cast keeps negative cyclic scrolls right: −10 / 70.4 gives base −1
        // and offset 60.4.
        int base = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - base * itemHeight;
        // half is 4, so nine rows are drawn: one more than is visible on each side, so rows slide
        // in rather than pop in.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (isCyclic) {
                index = mod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - offset;
            float distance = Math.abs(itemCenter - centerY);
            boolean isCenter = distance < itemHeight / 2;
            Paint paint = isCenter ? paintCenterText : paintOuterText;
            // Items fade out towards the top and bottom edges.
            float fade = 1 - distance / (half * itemHeight);
            // The clamp keeps rows further than half × itemHeight from the middle at alpha 0
            // instead of a negative value.
            paint.setAlpha((int) (255 * Math.max(0, Math.min(1, fade))));
            String text = adapter.getItem(index);
            float textWidth = paint.measureText(text);
            float x = (getWidth() - textWidth) / 2f;
            // Subtracting half of descent + ascent (ascent is negative) centres the glyphs
            // vertically on itemCenter.
            float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, x, baseline, paint);
            if (isCenter && label != null) {
                canvas.drawText(label, x + textWidth + itemHeight / 4, baseline, paint);
            }
        }
        paintOuterText.setAlpha(255);
        paintCenterText.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            // An empty wheel does not claim touches.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or snap, so the finger catches the wheel where it is.
            scroller.forceFinished(true);
            scrollMode = SCROLL_NONE;
            // The wheel keeps a vertical drag for itself, inside a scrolling parent as well.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // After a fling, computeScroll does the snap instead, once the fling has run out.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollMode == SCROLL_NONE) {
            smoothScrollTo(clampScroll(Math.round(totalScrollY / itemHeight) * itemHeight));
        }
        return true;
    }

    /**
     * Turns the wheel to rest at y; the listener hears of the item once it stops.
     */
    private void smoothScrollTo(float y) {
        scroller.forceFinished(true);
        snapTargetY = y;
        int startY = Math.round(totalScrollY);
        int dy = Math.round(y) - startY;
        // Within half a pixel of the target there is nothing to animate: the wheel lands exactly
        // and notifies at once.
        if (dy == 0) {
            totalScrollY = y;
            scrollMode = SCROLL_NONE;
            invalidate();
            notifyItemSelected();
            return;
        }
        scrollMode = SCROLL_SNAP;
        // The snap animation lasts 200 ms.
        scroller.startScroll(0, startY, 0, dy, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // While the animation runs, the position follows the Scroller in whole pixels.
            totalScrollY = scroller.getCurrY();
            invalidate();
        } else if (scrollMode == SCROLL_FLING) {
            // The fling has run out between two items: settle on the nearer one.
            scrollMode = SCROLL_NONE;
            smoothScrollTo(clampScroll(Math.round(totalScrollY / itemHeight) * itemHeight));
        } else if (scrollMode == SCROLL_SNAP) {
            scrollMode = SCROLL_NONE;
            // The exact target replaces the rounded Scroller position, so the index calculation
            // lands exactly on the item.
            totalScrollY = snapTargetY;
            invalidate();
            notifyItemSelected();
        }
    }

    private void notifyItemSelected() {
        if (onItemSelectedListener != null) {
            // Reports the index after cyclic reduction or clamping, so it is always within the
            // adapter's range when the adapter has items.
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }
}
