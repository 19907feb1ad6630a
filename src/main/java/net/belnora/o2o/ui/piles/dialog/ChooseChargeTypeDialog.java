/*
 * A two-choice charging dialog that reports the user's pick through EventBus rather than a return
 * value. newInstance packs the daily hours, the month card price and a usage flag into the
 * fragment arguments. onBaseAttach copies them into fields, and initView reads those fields to
 * fill the labels, so the arguments must be loaded before the view is built. The single button
 * posts resultCode342 and the month button posts resultCode341; each then dismisses, while the
 * back icon only dismisses.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.R;
import net.belnora.o2o.constant.MessageCodes;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择充电类型
 */
public class ChooseChargeTypeDialog extends BaseDialogFragment {
    /**
     * A value of 0 selects the owner and temporary-user labels; any other value selects the
     * monthly and single-charge labels.
     */
    private int isUsedCharge;

    public static ChooseChargeTypeDialog newInstance(int usefulTime, String monthCardPrice,
                                                     int isUsedCharge) {
        Bundle args = new Bundle();
        // The hours are stored as a string so initView can concatenate them directly. For example,
        // 8 is shown as 每天可充8小时!.
        args.putString("usefulTime", String.valueOf(usefulTime));
        args.putString("monthCardPrice", monthCardPrice);
        args.putInt("isUsedCharge", isUsedCharge);
        ChooseChargeTypeDialog fragment = new ChooseChargeTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBaseAttach(Context context) {
        // Arguments exist only when the dialog is built through newInstance; a fragment created
        // any other way has null arguments here.
        monthCardPrice = getArguments().getString("monthCardPrice");
        usefulTime = getArguments().getString("usefulTime");
        isUsedCharge = getArguments().getInt("isUsedCharge");

    }

    private String monthCardPrice;
    private String usefulTime;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_charge_type;
    }

    @Override
    public void initView(View view) {
        TextView tvMonthCardPrice = view.findViewById(R.id.tv_price);
        TextView tvUsefulTime = view.findViewById(R.id.tv_useful_time);
        tvMonthCardPrice.setText(monthCardPrice);
        tvUsefulTime.setText("每天可充" + usefulTime + "小时!");
        TextView tvSingleCharge = view.findViewById(R.id.btn_single);
        TextView tvMonthCharge = view.findViewById(R.id.btn_month);
        // Only the label text depends on the flag. btn_single posts resultCode342 whether it reads
        // 临时用户 or 单次充电.
        if (isUsedCharge == 0) {
            //充电展示
            tvMonthCharge.setText("我是业主");
            tvSingleCharge.setText("临时用户");
        } else {
            tvMonthCharge.setText("包月充电");
            tvSingleCharge.setText("单次充电");
        }

        view.findViewById(R.id.btn_single).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not act on the choice itself; an EventBus subscriber to this
                // code does.
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode342));
                dismiss();
            }
        });
        view.findViewById(R.id.btn_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode341));
                dismiss();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isClickOutsideCancel() {
        // Tapping outside closes the dialog without posting any event.
        return true;
    }
}
