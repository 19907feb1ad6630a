/*
 * One row of a multi-type list. getItemType returns TITLE or BODY as given to the constructor, so
 * the adapter can pick a layout. The row also carries a tag and a list of
 * CostDetailBean.ItemsBean.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CostDetailSection implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int BODY = 1;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;
    private int itemType;

    public List<CostDetailBean.ItemsBean> getList() {
        return list;
    }

    public void setList(List<CostDetailBean.ItemsBean> list) {
        this.list = list;
    }

    private List<CostDetailBean.ItemsBean> list;


    /**
     * Leaves list and tag null; nothing checks that itemType is TITLE or BODY.
     */
    public CostDetailSection(int itemType) {
        this.itemType = itemType;
    }

    public CostDetailSection(int itemType, List<CostDetailBean.ItemsBean> list) {
        this.list = list;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
