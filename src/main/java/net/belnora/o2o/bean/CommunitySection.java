/*
 * Row type for a sectioned list: one constructor makes a header with a title, the other wraps a
 * MyVillageListBean.ItemsBean as content.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Recycle_view分组section
 */

public class CommunitySection extends SectionEntity<MyVillageListBean.ItemsBean> {

    public CommunitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CommunitySection(MyVillageListBean.ItemsBean sortNum) {
        super(sortNum);

    }
}
