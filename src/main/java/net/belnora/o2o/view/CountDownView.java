/*
 * Draws a round countdown button: a filled circle, a border arc that sweeps clockwise from the top
 * as time passes, a label and the seconds left. start cancels any running timers, marks the view
 * ready and starts two CountDownTimers over the same total. One timer ticks each second to update
 * count. The other ticks every 100 ms to update progress and, when it finishes, notifies the
 * listener. onDraw paints nothing until start has run, and both timers are cancelled on detach.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;

/**
 * 倒计时跳过
 */

public class CountDownView extends View {

    /**
     * 画笔
     */
    private Paint circlePaint;

    private Paint borderPaint;

    private TextPaint textPaint;

    private TextPaint countPaint;


    /**
     * 背景色
     */
    private static final int BACKGROUND_COLOR = 0x50555555;
    private int backgroundColor;

    /**
     * 边线宽度
     */
    private static final float BORDER_WIDTH = 10f;
    private float borderWidth;

    /**
     * 边线颜色
     */
    private static final int BORDER_COLOR = 0xFF6ADBFE;
    private int borderColor;

    /**
     * 跳过字体
     */
    private static final String TEXT = "跳过";
    private String text_string;

    /**
     * 跳过字体大小
     */
    private static final float TEXT_SIZE = 70;
    private float textSize;

    /**
     * 跳过字体颜色
     */
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private int textColor;

    /**
     * 公用的字体大小
     */
    private float countSize;
    /**
     * 公用的字体颜色
     */
    private int countColor;


    /**
     * progress is the elapsed share of the countdown, from 0 to 100, written by progressTimer;
     * count is the whole seconds left, held as text.
     */
    private float progress = 0;
    private String count = "3";
    private boolean is_show_skip = true;

    private boolean is_ready = false;

    /**
     * 监听
     */
    private CountDownTimerListener listener;

    private CountDownTimer countTimer;
    private CountDownTimer progressTimer;

    public interface CountDownTimerListener {
        void onFinishCount();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable indices: 0 border colour, 1 background, 2 border width, 3 label, 4 and 5 label
        // size and colour, 6 and 7 count size and colour. Pixel defaults are used when an
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        backgroundColor = typedArray.getColor(1, BACKGROUND_COLOR);
        borderWidth = typedArray.getDimension(2, BORDER_WIDTH);
        borderColor = typedArray.getColor(0, BORDER_COLOR);
        // getString returns null for a missing attribute, hence the fallback to TEXT.
        text_string = typedArray.getString(3);
        if (text_string == null) {
            text_string = TEXT;
        }
        textSize = typedArray.getDimension(4, TEXT_SIZE);
        textColor = typedArray.getColor(5, TEXT_COLOR);

        countSize = typedArray.getDimension(6, TEXT_SIZE);
        countColor = typedArray.getColor(7, TEXT_COLOR);

        typedArray.recycle();

        // Paints are built only after every attribute is read, because init copies these fields;
        // the click listener installed next routes clicks through AntiShakeAspect.
        init();

        //添加防抖动事件
        setOnClickListener(new CountDownView$1(this));

    }

    /**
     * 真正的点击事件，添加了一层防抖动拦截了
     *
     * @param listener
     */
    public void setOnCountClickListener(OnClickListener listener) {
        // is_show_skip is true until start(false, ...) clears it. The given listener replaces the
        // constructor's one, since a View keeps a single click listener.
        if (is_show_skip) {
            setOnClickListener(listener);
        } else {
            LogUtils.loge("显示跳过按钮才有点击事件");
        }

    }

    /**
     * 初始化画笔
     */
    private void init() {
        //背景画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(backgroundColor);
        circlePaint.setStyle(Paint.Style.FILL);

        //字画笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);//居中


        //字画笔
        countPaint = new TextPaint();
        countPaint.setAntiAlias(true);
        countPaint.setDither(true);
        countPaint.setColor(countColor);
        countPaint.setTextSize(countSize);
        countPaint.setTextAlign(Paint.Align.CENTER);//居中

        //边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, which is why onDraw insets the arc bounds by half the
        // border width.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used whatever the mode, so wrap_content takes all the space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (is_ready) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int diameter = Math.min(width, height);

            //绘制圆形背景
            canvas.drawCircle(width / 2, height / 2, diameter / 2, circlePaint);

            //绘制边框
            RectF rectF;
            // The border square, with sides of length diameter, is centred on the longer axis and
            // inset by borderWidth / 2 so the stroke stays inside the view: 200x100 with border 10
            // gives left 55, top 5, right 145, bottom 95.
            if (width > height) { //扩展了左右
                rectF = new RectF(width / 2 - diameter / 2 + borderWidth / 2, 0 + borderWidth / 2,
                        width / 2 + diameter / 2 - borderWidth / 2, height - borderWidth / 2);
            } else {
                rectF = new RectF(0 + borderWidth / 2, height / 2 - diameter / 2 + borderWidth / 2,
                        width - borderWidth / 2, height / 2 - borderWidth / 2 + diameter / 2);
            }

            // -90 is the top of the circle; progress 25 sweeps 90°, a quarter turn clockwise.
            canvas.drawArc(rectF, -90, 360 * (progress / 100f), false, borderPaint);

            //字体
            if (is_show_skip) {
                //绘制文字
                canvas.drawText(text_string, width / 2, height / 2 - 10, textPaint);

                // With the label shown, the label sits 10px above centre and the count 40px below.
                // Without it, only the count is drawn, on a baseline taken from textPaint's size
                // and descent.
                canvas.drawText(count + "s", width / 2, height / 2 + 40, countPaint);
            } else {
                //绘制文字
                canvas.drawText(count + "s", width / 2, height / 2 - textPaint.descent() + textPaint.getTextSize() / 2, countPaint);

            }
        }
    }

    public void start() {
        start(true, 3000);
    }

    public void start(boolean is_show_skip, int duration) {
        // Restarting cancels the previous pair so two sets of timers never write count and
        // progress at once.
        cancelTimers();
        is_ready = true;

        // One extra second is added: a duration of 3000 gives timers of 4000 ms.
        final int count_down_data = duration + 1000;

        this.is_show_skip = is_show_skip;

        /**
         * 定时器一
         */
        countTimer = new CountDownTimer(count_down_data, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 2500 ms left shows "2".
                count = l / 1000 + "";
                LogUtils.loge("CountDownTimer：：：：：：：：：：：：progress:" + progress + "count:" + count);
                invalidate();
            }

            @Override
            public void onFinish() {
                count = "0";
                invalidate();
            }
        }.start();

        /**
         * 定时器二
         */
        progressTimer = new CountDownTimer(count_down_data, 100) {
            @Override
            public void onTick(long l) {
                // Elapsed fraction as a percentage: a total of 4000 with l = 1000 gives (3000 /
                // 4000) * 100 = 75.
                progress = ((count_down_data - l) / Float.valueOf(count_down_data)) * 100;
                invalidate();
            }

            @Override
            public void onFinish() {
                progress = 100;
                invalidate();

                // Only progressTimer reports completion; with no listener set, the countdown
                // simply ends at 100.
                if (listener != null) {
                    listener.onFinishCount();
                }
            }
        }.start();


    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both timers so their callbacks no longer invalidate the view or call the listener
        // after it leaves the window.
        cancelTimers();
    }

    private void cancelTimers() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

}
