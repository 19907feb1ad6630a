/*
 * Abstract base for an overlay layer. A subclass is first built against either a support Fragment
 * or an Activity, either of which may be null. It then draws onto a canvas using the given paint,
 * an optional highlight rectangle with its corner radius, and an alpha value.
 */
package net.belnora.o2o.view.guide.view.base;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class LayerBaseHold {
    public abstract void build(@Nullable Fragment fragment);

    public abstract void build(@Nullable Activity activity);

    public abstract void draw(Canvas canvas, Paint bottomPaint, @Nullable RectF highLightRect, float highLightRadius, float alpha);
}
