/*
 * Adds a tap-to-reveal eye to a password field. The constructor puts a drawn eye in the right
 * compound-drawable slot and starts with the password transformation. onTouchEvent turns a release
 * over that eye into togglePassword, which swaps the transformation, updates the eye and moves the
 * cursor back to the end. isShowing and the eye's open flag both start false and only change
 * together, so the crossed-out eye always goes with hidden text.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 可切换明文显示的密码输入框。
 * The password starts hidden; an eye at the right end toggles between dots and plain text,
 * keeping the cursor at the end. The eye is crossed out while the password is hidden.
 */
public class ShowPassWordEditText extends EditText {
    private EyeDrawable mEyeDrawable;
    /**
     * 密码是否明文显示
     */
    private boolean isShowing = false;

    public ShowPassWordEditText(Context context) {
        this(context, null);
    }

    public ShowPassWordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowPassWordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The + 0.5f rounds to the nearest pixel, so at density 1.33 the 26.6 becomes 27.
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        mEyeDrawable = new EyeDrawable();
        // setCompoundDrawables draws with the bounds a drawable already has, so they are set
        // first.
        mEyeDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density + 0.5f));
        Drawable[] drawables = getCompoundDrawables();
        // Any left, top and bottom drawables from XML are kept; only the right slot takes the eye.
        setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone runs from the eye's left edge, compound padding included, to the inner
            // side of the right padding: with width 600, right padding 20, eye 55 and padding 17,
            // x must lie between 508 and 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                togglePassword();
                // Consuming the release keeps the base EditText from also handling it as a tap on
                // the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void togglePassword() {
        isShowing = !isShowing;
        if (isShowing) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEyeDrawable.setOpen(isShowing);
        // Changing the transformation puts the cursor at the start.
        setSelection(length());
    }

    /**
     * 眼睛图标；闭眼时加一道斜线
     */
    private static class EyeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private boolean open;

        void setOpen(boolean open) {
            this.open = open;
            // invalidateSelf asks the host view to redraw the eye in its new state.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            mPaint.setColor(Color.parseColor("#999999"));
            mPaint.setStyle(Paint.Style.STROKE);
            // With 55 px bounds the stroke is about 4.6 px and the oval is inset that much on each
            // side and 27.5 px high; the pupil's radius is about 6.9 px.
            mPaint.setStrokeWidth(w / 12f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The eye is an oval as wide as the bounds and half as high, with a round pupil.
            mOval.set(b.left + w / 12f, cy - w / 4f, b.right - w / 12f, cy + w / 4f);
            canvas.drawOval(mOval, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, w / 8f, mPaint);
            if (!open) {
                mPaint.setStyle(Paint.Style.STROKE);
                // The slash runs from lower left to upper right, inset w/6 on each side, about 9.2
                // px for 55 px bounds.
                canvas.drawLine(b.left + w / 6f, b.bottom - w / 6f, b.right - w / 6f, b.top + w / 6f, mPaint);
            }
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
            // TRANSLUCENT because only the eye's strokes are painted and the rest of the bounds
            // stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
