/*
 * Wraps the bulletin detail bean with a row type, so the multi-type adapter can pick a layout for
 * each row; every row carries the whole detail bean.
 */
package net.belnora.o2o.ui.bulletin.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.BulleninBean;
import net.belnora.o2o.bean.BulletinDetailBean;

public class BulletinDetailEntity implements MultiItemEntity {
    /**
     * These values are the keys registered with addItemType in BulletinDetailsMultipleAdapter, for
     * the header, comment-count and comment-list rows.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD=3;

    private int itemType;
    private BulleninBean.CommentBean commentBean;
    private BulletinDetailBean detail;

    public BulletinDetailBean getDetail() {
        return detail;
    }

    public void setDetail(BulletinDetailBean detail) {
        this.detail = detail;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public BulletinDetailEntity(int itemType, BulletinDetailBean detail) {
        this.itemType = itemType;
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
