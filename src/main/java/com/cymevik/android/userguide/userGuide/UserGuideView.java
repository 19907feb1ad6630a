/*
 * Draws a translucent full-size mask with one highlighted area cut out of it. setHighLight stores
 * a Highlight and triggers a redraw. onDraw fills an offscreen layer with the mask colour, then
 * removes the highlight's shape from it: it either stamps the highlight's bitmap at its rect's
 * top-left corner or lets the Highlight draw itself with an XOR mode. With no highlight set,
 * nothing is drawn.
 */
package com.cymevik.android.userguide.userGuide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cymevik.android.userguide.highlight.Highlight;

/**
 * 遮罩布局
 */
public class UserGuideView extends RelativeLayout {

    /**
     * Colour in #AARRGGBB form, so the leading CC is the alpha: 204 of 255, a mostly opaque mask.
     */
    private int maskColor = Color.parseColor("#CC262626");

    private Highlight highLight;

    public void setHighLight(Highlight view) {
        this.highLight = view ;
        invalidate();
    }

    public Highlight getHighLight() {
        return highLight;
    }

    /**
     * Accepts any string Color.parseColor understands and throws IllegalArgumentException
     * otherwise; there is no invalidate here, so the new colour appears at the next draw.
     */
    public void setDefaultBackgroundColor(String color) {
        maskColor = Color.parseColor(color);
    }

    public UserGuideView(Context context) {
        this(context,null);
    }

    public UserGuideView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UserGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UserGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * White fill paint; under DST_OUT and XOR only the coverage of what it draws matters, not its
     * hue.
     */
    private Paint paint;
    private void initPaint() {
        // ViewGroups skip onDraw by default; clearing this flag is what lets the mask be painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size straight from the specs, so even with wrap_content the view claims all
        // the space offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highLight != null) {
            // Draws into a separate layer so the transfer modes only erase the mask, not whatever
            // lies beneath this view; restoreToCount then composites the layer back.
            int layerID = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(maskColor);
            if (highLight.getBitmap() != null) {
                // DST_OUT clears the mask wherever the bitmap has opaque pixels, in proportion to
                // their alpha.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawBitmap(highLight.getBitmap(), highLight.getRect().left, highLight.getRect().top, paint);
            } else {
                // XOR removes both source and mask where they overlap, leaving a hole in the shape
                // the Highlight draws.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                highLight.draw(canvas, paint);
            }
            // Reset so the shared paint starts the next draw without a transfer mode.
            paint.setXfermode(null);
            canvas.restoreToCount(layerID);
        }
    }

}
