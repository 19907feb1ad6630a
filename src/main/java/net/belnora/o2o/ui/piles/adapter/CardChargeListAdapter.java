/*
 * Shows card recharge history in titled groups: each row sets the group name and fills a nested
 * vertical list with a new CardRechargeAdapter built from that group's items.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.utils.UiHelper;

/**
 * IC卡充值记录
 */

public class CardChargeListAdapter extends
        BaseQuickAdapter<CardChargeBean, BaseViewHolder> {

    public CardChargeListAdapter(@Nullable List<CardChargeBean> data) {
        super(R.layout.item_pay_history_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardChargeBean item) {
        bindGroup(helper, item);

    }

    protected void bindGroup(BaseViewHolder helper, CardChargeBean item) {
        helper.setText(R.id.tv_title, item.getGroup_name());
        // mContext is passed on because the child adapter keeps its own context field and uses it
        // for images and for starting the detail screen.
        CardRechargeAdapter adapter = new CardRechargeAdapter(mContext, item.getItem());
        ((RecyclerView) helper.getView(R.id.rv_details)).setLayoutManager(new LinearLayoutManager(mContext));
        ((RecyclerView) helper.getView(R.id.rv_details)).setAdapter(adapter);

        // Child adapter and layout manager are replaced on every bind, so a recycled row never
        // keeps a previous group's items.
        UiHelper.disableChangeAnimations(((RecyclerView) helper.getView(R.id.rv_details)));
    }
}
