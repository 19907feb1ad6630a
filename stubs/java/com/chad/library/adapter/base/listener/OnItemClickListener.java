/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here):
 * a RecyclerView touch listener that reports a tap on a data row of a BaseQuickAdapter through
 * onItemClick, which hands it to onSimpleItemClick. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends ItemTouchClickListener {

    @Override
    void itemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);
}
