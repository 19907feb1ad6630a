/*
 * Lists the communities that can be paid in advance, one row per item, showing only each item's
 * name in the item_pay_community layout.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesPayCommunityBean;

/**
 * 提前缴费小区列表
 */

public class AdvancesPayCommunityAdapter extends BaseQuickAdapter<AdvancesPayCommunityBean
        .ItemsBean, BaseViewHolder> {
    public AdvancesPayCommunityAdapter(@Nullable List<AdvancesPayCommunityBean.ItemsBean> data) {
        super(R.layout.item_pay_community, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AdvancesPayCommunityBean.ItemsBean item) {
        bindCommunity(helper, item);
    }

    /**
     * Called by convert for every bound row; it is protected, so a subclass can override it to
     * bind more fields.
     */
    protected void bindCommunity(BaseViewHolder helper, AdvancesPayCommunityBean.ItemsBean item) {
        helper.setText(R.id.tv_community_name, item.getName());
    }

}
