/*
 * Cuts the guide's hole over a target view. build converts the view's position in the window into
 * the content view's coordinates and stores it in clipRect. draw fills that rect with the given
 * paint, either as a rounded rectangle or as the shape bitmap stretched to fit. With no activity
 * or no target view the rect is emptied and nothing is drawn.
 */
package net.belnora.o2o.view.guide.view.clip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 以某个 view 的位置为镂空区。
 * The hole covers the target view: a rounded rectangle, or, given an irregular shape, the opaque
 * part of that image stretched over the view.
 */
public class ViewRectClip extends BaseClipPosition {
    private View dstView;
    private Bitmap shapeBitmap;

    public static ViewRectClip newClipPos() {
        return new ViewRectClip();
    }

    public ViewRectClip setDstView(View dstView) {
        this.dstView = dstView;
        return this;
    }

    /**
     * 不规则形状的镂空（取图片的不透明部分）
     */
    public ViewRectClip asIrregularShape(Context context, int shapeRes) {
        shapeBitmap = BitmapFactory.decodeResource(context.getResources(), shapeRes);
        return this;
    }

    @Override
    public void build(@Nullable Activity activity) {
        if (activity == null || dstView == null) {
            clipRect.setEmpty();
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        int[] target = new int[2];
        int[] origin = new int[2];
        dstView.getLocationInWindow(target);
        content.getLocationInWindow(origin);
        // Example: target at (40, 300) in the window and content at (0, 75) gives left 40 and top
        // 225.
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        // A view that has not been laid out yet has size 0, so the rect is empty and draw skips
        // it.
        clipRect.set(left, top, left + dstView.getWidth(), top + dstView.getHeight());
    }

    @Override
    public void draw(Canvas canvas, Paint bottomPaint, @Nullable RectF highLightRect, float highLightRadius, float alpha) {
        if (clipRect.isEmpty()) {
            return;
        }
        if (shapeBitmap != null) {
            // In this branch highLightRadius is not used; the bitmap's own alpha decides where the
            // paint cuts.
            canvas.drawBitmap(shapeBitmap, null, clipRect, bottomPaint);
        } else {
            canvas.drawRoundRect(clipRect, highLightRadius, highLightRadius, bottomPaint);
        }
    }
}
