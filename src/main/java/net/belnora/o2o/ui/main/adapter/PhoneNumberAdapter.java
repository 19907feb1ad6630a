/*
 * A list adapter that shows each string from the given list, unchanged, as the phone number text
 * of an item_call_list row.
 */
package net.belnora.o2o.ui.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;

public class PhoneNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    public PhoneNumberAdapter(Context context, List<String> list) {
        super(R.layout.item_call_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoneNumber(helper,item);
    }

    /**
     * Sets the item text as given; subclasses can override this to change how a row is filled.
     */
    protected void bindPhoneNumber(BaseViewHolder helper, String item){
        helper.setText(R.id.tv_phone_number, item);
    }
}
