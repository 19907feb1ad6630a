/*
 * Renders purchase options as a single-selection list, with each row showing the option's total
 * price, unit count, promotion hint and revenue hint. The selected row gets the selected flag and
 * white text. Selection lives in a position-to-state map that the constructor seeds and
 * setSelectedPosition updates. bindItem reads that map on every bind to decide whether to flip a
 * row's look.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;

/**
 * 购买设备金额
 */
public class BuyPilesAdapter extends BaseQuickAdapter<BuyPilesOption.ItemBean, BaseViewHolder> {
    private final int STATE_UNSELECTED = 0;
    private final int STATE_SELECTED = 1;
    private Context context;
    private int selectedPosition;
    /**
     * Missing keys read as 0, which equals STATE_UNSELECTED, so only positions explicitly put as 1
     * count as selected.
     */
    private SparseIntArray selectionStates = new SparseIntArray();

    /**
     * Marks the previous position unselected and the new one selected; e.g. moving from 0 to 2
     * leaves {0:0, 2:1}. It does not refresh rows, so the change shows only when those rows are
     * bound again. Passing the current position writes unselected and then selected, so that row
     * stays selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        selectionStates.put(this.selectedPosition, STATE_UNSELECTED);
        selectionStates.put(selectedPosition, STATE_SELECTED);
        this.selectedPosition = selectedPosition;
    }

    public BuyPilesAdapter(Context context, @Nullable List<BuyPilesOption.ItemBean> data, int selectedPosition) {
        super(R.layout.item_buy_pile, data);
        this.context = context;
        this.selectedPosition = selectedPosition;
        // The literal 1 here is the same value as STATE_SELECTED.
        selectionStates.put(selectedPosition, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyPilesOption.ItemBean item) {

        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, BuyPilesOption.ItemBean item) {
        int position = helper.getLayoutPosition();
        // State is looked up by layout position, so it follows the row's place in the list rather
        // than the item object.
        int state = selectionStates.get(position);

        // The isSelected checks skip recoloring when a recycled view already shows the wanted
        // state. Each branch changes the selected flag and the colors of the same four views
        // together, so the flag and the colors stay in step.
        if (state == STATE_SELECTED && !helper.getView(R.id.ll_item).isSelected()) {
            helper.getView(R.id.ll_item).setSelected(true);
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(ContextCompat.getColor(context, R.color.white));
            ((TextView) helper.getView(R.id.tv_count)).setTextColor(ContextCompat.getColor(context, R.color.white));
            ((TextView) helper.getView(R.id.tv_free_time)).setTextColor(ContextCompat.getColor(context, R.color.white));
            helper.getView(R.id.view_divider).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        if (state == STATE_UNSELECTED && helper.getView(R.id.ll_item).isSelected()) {
            helper.getView(R.id.ll_item).setSelected(false);
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(ContextCompat.getColor(context, R.color.main_color));
            ((TextView) helper.getView(R.id.tv_count)).setTextColor(ContextCompat.getColor(context, R.color.main_color));
            ((TextView) helper.getView(R.id.tv_free_time)).setTextColor(ContextCompat.getColor(context, R.color.main_color));
            helper.getView(R.id.view_divider).setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
        }

        // Price and count get fixed suffixes: a total price of 100 becomes "100元" and a unit
        // amount of 2 becomes "2台设备".
        StringBuilder builder = new StringBuilder();
        builder.append(item.getTotal_price()).append("元");
        ((TextView) helper.getView(R.id.tv_money)).setText(builder.toString());
        StringBuilder builder1 = new StringBuilder();
        builder1.append(item.getUnit_amount()).append("台设备");
        ((TextView) helper.getView(R.id.tv_count)).setText(builder1.toString());
        ((TextView) helper.getView(R.id.tv_free_time)).setText(item.getPromotionHint());
        ((TextView) helper.getView(R.id.tv_annual_revenue)).setText(item.getRevenue_hint());


    }
}
