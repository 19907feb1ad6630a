/*
 * Mutable holder of four edge offsets that the highlight constructors add to a view's captured
 * rectangle.
 */
package com.cymevik.android.userguide.highlight;

public class Padding {
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Argument order is left, right, top, bottom, not the left, top, right, bottom order of Rect.
     * Each value is added to its edge, so equal positive values shift the box right and down
     * rather than enlarging it.
     */
    public Padding(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
