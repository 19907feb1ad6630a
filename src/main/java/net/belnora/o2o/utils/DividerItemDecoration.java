/*
 * Passes straight through to the support library's DividerItemDecoration and adds no behaviour of
 * its own.
 */
package net.belnora.o2o.utils;

import android.content.Context;

/**
 * 列表分隔线，画主题的 listDivider；orientation 为 RecyclerView.VERTICAL(1) 或 HORIZONTAL(0)
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
