/*
 * Binds charge cards into item_charge_card rows: a card image chosen by status, the end info, the
 * community name, and the card number behind a fixed label.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeCardListBean;

public class MyChargeCardAdapter extends BaseQuickAdapter<ChargeCardListBean.MonthListBean, BaseViewHolder> {
    public MyChargeCardAdapter(@Nullable List<ChargeCardListBean.MonthListBean> data) {
        super(R.layout.item_charge_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeCardListBean.MonthListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_card);

        // Only status 0 gets the active card image; any other value shows the expired one.
        if (item.getStatus()==0){
            imageView.setImageResource(R.drawable.my_charge_card);
        }else {
            imageView.setImageResource(R.drawable.my_charge_card_expire);
        }

        helper.setText(R.id.tv_card_date, item.getEnd_info());
        helper.setText(R.id.tv_community, item.getCommunity_name());

        helper.setText(R.id.tv_charge_number, "充电卡编号：" + item.getCard_number());
        // The spacer is visible only on the last row; for example, with 3 cards only position 2
        // shows it.
        helper.setVisible(R.id.v_place,helper.getAdapterPosition()==mData.size()-1);
    }
}
