/*
 * A framed text tag whose background and text colour switch between a default look and a selected
 * look. Every setter stores its value and then calls refreshLook, so the tag always shows the
 * latest state, whatever order the setters run in. The TextView is added once in the constructor,
 * centred, and a subclass fills in its text.
 */
package net.belnora.o2o.view.flexbox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标签视图：一个文字框，选中与未选中各有背景和文字颜色。
 * Holds its item; a subclass puts the item's text in textView.
 */
public class BaseTagView<T> extends FrameLayout {
    protected TextView textView;
    private T item;
    /**
     * Starts unselected; only setItemSelected changes it.
     */
    private boolean isItemSelected = false;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;

    public BaseTagView(Context context) {
        this(context, null);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        itemDefaultDrawable = drawable;
        refreshLook();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        itemSelectDrawable = drawable;
        refreshLook();
    }

    public void setItemDefaultTextColor(int color) {
        itemDefaultTextColor = color;
        refreshLook();
    }

    public void setItemSelectTextColor(int color) {
        itemSelectTextColor = color;
        refreshLook();
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean selected) {
        isItemSelected = selected;
        refreshLook();
    }

    private void refreshLook() {
        // If no drawable has been set for the current state, this is null and the tag gets no
        // background.
        Drawable drawable = isItemSelected ? itemSelectDrawable : itemDefaultDrawable;
        // The padding is read before the background is replaced so that setPadding below can put
        // it back.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        // Tags share the adapter's drawables, so each tag draws its own copy.
        if (drawable != null && drawable.getConstantState() != null) {
            // A drawable with no constant state is set as it is, so it stays shared with every
            // other tag that uses it.
            drawable = drawable.getConstantState().newDrawable().mutate();
        }
        setBackgroundDrawable(drawable);
        // A background may bring its own padding; the tag keeps the padding it was given.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        int color = isItemSelected ? itemSelectTextColor : itemDefaultTextColor;
        // The colour fields start at 0, so the TextView keeps its own colour until a colour is
        // set. This also means a fully transparent colour (0) is never applied.
        if (color != 0) {
            textView.setTextColor(color);
        }
    }
}
