/*
 * Fills each assessment row with the reviewer's avatar as a circle, the title, a star rating, the
 * comment text and a flow of tag chips, and leaves the time field blank.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.RepairDetailBean;
import net.belnora.o2o.view.flexbox.widget.TagFlowLayout;
import net.belnora.o2o.view.tagview.string.StringTagAdapter;

public class RepairAssessmentDetailAdapter extends BaseQuickAdapter {


    public RepairAssessmentDetailAdapter(List data) {
        super(R.layout.item_detail_assessment,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be CommentBean.ItemsBean; the raw adapter type lets any object in, and any
        // other type fails this cast at bind time.
        bindAssessment(helper,(RepairDetailBean.CommentBean.ItemsBean)item);
    }

    protected void bindAssessment(BaseViewHolder holder, RepairDetailBean.CommentBean.ItemsBean itemsBean){

        ImageLoader.getInstance().displayCircleImageView(mContext, itemsBean.getAvatar_image(), (ImageView) holder.getView(R.id.iv_assessment_head));
        holder.setText(R.id.tv_assessment_name,itemsBean.getTitle());
        holder.setText(R.id.tv_assessment_time,"");
        ((RatingBar)holder.getView(R.id.RadingStyle)).setRating(itemsBean.getScore());
        holder.setText(R.id.tv_comment,itemsBean.getContent());
        List<String> adapter_info = itemsBean.getTags();

        // A new tag adapter is built on every bind, so a recycled row shows only the current
        // item's tags; the same list is passed for both arguments.
        StringTagAdapter stringTagAdapter = new StringTagAdapter(mContext, adapter_info,adapter_info);
        ((TagFlowLayout)holder.getView(R.id.flow_layout)).setAdapter(stringTagAdapter);



    }


}
