package net.belnora.o2o.ui.suggest.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.SuggestListBean;

/**
 * One suggestion of the list. The item type is the number of images, which picks the row layout.
 */
public class SuggestItem implements MultiItemEntity {

    private int itemType;
    private SuggestListBean.ItemsBean item;

    public SuggestItem(int itemType, SuggestListBean.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SuggestListBean.ItemsBean getItem() {
        return item;
    }

    public SuggestListBean.ItemsBean getBean() {
        return item;
    }
}
