/*
 * A picture on a guide layer, placed next to the highlighted area. build decodes the picture
 * resource with the context given at creation. draw works out the size and position, records them
 * in drawnRect, and draws the bitmap faded by alpha. GuidView reads drawnRect to tell whether a
 * tap hit the picture, so drawnRect only shows where the latest draw put it.
 */
package net.belnora.o2o.view.guide.view.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import net.belnora.o2o.view.guide.view.SmartGuide;
import net.belnora.o2o.view.guide.view.base.LayerBaseHold;

/**
 * 引导层上的说明图片。
 * Placed against the highlighted area: ALIGN_LEFT/ALIGN_RIGHT put it beside the area on that
 * side, ALIGN_TOP/ALIGN_BOTTOM above or below it, ALIGN_CENTER centres it on the area. Without
 * an area it sits in the middle of the layer. A size of 0 keeps the image's own size.
 */
public class IntroPanel extends LayerBaseHold {
    private Context context;
    /**
     * 0 means no picture: build loads nothing and draw skips.
     */
    private int introRes;
    private Bitmap introBmp;
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_CENTER;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_BOTTOM;
    private int width;
    private int height;
    /**
     * 最近一次绘制的位置，用于点击判断
     */
    private RectF drawnRect = new RectF();

    private IntroPanel(Context context) {
        this.context = context;
    }

    public static IntroPanel newIntroPanel(Context context) {
        return new IntroPanel(context);
    }

    public IntroPanel setIntroBmp(int introRes) {
        this.introRes = introRes;
        return this;
    }

    public IntroPanel setAlign(SmartGuide.AlignX alignX, SmartGuide.AlignY alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public IntroPanel setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RectF getDrawnRect() {
        return drawnRect;
    }

    @Override
    public void build(@Nullable Fragment fragment) {
        // The activity is not used for loading; the decode relies on the context stored at
        // creation.
        build(fragment == null ? null : fragment.getActivity());
    }

    @Override
    public void build(@Nullable Activity activity) {
        // The bitmap is decoded only once. Later build calls keep the first bitmap even if
        // setIntroBmp has changed introRes since then.
        if (introBmp == null && introRes != 0) {
            introBmp = BitmapFactory.decodeResource(context.getResources(), introRes);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint bottomPaint, @Nullable RectF highLightRect, float highLightRadius, float alpha) {
        if (introBmp == null) {
            // Emptied so that a tap cannot hit a place where nothing is drawn.
            drawnRect.setEmpty();
            return;
        }
        // Width and height are chosen separately, so setting only one of them stretches the image
        // along that axis alone.
        float w = width > 0 ? width : introBmp.getWidth();
        float h = height > 0 ? height : introBmp.getHeight();
        boolean hasArea = highLightRect != null && !highLightRect.isEmpty();
        // Both switches still run when there is no area, but the position they work out is
        // overwritten below.
        RectF area = hasArea ? highLightRect
                : new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        float left;
        switch (alignX) {
            case ALIGN_LEFT:
                // The right edge touches the area's left edge. Example: area.left 100 and w 80
                // give left 20.
                left = area.left - w;
                break;
            case ALIGN_RIGHT:
                left = area.right;
                break;
            default:
                // Example: an area from 100 to 300 with w 80 gives centerX 200 and left 160.
                left = area.centerX() - w / 2;
                break;
        }
        float top;
        switch (alignY) {
            case ALIGN_TOP:
                top = area.top - h;
                break;
            case ALIGN_BOTTOM:
                top = area.bottom;
                break;
            default:
                top = area.centerY() - h / 2;
                break;
        }
        if (!hasArea) {
            left = area.centerX() - w / 2;
            top = area.centerY() - h / 2;
        }
        drawnRect.set(left, top, left + w, top + h);
        // alpha runs from 0 to 1 and maps to 0–255. The paint keeps this alpha after the call.
        bottomPaint.setAlpha((int) (255 * alpha));
        canvas.drawBitmap(introBmp, null, drawnRect, bottomPaint);
    }
}
