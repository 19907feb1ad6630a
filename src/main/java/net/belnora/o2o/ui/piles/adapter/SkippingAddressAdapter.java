/*
 * Binds each Address into a row showing name, phone, and one line of province, city, district and
 * street joined by spaces. It also registers the edit button, so taps on it reach the adapter's
 * child-click listener.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.Address;

public class SkippingAddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {


    public SkippingAddressAdapter(@Nullable List<Address> list) {
        super(R.layout.item_skipping_address, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, Address address) {
        ((TextView) helper.getView(R.id.tv_name)).setText(address.getName());

        ((TextView) helper.getView(R.id.tv_phone)).setText(address.getTel());


        // Each part is appended as is, so a null part shows as the text null, e.g. A B null C.
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(address.getProvince())
                .append(" ")
                .append(address.getCity())
                .append(" ")
                .append(address.getDistrict())
                .append(" ")
                .append(address.getAddress());
        ((TextView) helper.getView(R.id.tv_address)).setText(addressBuilder.toString());

        // The adapter itself takes no action on this tap; it only reports which row's edit button
        // was pressed.
        helper.addOnClickListener(R.id.tv_edit);
    }
}
