/*
 * Shows charging payment history in titled groups. Each row sets the group name and fills its
 * nested vertical list with a new ChargePayItemAdapter built from the group's items. The context
 * passed to the constructor is used for both the child adapter and its layout manager.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.utils.UiHelper;

/**
 * 充电支付历史列表Adapter
 */

public class ChargePayHistoryAdapter extends
        BaseQuickAdapter<ChargePayHistoryBean.ItemsBean, BaseViewHolder> {

    /**
     * Used instead of the base class's mContext for both the child adapter and its layout manager.
     */
    private Context context;

    public ChargePayHistoryAdapter(Context context,List<ChargePayHistoryBean.ItemsBean> data) {
        super(R.layout.item_pay_history_all, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargePayHistoryBean.ItemsBean item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ChargePayHistoryBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getGroup_name());
        // Child adapter and layout manager are rebuilt on each bind, so a recycled row shows only
        // the current group's entries.
        ChargePayItemAdapter adapter = new ChargePayItemAdapter(context,item.getItem());
        ((RecyclerView) helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) helper.getView(R.id.rv_details)).setAdapter(adapter);

        UiHelper.disableChangeAnimations(((RecyclerView) helper.getView(R.id.rv_details)));
    }
}
