/*
 * Fills each community notice row with its title, time, header image and subtitle, the subtitle
 * going into a bullet text view with a fixed ellipsis color. A red dot is shown only for unread
 * items.
 */
package net.belnora.o2o.ui.communitynews.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommunityNewsBean;
import net.belnora.o2o.view.BulletWidgetTextView;

/**
 * 社区公告adapter
 */

public class CommunityNewsListAdapter extends BaseQuickAdapter<CommunityNewsBean.ItemsBean, BaseViewHolder> {

    public CommunityNewsListAdapter(List<CommunityNewsBean.ItemsBean> data) {
        super(R.layout.item_community_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewsBean.ItemsBean item) {
        ((BulletWidgetTextView)helper.getView(R.id.tv_character)).setEllipsizeColor(Color.parseColor("#47b34f"));

        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_time,item.getTime());

        ImageLoader.getInstance().displayImage(mContext,item.getTitle_image(),(ImageView) helper.getView(R.id.iv_head));
        ((BulletWidgetTextView) helper.getView(R.id.tv_character)).setTextMsg(item.getSubtitle());

        // Only is_read 0 shows the dot and every other value hides it. Both branches set
        // visibility, so a recycled row never keeps the previous item's dot.
        if(item.getIs_read() == 0){
            helper.setVisible(R.id.red_point,true);
        }else{
            helper.setVisible(R.id.red_point,false);
        }

    }
}
