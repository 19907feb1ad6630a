/*
 * Supplies ComplaintTagView tags for TagsBean items to the TagAdapter base. Tags are matched by
 * text, and an empty text counts as a null item. Each new tag gets padding, 12dp centered text and
 * the adapter's drawables and colors before its item is set.
 */
package net.belnora.o2o.view.tagview.complaint;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.view.flexbox.adapter.TagAdapter;

public class ComplaintTagAdapter extends TagAdapter<ComplaintTagView, ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> {

    ComplaintTagAdapter(Context ctx, List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> datas) {
        // Passes null as the selected list, leaving the selection handling to TagAdapter.
        this(ctx, datas, null);
    }

    public ComplaintTagAdapter(Context ctx, List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> datas, List<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> selectedDatas) {
        super(ctx, datas, selectedDatas);
    }

    @Override
    protected boolean checkIsItemSame(ComplaintTagView itemView, ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean data) {
        // TextUtils.equals treats two null texts as equal.
        return TextUtils.equals(itemView.getItem().getText(), data.getText());
    }

    @Override
    protected boolean checkIsItemNull(ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean flowItem) {
        // Both null and "" text make the item count as null.
        return TextUtils.isEmpty(flowItem.getText());
    }

    @Override
    protected ComplaintTagView addTag(ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean tagData) {
        ComplaintTagView tagView = new ComplaintTagView(getContext());
        // These padding values are raw pixels, not dp.
        tagView.setPadding(10, 10, 10, 10);
        TextView textView  = tagView.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);

        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);
        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);
        // The item is set last, after styling, and that call writes the tag's text.
        tagView.setItem(tagData);

        return tagView;
    }
}
