/*
 * Places the guide inside the view with id viewId instead of over the whole window. A FrameLayout
 * target becomes the root directly. Any other target has its children moved into a new FrameLayout
 * sized to its visible area, and that FrameLayout becomes its only child. removeGuide moves the
 * children back.
 */
package com.cymevik.android.userguide.overlay;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewIdGuideLayer extends BaseGuide {

    private boolean parentIsFrame;
    private ViewGroup parent;
    private int viewId;

    public ViewIdGuideLayer(Activity context, int viewId) {
        super(context);
        this.viewId = viewId;
    }

    @Override
    public FrameLayout findRootLayout(Activity context) {
        FrameLayout layout;
        // The id is searched from the decor view, so it can match any view in the window.
        parent = (ViewGroup) context.getWindow().getDecorView().findViewById(viewId);
        if (parent instanceof FrameLayout) {
            parentIsFrame = true;
            layout = (FrameLayout) parent;
        } else {
            // 父布局不是FrameLayout时，用一个FrameLayout包裹它的子View
            parentIsFrame = false;
            layout = new FrameLayout(this.context);
            Rect rect = new Rect();

            parent.getGlobalVisibleRect(rect);
            // The wrapper is sized to the part of the parent that is visible on screen, not to the
            // parent's full measured size.
            layout.setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
            // Always taking index 0 keeps the children's order, and each child is detached before
            // addView because Android rejects a view that still has a parent.
            while (parent.getChildCount() > 0) {
                View child = parent.getChildAt(0);
                parent.removeViewAt(0);
                layout.addView(child);
            }
            parent.removeAllViews();
            parent.addView(layout);
        }
        return layout;
    }

    @Override
    public void removeGuide() {
        super.removeGuide();
        // 把包裹用的FrameLayout中的子View还给原父布局
        if (!parentIsFrame && parent.getChildCount() == 1) {
            FrameLayout layout = (FrameLayout) parent.getChildAt(0);
            parent.removeAllViews();
            while (layout.getChildCount() > 0) {
                View child = layout.getChildAt(0);
                layout.removeViewAt(0);
                parent.addView(child);
            }
            layout.removeAllViews();
        }
    }
}
