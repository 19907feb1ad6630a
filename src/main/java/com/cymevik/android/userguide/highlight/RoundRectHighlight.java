/*
 * Draws a rounded rectangle filling the captured view rectangle.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class RoundRectHighlight extends BaseHighlight {
    public RoundRectHighlight(View view) {
        this(view, null);
    }

    public RoundRectHighlight(View view, Padding padding) {
        super(view, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint highlightPaint) {
        if (bounds != null) {
            // Fixed corner radii of 6 on both axes, in canvas units, regardless of the rectangle's
            // size.
            canvas.drawRoundRect(new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom), 6, 6, highlightPaint);
        }
    }
}
