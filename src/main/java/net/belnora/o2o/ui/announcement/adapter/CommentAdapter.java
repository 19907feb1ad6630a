/*
 * Binds each comment of a bulletin detail to a comment_item row. convert delegates to bindItem,
 * which copies the text, author name, room name and time string into text views and loads the
 * avatar as a circular image.
 */
package net.belnora.o2o.ui.announcement.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulletinDetailBean;

/**
 * Package:net.belnora.o2o.ui.announcement.adapter
 */

public class CommentAdapter extends BaseQuickAdapter<BulletinDetailBean.CommentBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BulletinDetailBean.CommentBean item) {
        bindItem(helper, item);
    }

    public CommentAdapter(List<BulletinDetailBean.CommentBean> datas) {
        super(R.layout.comment_item, datas);
    }

    protected void bindItem(BaseViewHolder helper, BulletinDetailBean.CommentBean object) {

        helper.setText(R.id.tv_comment_content, object.getText());
        helper.setText(R.id.name, object.getName());

        helper.setText(R.id.room_name,object.getRoom_name());
        // The time is shown as stored, without the numeric conversion that BulletinAdapter
        // applies.
        helper.setText(R.id.iv_time, object.getTime());
        ImageLoader.getInstance().displayCircleImageView(mContext, object.getAvatar(), (ImageView) helper.getView(R.id.iv_head));

    }


}
