/*
 * Binds car-plate strings to square tiles in item_select_car: a non-empty string shows as text, a
 * null or empty entry shows the image tile instead, and a separate check validates plate format.
 */
package net.belnora.o2o.ui.buestauthorized.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import net.belnora.o2o.R;

/**
 * 一个车牌号显示
 */
public class GuestCarSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GuestCarSelectAdapter(List<String> data) {
        super(R.layout.item_select_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCarItem(helper, item);
    }

    /**
     * Whichever view is shown gets its height set to its layout width. For example, a width of 120
     * px makes a 120 by 120 tile, and if the width is a constant such as MATCH_PARENT, that same
     * constant is copied into the height.
     */
    protected void bindCarItem(BaseViewHolder holder, String item) {
        View v;
        if (TextUtils.isEmpty(item)) {
            holder.setVisible(R.id.tv_car, false);
            holder.setVisible(R.id.iv_car, true);
            v = holder.getView(R.id.iv_car);
        } else {
            holder.setVisible(R.id.tv_car, true);
            holder.setVisible(R.id.iv_car, false);
            holder.setText(R.id.tv_car, item);
            v = holder.getView(R.id.tv_car);
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = params.width;
        v.setLayoutParams(params);
    }

    public boolean isValidCarNumber(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        String regExp = "^[\\u4e00-\\u9fa5-a-zA-Z0-9]+";
        return Pattern.compile(regExp).matcher(carNumber).matches();
    }
}
