/*
 * Shows recharge options in two layouts, chosen by item type. Type 0 draws a plain option with its
 * name and discounted price. Type 1 draws a promotion with the original price struck through and
 * an optional recommend badge. Selection is mirrored onto the root view's selected state. A VIP
 * line under every option is shown or hidden by one adapter-wide flag set through setShowVip.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.MonthCardListBean;

public class ChargeRechargeAdapter extends BaseMultiItemQuickAdapter<MonthCardListBean.ChooseOptionBean, BaseViewHolder> {

    /**
     * Shared by all rows; it stays false until setShowVip is called.
     */
    private boolean showVip;

    public ChargeRechargeAdapter( @Nullable List<MonthCardListBean.ChooseOptionBean> data) {
        super(data);
        addItemType(0, R.layout.item_recharge_options);
        addItemType(1, R.layout.item_recharge_option_promotion);
        showVip=false;
    }

    /**
     * Only stores the flag. Rows already on screen keep their old VIP state until they are bound
     * again, so the caller has to refresh the list.
     */
    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardListBean.ChooseOptionBean item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_day, item.getName());
            helper.setText(R.id.tv_money, item.getDisPrice());
            ((LinearLayout) helper.getView(R.id.rl_root)).setSelected(item.isSelected());
        }else if (item.getItemType() == 1){
            helper.setText(R.id.tv_day, item.getName());
            helper.setText(R.id.tv_money, item.getDisPrice());
            // The next line's setFlags replaces the paint's whole flag set with strike-through
            // plus anti-alias, rather than adding to the existing flags.
            helper.setText(R.id.tv_original_money, item.getDisRawPrice());
            ((TextView) helper.getView(R.id.tv_original_money)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((FrameLayout) helper.getView(R.id.fl_root)).setSelected(item.isSelected());
            // Both branches set visibility because a recycled promotion row may still show the
            // badge from the option it held before.
            if (item.getIs_recommend()==1){
                helper.getView(R.id.tv_recommend).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_recommend).setVisibility(View.GONE);
            }
        }

        // This runs for both item types, so each registered layout must contain ll_vip.
        // tv_vip_money is looked up only when the flag is on.
        if (!showVip){
            helper.getView(R.id.ll_vip).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_vip).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_vip_money, item.getVipDiscount());
        }
    }
}
