/*
 * Expandable tree node whose children are room ItemsBean entries; getLevel always returns 2, one
 * level below SelectRoomTreeMultiItemEntity.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class SelectRoomGroupTree extends AbstractExpandableItem<SelectRoomBean.GroupsBean.ItemsBean> {

    @Override
    public int getLevel() {
        return 2;
    }

}
