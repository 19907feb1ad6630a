/*
 * Shows parking records as a list with two row types. Each ParkingRecordMultiItemBean picks its
 * layout by item type, and convert hands every row to bindRecord. bindRecord fills the shared time
 * view from the wrapped ParkingRecordItemBean, then the title and price fields for that type.
 */
package net.belnora.o2o.ui.parking.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.bean.ParkingRecordMultiItemBean;

/**
 * 停车记录
 */
public class ParkingRecordAdapter extends BaseMultiItemQuickAdapter<ParkingRecordMultiItemBean, BaseViewHolder> {
    /**
     * The constructor maps this value to the pay layout, and bindRecord tests for this value
     * alone, so any other type value takes the renew branch.
     */
    public static final int TYPE_PAY=1;
    public static final int TYPE_RENEW=0;
    public ParkingRecordAdapter(List data) {
        super(data);
        addItemType(TYPE_PAY, R.layout.item_parking_pay_record);
        addItemType(TYPE_RENEW, R.layout.item_parking_renew_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingRecordMultiItemBean item) {
        bindRecord(helper,item);
    }
    protected void bindRecord(BaseViewHolder helper, ParkingRecordMultiItemBean recordMultiItemBean) {
        ParkingRecordItemBean item = recordMultiItemBean.getParkingRecordItemBean();
        helper.setText(R.id.tv_time,item.getPay_time());
        if(recordMultiItemBean.getItemType()==TYPE_PAY){
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_price,item.getTotal_price());
        }else{
            // For example, an income hour of 3 gives the title 时长:3. Only this branch sets
            // tv_renew_time, so the pay layout never needs that view.
            helper.setText(R.id.tv_title,"时长:"+item.getIncome_hour());
            helper.setText(R.id.tv_price,item.getActual_recieve_money());
            helper.setText(R.id.tv_renew_time,item.getIncome_end_time());
        }
    }
}
