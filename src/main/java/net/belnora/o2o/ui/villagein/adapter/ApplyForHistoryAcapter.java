/*
 * Binds one row of the application history from ApplyForHistoryBean.ItemsBean: community, room,
 * name, mobile, time and reason, plus a red dot while is_read is 0. The status then sets the
 * label, its colour and whether the pending line or the completed section shows. Decided
 * applications also show their approval or refusal reason.
 */
package net.belnora.o2o.ui.villagein.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ApplyForHistoryBean;
import net.belnora.o2o.utils.UiHelper;

public class ApplyForHistoryAcapter extends BaseQuickAdapter<ApplyForHistoryBean.ItemsBean,BaseViewHolder> {

    public ApplyForHistoryAcapter(List data) {
        super(R.layout.item_apply_for_historys, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplyForHistoryBean.ItemsBean itemsBean) {
        bindItem(baseViewHolder,itemsBean);
    }

    protected void bindItem(BaseViewHolder helper, ApplyForHistoryBean.ItemsBean item) {

        helper.setText(R.id.tv_community_name, item.getCommunity_name());
        helper.setText(R.id.tv_community_room, item.getRoom_name());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getMobile());
        // Appending "000" scales add_time by 1000 as text before it is formatted, so 12 becomes
        // "12000".
        helper.setText(R.id.tv_time,  UiHelper.formatTimeString((item.getAdd_time()+ "000"),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_reason, item.getApplication_reason());
        helper.setVisible(R.id.red_point, item.getIs_read()==0);
        //0：审核中；1：已通过；2：已拒绝
        int color = Color.parseColor("#EEB200");
        String state = "审核中";

        switch (item.getStatus()) {
            // Approved ("已通过") hides the pending line, shows the completed section and labels the
            // pass reason "通过理由：" (approval reason).
            case 1:
                state = "已通过";
                color = Color.parseColor("#47B34F");
                helper.setVisible(R.id.line_apply, false);
                helper.setVisible(R.id.line_complete, true);
                helper.setVisible(R.id.layout_type, true);
                helper.setText(R.id.tv_complete_reason, item.getPass_reason());
                helper.setText(R.id.tv_reason_type, "通过理由：");
                break;
            // Rejected ("已拒绝") uses the approved layout but shows the refusal reason, labelled
            // "拒绝理由：".
            case 2:
                state = "已拒绝";
                color = Color.parseColor("#F55656");
                helper.setVisible(R.id.line_apply, false);
                helper.setVisible(R.id.line_complete, true);
                helper.setVisible(R.id.layout_type, true);
                helper.setText(R.id.tv_complete_reason, item.getRefuse_reason());
                helper.setText(R.id.tv_reason_type, "拒绝理由：");
                break;
            case 0:
                state = "审核中";
                color = Color.parseColor("#EEB200");
                // Under review shows only the pending line and hides the reason block.
                helper.setVisible(R.id.line_apply, true);
                helper.setVisible(R.id.line_complete, false);
                helper.setVisible(R.id.layout_type, false);
                break;
        }
        helper.setText(R.id.tv_state, state);
        ((TextView)helper.getView(R.id.tv_state)).setTextColor(color);
    }
}
