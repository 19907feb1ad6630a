/*
 * Lists purchase records in groups: each row shows a group name and hosts a nested vertical list
 * whose rows come from a BuyRecordListItemAdapter fed with that group's items.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.utils.UiHelper;

/**
 * 购买设备记录
 */

public class BuyRecordListAdapter extends
        BaseQuickAdapter<BuyPilesRecord, BaseViewHolder> {

    /**
     * Takes a raw List, so element types are not checked here; elements are later used as
     * BuyPilesRecord.
     */
    public BuyRecordListAdapter(@Nullable List data) {
        super(R.layout.item_list_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyPilesRecord item) {

        bindGroup(helper, item);

    }

    protected void bindGroup(BaseViewHolder helper, BuyPilesRecord item) {
        helper.setText(R.id.tv_title, item.getGroup_name());
        // A fresh child adapter and layout manager are set on every bind, so a recycled row shows
        // the current group's items rather than a previous group's.
        BuyRecordListItemAdapter adapter = new BuyRecordListItemAdapter(item.getItem());
        ((RecyclerView) helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView) helper.getView(R.id.rv_details)).setAdapter(adapter);

        UiHelper.disableChangeAnimations(((RecyclerView) helper.getView(R.id.rv_details)));

    }
}
