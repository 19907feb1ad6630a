/*
 * Pairs a timeline record from the repair detail response with a row type for
 * TimeLineMultipleItemAdapter, where 0 selects the normal layout and 1 the gray one; both values
 * are fixed at construction.
 */
package net.belnora.o2o.ui.repair.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.RepairDetailBean;

/**
 * @desc ${时间轴实体类}
 */

public class TimelineItem implements MultiItemEntity {

    public static final int TYPE_TIMELINE = 0;
    public static final int TYPE_TIMELINE_GRAY = 1;

    private int itemType;
    private RepairDetailBean.TimelineBean timeline;

    public TimelineItem(int type, RepairDetailBean.TimelineBean item) {
        this.itemType = type;
        this.timeline = item;
    }

    public RepairDetailBean.TimelineBean getTimeline() {
        return timeline;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
