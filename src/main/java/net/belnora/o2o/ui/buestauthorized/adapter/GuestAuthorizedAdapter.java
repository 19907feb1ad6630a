/*
 * Lists door-access keys as rows, each showing the gate and lock names joined by a dash and the
 * key's end time, with an optional selection mark. The constructor picks the guest-authorization
 * layout or the my-key layout, and the selectable flag decides at bind time whether the check icon
 * shows.
 */
package net.belnora.o2o.ui.buestauthorized.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.DoorKeysBean;

/**
 * 门禁授权，访客授权列表adapter
 */
public class GuestAuthorizedAdapter extends BaseQuickAdapter<DoorKeysBean.ItemsBean, BaseViewHolder> {

    private boolean selectable;

    public GuestAuthorizedAdapter(List<DoorKeysBean.ItemsBean> data, boolean isGuest) {
        super(isGuest ? R.layout.item_guest_authorized : R.layout.item_my_key, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, DoorKeysBean.ItemsBean item) {
        bindItem(holder, item);
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * The flag is read only while binding, so after setSelectable the list must be refreshed for
     * visible rows to change; the check view's selected state mirrors item.isSelected().
     */
    protected void bindItem(BaseViewHolder holder, DoorKeysBean.ItemsBean item) {
        if (selectable) {
            // 显示checkbox
            holder.setVisible(R.id.iv_check, true);
            holder.getView(R.id.iv_check).setSelected(item.isSelected());
        } else {
            holder.setVisible(R.id.iv_check, false);
        }
        holder.setText(R.id.tv_company, item.getGard_name() + "-" + item.getLock_name());
        holder.setText(R.id.tv_time, item.getEnd_time());
    }

}
