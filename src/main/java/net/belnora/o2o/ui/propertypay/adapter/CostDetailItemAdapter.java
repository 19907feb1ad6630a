/*
 * Binds one cost item per row of a cost-detail section: name, price, charge time, and a late fee
 * that shows only when it is nonzero. Both amounts are stored in hundredths and divided by 100 for
 * display.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.utils.UiHelper;

public class CostDetailItemAdapter extends BaseQuickAdapter<CostDetailBean.ItemsBean, BaseViewHolder> {


    public CostDetailItemAdapter(List<CostDetailBean.ItemsBean> data) {
        super(R.layout.item_cost_list_body, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostDetailBean.ItemsBean item) {
        bindCostItem(helper, item);
    }

    /**
     * 缴费费用详情item内容
     *
     * @param helper
     * @param item
     */

    protected void bindCostItem(BaseViewHolder helper, CostDetailBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getGoods_name());
        // A goods price of 1250 becomes 12.5 before formatTwoDecimals.
        helper.setText(R.id.tv_money, "¥" + UiHelper.formatTwoDecimals(item.getGoods_price
                () / 100f) + "元");
        helper.setText(R.id.tv_time, item.getCalc_time());
        // The divider is hidden only on the last row. Both branches set visibility because row
        // holders are reused, and a hidden line would otherwise stay hidden on a reused row.
        if (helper.getAdapterPosition() == mData.size() - 1) {//最后一个没有底部线条
            helper.setVisible(R.id.line_bottom, false);
        } else {
            helper.setVisible(R.id.line_bottom, true);
        }
        // The fee views are shown again in the else branch for the same reuse reason.
        if (item.getPenalty_price() == 0) {//无滞纳金
            helper.setVisible(R.id.tv_liquidated_damages, false);
            helper.setVisible(R.id.tv_liquidated_damages_monty, false);
        } else {
            helper.setVisible(R.id.tv_liquidated_damages, true);
            helper.setVisible(R.id.tv_liquidated_damages_monty, true);
            helper.setText(R.id.tv_liquidated_damages_monty, "¥" + UiHelper.formatTwoDecimals
                    (item.getPenalty_price() / 100f) + "元");//滞纳金
        }
    }
}
