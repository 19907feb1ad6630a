/*
 * Binds each card holder row with the holder's name, a short form of the mobile number and the
 * card count.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCarManageBean;

public class ParkingOtherCardAdapter extends BaseQuickAdapter<ParkingCarManageBean.OtherItemDTO, BaseViewHolder> {


    public ParkingOtherCardAdapter(@Nullable List<ParkingCarManageBean.OtherItemDTO> data) {
        super(R.layout.item_parking_other_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkingCarManageBean.OtherItemDTO item) {
        bindCard(holder, item);
    }

    protected void bindCard(BaseViewHolder holder, ParkingCarManageBean.OtherItemDTO item) {
        String mobile = item.getMobile();
        // Only an 11-character number is cut to its last four characters, so "12345678901" gives
        // "8901". Other lengths show in full, and a null number throws here.
        if (mobile.length() == 11) {
            mobile = mobile.substring(7, 11);
        }
        holder.setText(R.id.tv_car_user_name, item.getCar_user_name() + " / 尾号" + mobile);
        holder.setText(R.id.tv_car_num, item.getNum() + "张卡");
    }
}
