/*
 * Shows each charging port as a cell with a plug icon, a colored state label and the port number.
 * Icon, color and label are chosen from the port's status code in bindItem's switch.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargeListBean;

/**
 * 充电端口列表
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeListBean.PortInfoBean, BaseViewHolder> {
    //空闲
    public static final int STATE_FREE = 0;
    //充电中
    public static final int STATE_CHARGING = 1;
    //故障
    public static final int STATE_FAULT = 2;
    //选中
    public static final int STATE_SELECTED = 3;

    public ChargeAdapter(@Nullable List<ChargeListBean.PortInfoBean> data) {
        super(R.layout.item_charge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeListBean.PortInfoBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ChargeListBean.PortInfoBean item) {

        // Defaults match the free state, so any status outside 0 to 3 is drawn exactly like a free
        // port.
        int icon = R.drawable.plug_free;
        // Colors are resolved from mContext's resources on every bind.
        int color = mContext.getResources().getColor(R.color.charge_state_free);
        String text = "空闲";

        switch (item.getStatus()) {
            case STATE_FREE:
                icon = R.drawable.plug_free;
                color = mContext.getResources().getColor(R.color.charge_state_free);
                text = "空闲";
                break;
            case STATE_CHARGING:
                icon = R.drawable.plug_charging;
                color = mContext.getResources().getColor(R.color.charge_state_charge);
                text = "充电";
                break;
            case STATE_FAULT:
                icon = R.drawable.socket_failure;
                color = mContext.getResources().getColor(R.color.charge_state_fault);
                text = "故障";
                break;
            // A selected port keeps the free label but gets the selected icon and color.
            case STATE_SELECTED:
                icon = R.drawable.plug_sel;
                color = mContext.getResources().getColor(R.color.charge_state_sel);
                text = "空闲";
                break;
            default:
                break;
        }
        // Icon, color and text are always set together after the switch, so a recycled cell never
        // keeps a previous port's state.
        helper.setImageResource(R.id.iv_charge_state,icon);
        helper.setTextColor(R.id.tv_charge_state,color);
        helper.setText(R.id.tv_charge_state, text);
        helper.setText(R.id.tv_charge_number, item.getNumber());
    }
}
