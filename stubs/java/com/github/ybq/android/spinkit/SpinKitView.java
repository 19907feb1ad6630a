/* Stand-in for the SpinKit library (not served by any registry here): an indeterminate
 * ProgressBar that spins one arc in the colour of the SpinKit_Color attribute (styleable
 * SpinKitView, res/values/spinkit_attrs.xml). The ProgressBar runs the animation: it steps the
 * drawable's level, which the drawable turns into an angle. */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.R;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinKitView, defStyleAttr, 0);
        int color = a.getColor(R.styleable.SpinKitView_SpinKit_Color, 0xFFFFFFFF);
        a.recycle();
        setIndeterminate(true);
        setIndeterminateDrawable(new ArcDrawable(color));
    }

    /** A 270-degree arc, turned by its level (0..10000 is one full turn). */
    private static class ArcDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        ArcDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float size = Math.min(bounds.width(), bounds.height());
            float stroke = Math.max(1f, size / 10f);
            paint.setStrokeWidth(stroke);
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float r = (size - stroke) / 2f;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            canvas.save();
            canvas.rotate(getLevel() * 360f / 10000f, cx, cy);
            canvas.drawArc(oval, 0, 270, false, paint);
            canvas.restore();
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
