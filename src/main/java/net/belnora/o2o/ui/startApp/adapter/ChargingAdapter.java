/*
 * RecyclerView adapter that fills each charging row with its port, name and a started timer, and
 * wires up the finish button. The button's look comes from ChargeCountdownHelper: a nonzero
 * remaining time for the item's id turns it grey, and zero shows it white with the main colour.
 * Clicks go through ChargingAdapter$1, which posts the row position on EventBus.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.MyChargeStateBean;
import net.belnora.o2o.ui.countdown.ChargeCountdownHelper;
import net.belnora.o2o.view.TimeIncreaseTextView;

public class ChargingAdapter extends BaseQuickAdapter<MyChargeStateBean.DataBean, BaseViewHolder> {

    /**
     * Created once per adapter and queried on every bind, using the item's id converted to a
     * string.
     */
    private ChargeCountdownHelper chargeTimeCache;

    public ChargingAdapter(Context context, @Nullable List<MyChargeStateBean.DataBean> data) {
        super(R.layout.item_charging, data);
        chargeTimeCache = new ChargeCountdownHelper(context, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChargeStateBean.DataBean item) {
        bindChargeItem(helper, item);
    }

    protected void bindChargeItem(final BaseViewHolder helper, final MyChargeStateBean.DataBean charge) {
        TextView tvPort = helper.getView(R.id.tv_port);
        tvPort.setText(charge.getPort());

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(charge.getName());

        TimeIncreaseTextView time = helper.getView(R.id.tv_time);
        time.start(charge.getCharge_time());

        // Captured at bind time, so the posted position is the one the row had when it was last
        // bound.
        final int position = helper.getAdapterPosition();
        long remaining = chargeTimeCache.getRemainingMillis(String.valueOf(charge.getId()));

        TextView tvFinish = helper.getView(R.id.tv_finish);
        // A new listener is set on every bind and in both styling cases, so a greyed button still
        // posts the event.
        tvFinish.setOnClickListener(new ChargingAdapter$1(this, position));

        if (remaining != 0) {
            tvFinish.setBackgroundResource(R.drawable.shape_gray_corner_bg);
            tvFinish.setTextColor(Color.parseColor("#cccccc"));
        } else {
            tvFinish.setBackgroundResource(R.drawable.shape_white_corner_bg);
            tvFinish.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        }
    }

}
