package net.belnora.o2o.ui.suggest.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.bean.SuggestListBean;

/**
 * @desc ${投诉建议列表实体类}
 */

public class SuggestItem implements MultiItemEntity {

    private int itemType;
    private SuggestListBean.ItemsBean item;

    /**
     * The type is the number of images of the suggestion (0-3) and selects the row layout.
     */
    public SuggestItem(int itemType, SuggestListBean.ItemsBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    public SuggestListBean.ItemsBean getItem() {
        return item;
    }

    public SuggestListBean.ItemsBean getBean() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
