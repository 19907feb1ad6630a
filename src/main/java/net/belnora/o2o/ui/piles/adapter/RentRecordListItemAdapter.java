/*
 * Shows rent records as list rows. convert binds each RentRecord.ItemBean's weekday, month-day, a
 * fixed rent icon, revenue and interval. It also attaches a RentRecordListItemAdapter$1, so a tap
 * opens that record's detail.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.RentRecord;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;

public class RentRecordListItemAdapter extends BaseQuickAdapter<RentRecord.ItemBean, BaseViewHolder> {


    public RentRecordListItemAdapter(@Nullable List<RentRecord.ItemBean> data) {
        super(R.layout.item_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentRecord.ItemBean item) {
        bindItem(helper, item);
    }

    // Gives the click listener access to the protected mContext
    Context getAdapterContext() {
        return mContext;
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, RentRecord.ItemBean itemBean) {
        final int id = itemBean.getId();
        // A new listener is set on every bind, so a recycled row opens the id of the item it
        // currently shows.
        helper.getConvertView().setOnClickListener(new RentRecordListItemAdapter$1(this, id));

        //设置周几
        String dt_income = itemBean.getCreated_at() + "000";
        String weekday = DateUtils2.getWeekdayFromMillis(Long.parseLong(dt_income));
        helper.setText(R.id.tv_weak, weekday);

        //设置日期
        String mdFormat = UiHelper.formatTimeString(itemBean.getCreated_at()+"000", "MM-dd");
        helper.setText(R.id.tv_date, mdFormat);

        ImageView view = helper.getView(R.id.iv_logo);
        ImageLoader.getInstance()
                .displayImage(mContext, R.drawable.rent, view);

        //收入
        helper.setText(R.id.tv_money, itemBean.getRevenue());

        helper.setText(R.id.tv_address, itemBean.getInterval());
    }

}
