/*
 * Binds grouped charge records. Each outer row shows a group name above a nested list of that
 * group's entries in rv_details.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.utils.UiHelper;

public class RecordListAdapter extends BaseQuickAdapter<RecordListBean.ItemsBean, BaseViewHolder> {
    public RecordListAdapter(@Nullable List<RecordListBean.ItemsBean> data) {
        super(R.layout.item_pay_history_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBean.ItemsBean item) {
        helper.setText(R.id.tv_title,item.getGroup_name());
        // A new RecordListItemAdapter and layout manager are created on every bind. This makes a
        // recycled row always show the entries of the group it now holds, though the inner list is
        // rebuilt each time.
        RecordListItemAdapter adapter=new RecordListItemAdapter(mContext,item.getItem());
        ((RecyclerView)helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView)helper.getView(R.id.rv_details)).setAdapter(adapter);
        UiHelper.disableChangeAnimations(((RecyclerView)helper.getView(R.id.rv_details)));
    }
}
