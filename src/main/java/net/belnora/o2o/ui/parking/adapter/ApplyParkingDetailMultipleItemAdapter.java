/*
 * Binds chat-style message rows into a list with two layouts: item type 0 uses the owner layout
 * and type 1 the other one. bindItem sets visibility on the shared views on every bind because
 * holders are recycled. It then sizes the voice bubble from the content length, sets the avatar
 * and send-state indicators, and switches on content type to show text, an image or a voice
 * bubble. Images load asynchronously, so the item is tagged onto the image view and checked again
 * when the bitmap arrives. buildTextWithImage builds a styled string with a theme-sized icon, and
 * its last four characters fire an ApplyParkingDetailMultipleItemAdapter$2.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.utils.AudioPlayerWrapper;
import net.belnora.o2o.utils.DensityUtils;
import net.belnora.o2o.utils.chat.ChatHelper;
import net.belnora.o2o.view.CustomShapeTransformation;

public class ApplyParkingDetailMultipleItemAdapter extends BaseMultiItemQuickAdapter<ChatMultiItem, BaseViewHolder> {
    AudioPlayerWrapper callback;


    public ApplyParkingDetailMultipleItemAdapter(List<ChatMultiItem> list, Activity activity) {
        super(list);
        // Only types 0 and 1 get a layout here, and bindItem treats type 0 as the owner row and
        // every other type as the other row.
        addItemType(0, R.layout.item_msg_owner);
        addItemType(1, R.layout.item_msg_tenement);
        callback = new AudioPlayerWrapper(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMultiItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder holder, ChatMultiItem item) {
        // This is read before the content switch so the voice branch can start or stop it. The
        // cast requires the view's background to be an AnimationDrawable.
        AnimationDrawable anim = (AnimationDrawable) holder.getView(R.id.iv_voice_image_anim).getBackground();
        int bgId;
        // send_type 0 picks the blue bubble and any other value the white one. bgId is used only
        // as the shape mask for image messages below.
        if (item.getChatListBean().getSend_type() == 0) {
            bgId = R.drawable.bg_blue_msg;
        } else {
            bgId = R.drawable.bg_white_msg;
        }
        // Type 1 rows get the title but keep it hidden unless the content type is 0, 1 or 2, whose
        // branches show it again.
        if (item.getItemType() != 0) {
            holder.setText(R.id.tv_name, item.getChatListBean().getTitle());
            holder.setVisible(R.id.tv_name, false);
        }

        // This is hidden on every bind so a recycled holder does not keep a voice length label.
        // Only the voice branch shows it again.
        holder.setVisible(R.id.chat_tv_voice_len, false);

        holder.addOnClickListener(R.id.voice_content).addOnClickListener(R.id.iv_content)
                .addOnLongClickListener(R.id.tv_content);

        // Buckets the voice bubble width by content length: 1 to 15 gives 90 dp, 60 or more gives
        // 200 dp, and anything else, including negatives, gives 150 dp. For example, 30 gets 150
        // dp. A length of 0 leaves the recycled holder's width. The width is set whatever the
        // content type is.
        if (item.getChatListBean().getContent().getLength() != 0) {
            if (item.getChatListBean().getContent().getLength() > 0 && item.getChatListBean().getContent().getLength() <= 15) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                layoutParams1.width = DensityUtils.dp2px(mContext, 90.0F);
                holder.getView(R.id.voice_content).setLayoutParams(layoutParams1);
            } else if (item.getChatListBean().getContent().getLength() >= 60) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                layoutParams1.width = DensityUtils.dp2px(mContext, 200.0F);
                holder.getView(R.id.voice_content).setLayoutParams(layoutParams1);
            } else {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                layoutParams1.width = DensityUtils.dp2px(mContext, 150.0F);
                holder.getView(R.id.voice_content).setLayoutParams(layoutParams1);
            }
        }

        // Owner rows make the failure icon clickable and fall back to def_user when the avatar URL
        // is empty. The send state then picks the spinner or the failure icon, and unknown states
        // hide both.
        if (item.getItemType() == 0) {
            holder.addOnClickListener(R.id.iv_fail);
            if (TextUtils.isEmpty(item.getChatListBean().getAvatar_image())) {
                (((ImageView) holder.getView(R.id.civ_head))).setImageResource(R.drawable.def_user);
            } else {
                ImageLoader.getInstance().displayImage(mContext, item.getChatListBean().getAvatar_image(), (ImageView) holder.getView(R.id.civ_head));
            }
            switch (item.getChatListBean().getSendState()) {
                case ChatHelper.STATE_SUCCESS:
                    holder.setVisible(R.id.spin_kit, false);
                    holder.setVisible(R.id.iv_fail, false);
                    break;
                case ChatHelper.STATE_LODING:
                    holder.setVisible(R.id.spin_kit, true);
                    holder.setVisible(R.id.iv_fail, false);
                    break;
                case ChatHelper.STATE_FAILED:
                    holder.setVisible(R.id.spin_kit, false);
                    holder.setVisible(R.id.iv_fail, true);
                    break;
                default:
                    holder.setVisible(R.id.spin_kit, false);
                    holder.setVisible(R.id.iv_fail, false);
                    break;
            }
        } else {
            ImageLoader.getInstance().displayImage(mContext, item.getChatListBean().getAvatar_image(), (ImageView) holder.getView(R.id.civ_head));
        }
        // Tags the image view with this item so the asynchronous image callback below can tell
        // whether the holder still shows it.
        holder.getView(R.id.iv_content).setTag(R.id.iv_content, item);
        // Content type 0 is text, 1 is an image and 2 is voice. Any other value matches no case
        // and leaves these views as the previous bind set them.
        switch (item.getChatListBean().getContent().getType()) {
            case 0:
                if (item.getItemType() != 0) {
                    holder.setVisible(R.id.tv_name, true);
                }
                holder.setVisible(R.id.civ_head, true);
                holder.setVisible(R.id.tv_content, true);
                holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                holder.setVisible(R.id.iv_content, false);
                holder.setVisible(R.id.voice_content, false);
                // Text of three characters or fewer, such as a two-character reply, is centred.
                // Longer text starts at the leading edge and is centred vertically.
                if (item.getChatListBean().getContent().getText().length() <= 3) {
                    ((TextView) holder.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
                } else {
                    ((TextView) holder.getView(R.id.tv_content)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                }
                holder.setText(R.id.tv_content, item.getChatListBean().getContent().getText());
                break;
            case 1:
                if (item.getItemType() != 0) {
                    holder.setVisible(R.id.tv_name, true);
                }
                holder.setVisible(R.id.civ_head, true);
                holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                holder.setVisible(R.id.tv_content, false);
                holder.setVisible(R.id.iv_content, true);
                holder.setVisible(R.id.voice_content, false);

                // Both caches are skipped, so every bind loads from the URL again. The bitmap is
                // centre-cropped and then shaped by CustomShapeTransformation using the bubble
                // drawable chosen above.
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .transform(new CustomShapeTransformation(mContext, bgId));

                // The target requests a fixed 180x320 px bitmap and sets it on this holder's
                // iv_content while the holder still shows this item.
                final Object boundItem = item;
                Glide.with(mContext).asBitmap().load(item.getChatListBean().getContent().getUrl())
                        .apply(options)
                        .into(new SimpleTarget<Bitmap>(180, 320) {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                                showBitmap(resource, transition);
                            }

                            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Suppose the holder is rebound to item B while item A's image is
                                // still loading. The tag then holds B, so A's bitmap is dropped.
                                if (holder.getView(R.id.iv_content).getTag(R.id.iv_content) != boundItem) {
                                    return;
                                }
                                ((ImageView) holder.getView(R.id.iv_content)).setImageBitmap(resource);
                            }
                        });

                break;
            case 2:
                holder.setVisible(R.id.chat_tv_voice_len, true);
                if (item.getItemType() != 0) {
                    holder.setVisible(R.id.tv_name, true);
                }
                holder.setVisible(R.id.civ_head, true);
                holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                holder.setVisible(R.id.tv_content, false);
                holder.setVisible(R.id.iv_content, false);
                holder.setVisible(R.id.voice_content, true);
                // Shows the length followed by a double-prime mark, so 12 becomes 12″.
                holder.setText(R.id.chat_tv_voice_len, item.getChatListBean().getContent().getLength() + "″");

                //语音更新
                if (item.getChatListBean().getPlaystate() == 1) {
                    startVoiceAnimation(holder, anim);
                } else if (item.getChatListBean().getPlaystate() == 0) {
                    stopVoiceAnimation(holder, anim);
                }
                //设置语音进度
                if (item.getChatListBean().getSendState() != ChatHelper.STATE_LODING) {
                    if (item.getChatListBean().getProgress_status() == 0) {
                        holder.setVisible(R.id.spin_kit, false);
                        holder.getView(R.id.voice_content).setEnabled(true);
                    } else {
                        holder.setVisible(R.id.spin_kit, true);
                        holder.getView(R.id.voice_content).setEnabled(false);
                    }
                }
                break;
        }


    }


    /**
     * Builds a string from strResId, draws drawableResId over the two characters starting at the
     * first "手指", and makes the last four characters fire an
     * ApplyParkingDetailMultipleItemAdapter$2 with eventCode. The text must contain "手指" and be at
     * least four characters long, or setSpan gets an out-of-range index and throws.
     */
    private SpannableString buildTextWithImage(@StringRes int strResId, @DrawableRes int drawableResId, final int eventCode) {
        String content = mContext.getResources().getString(strResId);
        SpannableString headerString = new SpannableString(content);
        Drawable drawable = mContext.getResources().getDrawable(drawableResId);
        int start = content.indexOf("手指");
        // The icon defaults to 15x10 dp. Themes 0, 2, 3, 4 and 5 set it from 13x8 up to 23x18 in 2
        // dp steps, and any other theme or a non-Activity context keeps the default.
        int mWidth = 15;
        int mHeight = 10;
        if (mContext instanceof Activity) {
            switch (ThemeManager.getInstance().getTheme((Activity) mContext)) {
                case R.style.AppTheme0:
                    mWidth = 13;
                    mHeight = 8;
                    break;
                case R.style.AppTheme2:
                    mWidth = 17;
                    mHeight = 12;
                    break;
                case R.style.AppTheme3:
                    mWidth = 19;
                    mHeight = 14;
                    break;
                case R.style.AppTheme4:
                    mWidth = 21;
                    mHeight = 16;
                    break;
                case R.style.AppTheme5:
                    mWidth = 23;
                    mHeight = 18;
                    break;
            }
        }
        drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), mWidth),
                ScreenUtil.dp2px(AppApplication.getAppContext(), mHeight));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        headerString.setSpan(imageSpan, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        View.OnClickListener clickListener = new ApplyParkingDetailMultipleItemAdapter$2(this, eventCode);

        ClickableTextSpan clickableSpan = new ClickableTextSpan(clickListener);
        // The clickable range is always the last four characters, whatever the text is.
        headerString.setSpan(clickableSpan, headerString.length() - 4, headerString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return headerString;
    }


    /**
     * Draws its range in main_color, underlined and fake-bold, and forwards clicks to the wrapped
     * listener. With a null listener, clicks do nothing.
     */
    class ClickableTextSpan extends ClickableSpan {

        private final View.OnClickListener listener;

        public ClickableTextSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.main_color));
            ds.setUnderlineText(true);
            ds.setFakeBoldText(true);
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }
    }

    /**
     * 计算图片的宽度
     */
    public int calcImageWidth(int imageWidth, int imageHeight) {
        int width;
        // Wide or square images take a third of the screen width. Tall ones take a quarter of the
        // screen height scaled by width over height, so 600x1200 on a 1920 px tall screen gives
        // 0.5 x 480 = 240. A height of 0 returns 100 and avoids dividing by zero.
        if (imageHeight != 0) {
            if (imageWidth >= imageHeight) {
                width = ScreenUtil.getScreenWidth(mContext) / 3;
            } else {
                width = (int) ((imageWidth / (imageHeight * 1.0d)) * (ScreenUtil.getScreenHeight(mContext) / 4));
            }
        } else {
            width = 100;
        }

        return width;

    }

    /**
     * 计算图片的高度
     */
    public int calcImageHeight(int imageWidth, int imageHeight) {
        int height;
        // Wide or square images get the third-of-screen width divided by the aspect ratio, so
        // 1200x600 on a 1080 px wide screen gives 360 / 2 = 180. Tall ones get a quarter of the
        // screen height, and a height of 0 gives 100.
        if (imageHeight != 0) {
            if (imageWidth >= imageHeight) {
                height = (int) ((ScreenUtil.getScreenWidth(mContext) / 3) / (imageWidth / (imageHeight * 1.0d)));
            } else {
                height = ScreenUtil.getScreenHeight(mContext) / 4;
            }
        } else {
            height = 100;
        }

        return height;
    }


    /**
     * Swaps in the animated icon and starts it. anim must not be null here.
     */
    public void startVoiceAnimation(BaseViewHolder holder, final AnimationDrawable anim) {
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.GONE);
        anim.start();
    }

    /**
     * Unlike startVoiceAnimation, this accepts a null anim and still swaps back to the static
     * icon.
     */
    public void stopVoiceAnimation(BaseViewHolder holder, final AnimationDrawable anim) {
        if (anim != null) {
            anim.stop();
        }
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.GONE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.VISIBLE);
    }
}
