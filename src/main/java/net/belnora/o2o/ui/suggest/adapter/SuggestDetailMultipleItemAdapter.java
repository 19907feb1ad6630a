/*
 * Binds a list of chat messages to three row layouts chosen by item type 0, 1 and 2, with type 2
 * used for system rows. convert hands each row to bindMessage. For types 0 and 1, bindMessage
 * sizes the voice bubble, shows the avatar and send state, then shows text, image or voice content
 * by content type. For type 2 it fills in the time and a message, and turns content types 5 and 6
 * into a tappable link built by buildClickableText. Tapping that link goes through
 * ClickableListenerSpan to a SuggestDetailMultipleItemAdapter$2 listener that posts an event code
 * to EventBus.
 */
package net.belnora.o2o.ui.suggest.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class SuggestDetailMultipleItemAdapter extends BaseMultiItemQuickAdapter<SuggestChatItem,BaseViewHolder> {


    /**
     * Audio player helper built once per adapter from the activity passed to the constructor.
     */
    AudioPlayerWrapper chatHelper;

    @Override
    protected void convert(BaseViewHolder helper, SuggestChatItem item) {
        final BaseViewHolder holder = helper;
        final SuggestChatItem suggestChatItem = item;
        bindMessage(holder,suggestChatItem);
    }

    /**
     * Registers one layout per item type; getItemType on each SuggestChatItem picks the layout, so
     * only types 0, 1 and 2 have a layout here.
     */
    public SuggestDetailMultipleItemAdapter(List<SuggestChatItem> data, Activity activity) {
        super(data);
        addItemType(0, R.layout.item_msg_owner);
        addItemType(1, R.layout.item_msg_tenement);
        addItemType(2, R.layout.item_msg_system);
        chatHelper = new AudioPlayerWrapper(activity);
    }


    /**
     * Rows are recycled, so each content case sets the visibility of the text, image and voice
     * views explicitly; otherwise a view shown for one message would stay visible when the row is
     * reused for another kind.
     */
    protected void bindMessage(final BaseViewHolder holder,final SuggestChatItem item) {
        if (item.getItemType() != 2) {
            // The background is cast to AnimationDrawable, so layouts 0 and 1 must give
            // iv_voice_image_anim an animation background or this cast fails.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.getView(R.id.iv_voice_image_anim).getBackground();
            // Bubble drawable chosen by send_type: 0 picks the blue bubble and any other value the
            // white one. It is later passed as the shape to CustomShapeTransformation for images.
            int bg = (item.getChatListBean().getSend_type() == 0? R.drawable.bg_blue_msg: R.drawable.bg_white_msg);
            // Non-owner rows get the title as their name but hide it; the content-type case shows
            // it again, so an unknown content type leaves the name hidden.
            if (item.getItemType()!=0){
                holder.setText(R.id.tv_name,item.getChatListBean().getTitle());
                holder.setVisible(R.id.tv_name,false);
            }
            // Hidden by default; only the voice case shows the duration label.
            holder.setVisible(R.id.chat_tv_voice_len, false);
            holder
                    .addOnClickListener(R.id.voice_content)
                    .addOnClickListener(R.id.iv_content)
                    .addOnLongClickListener(R.id.tv_content);
            // Sizes the voice bubble by content length: 1 to 15 gives 90dp, 60 and up gives 200dp,
            // and any other nonzero length gives 150dp. For example, 30 gives 150dp, and so does a
            // negative length. Length 0 skips the resize.
            if (item.getChatListBean().getContent().getLength()!=0){

                if (item.getChatListBean().getContent().getLength() > 0 && item.getChatListBean().getContent().getLength() <= 15) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                    lp.width = DensityUtils.dp2px(mContext, 90.0F);
                    holder.getView(R.id.voice_content).setLayoutParams(lp);
                } else {
                    if (item.getChatListBean().getContent().getLength() >= 60) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                        lp.width = DensityUtils.dp2px(mContext, 200.0F);
                        holder.getView(R.id.voice_content).setLayoutParams(lp);
                    } else {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getView(R.id.voice_content).getLayoutParams();
                        lp.width = DensityUtils.dp2px(mContext, 150.0F);
                        holder.getView(R.id.voice_content).setLayoutParams(lp);
                    }
                }
            }
            // Owner rows (type 0) get a click listener on the failure icon, a default avatar when
            // no URL is set, and send-state indicators.
            if (item.getItemType() == 0){
                holder.addOnClickListener(R.id.iv_fail);
                if(TextUtils.isEmpty(item.getChatListBean().getAvatar_image())){
                    ((ImageView)holder.getView(R.id.civ_head)).setImageResource(R.drawable.def_user);
                }else {
                    ImageLoader.getInstance().displayCircleImageView(mContext,item.getChatListBean().getAvatar_image(),(ImageView)holder.getView(R.id.civ_head));
                }
                // Loading shows the spinner, failed shows the failure icon, and success or any
                // other state hides both.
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
            }else {
                // Other rows load the avatar without the empty-URL fallback used for owner rows.
                ImageLoader.getInstance().displayCircleImageView(mContext,item.getChatListBean().getAvatar_image(),(ImageView)holder.getView(R.id.civ_head));
            }
            // Content type 0 is text, 1 is image and 2 is voice; other types change no content
            // views.
            switch (item.getChatListBean().getContent().getType()) {
                case 0:
                    if (item.getItemType()!=0){
                        holder.setVisible(R.id.tv_name, true);
                    }
                    holder.setVisible(R.id.civ_head, true);
                    holder.setVisible(R.id.tv_content, true);
                    holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                    holder.setVisible(R.id.iv_content, false);
                    holder.setVisible(R.id.voice_content, false);
                    // Texts of three characters or fewer are centred in the bubble; longer ones
                    // are start-aligned.
                    if (item.getChatListBean().getContent().getText().length()<=3){
                        ((TextView)holder.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
                    }else {
                        ((TextView)holder.getView(R.id.tv_content)).setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                    }
                    holder.setText(R.id.tv_content, item.getChatListBean().getContent().getText());
                    break;
                case 1:
                    //处理图片
                    if (item.getItemType()!=0){
                        holder.setVisible(R.id.tv_name, true);
                    }
                    holder.setVisible(R.id.civ_head, true);
                    holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                    holder.setVisible(R.id.tv_content, false);
                    holder.setVisible(R.id.iv_content, true);
                    holder.setVisible(R.id.voice_content, false);

                    final ImageView ivContent = holder.getView(R.id.iv_content);
                    // A fresh tag object marks the latest load for this ImageView. The callback
                    // sets the bitmap only if the tag still matches, so a late result from an
                    // earlier binding of a recycled row is dropped.
                    final Object loadTag = new Object();
                    ivContent.setTag(R.id.iv_content, loadTag);
                    // Loads with no memory or disk cache, centre-crops, and masks with the bubble
                    // shape into a fixed 180 by 320 target rather than the view's own size.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(item.getChatListBean().getContent().getUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .transform(new CustomShapeTransformation(
                                    mContext, bg))
                            .into(new SimpleTarget<Bitmap>(180,320) {

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    showBitmap(resource,transition);
                                }

                                public void showBitmap(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (ivContent.getTag(R.id.iv_content) == loadTag) {
                                        ivContent.setImageBitmap(resource);
                                    }
                                }
                            });


                    break;
                case 2:
                    holder.setVisible(R.id.chat_tv_voice_len, true);
                    if (item.getItemType()!=0){
                        holder.setVisible(R.id.tv_name, true);
                    }
                    holder.setVisible(R.id.civ_head, true);
                    holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                    holder.setVisible(R.id.tv_content, false);
                    holder.setVisible(R.id.iv_content, false);
                    holder.setVisible(R.id.voice_content, true);
                    // The duration label is the length followed by a double-prime mark; for
                    // example, 12 becomes 12″.
                    holder.setText(R.id.chat_tv_voice_len, item.getChatListBean().getContent().getLength() + "″");
                    //是否正在播放，设置音频图标
                    if (item.getChatListBean().getPlaystate() == 1){
                        showVoicePlaying(holder, voiceAnimation);
                    }else if(item.getChatListBean().getPlaystate() == 0){
                        showVoiceStopped(holder, voiceAnimation);
                    }
                    // While the message is still sending, the spinner keeps its earlier
                    // visibility. Otherwise progress_status 0 hides the spinner and enables the
                    // voice bubble, and any other value shows the spinner and disables the bubble.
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

                default:
                    break;


            }

        } else {
            // System rows: type 3 is plain text, 5 and 6 are a tappable link with an icon, and 4
            // is fixed text; other types set nothing.
            if (item.getChatListBean().getContent().getType()==3){
                //处理系统消息
                holder.setText(R.id.tv_time, item.getChatListBean().getTime());
                holder.setText(R.id.tv_name, item.getChatListBean().getContent().getText());
            }else if (item.getChatListBean().getContent().getType()==5){
                holder.setText(R.id.tv_time,item.getChatListBean().getTime());
                TextView tvName = holder.getView(R.id.tv_name);
                // LinkMovementMethod is needed for the ClickableSpan in the text to receive taps.
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                // 315 and 316 become the event code posted to EventBus when the link is tapped.
                tvName.setText(buildClickableText(R.string.evaluate_suggest, R.drawable.finger, 315));
            }else if (item.getChatListBean().getContent().getType()==6){
                holder.setText(R.id.tv_time,item.getChatListBean().getTime());
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                tvName.setText(buildClickableText(R.string.completes_suggest, R.drawable.finger, 316));
            }else if (item.getChatListBean().getContent().getType()==4){
                holder.setText(R.id.tv_time,item.getChatListBean().getTime());
                holder.setText(R.id.tv_name,"关于此次投诉建议，您是否还有其他需要与物业\n沟通的？如果此次投诉建议已完成处理，您可\n以在完成投诉建议后，对物业进行评价。");
            }
        }
    }


    /**
     * The image replaces the two characters at the first occurrence of 手指, and the last four
     * characters become a clickable span carrying a listener for the given code. The string needs
     * that marker; without it the index is -1 and setSpan throws.
     */
    private SpannableString buildClickableText(int stringResId, int drawable, final int type){
        String targetText = mContext.getResources().getString(stringResId);
        SpannableString spannableText =
                new SpannableString(targetText);

        // add image span
        final Drawable drawable1st = mContext.getResources().getDrawable(drawable);
        int targetIndex = targetText.indexOf("手指");
        int w =0;
        int h =0;
        // Icon size in dp follows the activity theme, from 13x8 for AppTheme0 to 23x18 for
        // AppTheme5. A non-activity context or an unlisted theme gets 15x10.
        if (mContext instanceof Activity){
             switch (ThemeManager.getInstance().getThemeId((Activity) mContext)) {
                case R.style.AppTheme0:
                    w=13;
                    h=8;
                    break;
                case R.style.AppTheme2:
                    w=17;
                    h=12;
                    break;
                case R.style.AppTheme3:
                    w=19;
                    h=14;
                    break;
                case R.style.AppTheme4:
                    w=21;
                    h=16;
                    break;
                case R.style.AppTheme5:
                    w=23;
                    h=18;
                    break;
                default:
                    w=15;
                    h=10;
                    break;
            }
        }else {
             w=15;
             h=10;
         }


        // Bounds are converted from dp using the application context; ALIGN_BASELINE sits the icon
        // on the text baseline.
        drawable1st.setBounds(0,0, ScreenUtil.dp2px(AppApplication.getAppContext(),w),ScreenUtil.dp2px(AppApplication.getAppContext(),h));
        ImageSpan span1 = new ImageSpan(drawable1st,ImageSpan.ALIGN_BASELINE);
        spannableText.setSpan(span1, targetIndex, targetIndex+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // click span
        SuggestDetailMultipleItemAdapter$2 clickListener = new SuggestDetailMultipleItemAdapter$2(this, type);
        // For example, a 20-character string gets a span over indexes 16 to 20, which are the last
        // four characters.
        spannableText.setSpan(new ClickableListenerSpan(clickListener), spannableText.length() - 4,
                spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    /**
     * 根据实际比例计算 图片的实际宽度
     */
    public int calcImageWidth(int width, int height) {
        // Landscape or square images take a third of the screen width. Portrait ones scale their
        // aspect ratio against a quarter of the screen height; for example, 300x600 on a 1920-high
        // screen gives 0.5 * 480 = 240. Height 0 returns 100.
        return height != 0 ? (width >= height ? ScreenUtil.getScreenWidth(mContext) / 3 : (int) ((((double) width / (double) height) * (ScreenUtil.getScreenHeight(mContext) / 4)))) : 100;
    }


    /**
     * 根据实际比例计算 图片的实际高度
     */
    public int calcImageHeight(int width, int height) {
        // Landscape or square images divide a third of the screen width by the ratio; for example,
        // 600x300 on a 1080-wide screen gives 360 / 2 = 180. Portrait images take a quarter of the
        // screen height, and height 0 returns 100.
        return height != 0 ? (width >= height ? (int) ((ScreenUtil.getScreenWidth(mContext) / 3) / (((double) width / (double) height))) : (ScreenUtil.getScreenHeight(mContext) / 4)) : 100;
    }


    /**
     * Shows the animated icon and hides the static one, then starts the animation; unlike
     * showVoiceStopped, this does not check voiceAnimation for null.
     */
    public void showVoicePlaying(BaseViewHolder holder, AnimationDrawable voiceAnimation) {
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.VISIBLE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.GONE);
        voiceAnimation.start();
    }

    /**
     * Stops any running animation, allowing null, and swaps back to the static icon.
     */
    public void showVoiceStopped(BaseViewHolder holder, AnimationDrawable voiceAnimation) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        holder.getView(R.id.iv_voice_image_anim).setVisibility(View.GONE);
        holder.getView(R.id.iv_voice_image).setVisibility(View.VISIBLE);
    }


    /**
     * Adapts a View.OnClickListener to a span, so tapping the linked text calls the listener with
     * the TextView as the view.
     */
    class ClickableListenerSpan extends ClickableSpan {
        private final View.OnClickListener clickListener;

        public ClickableListenerSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the main colour, underlined and with fake bold, instead of the
            // default link style.
            ds.setColor(mContext.getResources().getColor(R.color.main_color));
            ds.setUnderlineText(true);
            ds.setFakeBoldText(true);
        }

        @Override
        public void onClick(View widget) {
            if (clickListener != null) {
                clickListener.onClick(widget);
            }
        }
    }

}
