/*
 * Pairs one bulletin list item with a row type that BulletinListAdapter uses to choose the
 * item_bulletin_one or item_bulletin_two layout.
 */
package net.belnora.o2o.ui.bulletin.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.BulletinBean;

public class BulletinListEntity implements MultiItemEntity {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private int itemType;
    private BulletinBean.ItemsBean item;

    public BulletinBean.ItemsBean getItem() {
        return item;
    }

    /**
     * Returns the same object as getItem.
     */
    public BulletinBean.ItemsBean getBulletin() {
        return item;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BulletinListEntity(int itemType, BulletinBean.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
