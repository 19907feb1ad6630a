/*
 * Contract for a highlight shape: it draws itself with a supplied paint and exposes its rectangle,
 * size and optional bitmap.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Highlight {

    void draw(Canvas canvas, Paint highlightPaint);

    int getWidth();

    int getHeight();

    /**
     * Screen rectangle the shape is drawn within.
     */
    Rect getRect();

    Bitmap getBitmap();
}
