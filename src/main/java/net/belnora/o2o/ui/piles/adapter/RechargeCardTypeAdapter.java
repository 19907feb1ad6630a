/*
 * Binds recharge amounts into item_card_recharge rows, taking the label from the price text or the
 * price and styling whichever amount is selected.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.CardRechargeMoney;

public class RechargeCardTypeAdapter extends BaseQuickAdapter<CardRechargeMoney, BaseViewHolder> {
    public RechargeCardTypeAdapter(@Nullable List<CardRechargeMoney> data) {
        super(R.layout.item_card_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardRechargeMoney item) {
        String money = item.getPrice_text();
        // price_text is preferred. price is used when price_text is null or empty. If both are
        // empty, tv_money is cleared.
        if (TextUtils.isEmpty(money)){
            money= item.getPrice();
        }
        if (!TextUtils.isEmpty(money)){
            helper.setText(R.id.tv_money,money);
        } else {
            helper.setText(R.id.tv_money,"");
        }

        ((RelativeLayout) helper.getView(R.id.rl_root)).setSelected(item.isSelected());
        // The colour is set in both states so a recycled row does not keep the white text of a
        // selected amount. Selected rows show white text and the others show green.
        helper.setTextColor(R.id.tv_money,item.isSelected()?Color.parseColor("#ffffff"):Color.parseColor("#47b34f"));
    }
}
