/*
 * Binds the fee rows inside one year section: title, price, date, a divider that the last row
 * hides, and a penalty line shown only when the penalty is non-zero.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCostDetailSection;

public class ParkingCostDetailItemAdapter extends BaseQuickAdapter<ParkingCostDetailSection.ItemsBean, BaseViewHolder> {

    public ParkingCostDetailItemAdapter(@Nullable List<ParkingCostDetailSection.ItemsBean> data) {
        super(R.layout.item_parking_cost_list_body, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, ParkingCostDetailSection.ItemsBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, ParkingCostDetailSection.ItemsBean item) {
        holder.setText(R.id.tv_name,item.getTitle());
        // The price is divided by 100.00 and printed as a double, so 2550 becomes "¥25.5元".
        holder.setText(R.id.tv_money,"¥"+item.getPrice()/100.00+"元");
        holder.setText(R.id.tv_time,item.getDate());
        // Only the row at the last data position drops its bottom line. Holders are reused for any
        // row, so both branches set the divider.
        if (holder.getAdapterPosition()==mData.size()-1){
            holder.setVisible(R.id.line_bottom,false);
        }else {
            holder.setVisible(R.id.line_bottom,true);
        }

        // A penalty of 0 hides both penalty views. Otherwise the raw value is placed between ¥ and
        // 元 without division.
        if (item.getPenaltyPrice()==0){
            holder.setVisible(R.id.tv_liquidated_damages,false);
            holder.setVisible(R.id.tv_liquidated_damages_monty,false);
        }else {
            holder.setVisible(R.id.tv_liquidated_damages,true);
            holder.setVisible(R.id.tv_liquidated_damages_monty,true);
            holder.setText(R.id.tv_liquidated_damages_monty,"¥"+item.getPenaltyPrice()+"元");
        }
    }
}
