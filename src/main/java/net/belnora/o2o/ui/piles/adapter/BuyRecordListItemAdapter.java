/*
 * Binds one purchase record row: weekday and month-day from the creation time, the logo image,
 * price, info text and an audit label colored by audit status. Tapping the row is handled by
 * BuyRecordListItemAdapter$1, which receives the record id at bind time.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.BuyPilesRecord;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;

/**
 * 购买设备记录item
 */

public class BuyRecordListItemAdapter extends
        BaseQuickAdapter<BuyPilesRecord.ItemBean, BaseViewHolder> {

    public BuyRecordListItemAdapter(@Nullable List data) {
        super(R.layout.item_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyPilesRecord.ItemBean item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BuyPilesRecord.ItemBean item) {
        final int id = item.getId();
        // A new listener is attached on every bind, replacing any left by the item this recycled
        // view showed before.
        helper.getConvertView().setOnClickListener(new BuyRecordListItemAdapter$1(this, id));
        // Appending three zeros turns created_at seconds into milliseconds, e.g. 123 becomes
        // "123000". Long.parseLong throws NumberFormatException if created_at is not numeric,
        // including null, which gives "null000".
        String timeStr = item.getCreated_at() + "000";
        helper.setText(R.id.tv_weak, DateUtils2.getWeekdayFromMillis(Long.parseLong(timeStr)));
        // Receives the millisecond string rather than the parsed long.
        helper.setText(R.id.tv_date, UiHelper.formatTimeString(timeStr, "MM-dd"));
        ImageLoader.getInstance().displayImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_money, item.getTotal_price());
        helper.setText(R.id.tv_address, item.getInfo());
        helper.setText(R.id.buy_type,item.getAudit_hint());
       // Status 3 is shown in orange, 1 in the main color and 2 in red. Any other value shows
       // the row's original text color.
       TextView buyType = (TextView) helper.getView(R.id.buy_type);
       // The view's original colors are saved once under the view id as tag key, before any status
       // color is applied; without this the last branch below would have nothing to restore after
       // a recycled row was recolored.
       if (buyType.getTag(R.id.buy_type) == null) buyType.setTag(R.id.buy_type, buyType.getTextColors());
       if (item.getIs_audit()==3){
           ((TextView) helper.getView(R.id.buy_type)).setTextColor(Color.parseColor("#fea802"));
       }else if (item.getIs_audit()==1){
           ((TextView) helper.getView(R.id.buy_type)).setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
       }else if (item.getIs_audit()==2){
           ((TextView) helper.getView(R.id.buy_type)).setTextColor(ContextCompat.getColor(mContext,R.color.red));
       }else{
           buyType.setTextColor((ColorStateList) buyType.getTag(R.id.buy_type));
       }

    }

}
