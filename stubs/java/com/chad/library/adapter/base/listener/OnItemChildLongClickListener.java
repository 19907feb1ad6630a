/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here):
 * a RecyclerView touch listener that reports a long press on a child view registered with
 * BaseViewHolder.addOnLongClickListener through onSimpleItemChildLongClick. */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildLongClickListener extends ItemTouchClickListener {

    @Override
    void itemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildLongClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
