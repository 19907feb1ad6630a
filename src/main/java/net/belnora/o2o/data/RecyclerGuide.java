/*
 * Shows a guide over a RecyclerView once it holds real, laid-out items. The constructor registers
 * the guide as a global layout listener, and each layout pass calls show(). canShow() holds the
 * guide back until the adapter has items other than a lone empty view and the layout manager has
 * attached children. Because BaseGuide stays pending while canShow() is false, the first passing
 * layout queues the callback.
 */
package net.belnora.o2o.data;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RecyclerGuide extends BaseGuide implements ViewTreeObserver.OnGlobalLayoutListener {


    public RecyclerGuide(RecyclerView recyclerView, String uniqueKey) {
        super(recyclerView, uniqueKey);
        // Registered before setCallback(), so show() returns early on layout passes until a
        // callback is set.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public boolean canShow() {
        RecyclerView recyclerView = (RecyclerView) targetView;
        // The cast throws ClassCastException unless the adapter is a BaseQuickAdapter.
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        // A single item that is the empty view means there is no data to point at.
        if (adapter.getItemCount() == 1 && adapter.getEmptyViewCount() == 1) {
            return false;
        }

        // Items can exist before any child view is attached, so the guide waits until the layout
        // manager holds at least one child.
        return recyclerView.getLayoutManager().getChildCount() > 0;
    }

    @Override
    public void onGlobalLayout() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        removeLayoutListener();
    }

    private void removeLayoutListener() {
        if (targetView != null) {
            // removeOnGlobalLayoutListener exists from API 16; older versions only have the older
            // name for the same removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
