package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除按钮的输入框。
 * While the field has focus and holds text, a round clear button shows at its right end; a tap
 * on it empties the field.
 */
public class ClearEditText extends EditText {
    /**
     * 删除按钮的图标
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        //这里构造方法也很重要，不加这个很多属性不能再XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density + 0.5f));
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The button sits in the right compound-drawable area: between the total right padding and
        // the plain right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView calls this from its own constructor, before the icon exists.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    /**
     * Keeps the left, top and bottom drawables set in the layout and changes only the right one.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * 灰色圆底白色叉号
     */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = Math.min(b.width(), b.height()) / 2f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, r, mPaint);
            // The cross spans 40% of the circle's radius on each side of the centre.
            float d = r * 0.4f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(r / 6f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
