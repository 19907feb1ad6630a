/*
 * Shows a list of suggestion items, each with an optional voice clip, optional text and zero to
 * three thumbnail images. The item type picks one of four layouts, and the number of thumbnails
 * loaded and made clickable matches that type. bindItem sets the voice animation, the loading
 * spinner and the title style chosen by layoutMode. It also sets the evaluation or confirm buttons
 * from the item's status and sizes the voice bubble from the clip length. Clicks are only
 * registered here; the view IDs are delivered through the base adapter's child-click callback, and
 * the handler decides what they do.
 */
package net.belnora.o2o.ui.suggest.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.hadcn.keyboard.ChatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.SuggestListBean;
import net.belnora.o2o.utils.DensityUtils;

public class ImageMultipleItemAdapter extends BaseMultiItemQuickAdapter<SuggestItem, BaseViewHolder> {

    //0时显示居中标题布局，否则显示消息标题布局
    private int layoutMode = 2;

    /**
     * The default of 2 is replaced here, so the caller's value decides the title style. Types 0 to
     * 3 stand for the number of images, and each item's getItemType must return one of them.
     */
    public ImageMultipleItemAdapter(List<SuggestItem> data, int layoutMode) {
        super(data);
        this.layoutMode = layoutMode;
        addItemType(0, R.layout.item_image_none);
        addItemType(1, R.layout.item_image_one);
        addItemType(2, R.layout.item_image_two);
        addItemType(3, R.layout.item_image_three);
    }


    @Override
    protected void convert(BaseViewHolder holder, SuggestItem item) {
        // All binding is done in bindItem so a subclass can override it in one place.
        bindItem(holder, item);
    }



    protected void bindItem(final BaseViewHolder holder, final SuggestItem item) {
        // The background of the animation view must be an AnimationDrawable or this cast throws.
        // If it has no background the cast yields null, which stopVoiceAnimation tolerates.
        AnimationDrawable anim = (AnimationDrawable) holder.getView(R.id.iv_voice_image_anim).getBackground();


        // Only states 1 and 0 change the animation. Any other value leaves whatever state the
        // recycled holder last showed.
        if (item.getItem().getPlaystate() == 1) {//正在播放
            startVoiceAnimation(holder, anim);
        } else if (item.getItem().getPlaystate() == 0) {//没有播放
            stopVoiceAnimation(holder, anim);
        }


        // While a clip is loading (any nonzero status), the spinner shows and the voice bubble is
        // disabled so it cannot be tapped again.
        if (item.getItem().getProgress_status() == 0) {//没有进度

            holder.setVisible(R.id.spin_kit, false);
            holder.getView(R.id.voice_layout).setEnabled(true);

        } else {

            holder.setVisible(R.id.spin_kit, true);
            holder.getView(R.id.voice_layout).setEnabled(false);
        }


        // Any mode other than 0, such as the default 2, uses the message title with a red unread
        // dot (when is_read is 0) and the community name.
        if (layoutMode != 0) {
            //显示消息标题布局
            holder.setVisible(R.id.item_image_title, true);
            holder.setVisible(R.id.item_image_title_center, false);
            //设置小红点
            holder.setVisible(R.id.red_point, item.getItem().getIs_read() == 0);
            //设置社区名字
            holder.setVisible(R.id.tv_community_name, true);
            holder.setText(R.id.tv_community_name, item.getItem().getCommunity_name());

        } else {
            //显示居中标题布局
            holder.setVisible(R.id.tv_community_name, false);
            holder.setVisible(R.id.item_image_title, false);
            holder.setVisible(R.id.item_image_title_center, true);
        }

        // Checks the same condition again to fill the views that belong to the chosen title
        // layout. tv_time is set in both branches.
        if (layoutMode == 0) {
            ImageLoader.getInstance().displayCircleImageView(mContext, item.getItem().getAvatar_image(), (ImageView) holder.getView(R.id.iv_head_center));
            holder.setText(R.id.tv_name_center, item.getItem().getTitle());
            holder.setText(R.id.tv_time, item.getItem().getTime());
            holder.setText(R.id.tv_community, item.getItem().getMessage());
        } else {
            ImageLoader.getInstance().displayImage(mContext, item.getItem().getAvatar_image(), (ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_name, item.getItem().getTitle());
            holder.setText(R.id.tv_suggest, item.getItem().getMessage());
            holder.setText(R.id.tv_time, item.getItem().getTime());
        }
        // The length is shown with a double-prime seconds mark, so a length of 12 shows as 12″.
        holder.setText(R.id.chat_tv_voice_len, item.getItem().getContent().getVoice().getLength() + "″");

        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // bubble and its length label.
        if (TextUtils.isEmpty(item.getItem().getContent().getVoice().getUrl())) {//没有语音文件
            holder.setVisible(R.id.voice_layout, false);
            holder.setVisible(R.id.chat_tv_voice_len, false);
        } else {
            holder.setVisible(R.id.voice_layout, true);
            holder.setVisible(R.id.chat_tv_voice_len, true);
        }


        // Completed suggestions (status 2) always show tv_sure and hide the rating row. Only the
        // label changes: 去评价 when score_status is 0, otherwise 已评价.
        if (item.getItem().getStatus() == 2) {//已完成的建议
            holder.setVisible(R.id.ll_sure, true);//显示确认状态

            if (item.getItem().getScore_status() == 0) {//未评价
                holder.setVisible(R.id.ll_sure, true);
                holder.setVisible(R.id.tv_sure, true);
                holder.setVisible(R.id.ll_rading, false);
                holder.setText(R.id.tv_sure, "去评价");
            } else {
                holder.setVisible(R.id.ll_sure, true);
                holder.setVisible(R.id.tv_sure, true);
                holder.setVisible(R.id.ll_rading, false);
                holder.setText(R.id.tv_sure, "已评价");
            }

        } else {
            holder.setVisible(R.id.ll_sure, false);//隐藏确认状态
        }

        // Status -1 shows the pair of yes/no buttons and registers both for child clicks. Every
        // other status hides them.
        if (item.getItem().getStatus() == -1) {//无法继续的建议
            holder.setVisible(R.id.ll_can_complete, true);
            holder.addOnClickListener(R.id.tv_no_can_sure)
                    .addOnClickListener(R.id.tv_can_sure);
        } else {
            holder.setVisible(R.id.ll_can_complete, false);
        }


        // Empty or null text hides the text view, so a recycled row does not keep the previous
        // item's text.
        if (TextUtils.isEmpty(item.getItem().getContent().getText())) {
            holder.setVisible(R.id.tv_character, false);
        } else {
            holder.setVisible(R.id.tv_character, true);
            ((ChatTextView) holder.getView(R.id.tv_character)).setText(item.getItem().getContent().getText());
        }

        // Registers clicks on the voice bubble and the evaluate button for every row. Image views
        // are registered only for as many images as the item type declares.
        holder.addOnClickListener(R.id.voice_layout)
                .addOnClickListener(R.id.tv_sure);
        if (item.getItemType() == 1) {
            holder.addOnClickListener(R.id.iv_one);
        } else if (item.getItemType() == 2) {
            holder.addOnClickListener(R.id.iv_one).addOnClickListener(R.id.iv_two);
        } else if (item.getItemType() == 3) {
            holder.addOnClickListener(R.id.iv_one).addOnClickListener(R.id.iv_two).addOnClickListener(R.id.iv_three);
        }


        // The content's image list must hold at least as many entries as the item type, or
        // get(index) throws. Type 0 loads nothing.
        switch (item.getItemType()) {

            case 1:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) holder.getView(R.id.iv_one));
                break;
            case 2:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) holder.getView(R.id.iv_one));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(1).getThumb_image(), (ImageView) holder.getView(R.id.iv_two));
                break;

            case 3:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) holder.getView(R.id.iv_one));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(1).getThumb_image(), (ImageView) holder.getView(R.id.iv_two));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(2).getThumb_image(), (ImageView) holder.getView(R.id.iv_three));
                break;
        }

        // The bubble width comes from the clip length: 1–15 gives 80dp, 16–59 gives 120dp, 60 or
        // more gives 200dp. A negative length falls into the 120dp branch. A length of 0 leaves
        // the width as the recycled view last had it.
        if (item.getItem().getContent().getVoice().getLength() != 0) {
            if (item.getItem().getContent().getVoice().getLength() > 0 && item.getItem().getContent().getVoice().getLength() <= 15) {

                // The cast requires voice_layout's parent in every item layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_layout).getLayoutParams(); //取得当前控件的布局对象

                linearParams.width = DensityUtils.dp2px(mContext, 80);

                holder.getView(R.id.voice_layout).setLayoutParams(linearParams); //使设置好的布局参数应用到控件上

            } else if (item.getItem().getContent().getVoice().getLength() >= 60) {

                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_layout).getLayoutParams(); //取得当前控件的布局对象

                linearParams.width = DensityUtils.dp2px(mContext, 200);

                holder.getView(R.id.voice_layout).setLayoutParams(linearParams); //使设置好的布局参数应用到控件上

            } else {

                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_layout).getLayoutParams(); //取得当前控件的布局对象

                linearParams.width = DensityUtils.dp2px(mContext, 120);

                holder.getView(R.id.voice_layout).setLayoutParams(linearParams); //使设置好的布局参数应用到控件上

            }
        }


        /*特殊处理动态设置底部间隙*/
        final LinearLayout ll_none = holder.getView(R.id.ll_none);

        // The null check covers layouts that have no ll_none view. An empty data list skips the
        // margin work.
        if (ll_none != null && getData().size() > 0) {


            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) ll_none.getLayoutParams());
            if (params != null) {

                // Only the last row gets a 20dp bottom gap. With 5 items, position 4 gets 20dp,
                // and every other position is reset to 0 because holders are recycled.
                if (holder.getAdapterPosition() == getData().size() - 1) {
                    params.bottomMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 20);
                    ll_none.setLayoutParams(params);
                } else {
                    params.bottomMargin = 0;
                    ll_none.setLayoutParams(params);
                }

            }
        }
    }

    /**
     * 开启语音播放图片动画效果
     */
    public void startVoiceAnimation(BaseViewHolder holder, AnimationDrawable anim) {
        // Shows the animated icon in place of the static one before starting the frames.
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.VISIBLE);

        holder.getView(R.id.iv_voice_image).setVisibility(View.GONE);
        anim.start();
    }

    /**
     * 停止语音播放图片动画效果
     */
    public void stopVoiceAnimation(BaseViewHolder holder, AnimationDrawable anim) {
        // anim may be null when the view has no background, so it is stopped only if present. The
        // icon swap happens either way.
        if (anim != null) {
            anim.stop();
        }

        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.GONE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.VISIBLE);
    }
}
