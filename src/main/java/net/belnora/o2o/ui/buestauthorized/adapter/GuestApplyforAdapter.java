/*
 * Fills each row of item_guest_history from a visitor application: name, phone, sex, head count,
 * car, community, room, expected time and reason, then a state label and action views chosen by
 * status. Status 0 offers key sharing, 1 shows who let the visitor through with up to three
 * photos, and 2 offers re-registration. Rows are recycled, so each branch sets visibility both
 * ways instead of relying on layout defaults. Child clicks on the phone views, the action text and
 * photos are registered so the host's child-click listener can tell them apart.
 */
package net.belnora.o2o.ui.buestauthorized.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.utils.DateUtils2;

public class GuestApplyforAdapter extends BaseQuickAdapter<GuestApplyForBean.ItemsBean, BaseViewHolder> {

    public GuestApplyforAdapter(List<GuestApplyForBean.ItemsBean> data) {
        super(R.layout.item_guest_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GuestApplyForBean.ItemsBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, GuestApplyForBean.ItemsBean item) {
        holder.setText(R.id.tvName, item.getAccess_name());
        holder.setText(R.id.tvPhone, item.getMobile_number());
        // Sex 2 hides the sex row; 0 shows 男 and any other value shows 女.
        if ((item.getAccess_sex() == 2)) {
            holder.setVisible(R.id.ll_sex, false);
        } else {
            holder.setVisible(R.id.ll_sex, true);
            holder.setText(R.id.tvSex, item.getAccess_sex() == 0 ? "男" : "女");
        }
        // Only the exact string 未指定 hides the head-count row; any other value, even an empty one,
        // is shown as text.
        if ("未指定".equals(item.getAccess_person_number())) {
            holder.setVisible(R.id.ll_number, false);
        } else {
            holder.setVisible(R.id.ll_number, true);
            holder.setText(R.id.tvNumber, item.getAccess_person_number());
        }
        // 红点
        holder.setVisible(R.id.red_point, item.getIs_read() == 0);
        // All three car views are toggled together, so a row reused from an item with a plate
        // stops showing it.
        if (!TextUtils.isEmpty(item.getCar_number())) {
            holder.setVisible(R.id.ll_car, true);
            holder.setVisible(R.id.tvCar, true);
            holder.setVisible(R.id.tv_car, true);
            holder.setText(R.id.tvCar, item.getCar_number());
        } else {
            holder.setVisible(R.id.ll_car, false);
            holder.setVisible(R.id.tvCar, false);
            holder.setVisible(R.id.tv_car, false);
        }
        holder.setText(R.id.tvCommunity, item.getCommunity_name());
        holder.setText(R.id.tvRoom, item.getRoom_name());
        holder.setText(R.id.tvTime, DateUtils2.formatTimestampMinutes(item.getPredict_access_time()));
        holder.setText(R.id.tvReason, item.getAccess_description());
        TextView tvState = holder.getView(R.id.tv_state);
        // The phone icon and the number text both report as child clicks, so the host can treat
        // either the same way.
        holder
                .addOnClickListener(R.id.iv_phone)
                .addOnClickListener(R.id.tvPhone);

        // status
        switch (item.getStatus()) {
            case 0: // 已预约
                tvState.setText("已预约");
                tvState.setTextColor(Color.parseColor("#EEB200"));
                holder.setVisible(R.id.tv_checkIn, true);
                holder.setText(R.id.tv_checkIn, "分享钥匙");
                holder.addOnClickListener(R.id.tv_checkIn);
                // In status 0 the bottom pass-info row stays hidden either way; the module flag
                // only decides whether the state label shows.
                if (item.getIs_open_guest_module() == 0) {
                    tvState.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll_bottom, false);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.ll_bottom, false);
                }
                // 有钥匙时才显示分享钥匙
                if (item.getIs_have_key() == 1) {
                    holder.setVisible(R.id.tv_checkIn, true);
                } else {
                    holder.setVisible(R.id.tv_checkIn, false);
                }
                break;
            case 1: // 已放行
                holder.setVisible(R.id.tv_checkIn, false);
                holder.setVisible(R.id.ll_bottom, true);
                tvState.setText("已放行");
                tvState.setTextColor(Color.parseColor("#47b34f"));
                holder.setText(R.id.tv_pass_user_name, item.getPass_user_name());
                holder.setText(R.id.tv_pass_door_name, item.getPass_door_name());
                holder.setText(R.id.tv_pass_time, DateUtils2.formatTimestampMinutes(item.getPass_time()));
                holder.addOnClickListener(R.id.iv_phone_door);

                // picture
                if (item.getPass_images() != null && item.getPass_images().size() > 0) {
                    holder.setVisible(R.id.ll_picture, true);
                    holder.addOnClickListener(R.id.iv_one);
                    ImageLoader.getInstance().displayImage(mContext,
                            item.getPass_images().get(0).getUrl(), (ImageView) holder.getView(R.id.iv_one));
                    if (item.getPass_images().size() < 3) {
                        holder.setVisible(R.id.iv_three, false);
                    } else {
                        holder.setVisible(R.id.iv_three, true);
                        holder.addOnClickListener(R.id.iv_three);
                        ImageLoader.getInstance().displayImage(mContext,
                                item.getPass_images().get(2).getUrl(), (ImageView) holder.getView(R.id.iv_three));
                    }
                    if (item.getPass_images().size() < 2) {
                        holder.setVisible(R.id.iv_two, false);
                    } else {
                        holder.setVisible(R.id.iv_two, true);
                        holder.addOnClickListener(R.id.iv_two);
                        ImageLoader.getInstance().displayImage(mContext,
                                item.getPass_images().get(1).getUrl(), (ImageView) holder.getView(R.id.iv_two));
                    }
                } else {
                    holder.setVisible(R.id.ll_picture, false);
                }
                // Runs after the earlier show of ll_bottom, so with the module flag 0 the pass
                // details and photos are hidden along with the state label.
                if (item.getIs_open_guest_module() == 0) {
                    tvState.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll_bottom, false);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.ll_bottom, true);
                }
                break;
            case 2: // 已失效
                tvState.setText("已失效");
                tvState.setTextColor(Color.parseColor("#F55656"));
                holder.setVisible(R.id.tv_checkIn, true);
                holder.setText(R.id.tv_checkIn, "重新登记");
                holder.setVisible(R.id.ll_bottom, false);
                holder.addOnClickListener(R.id.tv_checkIn);
                // Re-registration shows only when the module flag is exactly 1 and is_have_room is
                // 1; every other combination hides it, and the bottom row stays hidden on all
                // paths.
                if (item.getIs_open_guest_module() == 1) {
                    tvState.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.ll_bottom, false);
                    if (item.getIs_have_room() == 1) {
                        holder.setVisible(R.id.tv_checkIn, true);
                    } else {
                        holder.setVisible(R.id.tv_checkIn, false);
                    }
                } else {
                    tvState.setVisibility(View.GONE);
                    holder.setVisible(R.id.tv_checkIn, false);
                    holder.setVisible(R.id.ll_bottom, false);
                }
                break;
        }
    }

    /**
     * Toggles iv_xuxian, rl_layout and the action text together; whichever of this and bindItem
     * runs last decides tv_checkIn's visibility.
     */
    public void setSectionVisible(BaseViewHolder holder, boolean show) {
        holder.setVisible(R.id.iv_xuxian, show);
        holder.setVisible(R.id.rl_layout, show);
        holder.setVisible(R.id.tv_checkIn, show);
    }
}
