/*
 * An ItemTouchHelper callback that reports drags and swipes to a listener by adapter position.
 * Dragging and swiping are both off until they are switched on, and a long press starts a drag
 * when dragging is on. getMovementFlags chooses the directions from the type of layout manager.
 * onMove returns the listener's answer, which ItemTouchHelper takes as whether the move happened.
 */
package net.belnora.o2o.view.photoSelect;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖拽排序与滑动删除的回调。
 * Passes moves and swipes to its listener; dragging and swiping can each be switched off. In a
 * grid, items drag in all four directions; in a list, up and down.
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    /**
     * Both switches start off, so a new callback reacts to no gesture until it is enabled.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper asks this on each long press, so a change takes effect on the next
        // press.
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        // A subclass of GridLayoutManager also counts as a grid. In a grid the swipe flags are 0,
        // so items cannot be swiped even with isCanSwipe true.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (onItemTouchCallbackListener != null) {
            // getAdapterPosition can be NO_POSITION (-1) while an update is pending; it is passed
            // on as it is.
            return onItemTouchCallbackListener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // With no listener, a drag never counts as a move.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            // The direction is not passed on, so a left swipe and a right swipe mean the same to
            // the listener.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 滑动删除了第 adapterPosition 项
         */
        void onSwiped(int adapterPosition);

        /**
         * 拖拽：true 表示已交换位置
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}
