/*
 * Draws a horizontal capsule-shaped progress bar: a white track with round ends, a green fill
 * growing from the left, and an "N%" label on a drawable bubble that follows the end of the fill.
 * setProgress stores a percentage and invalidates. onDraw then recomputes the track width and runs
 * five helpers in order, each deriving the fill length as mWidth / 100 * progress pixels. The left
 * cap, middle rectangle and right cap are drawn separately, so a fill shorter than a cap radius,
 * or one reaching into the right cap, shows as a partial segment of that cap's circle.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import net.belnora.o2o.R;

/**
 * 充电进度条
 */

public class ChargeProgressBar extends View {
    Paint mPaint;
    Paint mBackPaint;
    Paint mTextPaint;
    private Context mContext;
    /**
     * bar 的高度
     */
    private int barHeight;
    /**
     * 整个进度条的宽度
     */
    private float mWidth;
    /**
     * 整个 bar 左右的间隔
     */
    private float mMargin;
    /**
     * 当前进度
     */
    private int progress = 0;
    /*
     *文字背景
     */
    private Drawable textBackDrawable;

    public ChargeProgressBar(Context context) {
        this(context, null);
    }

    /**
     * mContext is set first because dp2px reads its display density for the margin default.
     * Styleable index 0 gives the bar thickness, truncated to whole pixels, and index 1 gives the
     * side margin; both defaults are raw pixels.
     */
    public ChargeProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargeProgressBar);
        //设置 bar 的高度，默认 2px
        barHeight = (int) typedArray.getDimension(0, 2);
        //设置 bar 左右 margin，默认 20dp
        mMargin = typedArray.getDimension(1, dp2px(20));
        typedArray.recycle();
        // Loaded once; its bounds are reset on each draw so it follows the fill end.
        textBackDrawable = context.getResources().getDrawable(R.drawable.progress_bar_bg);
        //绿色 bar
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#00ff00"));
        //白色 bar
        mBackPaint = new Paint();
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setColor(context.getResources().getColor(R.color.white));
        //文字
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.parseColor("#7A7A7A"));
        mTextPaint.setTextSize(dp2px(14));
    }

    /**
     * 动态设置 bar 的进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Only values above 100 are rejected; at exactly 100 drawRight closes the full right cap.
        if (progress > 100) {
            throw new IllegalArgumentException("The progress It has to be less than 100 ");
        }
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed every frame because all helpers read it: a view 440px wide with a 20px margin
        // gives 400, so progress 50 fills 200px and the fill ends at x = 220.
        mWidth = (getMeasuredWidth() - mMargin * 2);
        // The track is drawn first so the green layers cover it, and the label last so it sits
        // above both.
        drawBackground(canvas);
        drawLeft(canvas);
        drawMiddle(canvas);
        drawRight(canvas);
        drawTextAndTextBackground(canvas);
    }

    /**
     * 画白色背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        // 左边圆
        canvas.drawArc(new RectF(mMargin, getMeasuredHeight() / 2 - barHeight / 2,
                        barHeight + mMargin, getMeasuredHeight() / 2 + barHeight / 2),
                90, 180, false, mBackPaint);
        // 中间
        canvas.drawRect(barHeight / 2 + mMargin, getMeasuredHeight() / 2 - barHeight / 2,
                getMeasuredWidth() - mMargin - barHeight / 2, getMeasuredHeight() / 2 + barHeight / 2, mBackPaint);
        // 右边圆
        canvas.drawArc(new RectF(getMeasuredWidth() - mMargin - barHeight, getMeasuredHeight() / 2 - barHeight / 2,
                        getMeasuredWidth() - mMargin, getMeasuredHeight() / 2 + barHeight / 2),
                -90, 180, false, mBackPaint);
    }

    /**
     * 画左边开头的圆
     *
     * @param canvas
     */
    private void drawLeft(Canvas canvas) {
        // barHeight / 2 is integer division, so the cap radius is rounded down; while the fill is
        // shorter than that radius, only a slice of the left half-circle is painted.
        if (((mWidth / 100) * progress) < barHeight / 2) {
            RectF rectF = new RectF(mMargin, getMeasuredHeight() / 2 - barHeight / 2,
                    barHeight + mMargin, getMeasuredHeight() / 2 + barHeight / 2);
            // With radius 10 and a 5px fill, 90 - (180 * 0.5) / 2 = 45, so the arc starts at 135°
            // and sweeps 90°, symmetric about the leftmost point; because useCenter is false, the
            // filled chord segment widens as the fill grows.
            float startAngle = 90 - (180 * (((mWidth / 100) * progress) / (barHeight / 2))) / 2;
            canvas.drawArc(rectF, 90 + startAngle, 180 - startAngle * 2, false, mPaint);
        } else {
            canvas.drawArc(new RectF(mMargin, getMeasuredHeight() / 2 - barHeight / 2,
                            barHeight + mMargin, getMeasuredHeight() / 2 + barHeight / 2),
                    90, 180, false, mPaint);
        }
    }

    /**
     * 画中间
     *
     * @param canvas
     */
    private void drawMiddle(Canvas canvas) {
        if (((mWidth / 100) * progress) > barHeight / 2) {
            int right = (int) ((((mWidth / 100) * progress) + mMargin));
            // Clamped to the inner edge of the right cap so the rectangle stops where drawRight
            // takes over.
            if (right > getMeasuredWidth() - mMargin - barHeight / 2) {
                right = (int) (getMeasuredWidth() - mMargin - barHeight / 2);
            }
            canvas.drawRect(barHeight / 2 + mMargin, getMeasuredHeight() / 2 - barHeight / 2,
                    right, getMeasuredHeight() / 2 + barHeight / 2, mPaint);
        }
    }


    /**
     * 画右边
     *
     * @param canvas
     */
    private void drawRight(Canvas canvas) {
        // Entered once the fill end is within one cap radius of the track end; left and right
        // below bound the right cap's square, flush with the right margin.
        if (((mWidth / 100) * progress) >= mWidth - barHeight / 2) {
            int left = (int) ((mMargin + mWidth - barHeight));
            int right = (int) ((getMeasuredWidth() - mMargin));
            if (progress >= 100) {
                canvas.drawArc(new RectF(left, getMeasuredHeight() / 2 - barHeight / 2, right,
                                getMeasuredHeight() / 2 + barHeight / 2),
                        -90, 180, false, mPaint);
            } else {
                RectF rectF = new RectF(left, getMeasuredHeight() / 2 - barHeight / 2, right,
                        getMeasuredHeight() / 2 + barHeight / 2);
                // With mWidth 400, radius 10 and progress 99, the fill is 396 and (396 - 390) / 10
                // * 180 / 2 = 54, so the arc runs from 36° and sweeps 288°; at the threshold the
                // value is 0 and only the cap's left half, 90° to 270°, is painted.
                float startAngle = (((((mWidth / 100) * progress) - (mWidth - barHeight / 2)) / (barHeight / 2)) * 180) / 2;
                canvas.drawArc(rectF, 90 - startAngle, 180 + startAngle * 2, false, mPaint);
            }
        }
    }

    /**
     * 画文字
     *
     * @param canvas
     */
    private void drawTextAndTextBackground(Canvas canvas) {
        float textWidth = mTextPaint.measureText(progress + "%");
        // This is the text's vertical middle relative to its baseline, negative because ascent is
        // negative; subtracting it below moves the baseline down so the text is centred on the
        // bubble.
        float textHeight = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // The bubble is the text width plus 8dp on each side, centred on the fill end; adding 0.5
        // before the int cast rounds to the nearest pixel.
        int textBackLeftBounds = (int) (((mWidth / 100) * progress - textWidth / 2 - dp2px(8)) + mMargin + 0.5f);
        int textBackTopBounds = (int) (getMeasuredHeight() / 2 - barHeight / 2 - dp2px(30) + 0.5f);
        int textBackRightBounds = (int) (((mWidth / 100) * progress + textWidth / 2 + dp2px(8)) + mMargin + 0.5f);
        int textBackBottomBounds = (int) (getMeasuredHeight() / 2 - barHeight / 2 - dp2px(4) + 0.5f);
        textBackDrawable.setBounds(textBackLeftBounds, textBackTopBounds, textBackRightBounds, textBackBottomBounds);
        textBackDrawable.draw(canvas);
        int textYPosition = (int) (((textBackBottomBounds - textBackTopBounds) / 2 + textBackTopBounds) - textHeight);
        // x is the fill end minus half the text width; this centres the text because the paint
        // keeps its default left alignment.
        canvas.drawText(progress + "%", ((mWidth / 100) * progress - textWidth / 2) + mMargin, textYPosition, mTextPaint);
    }

    public int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 14dp gives 21 + 0.5 = 21.5, which the cast
        // turns into 21.
        return (int) (dp * scale + 0.5f);
    }
}
