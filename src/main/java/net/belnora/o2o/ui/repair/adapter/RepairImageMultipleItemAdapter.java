/*
 * Binds repair records to RecyclerView rows whose layout depends on how many images a record
 * carries, from none to three. The constructor maps item types 0 to 3 to four layouts. convert
 * hands each row to bindItem, which sets the voice animation, loading spinner, title style, status
 * panels, text and thumbnails from the wrapped record. The mode passed in picks a centered-title
 * style (0) or a side-title style with community name and unread dot (any other value). Child
 * views are registered so the host receives clicks through the adapter's child-click callback.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.utils.DensityUtils;

/**
 * @desc ${设备报修列表多布局适配器}
 */

public class RepairImageMultipleItemAdapter extends BaseMultiItemQuickAdapter<RepairItem, BaseViewHolder> {

    /**
     * Item type for a record without images; types 2 and 3 appear as bare numbers below.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;

    /**
     * Layout mode read on every bind; the default 2 is always overwritten by the constructor.
     */
    private int mode = 2;

    public RepairImageMultipleItemAdapter(List<RepairItem> data, int mode) {
        super(data);
        this.mode = mode;
        // Item types equal the image count, so a RepairItem's type must not exceed the number of
        // images in its content, or the get(index) calls in bindItem throw.
        addItemType(TYPE_NONE, R.layout.item_image_none);
        addItemType(TYPE_ONE, R.layout.item_image_one);
        addItemType(2, R.layout.item_image_two);
        addItemType(3, R.layout.item_image_three);


    }

    @Override
    protected void convert(BaseViewHolder helper, RepairItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, RepairItem item) {
        // The animation view's background must be an AnimationDrawable or this cast throws.
        AnimationDrawable drawable = (AnimationDrawable) helper.getView(R.id.iv_voice_image_anim).getBackground();
        // Play state 1 starts the animation and 0 stops it; any other value leaves the icons as a
        // recycled row last had them.
        if (item.getItem().getPlaystate() == 1) {
            startVoiceAnim(helper, drawable);
        } else if (item.getItem().getPlaystate() == 0) {
            stopVoiceAnim(helper, drawable);
        }
        // A non-zero progress status shows the spinner and disables the voice button, so it can't
        // be tapped while loading.
        if (item.getItem().getProgress_status() == 0) {
            helper.setVisible(R.id.spin_kit, false);
            helper.getView(R.id.voice_layout).setEnabled(true);
        } else {
            helper.setVisible(R.id.spin_kit, true);
            helper.getView(R.id.voice_layout).setEnabled(false);
        }
        // Mode 0 shows only the centered title; other modes show the side title, the community
        // name and a red dot for unread records (is_read 0).
        if (mode != 0) {
            helper.setVisible(R.id.item_image_title, true);
            helper.setVisible(R.id.item_image_title_center, false);
            helper.setVisible(R.id.red_point, item.getItem().getIs_read() == 0);
            helper.setVisible(R.id.tv_community_name, true);
            helper.setText(R.id.tv_community_name, item.getItem().getCommunity_name());
        } else {
            helper.setVisible(R.id.tv_community_name, false);
            helper.setVisible(R.id.item_image_title, false);
            helper.setVisible(R.id.item_image_title_center, true);
        }

        // Each mode fills its own avatar, name and message views, while tv_time is shared by both.
        if (mode == 0) {
            ImageLoader.getInstance().displayCircleImageView(mContext, item.getItem().getAvatar_image(), (ImageView) helper.getView(R.id.iv_head_center));
            helper.setText(R.id.tv_name_center, item.getItem().getTitle());
            helper.setText(R.id.tv_time, item.getItem().getTime());
            helper.setText(R.id.tv_community, item.getItem().getMessage());
        } else {
            ImageLoader.getInstance().displayCircleImageView(mContext, item.getItem().getAvatar_image(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getItem().getTitle());
            helper.setText(R.id.tv_suggest, item.getItem().getMessage());
            helper.setText(R.id.tv_time, item.getItem().getTime());
        }

        // Appends a seconds mark to the length, so 12 becomes 12″.
        helper.setText(R.id.chat_tv_voice_len, item.getItem().getContent().getVoice().getLength() + "″");

        // An empty or null voice URL hides both the voice button and its length label.
        if (TextUtils.isEmpty(item.getItem().getContent().getVoice().getUrl())) {
            helper.setVisible(R.id.voice_layout, false);
            helper.setVisible(R.id.chat_tv_voice_len, false);
        } else {
            helper.setVisible(R.id.voice_layout, true);
            helper.setVisible(R.id.chat_tv_voice_len, true);
        }

        // Status 2 shows the rating panel, and score status 0 or 1 picks the prompt text or the
        // already-rated text; other score statuses keep tv_sure's previous text.
        if (item.getItem().getStatus() == 2) {
            helper.setVisible(R.id.ll_sure, true);
            if (item.getItem().getScore_status() == 0) {
                helper.setText(R.id.tv_sure, "去评价");
                helper.setVisible(R.id.ll_rading, false);
                helper.setVisible(R.id.tv_sure, true);
            } else if (item.getItem().getScore_status() == 1) {
                helper.setText(R.id.tv_sure, "已评价");
                helper.setVisible(R.id.ll_rading, false);
                helper.setVisible(R.id.tv_sure, true);
            }

        } else {
            helper.setVisible(R.id.ll_sure, false);
        }

        // Status -1 reveals the two buttons in ll_can_complete and registers them for child
        // clicks; any other status hides that panel.
        if (item.getItem().getStatus() == -1) {
            helper.setVisible(R.id.ll_can_complete, true);
            helper.addOnClickListener(R.id.tv_no_can_sure)
                    .addOnClickListener(R.id.tv_can_sure);
        } else {
            helper.setVisible(R.id.ll_can_complete, false);
        }

        if (TextUtils.isEmpty(item.getItem().getContent().getText())) {
            helper.setVisible(R.id.tv_character, false);
        } else {
            helper.setVisible(R.id.tv_character, true);
            helper.setText(R.id.tv_character, item.getItem().getContent().getText());
        }

        // Registered on every row, so the host's child-click listener tells these views apart by
        // id.
        helper.addOnClickListener(R.id.voice_layout)
                .addOnClickListener(R.id.iv_one)
                .addOnClickListener(R.id.iv_two)
                .addOnClickListener(R.id.iv_three)
                .addOnClickListener(R.id.tv_sure);

        // Loads one thumbnail per image slot for types 1 to 3; type 0 loads none.
        switch (item.getItemType()) {
            case TYPE_ONE:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) helper.getView(R.id.iv_one));
                break;
            case 2:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) helper.getView(R.id.iv_one));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(1).getThumb_image(), (ImageView) helper.getView(R.id.iv_two));
                break;
            case 3:
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(0).getThumb_image(), (ImageView) helper.getView(R.id.iv_one));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(1).getThumb_image(), (ImageView) helper.getView(R.id.iv_two));
                ImageLoader.getInstance().displayImage(mContext, item.getItem().getContent().getImages().get(2).getThumb_image(), (ImageView) helper.getView(R.id.iv_three));
                break;
        }

        LogUtils.loge("getLength::::" + item.getItem().getContent().getVoice().getLength());

        // A length of 0 leaves the voice button's current width. Otherwise 1 to 15 gives 80dp, 60
        // or more gives 200dp, and everything else gets 120dp, including negative lengths and
        // values between 15 and 60; for example, 30 gets 120dp.
        if (item.getItem().getContent().getVoice().getLength() != 0) {
            if (item.getItem().getContent().getVoice().getLength() > 0 && item.getItem().getContent().getVoice().getLength() <= 15) {
                // The cast assumes voice_layout is a child of a RelativeLayout.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_layout).getLayoutParams();
                linearParams.width = DensityUtils.dpToPx(mContext, 80);
                helper.getView(R.id.voice_layout).setLayoutParams(linearParams);
            } else if (item.getItem().getContent().getVoice().getLength() >= 60) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_layout).getLayoutParams();
                linearParams.width = DensityUtils.dpToPx(mContext, 200);
                helper.getView(R.id.voice_layout).setLayoutParams(linearParams);
            } else {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_layout).getLayoutParams();
                linearParams.width = DensityUtils.dpToPx(mContext, 120);
                helper.getView(R.id.voice_layout).setLayoutParams(linearParams);
            }
        }


    }

    /**
     * Swaps the static icon for the animated one before starting; unlike stopVoiceAnim, a null
     * drawable throws here.
     */
    public void startVoiceAnim(BaseViewHolder holder, AnimationDrawable drawable) {
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.GONE);
        drawable.start();
    }

    /**
     * Tolerates a null drawable, then restores the static icon in either case.
     */
    public void stopVoiceAnim(BaseViewHolder holder, AnimationDrawable drawable) {
        if (drawable != null) {
            drawable.stop();
        }
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.GONE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.VISIBLE);
    }
}
