/*
 * Draws an oval inscribed in the captured view rectangle, stretching to both its width and height.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class OvalHighlight extends BaseHighlight {
    public OvalHighlight(View view) {
        this(view, null);
    }

    public OvalHighlight(View view, Padding padding) {
        super(view, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint highlightPaint) {
        if (bounds != null) {
            // Converted to RectF because drawOval takes float bounds; the oval touches all four
            // edges of the rectangle.
            canvas.drawOval(new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom), highlightPaint);
        }
    }
}
