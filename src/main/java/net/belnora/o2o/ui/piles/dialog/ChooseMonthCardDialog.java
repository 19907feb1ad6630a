/*
 * Dialog that shows a month card's price and its daily charge hours, with a btn_month button to
 * pick it and an iv_back view to leave. newInstance stores both values as strings in the
 * arguments, onBaseAttach copies them into fields, and initView writes them into the layout and
 * attaches the two click listeners. The arguments must therefore be set before the fragment
 * attaches.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

public class ChooseMonthCardDialog extends BaseDialogFragment {

    private String monthCardPrice;
    private String usefulTime; //有效时长(多久)

    public static ChooseMonthCardDialog newInstance(int usefulTime, String monthCardPrice) {
        Bundle args = new Bundle();
        // The int is stored as a string, so 3 becomes "3" and initView shows it inside the
        // sentence 每天可充3小时!
        args.putString("usefulTime", String.valueOf(usefulTime));
        args.putString("monthCardPrice", monthCardPrice);
        ChooseMonthCardDialog fragment = new ChooseMonthCardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBaseAttach(Context context) {
        monthCardPrice = getArguments().getString("monthCardPrice");
        usefulTime = getArguments().getString("usefulTime");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_month_card;
    }

    @Override
    public void initView(View view) {
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvUsefulTime = view.findViewById(R.id.tv_useful_time);
        tvPrice.setText(monthCardPrice);
        tvUsefulTime.setText("每天可充" + usefulTime + "小时!");

        // The listener keeps this dialog, posts its event and then dismisses it.
        view.findViewById(R.id.btn_month).setOnClickListener(new ChooseMonthCardDialog$1(this));

        view.findViewById(R.id.iv_back).setOnClickListener(new ChooseMonthCardDialog$2(this));
    }

    @Override
    public boolean isClickOutsideCancel() {
        return true;
    }
}
