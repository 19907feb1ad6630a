/*
 * Shows the arrears list. Each row carries the community, room, company and receive date. Its
 * state label, button text, amount colour and date visibility depend on whether the item is paid
 * off. Prices are stored in hundredths, so a price of 25000 is shown after formatting 250.0.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyPayBean;
import net.belnora.o2o.utils.UiHelper;

/**
 * 欠费列表item的adapter
 */

public class PropertyPayAdapter extends BaseQuickAdapter<PropertyPayBean.ItemsBean, BaseViewHolder> {


    public PropertyPayAdapter(List<PropertyPayBean.ItemsBean> data) {
        super(R.layout.item_property_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPayBean.ItemsBean item) {
        bindPayItem(helper, item);
    }

    protected void bindPayItem(BaseViewHolder helper, PropertyPayBean.ItemsBean item) {

        // Each setText returns the helper, which lets the calls chain.
        helper.setText(R.id.tv_community_name, item.getCommunity_name())
                .setText(R.id.tv_community_room, item.getRoom_name())
                .setText(R.id.time, "缴费日期：" + item.getReceive_date())
                .setText(R.id.tv_company, item.getCompany_name());
        // Only 0 counts as unpaid, and any other value takes the paid branch.
        if (item.getIs_pay_off() == 0) {//欠费或未缴费
            helper.setText(R.id.tv_pay_state, "未缴")
                    .setText(R.id.tv_state_btn, "去缴费")
                    .setText(R.id.tv_state, "欠费(元)：" + "¥" + UiHelper.formatTwoDecimals(item.getPrice() / 100f));
            ((TextView) helper.getView(R.id.tv_pay_state)).setTextColor(Color.parseColor("#F55656"));
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(Color.parseColor("#F55656"));
            helper.setVisible(R.id.time, false);
        } else {//已缴费
            helper.setText(R.id.tv_pay_state, "已缴")
                    .setText(R.id.tv_state_btn, "查看详情")
                    .setText(R.id.tv_state, "已缴纳(元)：" + "¥" + UiHelper.formatTwoDecimals(item.getPrice() / 100f));
            ((TextView) helper.getView(R.id.tv_pay_state)).setTextColor(Color.parseColor("#222222"));
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(Color.parseColor("#222222"));
            helper.setVisible(R.id.time, true);
        }
    }
}
