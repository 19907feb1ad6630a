package net.belnora.o2o.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * 聊天列表的 LayoutManager。
 * Callers set reverse layout with stack-from-end, so a short chat starts at the top of the list;
 * compareHeight turns stack-from-end off once the rows fill the list's height, and from then on
 * the newest row stays at the bottom.
 */
public class ChatLayoutManager extends LinearLayoutManager {

    public ChatLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param height the list's height in px
     */
    public void compareHeight(int height) {
        int rowsHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            rowsHeight += getDecoratedMeasuredHeight(child);
        }
        if (rowsHeight >= height && getStackFromEnd()) {
            setStackFromEnd(false);
        }
    }
}
