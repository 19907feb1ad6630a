/*
 * Binds pay-history entries into item_pay_history_body rows. Each row shows a weekday and
 * month-day taken from the entry's add time, plus its icon, amount and pay name, then gets its
 * text colours and a click listener. One fixed pay name gets red text; every other row gets back
 * the layout's own colours, which are saved in view tags. Each bind attaches a fresh
 * ChargePayItemAdapter$1 holding the entry's id, and that listener reads context from this adapter
 * to open the detail screen.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ChargePayHistoryBean;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;

public class ChargePayItemAdapter extends BaseQuickAdapter<ChargePayHistoryBean.ItemsBean.ItemBean, BaseViewHolder> {
    /**
     * Package-private because ChargePayItemAdapter$1 reads it when it starts navigation.
     */
    Context context;
    public ChargePayItemAdapter(Context context, List<ChargePayHistoryBean.ItemsBean.ItemBean> data) {
        super(R.layout.item_pay_history_body, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChargePayHistoryBean.ItemsBean.ItemBean item) {
        // Appending three zeros turns the seconds value into milliseconds as text, e.g. 12 becomes
        // 12000. parseLong then throws NumberFormatException if the add time is not all digits.
        String timestamp=item.getAdd_time() + "000";
        helper.setText(R.id.tv_weak, DateUtils2.getWeekdayFromMillis(Long.parseLong(timestamp)));
        helper.setText(R.id.tv_date, UiHelper.formatTimeString(timestamp, "MM-dd"));
        ImageLoader.getInstance().displayImage(context, item.getIcon(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_monty, item.getOperating_money());
        helper.setText(R.id.tv_address, item.getPay_name());
        int id=item.getId();

        // Keep the layout's own colours on first bind so a recycled row can get them back.
        TextView tvAddress = (TextView) helper.getView(R.id.tv_address);
        TextView tvMonty = (TextView) helper.getView(R.id.tv_monty);
        // The tag is read before any colour is set in this bind, so the saved value is the
        // layout's colour. If red were set first, red would be saved as the default and could
        // never be undone.
        if (tvAddress.getTag(R.id.tv_address) == null) {
            tvAddress.setTag(R.id.tv_address, tvAddress.getTextColors());
            tvMonty.setTag(R.id.tv_monty, tvMonty.getTextColors());
        }
        // The comparison is made against a literal, so the pay name must not be null here.
        if (item.getPay_name().equals("新年红包")){
            ((TextView) helper.getView(R.id.tv_address)).setTextColor(ContextCompat.getColor(context,R.color.red));
            ((TextView) helper.getView(R.id.tv_monty)).setTextColor(ContextCompat.getColor(context,R.color.red2));
        } else {
            tvAddress.setTextColor((ColorStateList) tvAddress.getTag(R.id.tv_address));
            tvMonty.setTextColor((ColorStateList) tvMonty.getTag(R.id.tv_monty));
        }
        // The listener is replaced on every bind so that a recycled row opens the entry it now
        // shows, not an earlier one.
        helper.getConvertView().setOnClickListener(new ChargePayItemAdapter$1(this, id));

    }
}
