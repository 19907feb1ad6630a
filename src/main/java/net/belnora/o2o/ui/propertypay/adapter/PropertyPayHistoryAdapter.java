/*
 * Shows payment history in groups: each row shows the group name above a nested vertical list of
 * that group's entries. The entries are bound by PropertyPayItemAdapter using the context passed
 * in.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.utils.UiHelper;

/**
 * 多包月缴费的adapter
 */

public class PropertyPayHistoryAdapter extends BaseQuickAdapter<PropertyPayHistoryBean
        .ItemsBean, BaseViewHolder> {

    /**
     * Kept so each bind can build the nested adapter and layout manager.
     */
    private Context context;
    public PropertyPayHistoryAdapter(Context context, List<PropertyPayHistoryBean.ItemsBean> data) {
        super(R.layout.item_pay_history_all, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PropertyPayHistoryBean.ItemsBean item) {
        bindHistoryGroup(helper, item);
    }

    protected void bindHistoryGroup(BaseViewHolder helper, PropertyPayHistoryBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getGroup_name());
        // A new adapter and layout manager are set on every bind, so a recycled row shows the
        // current group's entries. Change animations are turned off on the nested list.
        PropertyPayItemAdapter adapter=new PropertyPayItemAdapter
                (context,item.getItem());
        ((RecyclerView)helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager
                (context));
        ((RecyclerView)helper.getView(R.id.rv_details)).setAdapter(adapter);
        UiHelper.disableChangeAnimations(((RecyclerView)helper.getView(R.id.rv_details)));
    }
}
