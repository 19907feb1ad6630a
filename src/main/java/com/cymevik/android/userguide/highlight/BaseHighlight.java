/*
 * Captures a view's on-screen rectangle once, at construction, and stores it with an optional
 * bitmap for subclasses that draw a shape over it. The width, height and rectangle getters all
 * read that same stored Rect, and draw is left to each shape.
 */
package com.cymevik.android.userguide.highlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public abstract class BaseHighlight implements Highlight {
    protected Rect bounds;
    protected Bitmap bitmap;

    public BaseHighlight(View view) {
        this(view, null);
    }

    /**
     * A null view leaves bounds an empty Rect, so width and height are 0. Padding values are added
     * as given to each edge: padding (10,10,10,10) on (100,200,300,400) gives (110,210,310,410),
     * which shifts the box but keeps its size.
     */
    public BaseHighlight(View view, Padding padding) {
        bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);

            if (padding != null) {
                bounds.left += padding.getLeft();
                bounds.right += padding.getRight();
                bounds.top += padding.getTop();
                bounds.bottom += padding.getBottom();
            }
        }
    }
    /**
     * Also keeps the bitmap returned by getBitmap; the other constructors leave it null.
     */
    public BaseHighlight(View view, Padding padding, Bitmap bitmap) {
        this.bitmap=bitmap;
        bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);

            if (padding != null) {
                bounds.left += padding.getLeft();
                bounds.right += padding.getRight();
                bounds.top += padding.getTop();
                bounds.bottom += padding.getBottom();
            }
        }
    }

    @Override
    public abstract void draw(Canvas canvas, Paint highlightPaint);

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
    @Override
    public int getWidth() {
        return bounds.width();
    }

    @Override
    public int getHeight() {
        return bounds.height();
    }

    @Override
    public Rect getRect() {
        return bounds;
    }
}
