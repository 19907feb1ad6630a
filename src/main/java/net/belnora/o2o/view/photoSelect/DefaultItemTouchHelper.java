/*
 * Wraps ItemTouchHelper and keeps the callback built from the listener, so drag and swipe can be
 * switched on or off later through that same callback.
 */
package net.belnora.o2o.view.photoSelect;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper driven by a DefaultItemTouchHelpCallback.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    /**
     * The same callback object that was passed to super, so a switch made here reaches the helper
     * that is in use.
     */
    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
    }

    private DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
        itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
