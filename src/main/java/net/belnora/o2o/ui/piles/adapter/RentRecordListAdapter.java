/*
 * Binds grouped rent records. Each item_list_title row shows the group name above a nested list in
 * rv_details, which RentRecordListItemAdapter fills with that group's entries.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.utils.UiHelper;

public class RentRecordListAdapter extends BaseQuickAdapter<RentRecord, BaseViewHolder> {
    public RentRecordListAdapter(@Nullable List<RentRecord> data) {
        super(R.layout.item_list_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentRecord item) {
        helper.setText(R.id.tv_title,item.getGroup_name());
        // The inner adapter and layout manager are recreated on every bind, so a recycled row
        // shows only the current group's entries. Unlike the charge record list, this inner
        // adapter takes no context.
        RentRecordListItemAdapter adapter=new RentRecordListItemAdapter(item.getItem());
        ((RecyclerView)helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView)helper.getView(R.id.rv_details)).setAdapter(adapter);
        UiHelper.disableChangeAnimations(((RecyclerView)helper.getView(R.id.rv_details)));
    }
}
