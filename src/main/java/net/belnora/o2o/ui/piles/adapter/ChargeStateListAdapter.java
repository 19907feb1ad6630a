/*
 * Lists charging ports with their state, port number, device name and user. Each row starts from
 * the free colour, icon and label, and the switch on item status swaps in the charging or full
 * set; the status values are the constants at the end of the class. The name, number and person
 * lines come from string resources that take the item's fields as format arguments.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyChargeStateBean;

public class ChargeStateListAdapter extends BaseQuickAdapter<MyChargeStateBean.DataBean, BaseViewHolder> {
    public ChargeStateListAdapter(@Nullable List<MyChargeStateBean.DataBean> data) {
        super(R.layout.item_mycharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChargeStateBean.DataBean item) {
       // The spacer view is hidden only on the first row, so it separates each later row from the
       // one above it.
       if (helper.getAdapterPosition()==0){
           helper.setVisible(R.id.v_holder,false);
       }else {
           helper.setVisible(R.id.v_holder,true);
       }
        int color = mContext.getResources().getColor(R.color.charge_state_free);
        int drawable = R.drawable.plug_free;
        String status = "空闲";
        // STATUS_FREE and any unlisted status keep the free defaults; for example, status 1 and
        // status 7 both show the free icon and label.
        switch (item.getStatus()) {
            case STATUS_CHARGING:
                color = mContext.getResources().getColor(R.color.charge_state_charge);
                drawable = R.drawable.plug_charging;
                status = "充电";
                break;
            case STATUS_FULL:
                color = mContext.getResources().getColor(R.color.charge_state_fault);
                drawable = R.drawable.socket_failure;
                status = "充满";
                break;
            case STATUS_FREE:
                break;
            default:
        }
        helper.setImageResource(R.id.iv_charge_state, drawable);
        helper.setTextColor(R.id.tv_charge_state, color);
        helper.setText(R.id.tv_charge_state, status);
        helper.setText(R.id.tv_charge_number2, item.getPort());
        helper.setText(R.id.tv_charge_name,
                mContext.getResources().getString(R.string.charge_device_name, item.getName()));
        helper.setText(R.id.tv_charge_number,
                mContext.getResources().getString(R.string.charge_device_number, item.getPort()));
        helper.setText(R.id.tv_charge_person,
                mContext.getResources().getString(R.string.charge_device_person, item.getUser_name()));
    }
    /**
     * These must stay compile-time constants, because the switch in convert uses them as case
     * labels.
     */
    public static final int STATUS_CHARGING = 0; //充电
    public static final int STATUS_FREE = 1;//空闲
    public static final int STATUS_FULL = 2;//充满
}
