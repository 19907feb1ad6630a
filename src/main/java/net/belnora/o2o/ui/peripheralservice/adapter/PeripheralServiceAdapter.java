/*
 * Binds each PeripheralServiceBean to a row showing name, phone and avatar, and forwards taps on
 * the row's phone icon to one adapter-wide OnPhoneClickListener. BaseQuickAdapter calls convert
 * for each row it shows, and convert delegates to bindItem. bindItem sets a fresh click listener
 * that captures that row's number, so a recycled row reports its current item's number.
 */
package net.belnora.o2o.ui.peripheralservice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.PeripheralServiceBean;

public class PeripheralServiceAdapter extends BaseQuickAdapter<PeripheralServiceBean, BaseViewHolder> {
    private Context context;

    /**
     * Package-private so PeripheralServiceAdapter$2 can read it at click time. A value set through
     * setListener takes effect on the next tap, even for rows already bound; if it is still null,
     * a tap throws NullPointerException.
     */
    OnPhoneClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, PeripheralServiceBean item) {
        bindItem(helper, item);
    }

    public PeripheralServiceAdapter(Context context, @Nullable List<PeripheralServiceBean> data) {
        super(R.layout.item_peripheral_service, data);
        this.context = context;
    }

    protected void bindItem(BaseViewHolder holder, PeripheralServiceBean data) {
        String phone = data.getMobile();
        holder.setText(R.id.tv_title, data.getName());
        holder.setText(R.id.tv_phone, phone);
        // The image is loaded as a bitmap straight into the CircleImageView, so a rebind replaces
        // any earlier load for that view.
        Glide.with(context)
                .asBitmap()
                .load(data.getTitle_image())
                .into((CircleImageView) holder.getView(R.id.iv_header));
        holder.getView(R.id.iv_phone).setOnClickListener(new PeripheralServiceAdapter$2(this, phone));
    }

    public void setListener(OnPhoneClickListener listener) {
        this.listener = listener;
    }

    public interface OnPhoneClickListener {
        void call(String mobile);
    }

}
