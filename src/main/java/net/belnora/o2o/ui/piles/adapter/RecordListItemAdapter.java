/*
 * Binds one group's charge records into item_record_list_item rows. Each row shows a weekday and
 * month-day from the add time, an icon, a name and the charging-time text. It also gets a click
 * listener that opens the record's details. context is kept so that RecordListItemAdapter$1 can
 * start the detail screen.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.RecordListBean;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;

public class RecordListItemAdapter extends BaseQuickAdapter<RecordListBean.ItemsBean.ItemBean, BaseViewHolder> {

    Context context;
    public RecordListItemAdapter(Context context, List<RecordListBean.ItemsBean.ItemBean> data) {
        super(R.layout.item_record_list_item, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecordListBean.ItemsBean.ItemBean item) {
        // The add time in seconds becomes milliseconds by appending three zeros as text; for
        // example, 12 gives 12000. A non-numeric value makes parseLong throw.
        String timestamp=item.getAdd_time() + "000";
        helper.setText(R.id.tv_weak, DateUtils2.getWeekdayFromMillis(Long.parseLong(timestamp)));
        helper.setText(R.id.tv_date, UiHelper.formatTimeString(timestamp, "MM-dd"));
        ImageLoader.getInstance().displayImage(context, item.getIcon(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_money, item.getName());
        helper.setText(R.id.tv_address, item.getCharge_time_text());

        // The listener is rebuilt on each bind with the current item, so a recycled row never
        // opens a former entry.
        helper.getConvertView().setOnClickListener(new RecordListItemAdapter$1(this, item));

    }
}
