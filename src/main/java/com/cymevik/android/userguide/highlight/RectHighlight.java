/*
 * Draws a plain rectangle over the captured view rectangle and is the one shape here with
 * constructors that pass a bitmap on to the base class.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class RectHighlight extends BaseHighlight {
    public RectHighlight(View view) {
        this(view, null,null);
    }
    public RectHighlight(View view, Bitmap bitmap) {
        this(view, null,bitmap);
    }
    /**
     * Constructors taking a bitmap route here; the padding-only constructor below leaves the
     * bitmap null.
     */
    public RectHighlight(View view, Padding padding,Bitmap bitmap) {
        super(view, padding,bitmap);
    }
    public RectHighlight(View view, Padding padding) {
        super(view, padding);
    }

    @Override
    public void draw(Canvas canvas, Paint highlightPaint) {
        if (bounds != null) {
            // Fills exactly the captured bounds, including any padding offsets.
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, highlightPaint);
        }
    }
}
