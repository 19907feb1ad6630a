/*
 * Keeps the chosen mark in mSelectPosition and a live drag position in mDragX. onDraw puts the
 * thumb at mDragX while it is 0 or more, otherwise at the chosen mark. The line is inset by the
 * thumb radius from each padded edge, so the thumb never overhangs the view, and the six marks
 * split the line into five equal steps. onTouchEvent updates mDragX on down and move, turns it
 * back into a mark on up, and tells the listener; cancel only drops the drag.
 */
package net.belnora.o2o.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字号选择条：六档，从小到大。
 * A line with six marks and a round thumb on the chosen mark. The thumb follows a drag and, on
 * release, settles on the nearest mark, which is then reported to the listener; a tap moves it to
 * the nearest mark the same way. setSelectPosition moves it without reporting.
 */
public class TextSizeRangeBar extends View {
    /**
     * 档位数
     */
    private static final int COUNT = 6;

    private Paint mLinePaint;
    private Paint mThumbPaint;
    private Paint mThumbBorderPaint;
    /**
     * Also the inset at each end of the line, so the thumb fits at marks 0 and 5.
     */
    private float mThumbRadius;
    private float mTickHeight;
    /**
     * Always within 0–5, because it is set only through the clamps in setSelectPosition and
     * nearestPosition.
     */
    private int mSelectPosition = 0;
    /**
     * 拖动中拇指的 x；不拖动时为 -1
     */
    private float mDragX = -1;
    private OnRangeBarListener mOnRangeBarListener;

    public TextSizeRangeBar(Context context) {
        this(context, null);
    }

    public TextSizeRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mTickHeight = 8 * density;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#BBBBBB"));
        mLinePaint.setStrokeWidth(Math.max(1, density));
        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setColor(Color.WHITE);
        mThumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbBorderPaint.setStyle(Paint.Style.STROKE);
        mThumbBorderPaint.setStrokeWidth(Math.max(1, density));
        mThumbBorderPaint.setColor(Color.parseColor("#999999"));
    }

    public void setOnRangeBarListener(OnRangeBarListener listener) {
        mOnRangeBarListener = listener;
    }

    /**
     * @param position 0–5; other values are brought into that range
     */
    public void setSelectPosition(int position) {
        mSelectPosition = Math.max(0, Math.min(COUNT - 1, position));
        // Drops any drag in progress so the new mark shows at once.
        mDragX = -1;
        invalidate();
    }

    private float lineLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float positionX(int position) {
        // Example: with the line from 12 to 512 px, position 2 gives 12 + 500 * 2 / 5 = 212.
        return lineLeft() + (lineRight() - lineLeft()) * position / (COUNT - 1);
    }

    private int nearestPosition(float x) {
        float step = (lineRight() - lineLeft()) / (COUNT - 1);
        // Rounds to the nearest mark. With the line starting at 12 and a step of 100, x = 170
        // gives 158 / 100 = 1.58, which rounds to mark 2.
        int position = Math.round((x - lineLeft()) / step);
        // A release past either end of the line can give a mark below 0 or above 5, so the result
        // is clamped.
        return Math.max(0, Math.min(COUNT - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Thumb diameter plus vertical padding plus twice the line stroke. At density 2 with no
        // padding this is 48 + 4 = 52 px.
        int height = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom() + mLinePaint.getStrokeWidth() * 2);
        // Width is whatever the parent offers. Height is the value above unless the parent's spec
        // fixes or caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical middle of the padded area; the line, the marks and the thumb are all centred on
        // it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(lineLeft(), centerY, lineRight(), centerY, mLinePaint);
        for (int i = 0; i < COUNT; i++) {
            float x = positionX(i);
            canvas.drawLine(x, centerY - mTickHeight / 2, x, centerY + mTickHeight / 2, mLinePaint);
        }
        float thumbX = mDragX >= 0 ? mDragX : positionX(mSelectPosition);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mThumbPaint);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mThumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once a touch starts on the
                // bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                // Clamped to the line so the thumb cannot be dragged past the end marks.
                mDragX = Math.max(lineLeft(), Math.min(lineRight(), event.getX()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Uses the release x rather than mDragX; nearestPosition does its own clamping.
                mSelectPosition = nearestPosition(event.getX());
                mDragX = -1;
                invalidate();
                if (mOnRangeBarListener != null) {
                    // Called on every release, even when the mark did not change.
                    mOnRangeBarListener.onClick(mSelectPosition);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The chosen mark stays as it was; only the drag position is dropped.
                mDragX = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRangeBarListener {
        /**
         * @param position 选中的档位 0–5
         */
        void onClick(int position);
    }
}
