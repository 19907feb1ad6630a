/*
 * Binds the village rows from MyVillageListBean.ItemsBean. A row whose selected flag is 1 gets a
 * visible check icon and highlight colours, and its layout position is recorded for
 * getSelectedPosition.
 */
package net.belnora.o2o.ui.villagein.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyVillageListBean;

public class VillageInItemAdapter extends BaseQuickAdapter<MyVillageListBean.ItemsBean,BaseViewHolder> {

    /**
     * Written only when a selected row binds, so it holds the layout position of the most recently
     * bound selected row, or -1 until one binds. Binding an unselected row never clears it.
     */
    private int selectedPosition = -1;

    public VillageInItemAdapter(List data) {
        super( R.layout.item_village, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyVillageListBean.ItemsBean itemsBean) {
        bindItem(baseViewHolder,itemsBean);
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    protected void bindItem(BaseViewHolder helper, MyVillageListBean.ItemsBean item) {
        boolean selected = item.getSelected() == 1;

        if (selected){
            selectedPosition = helper.getLayoutPosition();
            helper.getView(R.id.iv_selet).setVisibility(View.VISIBLE);

            ((TextView)helper.getView(R.id.tv_select)).setTextColor(Color.parseColor("#47b34f"));
            ((TextView)helper.getView(R.id.tv_address_select)).setTextColor(Color.parseColor("#47b34f"));

        }else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout for unselected rows.
            helper.getView(R.id.iv_selet).setVisibility(View.INVISIBLE);

            ((TextView)helper.getView(R.id.tv_select)).setTextColor(Color.parseColor("#222222"));
            ((TextView)helper.getView(R.id.tv_address_select)).setTextColor(Color.parseColor("#999999"));
        }


        helper.setText(R.id.tv_select, item.getName());
        helper.setText(R.id.tv_address_select, item.getAddress());

    }


}
