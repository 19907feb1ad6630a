/*
 * Binds each payment history item to the item_pay_history_body row. convert hands off to fillItem,
 * which sets the weekday, date, icon, signed amount and order name, and shows the pay type row
 * only for type 3. It then attaches an ItemClickListener that opens the matching detail screen.
 * The context given to the constructor is used for image loading and is also read by the listener
 * to start activities.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.utils.DateUtils2;

public class PropertyPayItemAdapter extends BaseQuickAdapter<PropertyPayHistoryBean.ItemsBean.ItemBean,BaseViewHolder> {
    Context context;

    public PropertyPayItemAdapter(Context context, List<PropertyPayHistoryBean.ItemsBean.ItemBean> data) {
        super(R.layout.item_pay_history_body, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyPayHistoryBean.ItemsBean.ItemBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder holder, final PropertyPayHistoryBean.ItemsBean.ItemBean b) {
        // Appending "000" multiplies the value by 1000 as text, so 5 becomes "5000"; parseLong
        // throws NumberFormatException if the result isn't all digits.
        String time = b.getPay_time() + "000";
        holder.setText(R.id.tv_weak, DateUtils2.getWeekdayFromMillis(Long.parseLong(time)));
        holder.setText(R.id.tv_date, UiHelper.formatTimeString(time, "MM-dd"));

        ImageLoader.getInstance().displayImage(context, b.getIcon(), (ImageView) holder.getView(R.id.iv_logo));

        StringBuilder stringBuilder = new StringBuilder();
        // Type 0 gets a minus sign, type 1 a plus, and any other type no sign.
        if (b.getType() == 0) {
            stringBuilder.append("-");
        } else if (b.getType() == 1) {
            stringBuilder.append("+");
        }
        // Price is divided by 100 and rounded half up to two places, so 1999 shows as 19.99 and 5
        // as 0.05, then it goes through float before formatting.
        holder.setText(R.id.tv_monty, stringBuilder.append(UiHelper.formatTwoDecimals(new BigDecimal(b.getPrice()).
                divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP).floatValue())).toString());
        holder.setText(R.id.tv_address, b.getOrder_name());

        if (b.getType() == 3) {
            holder.getView(R.id.rl_pay_type).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_pay_type, b.getPay_name());
        } else {
            holder.getView(R.id.rl_pay_type).setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        holder.getConvertView().setOnClickListener(new ItemClickListener(this, b));
    }
}
