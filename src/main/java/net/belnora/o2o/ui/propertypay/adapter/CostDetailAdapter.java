/*
 * Renders cost-detail sections as a list with two row types. The view type each CostDetailSection
 * reports picks the layout registered in the constructor. Type 0 rows are headers that show the
 * section tag on a light grey background. Type 1 rows hold a nested RecyclerView of the section's
 * cost items and a subtotal line.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.CostDetailBean;
import net.belnora.o2o.bean.CostDetailSection;
import net.belnora.o2o.utils.UiHelper;

/**
 * 物业缴费费用详情adapter
 */

public class CostDetailAdapter extends BaseMultiItemQuickAdapter<CostDetailSection, BaseViewHolder> {


    public CostDetailAdapter(List<CostDetailSection> data) {
        super(data);
        // Types 0 and 1 must match the types that sections report; a type that is not registered
        // here has no layout.
        addItemType(0, R.layout.item_community_list_title);
        addItemType(1, R.layout.item_cost_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostDetailSection item) {
        bindSection(helper, item);
    }

    protected void bindSection(BaseViewHolder helper, CostDetailSection item) {
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView mRvList = (RecyclerView) helper.getView(R.id.rv_list);
                // The nested list does not scroll vertically, so it lays out all of its rows
                // inside the outer list.
                mRvList.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new adapter is created on each bind, so a recycled row shows the current
                // section's items.
                mRvList.setAdapter(new CostDetailItemAdapter(item.getList()));

                UiHelper.disableChangeAnimations(mRvList);
                // The subtotal is summed in hundredths as an int of goods plus penalty per item;
                // for example, 1500+200 and 3000+0 give 4700, which 4700/100f turns into 47.0
                // before formatting.
                int all = 0;
                for (CostDetailBean.ItemsBean itemsBean : item.getList()) {
                    all = all + itemsBean.getGoods_price() + itemsBean.getPenalty_price();
                }
                helper.setText(R.id.tv_money, "小计：¥" + UiHelper.formatTwoDecimals(all / 100f) + "元");//显示所有费用之和
                LinearLayout layout = (LinearLayout) mRvList.getParent();
                break;
            case 0:
                helper.setText(R.id.item_title, item.getTag());
                helper.getView(R.id.layout).setBackgroundColor(Color.parseColor("#f5f5f5"));
                break;

        }
    }
}
