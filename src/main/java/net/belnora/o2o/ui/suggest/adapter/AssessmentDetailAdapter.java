/*
 * Binds one comment record into each row of a quick-adapter list. The library calls convert once
 * per visible row, which passes the row to bindComment. bindComment fills the avatar, name, time,
 * star rating and text, and builds a tag flow from the record's tag list.
 */
package net.belnora.o2o.ui.suggest.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.SuggestDetail;
import net.belnora.o2o.view.flexbox.widget.TagFlowLayout;
import net.belnora.o2o.view.tagview.string.StringTagAdapter;

/**
 * @描述 评价详情适配器
 */
public class AssessmentDetailAdapter extends BaseQuickAdapter<SuggestDetail.CommentBean, BaseViewHolder> {

    /**
     * The raw List is handed to the base adapter unchanged, so its elements must be CommentBean
     * records or the cast in convert fails.
     */
    public AssessmentDetailAdapter(List data) {
        super(R.layout.item_detail_assessment, data);
    }

    /**
     * Kept as a thin entry point so subclasses can reuse or override bindComment without touching
     * the library callback.
     */
    @Override
    protected void convert(BaseViewHolder holder, final SuggestDetail.CommentBean commentBean) {
        bindComment(holder, commentBean);
    }

    /**
     * 绑定评价数据
     */
    protected void bindComment(BaseViewHolder holder, final SuggestDetail.CommentBean commentBean) {

        //绑定头像
        ImageLoader.getInstance().displayCircleImageView(mContext,commentBean.getAvatar_image(),((ImageView) holder.getView(R.id.iv_assessment_head)));
        //名字
        holder.setText(R.id.tv_assessment_name,commentBean.getName());
        //时间
        holder.setText(R.id.tv_assessment_time,commentBean.getTime());
        //评分
        ((RatingBar)holder.getView(R.id.RadingStyle)).setRating(commentBean.getScore());
        //评分内容
        holder.setText(R.id.tv_comment,commentBean.getContent());
        //标签
        List<String> comment_list = commentBean.getTags();
        // A new tag adapter is built on every bind because recycled rows may show another
        // comment's tags. The same tag list is passed as both list arguments.
        StringTagAdapter stringTagAdapter = new StringTagAdapter(mContext, comment_list, comment_list);
        ((TagFlowLayout) holder.getView(R.id.flow_layout)).setAdapter(stringTagAdapter);
    }
}
