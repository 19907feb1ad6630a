package net.belnora.o2o.view.guide.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import net.belnora.o2o.view.guide.view.SmartGuide;
import net.belnora.o2o.view.guide.view.clip.BaseClipPosition;
import net.belnora.o2o.view.guide.view.face.IntroPanel;

/**
 * 引导图层：半透明底色，镂空一块区域，再画说明图片。
 * A tap on the hole or on the picture goes to the guide's listener (clipClicked/introClicked,
 * with the layer's name) and the guide moves on; a tap elsewhere asks emptyErrorClicked, and the
 * guide moves on unless it answers true.
 */
public class GuidView extends View {
    private SmartGuide guide;
    private String layerName;
    private int baseColor;
    private BaseClipPosition clipPosition;
    private IntroPanel introPanel;
    private SmartGuide.OnGuidClickListener listener;
    private Paint clipPaint;
    private Paint introPaint;

    public GuidView(Context context, SmartGuide guide, String layerName, int baseColor,
                    BaseClipPosition clipPosition, IntroPanel introPanel,
                    SmartGuide.OnGuidClickListener listener) {
        super(context);
        this.guide = guide;
        this.layerName = layerName;
        this.baseColor = baseColor;
        this.clipPosition = clipPosition;
        this.introPanel = introPanel;
        this.listener = listener;
        // DST_OUT takes the base colour away wherever the hole is drawn.
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        introPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // saveLayer needs a software layer for the hole to show through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(baseColor);
        if (clipPosition != null) {
            float radius = 6 * getResources().getDisplayMetrics().density;
            clipPosition.draw(canvas, clipPaint, null, radius, 1f);
        }
        canvas.restoreToCount(save);
        if (introPanel != null) {
            introPanel.draw(canvas, introPaint, clipPosition != null ? clipPosition.getClipRect() : null, 0, 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer takes every touch, so nothing under it can be used while it shows.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        if (clipPosition != null && clipPosition.getClipRect().contains(x, y)) {
            if (listener != null) {
                listener.clipClicked(guide, this, layerName);
            }
            guide.next();
        } else if (introPanel != null && introPanel.getDrawnRect().contains(x, y)) {
            if (listener != null) {
                listener.introClicked(guide, this, layerName);
            }
            guide.next();
        } else if (listener == null || !listener.emptyErrorClicked(guide)) {
            guide.next();
        }
        return true;
    }
}
