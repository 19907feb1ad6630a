package net.belnora.o2o.ui.repair.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.RepairListBean;

/**
 * One repair of the list. The item type is the number of images, which picks the row layout.
 */
public class RepairItem implements MultiItemEntity {

    private int itemType;
    private RepairListBean.ItemsBean item;

    public RepairItem(int itemType, RepairListBean.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public RepairListBean.ItemsBean getItem() {
        return item;
    }
}
