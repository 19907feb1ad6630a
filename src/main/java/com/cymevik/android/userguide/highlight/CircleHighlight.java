/*
 * Draws a circle centred on the captured view rectangle, sized from its longer side.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleHighlight extends BaseHighlight {
    public CircleHighlight(View view) {
        this(view, null);
    }

    public CircleHighlight(View view, Padding padding) {
        super(view, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint highlightPaint) {
        if (bounds != null) {
            // Half the larger side: a 200x80 rectangle gives radius 100, so the circle spans the
            // full width and overflows the height.
            int radius = (getWidth() > getHeight() ? getWidth() / 2 : getHeight() / 2);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, highlightPaint);
        }
    }
}
