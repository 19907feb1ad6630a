/*
 * Binds each bulletin to an item_bulletin_list row. convert delegates to bindItem, which sets the
 * name, formatted time and round avatar, then picks text or voice display by type, highlights
 * unconfirmed items, and shows the dot and reply count. Part of a row's appearance depends on its
 * adapter position rather than on the bean.
 */
package net.belnora.o2o.ui.announcement.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.TimeUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.BulleninBean;

/**
 * Package:net.belnora.o2o.ui.announcement.adapter
 */

public class BulletinAdapter extends BaseQuickAdapter<BulleninBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BulleninBean item) {
        bindItem(helper, item);
    }

    public BulletinAdapter(List<BulleninBean> datas) {
        super(R.layout.item_bulletin_list, datas);
    }

    protected void bindItem(BaseViewHolder helper, BulleninBean object) {

        helper.setText(R.id.name, object.getName());

        // getTime must hold a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        helper.setText(R.id.iv_time, TimeUitl.convertTimeToFormat(Long.valueOf(object.getTime())));
        ImageLoader.getInstance().displayCricleImage(mContext, object.getImg(), (ImageView) helper.getView(R.id.iv_head));
        // This is the voice layout's own LayoutParams object, so width changes below alter the
        // params the view holds. The cast requires voice_layout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)((RelativeLayout)helper.getView(R.id.voice_layout)).getLayoutParams();

        // Type "0" shows the text content and hides the voice bubble, and any other value shows
        // the bubble. A null type throws NullPointerException.
        if (object.getType().equals("0")) {
            helper.setVisible(R.id.voice_layout, false);
            helper.setVisible(R.id.tv_content, true);
            helper.setText(R.id.tv_content, object.getContect());
        } else {
            helper.setVisible(R.id.voice_layout, true);
            helper.setVisible(R.id.tv_content, false);
            // Only positions 3, 6 and 9 set the bubble width and length label: 200dp with 20",
            // 150dp with 15", and 80dp with 5". At any other position a recycled view keeps its
            // previous width and label.
            if (helper.getAdapterPosition() == 3){
                layoutParams1.width = ScreenUtil.dp2px(mContext,200);
                helper.setText(R.id.chat_tv_voice_len, "20\"");
                ((RelativeLayout)helper.getView(R.id.voice_layout)).setLayoutParams(layoutParams1);
            }else if (helper.getAdapterPosition() == 6){
                layoutParams1.width = ScreenUtil.dp2px(mContext,150);
                helper.setText(R.id.chat_tv_voice_len, "15\"");
                ((RelativeLayout)helper.getView(R.id.voice_layout)).setLayoutParams(layoutParams1);
            }else if (helper.getAdapterPosition() == 9){
                layoutParams1.width = ScreenUtil.dp2px(mContext,80);
                helper.setText(R.id.chat_tv_voice_len, "5\"");
                ((RelativeLayout)helper.getView(R.id.voice_layout)).setLayoutParams(layoutParams1);
            }
        }
        // An is_obatain of "0" shows ll_sure on a yellow background. Any other value hides ll_sure
        // and uses a white background.
        if (object.getIs_obatain().equals("0")){
            helper.setVisible(R.id.ll_sure,true);
            helper.setBackgroundRes(R.id.ll_item,R.drawable.shape_text_yellow);
        }else {
            helper.setVisible(R.id.ll_sure,false);
            helper.setBackgroundRes(R.id.ll_item,R.drawable.shape_text_white);
        }
        if (helper.getAdapterPosition() == 1){
            helper.setVisible(R.id.tab_item_point,true);
        }else {
            helper.setVisible(R.id.tab_item_point,false);
        }
        helper.addOnClickListener(R.id.ll_sure).addOnClickListener(R.id.ll_content);
        // An empty comment list hides the reply count. Otherwise the count shows the list size
        // before the comment label, so 3 comments give "3条评论".
        if (object.getComment().size() == 0){
            helper.setVisible(R.id.tv_reply_count,false);
        }else {
            helper.setVisible(R.id.tv_reply_count,true );
        helper.setText(R.id.tv_reply_count,object.getComment().size()+"条评论");
        }
    }


}
