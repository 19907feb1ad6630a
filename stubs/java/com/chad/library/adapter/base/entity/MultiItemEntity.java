/* Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry here):
 * an item of a BaseMultiItemQuickAdapter, whose view type (and so its layout) is getItemType(). */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
