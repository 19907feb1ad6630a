/*
 * Shows repair timeline entries in a list, with a normal or gray row layout chosen by each
 * TimelineItem's type. convert delegates to bindTimeline, which loads the avatar as a circle and
 * sets the content and time text, so both layouts need iv_head, tv_content and tv_time.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;

public class TimeLineMultipleItemAdapter extends
        BaseMultiItemQuickAdapter<TimelineItem, BaseViewHolder> {

    /**
     * The raw list must hold TimelineItem objects, since convert receives its elements as that
     * type.
     */
    public TimeLineMultipleItemAdapter(List data) {
        super(data);
        addItemType(TimelineItem.TYPE_TIMELINE, R.layout.item_time_line);
        addItemType(TimelineItem.TYPE_TIMELINE_GRAY, R.layout.item_time_line_gray);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimelineItem item) {
        bindTimeline(helper, item);
    }

    protected void bindTimeline(BaseViewHolder helper, TimelineItem item) {

        ImageLoader.getInstance().displayCircleImageView(mContext, item.getTimeline().getAvatar_img(), (ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_content, item.getTimeline().getContent());
        helper.setText(R.id.tv_time, item.getTimeline().getTime());

    }
}
