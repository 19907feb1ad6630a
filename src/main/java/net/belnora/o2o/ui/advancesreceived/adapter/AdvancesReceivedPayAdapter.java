/*
 * Binds each advance-payment list item to the item_advances_received_pay row layout.
 * BaseQuickAdapter calls convert for every visible row, and convert delegates to bindItem, which
 * writes the balance, community, room, owner and payee company into the row's text views.
 */
package net.belnora.o2o.ui.advancesreceived.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.AdvancesReceivedPayListBean;
import net.belnora.o2o.utils.UiHelper;

public class AdvancesReceivedPayAdapter extends BaseQuickAdapter<AdvancesReceivedPayListBean.ItemsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AdvancesReceivedPayListBean.ItemsBean item) {
        bindItem(helper, item);
    }

    public AdvancesReceivedPayAdapter(List<AdvancesReceivedPayListBean.ItemsBean> datas) {
        super(R.layout.item_advances_received_pay, datas);
    }

    protected void bindItem(BaseViewHolder helper, AdvancesReceivedPayListBean.ItemsBean object) {
        // The price is divided by 100F before two-decimal formatting, so a price of 12345 is shown
        // as 123.45 after the balance label.
        helper.setText(R.id.tv_state, "余额(元)：¥" + UiHelper.formatTwoDecimals(object.getPrice() / 100F))
                .setText(R.id.tv_community_name, object.getCommunity_name())
                .setText(R.id.tv_community_room, object.getRoom_name())
                .setText(R.id.tv_owner_name, "业主姓名：" + object.getClient_name())
                .setText(R.id.tv_cpmpany_name, "收款单位：" + object.getCompany_name());
    }


}
