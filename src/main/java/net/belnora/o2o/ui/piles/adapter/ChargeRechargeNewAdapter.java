/*
 * Binds charging-time options into item_recharge_options_new rows. The selected option is marked
 * through the root's selected state and white label text; the others use green text. A VIP
 * discount line is shown on every row or on none, driven by showVip and vipDiscount, which the
 * caller sets on the adapter.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeRechageOptionBean;

public class ChargeRechargeNewAdapter extends BaseQuickAdapter<ChargeRechageOptionBean.ChooseOptionBean, BaseViewHolder> {
    /**
     * Together with vipDiscount, this stays false or null until its setter runs. The setters do
     * not redraw, so callers must refresh the list after changing either one.
     */
    private boolean showVip;
    private String vipDiscount ;
    public ChargeRechargeNewAdapter(@Nullable List<ChargeRechageOptionBean.ChooseOptionBean> data) {
        super(R.layout.item_recharge_options_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRechageOptionBean.ChooseOptionBean item) {
        helper.setText(R.id.tv_day, item.getCharging_time_text());
        ((LinearLayout) helper.getView(R.id.ll_item_root)).setSelected(item.isSelected());
        // The colour is set in both cases so a recycled row drops the white text of a previously
        // selected option.
        helper.setTextColor(R.id.tv_day,item.isSelected()?Color.parseColor("#ffffff"):Color.parseColor("#47b34f"));
        if (!showVip){
            helper.getView(R.id.rl_vip).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.rl_vip).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_vip_discount,vipDiscount);
        }
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }
}
