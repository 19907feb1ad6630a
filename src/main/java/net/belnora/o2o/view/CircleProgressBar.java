/*
 * Draws a faint full-circle track and a 90-degree white arc whose start angle a ValueAnimator
 * advances by one full turn a second, redrawing on each tick. start builds the animator only when
 * none is running, stop cancels and drops it, and detaching from the window calls stop. The ring
 * fills the padded bounds, inset by half the stroke width.
 */
package net.belnora.o2o.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 转圈的进度条（开门中）。
 * A faint ring with a quarter arc running round it while started; stop() halts the arc where it
 * is. The arc only turns between start() and stop().
 */
public class CircleProgressBar extends View {
    private Paint mTrackPaint;
    private Paint mArcPaint;
    /**
     * Reused on every draw instead of allocating inside onDraw.
     */
    private RectF mOval = new RectF();
    /**
     * 弧线起点角度（度）
     */
    private float mStartAngle = -90;
    /**
     * Null while the arc is not spinning; start and stop both check it.
     */
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp, for example 9 px at density 3, and both paints use it.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        // Alpha 0x4D is about 30% opaque white.
        mTrackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        // Round caps give the moving arc rounded ends.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
    }

    /**
     * 开始转圈; one turn a second until stop().
     */
    public void start() {
        // A second start while spinning returns here instead of stacking another animator.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Canvas angles run clockwise from 3 o'clock, so -90 is 12 o'clock; an animated
                // value of 90 puts the arc start at 0, which is 3 o'clock.
                mStartAngle = -90 + (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * 停止转圈
     */
    public void stop() {
        if (mAnimator != null) {
            // After cancel no further updates arrive; nulling the field lets the next start build
            // a fresh animator.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animator would otherwise keep running after the view is gone.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mArcPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the stroked ring inside the view: a 9 px stroke on a
        // 100 px view with no padding gives an oval from 4.5 to 95.5.
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // The track is drawn first so the arc is painted over it.
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Sweeps 90 degrees clockwise from mStartAngle.
        canvas.drawArc(mOval, mStartAngle, 90, false, mArcPaint);
    }
}
