/*
 * Builder.create adds the tip as a full-size child of the container, and the tip removes itself on
 * the first finger lift, so it lives for a single tap. Each onDraw measures the item titles,
 * places the bubble using the anchor's window position relative to the container, and refills
 * itemRects, which onTouchEvent then hit-tests. A lift before the first draw therefore matches no
 * item. Sizes come from screen density, and titles use a 14 sp paint.
 */
package net.belnora.o2o.view.tipview.tipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按气泡菜单（如“复制”）。
 * Covers the container and draws a dark bubble of its items in a row, pointing at the anchor
 * from above (from below when there is no room above). Any tap closes it and tells the listener
 * dismiss(); a tap on an item first tells onItemClick with the item's title and index.
 */
public class TipView extends View {
    /**
     * The parent the tip is added to and removed from, and the origin for all bubble coordinates.
     */
    private final RelativeLayout container;
    private final View anchor;
    private final List<TipItem> items;
    private final OnItemClickListener listener;

    private Paint bubblePaint;
    private Paint textPaint;
    private Paint dividerPaint;
    private float padding;
    private float arrowSize;
    private RectF bubbleRect = new RectF();
    /**
     * One rectangle per item, in the same order as items; rebuilt on every draw.
     */
    private List<RectF> itemRects = new ArrayList<>();

    private TipView(Context context, RelativeLayout container, View anchor, List<TipItem> items, OnItemClickListener listener) {
        super(context);
        this.container = container;
        this.anchor = anchor;
        this.items = items;
        this.listener = listener;
        float density = getResources().getDisplayMetrics().density;
        padding = 12 * density;
        arrowSize = 6 * density;
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(Color.parseColor("#E6333333"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.parseColor("#66FFFFFF"));
        dividerPaint.setStrokeWidth(Math.max(1, density));
    }

    /**
     * Lays the bubble out against the anchor's place in the container.
     */
    private void layoutBubble() {
        int[] anchorPos = new int[2];
        int[] containerPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        container.getLocationInWindow(containerPos);
        // Both positions are window coordinates, so the difference puts the anchor in container
        // coordinates.
        float anchorLeft = anchorPos[0] - containerPos[0];
        float anchorTop = anchorPos[1] - containerPos[1];
        float anchorCenterX = anchorLeft + anchor.getWidth() / 2f;

        float textHeight = textPaint.descent() - textPaint.ascent();
        // One line of text plus half the padding above it and half below it.
        float height = textHeight + padding;
        float width = 0;
        for (TipItem item : items) {
            // Each item is its title width plus padding on both sides. At a padding of 36 px,
            // titles of 40 and 60 px give 112 + 132 = 244 px.
            width += textPaint.measureText(item.getTitle()) + padding * 2;
        }
        // Centred on the anchor, then kept inside the view. A bubble wider than the view stays at
        // left 0.
        float left = Math.max(0, Math.min(anchorCenterX - width / 2, getWidth() - width));
        // Placed above the anchor, leaving room for the arrow. If that would start above the view,
        // it moves below the anchor instead.
        float top = anchorTop - arrowSize - height;
        if (top < 0) {
            top = anchorTop + anchor.getHeight() + arrowSize;
        }
        bubbleRect.set(left, top, left + width, top + height);
        itemRects.clear();
        float x = left;
        // Uses the same widths as the total above, laid out left to right from the bubble's left
        // edge.
        for (TipItem item : items) {
            float w = textPaint.measureText(item.getTitle()) + padding * 2;
            itemRects.add(new RectF(x, top, x + w, top + height));
            x += w;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout runs on every draw, so the bubble follows the anchor's current place each time
        // this view redraws.
        layoutBubble();
        canvas.drawRoundRect(bubbleRect, padding / 2, padding / 2, bubblePaint);
        // The arrow points from the bubble to the anchor's middle.
        int[] anchorPos = new int[2];
        int[] containerPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        container.getLocationInWindow(containerPos);
        // Kept at least one arrow width inside the bubble's ends, so the arrow's base stays within
        // the bubble.
        float arrowX = Math.max(bubbleRect.left + arrowSize, Math.min(bubbleRect.right - arrowSize,
                anchorPos[0] - containerPos[0] + anchor.getWidth() / 2f));
        // The bubble is above when its top is above the anchor's top; the arrow then hangs from
        // its bottom edge and points down.
        boolean above = bubbleRect.top < anchorPos[1] - containerPos[1];
        Path arrow = new Path();
        float baseY = above ? bubbleRect.bottom : bubbleRect.top;
        float tipY = above ? baseY + arrowSize : baseY - arrowSize;
        arrow.moveTo(arrowX - arrowSize, baseY);
        arrow.lineTo(arrowX + arrowSize, baseY);
        arrow.lineTo(arrowX, tipY);
        arrow.close();
        canvas.drawPath(arrow, bubblePaint);
        // The baseline that centres the text's ascent-to-descent box on the bubble's middle.
        float baseline = bubbleRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            RectF rect = itemRects.get(i);
            canvas.drawText(items.get(i).getTitle(), rect.left + padding, baseline, textPaint);
            // A divider at the left edge of every item except the first.
            if (i > 0) {
                canvas.drawLine(rect.left, rect.top + padding / 2, rect.left, rect.bottom - padding / 2, dividerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events are consumed so nothing under the tip reacts to them; only the lift
        // acts.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // The tip is removed before the listener runs, including on taps outside the bubble.
        container.removeView(this);
        if (listener != null) {
            for (int i = 0; i < itemRects.size(); i++) {
                if (itemRects.get(i).contains(event.getX(), event.getY())) {
                    // Only the first rectangle that contains the point counts. The rectangles are
                    // laid end to end, so at most one can match.
                    listener.onItemClick(items.get(i).getTitle(), i);
                    break;
                }
            }
            // Called after every lift, whether or not an item was hit.
            listener.dismiss();
        }
        return true;
    }

    public static class Builder {
        private Context context;
        private RelativeLayout container;
        private View anchor;
        /**
         * The TipView keeps this same list, not a copy.
         */
        private List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        /**
         * @param container the layout the tip covers; it must hold the anchor
         */
        public Builder(Context context, RelativeLayout container, View anchor) {
            this.context = context;
            this.container = container;
            this.anchor = anchor;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 显示
         */
        public TipView create() {
            // Adding the view is what shows it; there is no separate show call.
            TipView tipView = new TipView(context, container, anchor, items, listener);
            // Full size so the tip catches every tap over the container and can place the bubble
            // anywhere in it.
            container.addView(tipView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tipView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String title, int index);

        void dismiss();
    }
}
