package net.belnora.o2o.ui.repair.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.RepairListBean;

/**
 * @desc ${报修列表实体类}
 */

public class RepairItem implements MultiItemEntity {

    private int itemType;
    private RepairListBean.ItemsBean item;

    /**
     * The type is the number of images of the repair (0-3) and selects the row layout.
     */
    public RepairItem(int itemType, RepairListBean.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    public RepairListBean.ItemsBean getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
