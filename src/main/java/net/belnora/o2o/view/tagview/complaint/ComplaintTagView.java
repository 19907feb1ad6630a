/*
 * A BaseTagView for TagsBean that shows the item's text in the base class's textView.
 */
package net.belnora.o2o.view.tagview.complaint;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import net.belnora.o2o.bean.ComplaintCommentInfo;
import net.belnora.o2o.view.flexbox.widget.BaseTagView;

public class ComplaintTagView extends BaseTagView<ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean> {

    public ComplaintTagView(Context context) {
        this(context, null);
    }

    public ComplaintTagView(Context context, @Nullable AttributeSet attrs) {
        // Passes a defStyleAttr of 0 straight to the base class, the same as going through the
        // three-argument constructor.
        super(context, attrs, 0);
    }

    public ComplaintTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(ComplaintCommentInfo.ServicePersonBean.ScoreContentBean.TagsBean item) {
        super.setItem(item);
        // Runs after super.setItem; a null item throws here, at getText.
        textView.setText(item.getText());
    }
}
