/*
 * A vertical LinearLayoutManager with auto-measure switched on, so the RecyclerView can size
 * itself from all of its children.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直列表，按全部子项测量自身高度，放在 NestedScrollView 中使用
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
