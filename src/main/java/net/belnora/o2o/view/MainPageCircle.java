/*
 * Draws a filled circle centered on the top edge of a view that is as wide as the screen and 40%
 * as tall. The screen width is read once at construction. Nothing is drawn until init(color)
 * creates the paint, sets isInit and invalidates. The radius is half the screen width plus 44 dp,
 * so the circle spills past both sides and only its lower part shows.
 */
package net.belnora.o2o.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.cymevik.android.userguide.ScreenUtils;

/**
 * 说明：画圆
 */
public class MainPageCircle extends View {
    private Paint circlePaint;
    private int screenWidth;
    private boolean isInit;

    public MainPageCircle(Context context) {
        this(context, null);
    }

    public MainPageCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPageCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = getScreenWidth();
    }

    @TargetApi(21)
    public MainPageCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        screenWidth = getScreenWidth();
    }

    public void init(String color) {
        isInit = true;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on strings it cannot parse.
        circlePaint.setColor(Color.parseColor(color));
        circlePaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    public int getScreenWidth() {
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; for example, a 1080 px wide screen always gives 1080 ×
        // 432.
        setMeasuredDimension(screenWidth, screenWidth * 40 / 100);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isInit) {
            // Example: at 1080 px wide, the center is (540, 0) and the radius is 540 px plus 44
            // dp, so the bottom of the circle is cut off by the 432 px view height.
            canvas.drawCircle(screenWidth / 2, 0, screenWidth / 2 + ScreenUtils.dp2px(getContext(), 44.0f), circlePaint);
        }
    }
}
