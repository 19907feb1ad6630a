/*
 * Binds one card recharge row from ready-made strings on the item: weekday, month-day, icon,
 * amount, card number and pay type. The whole row opens that recharge's detail through
 * CardRechargeAdapter$1.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardChargeBean;

/**
 * IC卡充值记录Item
 */

public class CardRechargeAdapter extends
        BaseQuickAdapter<CardChargeBean.Item, BaseViewHolder> {
    /**
     * Context given at construction; used for image loading and, through the click listener, for
     * starting the detail activity.
     */
    Context context;

    public CardRechargeAdapter(Context context, List<CardChargeBean.Item> data) {
        super(R.layout.item_charge_history_body, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardChargeBean.Item item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, final CardChargeBean.Item item) {
        helper.setText(R.id.tv_weak, item.getWeek());
        helper.setText(R.id.tv_date, item.getMonthDay());
        ImageLoader.getInstance().displayImage(context, item.getIcon(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_money, item.getSpentMoney());
        helper.setText(R.id.tv_address, item.getCard_number());
        helper.setText(R.id.pay_type, item.getPay_type());

        // Replaced on each bind so a recycled row opens the item it now shows.
        helper.getConvertView().setOnClickListener(new CardRechargeAdapter$1(this, item));
    }
}
