/*
 * Tree row for one room group that wraps a SelectRoomBean.GroupsBean and reports level 1, above
 * SelectRoomGroupTree at level 2. It also exposes an item type that a multi-type adapter reads
 * through getItemType.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectRoomTreeMultiItemEntity extends AbstractExpandableItem<SelectRoomBean.GroupsBean.ItemsBean> implements MultiItemEntity {

    private int itemType;
    private SelectRoomBean.GroupsBean mRoomBean;

    public SelectRoomBean.GroupsBean getRoomBean() {
        return mRoomBean;
    }

    public void setRoomBean(SelectRoomBean.GroupsBean mRoomBean) {
        this.mRoomBean = mRoomBean;
    }

    /**
     * The constructor sets both itemType and the group, but either can be replaced later, so
     * getItemType and getRoomBean return whatever was last set.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SelectRoomTreeMultiItemEntity(int itemType, SelectRoomBean.GroupsBean groupsBean) {
        this.itemType = itemType;
        this.mRoomBean = groupsBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 1;
    }

}
