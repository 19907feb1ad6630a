/*
 * Binds one section per year. Each section shows a header with the year, a total formatted from
 * its item count and price, and a nested list of its items drawn by ParkingCostDetailItemAdapter.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCostDetailSection;
import net.belnora.o2o.utils.UiHelper;

public class ParkingCostDetailAdapter extends BaseQuickAdapter<ParkingCostDetailSection, BaseViewHolder> {

    public ParkingCostDetailAdapter(List<ParkingCostDetailSection> data) {
        super(R.layout.item_parking_cost_detail, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, ParkingCostDetailSection item) {
        bindSection(holder, item);
    }

    protected void bindSection(BaseViewHolder holder, ParkingCostDetailSection section) {
        holder.setText(R.id.tv_time, section.getYear()+"年");
        // The price is divided by 100.00, so 12345 becomes "123.45". The formatted string is then
        // parsed as HTML.
        holder.setText(R.id.tv_total, Html.fromHtml(String.format(mContext.getString(R.string.parking_cost_detail_item_title),String.valueOf(section.getCount()),String.valueOf(section.getPrice()/100.00))));
        RecyclerView rvList = holder.getView(R.id.rv_list);

        // The nested list cannot scroll vertically on its own. A new layout manager and adapter
        // are created on every bind.
        rvList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ParkingCostDetailItemAdapter adapter = new ParkingCostDetailItemAdapter(section.getList());
        rvList.setAdapter(adapter);

        UiHelper.disableChangeAnimations(rvList);
    }
}
