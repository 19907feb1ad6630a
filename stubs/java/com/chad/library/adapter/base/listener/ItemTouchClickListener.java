/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here):
 * the common part of the listener.* touch listeners. Added to a RecyclerView with
 * addOnItemTouchListener, it watches the touches for taps and long presses on the data rows of a
 * BaseQuickAdapter and reports them as item or item-child clicks. A child counts when its id was
 * registered with BaseViewHolder.addOnClickListener / addOnLongClickListener and the touch falls
 * on it. Positions are indexes into the adapter's data. */
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Runs each touch the RecyclerView offers through a gesture detector, rebuilt whenever the
 * RecyclerView changes, and hands taps and long presses on data rows to the three empty hooks that
 * subclasses override; it never claims a touch.
 */
abstract class ItemTouchClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    void itemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    void itemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new Gestures());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }

        private boolean dispatch(MotionEvent e, boolean longPress) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
            if (!(viewHolder instanceof BaseViewHolder)) {
                return false;
            }
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            if (position < 0 || position >= adapter.getData().size() || adapter.getEmptyViewCount() == 1) {
                return false;
            }
            Iterable<Integer> ids = longPress ? holder.getChildLongClickViewIds() : holder.getChildClickViewIds();
            for (int id : ids) {
                View view = holder.getView(id);
                if (view != null && view.isShown() && view.isEnabled() && isUnder(view, e)) {
                    if (longPress) {
                        itemChildLongClick(adapter, view, position);
                    } else {
                        itemChildClick(adapter, view, position);
                    }
                    return true;
                }
            }
            if (!longPress) {
                itemClick(adapter, child, position);
                return true;
            }
            // A long press outside every registered child is dropped here, unlike the library's
            // SimpleClickListener, which also reports a long press on the row itself through
            // onItemLongClick.
            return false;
        }

        private boolean isUnder(View view, MotionEvent e) {
            int[] list = new int[2];
            int[] at = new int[2];
            recyclerView.getLocationOnScreen(list);
            view.getLocationOnScreen(at);
            float x = list[0] + e.getX();
            float y = list[1] + e.getY();
            return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
        }
    }
}
