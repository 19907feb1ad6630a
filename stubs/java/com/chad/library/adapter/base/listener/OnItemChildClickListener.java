/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here):
 * a RecyclerView touch listener that reports a tap on a child view registered with
 * BaseViewHolder.addOnClickListener through onSimpleItemChildClick. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends ItemTouchClickListener {

    @Override
    void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
