/*
 * Binds parking application history rows: room, date, car type, owner name and account, each with
 * its label prefix. One adapter-wide status decides the footer of every row. Status 0 shows the
 * button as a withdraw action, 1 shows the white overlay and hides the button, and 2 or 3 show the
 * button as a re-apply action.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyParkingItem;

public class ApplyParkingHistoryAdapter extends BaseQuickAdapter<ApplyParkingItem, BaseViewHolder> {

    private int status = 0;

    @Override
    protected void convert(BaseViewHolder holder, ApplyParkingItem item) {
        bindItem(holder, item);
    }

    public ApplyParkingHistoryAdapter(@Nullable List<ApplyParkingItem> data) {
        super(R.layout.item_apply_parking_history, data);
    }

    /**
     * This only stores the value, so rows already on screen keep their old footer until they are
     * bound again. Values outside 0 to 3 leave the footer as the recycled holder had it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    protected void bindItem(BaseViewHolder holder, ApplyParkingItem item) {
        holder.setText(R.id.tv_community,item.getRoom_info());
        holder.setText(R.id.tv_date,item.getCreated_at());
        holder.setText(R.id.tv_type,"车类型:"+item.getCar_type());
        holder.setText(R.id.tv_name,"车主姓名:"+item.getUser_name());
        holder.setText(R.id.tv_account,"申请账号:"+item.getMobile_account());

        if (status==0){
            holder.getView(R.id.whiteView).setVisibility(View.GONE);
            holder.getView(R.id.btn).setVisibility(View.VISIBLE);
            holder.setText(R.id.btn,"撤销申请");
            holder.addOnClickListener(R.id.btn);
        }else if (status==1){
            holder.getView(R.id.whiteView).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn).setVisibility(View.GONE);
        } else if (status==2||status==3){
            holder.getView(R.id.whiteView).setVisibility(View.GONE);
            holder.getView(R.id.btn).setVisibility(View.VISIBLE);
            holder.setText(R.id.btn,"重新申请");
            holder.addOnClickListener(R.id.btn);
        }
    }
}
