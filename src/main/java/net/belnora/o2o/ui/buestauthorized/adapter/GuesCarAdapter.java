/*
 * Binds each car-plate string to a row of item_guest_car, showing the text and registering the
 * delete icon for child clicks, and offers a separate format check for plate strings.
 */
package net.belnora.o2o.ui.buestauthorized.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import net.belnora.o2o.R;

/**
 * 一个车牌号显示
 */
public class GuesCarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GuesCarAdapter(List<String> data) {
        super(R.layout.item_guest_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindCarItem(helper, item);
    }

    protected void bindCarItem(BaseViewHolder holder, String item) {
        holder.addOnClickListener(R.id.iv_del);
        holder.setText(R.id.tv_guest_car, item);
    }

    public boolean isValidCarNumber(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        // matches() requires the whole string to fit the character class, so "京A12345" passes
        // while "AB 12" fails on the space; null or empty input is rejected before this.
        String regExp = "^[\\u4e00-\\u9fa5-a-zA-Z0-9]+";
        return Pattern.compile(regExp).matcher(carNumber).matches();
    }
}
