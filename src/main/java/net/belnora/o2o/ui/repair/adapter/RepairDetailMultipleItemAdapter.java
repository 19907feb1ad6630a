/*
 * Binds chat messages of a repair detail screen into one of three row layouts chosen by item type:
 * 0 sent, 1 received, 2 system. For sent and received rows, bindMessage sizes the voice bar by
 * clip length and shows the avatar; sent rows also show a send-state spinner or fail icon. It then
 * switches on the content type to show text, a Glide-loaded shaped image, or a voice bar with its
 * animation and download state. System rows show the time and either plain text or a span with a
 * themed finger icon whose clickable tail posts an event code through ClickSpan and
 * RepeatClickListener. Voice, image and fail-icon taps and long presses on text are registered
 * with the base adapter for the host to handle.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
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

/**
 * 功能：消息列表多布局adapter
 */

public class RepairDetailMultipleItemAdapter extends BaseMultiItemQuickAdapter<ChatMultipleItem, BaseViewHolder> {

    /**
     * Audio player built once from the activity given to the constructor and shared by every row
     * of this adapter.
     */
    AudioPlayerWrapper voicePlayer;

    /**
     * Registers one layout per item type; the base adapter picks the layout from
     * ChatMultipleItem.getItemType(), and no layout is registered here for values other than 0, 1
     * and 2.
     */
    public RepairDetailMultipleItemAdapter(List<ChatMultipleItem> data,Activity activity) {
        super(data);
        addItemType(0,R.layout.item_msg_owner);      //发送消息item布局
        addItemType(1,R.layout.item_msg_tenement); //接收消息item布局
        addItemType(2,R.layout.item_msg_system_repair); //系统消息item布局

        voicePlayer = new AudioPlayerWrapper(activity);

    }

    /**
     * Called by the base adapter each time a row is bound or rebound, including recycled rows; all
     * the work happens in bindMessage.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMultipleItem item) {
        bindMessage(helper, item);
    }

    /**
     * Rows are recycled, so visibility, widths, texts and click state are set again on every bind
     * rather than being left to the layout defaults.
     */
    protected void bindMessage(BaseViewHolder helper,ChatMultipleItem item){
        if (item.getItemType()!=2){ // 非系统消息
            // The animated voice icon's background is fetched once per bind so that the voice case
            // can start or stop it; the layouts for types 0 and 1 must give iv_voice_image_anim an
            // AnimationDrawable background for this cast to succeed.
            AnimationDrawable voiceAnimation = (AnimationDrawable) helper.getView(R.id.iv_voice_image_anim).getBackground();
            // Holds a drawable resource ID rather than a flag: send_type 0 picks the blue bubble
            // and any other value the white one. It is later handed to CustomShapeTransformation
            // so image messages take the bubble's shape.
            int shapeType=0; //蓝色或白色
            if (item.getChatListBean().getSend_type()==0){ // 自己
                shapeType = R.drawable.bg_blue_msg;
            }else {
                shapeType = R.drawable.bg_white_msg;
            }
            // Received rows set the sender title but hide it at first; only the text, image and
            // voice cases show it again, so other content types leave the name hidden.
            if (item.getItemType()!=0){
                helper.setText(R.id.tv_name, item.getChatListBean().getTitle());
                helper.setVisible(R.id.tv_name, false);
            }
            // The duration label is hidden by default and only the voice case shows it again.
            helper.setVisible(R.id.chat_tv_voice_len,false);

            //一些需要点击的
            helper.addOnClickListener(R.id.voice_content).addOnClickListener(R.id.iv_content).addOnLongClickListener(R.id.tv_content);
            // 按语音时长设置语音条宽度
            if (item.getChatListBean().getContent().getLength() != 0){
                // Width buckets by clip length: 1 to 15 gives 90dp, 60 or more gives 200dp, and
                // anything else nonzero gives 150dp. For example, 12 maps to 90dp, 30 to 150dp and
                // 75 to 200dp. A negative length fails the first two tests and also gets 150dp.
                // The sizing runs for every content type, but the bar is only visible in the voice
                // case.
                if (item.getChatListBean().getContent().getLength() > 0 && item.getChatListBean().getContent().getLength() <= 15) { // (介于0到15之间)
                    RelativeLayout.LayoutParams l_param = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_content).getLayoutParams();
                    l_param.width = DensityUtils.dpToPx(mContext, 90.0F);
                    helper.getView(R.id.voice_content).setLayoutParams(l_param);
                } else if (item.getChatListBean().getContent().getLength() >= 60) { // 大于等于60
                    RelativeLayout.LayoutParams l_param = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_content).getLayoutParams();
                    l_param.width = DensityUtils.dpToPx(mContext, 200.0F);
                    helper.getView(R.id.voice_content).setLayoutParams(l_param);
                } else { // 大于15
                    RelativeLayout.LayoutParams l_param = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_content).getLayoutParams();
                    l_param.width = DensityUtils.dpToPx(mContext, 150.0F);
                    helper.getView(R.id.voice_content).setLayoutParams(l_param);
                }
            }else{
                // A zero length gets the same minimum 90dp width as a short clip.
                RelativeLayout.LayoutParams l_param = (RelativeLayout.LayoutParams) helper.getView(R.id.voice_content).getLayoutParams();
                l_param.width = DensityUtils.dpToPx(mContext, 90.0F);
                helper.getView(R.id.voice_content).setLayoutParams(l_param);
            }
            // Only sent rows register the fail icon for clicks and reflect send state; an empty
            // avatar URL falls back to the def_user drawable.
            if (item.getItemType()==0){ //发送
                helper.addOnClickListener(R.id.iv_fail);
                if (TextUtils.isEmpty(item.getChatListBean().getAvatar_image())) {
                    ((ImageView) helper.getView(R.id.civ_head)).setImageResource(R.drawable.def_user);
                }else{
                    ImageLoader.getInstance().displayImage(mContext,item.getChatListBean().getAvatar_image(),(ImageView)helper.getView(R.id.civ_head));
                }
                // 发送状态
                switch (item.getChatListBean().getSendState()){
                    // SUCCESS hides both the spinner and the fail icon, LODING shows only the
                    // spinner, and FAILED shows only the fail icon. Any other state hides both, so
                    // a recycled row never keeps a stale indicator.
                    case ChatHelper.STATE_SUCCESS:
                        helper.setVisible(R.id.spin_kit,false);
                        helper.setVisible(R.id.iv_fail,false);
                        break;
                    case ChatHelper.STATE_LODING:
                        helper.setVisible(R.id.spin_kit,true);
                        helper.setVisible(R.id.iv_fail,false);
                        break;
                    case ChatHelper.STATE_FAILED:
                        helper.setVisible(R.id.spin_kit,false);
                        helper.setVisible(R.id.iv_fail,true);
                        break;
                        default:
                            helper.setVisible(R.id.spin_kit,false);
                            helper.setVisible(R.id.iv_fail,false);
                            break;
                }
            }else { //接收
                // Received rows pass the avatar URL straight to ImageLoader, with no default-image
                // branch.
                ImageLoader.getInstance().displayImage(mContext,item.getChatListBean().getAvatar_image(),(ImageView)helper.getView(R.id.civ_head));
            }
            // Content type 0 is text, 1 is image and 2 is voice. Each case sets the visibility of
            // all three content views itself.
            switch (item.getChatListBean().getContent().getType()){
                case 0: // 文本
                    if (item.getItemType()!=0){
                        helper.setVisible(R.id.tv_name,true);
                    }
                    helper.setVisible(R.id.civ_head,true);
                    helper.setVisible(R.id.tv_content, true);
                    helper.setText(R.id.tv_time, item.getChatListBean().getTime());
                    helper.setVisible(R.id.tv_content, true);
                    helper.setVisible(R.id.iv_content, false);
                    helper.setVisible(R.id.voice_content, false);
                    // Text of three characters or fewer is centered in the bubble, so "OK" sits in
                    // the middle; longer text starts at the leading edge and is centered
                    // vertically.
                    if (item.getChatListBean().getContent().getText().length()<=3){
                        ((TextView) helper.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
                    }else {
                        ((TextView) helper.getView(R.id.tv_content)).setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
                    }
                    helper.setText(R.id.tv_content, item.getChatListBean().getContent().getText());

                    break;
                case 1: // 图片
                    if (item.getItemType()!=0){
                        helper.setVisible(R.id.tv_name,true);
                    }
                    helper.setVisible(R.id.civ_head,true);
                    helper.setVisible(R.id.tv_content, true);
                    helper.setText(R.id.tv_time, item.getChatListBean().getTime());
                    // This overrides the visible setting two lines above, so the text view ends up
                    // hidden for images.
                    helper.setVisible(R.id.tv_content, false);
                    helper.setVisible(R.id.iv_content, true);
                    helper.setVisible(R.id.voice_content, false);
                    ImageView ivContent = helper.getView(R.id.iv_content);
                    // The Glide target from an earlier bind is stored as a tag on the view under
                    // R.id.iv_content. Clearing it cancels a pending load, so a recycled row
                    // cannot later paint another message's picture here. The image is then blanked
                    // until the new bitmap arrives.
                    Object oldTarget = ivContent.getTag(R.id.iv_content);
                    if (oldTarget instanceof SimpleTarget) {
                        Glide.with(mContext).clear((SimpleTarget<?>) oldTarget);
                    }
                    ivContent.setImageDrawable(null);
                    // Loads the URL as a bitmap, center-crops it, masks it with the bubble shape
                    // chosen above, and requests a fixed 180 by 320 pixel size. The target
                    // captures this bind's helper and sets the bitmap on iv_content when it is
                    // ready.
                    SimpleTarget<Bitmap> imageTarget = Glide.with(mContext).asBitmap()
                            .load(item.getChatListBean().getContent().getUrl())
                            .centerCrop()
                            .transform(new CustomShapeTransformation(mContext,shapeType)) //定制形状
                            .into(new SimpleTarget<Bitmap>(180, 320) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    setBitmap(resource,transition);
                                }
                                public void setBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition){
                                    ((ImageView) helper.getView(R.id.iv_content)).setImageBitmap(bitmap);
                                }
                            });
                    // The target is kept on the view so that the next bind of this same view can
                    // clear it first.
                    ivContent.setTag(R.id.iv_content, imageTarget);
                    break;
                case 2: // 语音
                    helper.setVisible(R.id.chat_tv_voice_len,true);
                    if (item.getItemType()!=0){
                        helper.setVisible(R.id.tv_name,true);
                    }
                    helper.setVisible(R.id.civ_head,true);
                    helper.setVisible(R.id.tv_content, true);
                    helper.setText(R.id.tv_time, item.getChatListBean().getTime());
                    helper.setVisible(R.id.tv_content, false);
                    helper.setVisible(R.id.iv_content, false);
                    helper.setVisible(R.id.voice_content, true);
                    // The length is shown with a ″ suffix, so a length of 12 reads as 12″.
                    helper.setText(R.id.chat_tv_voice_len, item.getChatListBean().getContent().getLength()+"″");
                    // Playstate 1 starts the animation and 0 stops it; any other value leaves the
                    // icons and animation as the recycled row had them.
                    if (item.getChatListBean().getPlaystate()==1){ //播放中的播放动画
                        startVoiceAnim(helper,voiceAnimation); //播放音频动画
                    }else if (item.getChatListBean().getPlaystate()==0){  //没有播放中的停止动画
                        stopVoiceAnim(helper,voiceAnimation); //停止播放音频动画
                    }

                    // 按下载进度切换加载圈和语音条可点击状态
                    if (item.getChatListBean().getSendState()!=ChatHelper.STATE_LODING){
                        if (item.getChatListBean().getProgress_status()==0){
                            helper.setVisible(R.id.spin_kit,false);
                            helper.getView(R.id.voice_content).setEnabled(true);
                        } else {
                            helper.setVisible(R.id.spin_kit,true);
                            helper.getView(R.id.voice_content).setEnabled(false);
                        }
                    }

                    break;
                // Other content types set no content visibility or time text here.
                default:
                    break;
            }

        }else { // 系统消息
            // System rows use only the time and the tv_name line; no clicks are registered for
            // them through the base adapter.
            helper.setText(R.id.tv_time, item.getChatListBean().getTime());
            // Types 4, 5 and 6 each pick their own string resource and pass event codes 277, 290
            // and 302 for the clickable tail; any other type shows the message text as plain text.
            // The finger drawable is the same for all three.
            if (item.getChatListBean().getContent().getType()== 4){ // 完成维修
               TextView tvName= helper.getView(R.id.tv_name);
               // LinkMovementMethod is what routes touches on the text to its ClickableSpan;
               // without it the tail link would not respond.
               tvName.setMovementMethod(LinkMovementMethod.getInstance()); // 尾部的可点击监听
                tvName.setText(createLinkTextWithIcon(R.string.complete_repair,R.drawable.finger,277));
            }else if (item.getChatListBean().getContent().getType()==5){ // 评价
                TextView tvName= helper.getView(R.id.tv_name);
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                tvName.setText(createLinkTextWithIcon(R.string.evaluate_repair,R.drawable.finger,290));
            }else if (item.getChatListBean().getContent().getType()==6){ // 完成
                TextView tvName= helper.getView(R.id.tv_name);
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                tvName.setText(createLinkTextWithIcon(R.string.completes_repair,R.drawable.finger,302));
            }else {
                helper.setText(R.id.tv_name, item.getChatListBean().getContent().getText());
            }
        }

    }

    
    /**
     * 创建提交维修完成
     */
    private SpannableString createCompleteLink(int id){
        // Makes only the first four characters of the string resource clickable, forwarding taps
        // to a new CompleteClickListener. The resource must be at least four characters long, or
        // setSpan rejects the range.
        CompleteClickListener completeClickListener = new CompleteClickListener(this);
        SpannableString getCodeSpan= new SpannableString(mContext.getString(id));
        getCodeSpan.setSpan(new ClickSpan(completeClickListener), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return getCodeSpan;
    }

    /**
     * 创建带手指图标的文本
     */
    private SpannableString createLinkTextWithIcon(int id,int drawableRid,int evenetPost){
        // 获取完整字符串
        String completeString =mContext.getResources().getString(id);
        // The span text is the resource string itself; the icon and the click span are laid over
        // parts of it rather than inserted.
        SpannableString getCodeSpan= new SpannableString(completeString);
        Drawable drawable = mContext.getResources().getDrawable(drawableRid);
        // The resource string must contain this two-character marker. If it is missing, indexOf
        // returns -1 and setSpan rejects the negative start.
        int idx = completeString.indexOf("手指");
        // 图标大小随当前主题变化，替换“手指”两个字
        if (mContext instanceof Activity){
            switch (ThemeManager.getInstance().getCurrentTheme((Activity)mContext)){
                case R.style.AppTheme0:
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 13),ScreenUtil.dp2px(AppApplication.getAppContext(), 8));
                    break;
                case R.style.AppTheme2:
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 17),ScreenUtil.dp2px(AppApplication.getAppContext(), 12));
                    break;
                case R.style.AppTheme3:
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 19),ScreenUtil.dp2px(AppApplication.getAppContext(), 14));
                    break;
                case R.style.AppTheme4:
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 21),ScreenUtil.dp2px(AppApplication.getAppContext(), 16));
                    break;
                case R.style.AppTheme5:
                    drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 23),ScreenUtil.dp2px(AppApplication.getAppContext(), 18));
                    break;
                    default:
                        drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 15),ScreenUtil.dp2px(AppApplication.getAppContext(), 10));
                        break;
            }
        }else {
            drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 15),ScreenUtil.dp2px(AppApplication.getAppContext(), 10));
        }
        // The image span covers exactly the two marker characters and draws the icon in their
        // place, with its bottom resting on the text baseline.
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        getCodeSpan.setSpan(imageSpan,idx, idx+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        RepeatClickListener repeatClickListener = new RepeatClickListener(this, evenetPost);
        // Only the last four characters post the event. For example, a 20-character string gets a
        // clickable range from 16 to 20; strings shorter than four characters would give a
        // negative start.
        getCodeSpan.setSpan(new ClickSpan(repeatClickListener), getCodeSpan.length()-4, getCodeSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return getCodeSpan;
    }

    /**
     * The inner class reads the adapter's mContext for its color. It draws its range in
     * main_color, underlined and fake bold, and forwards a click only when a listener was given.
     */
    class ClickSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        public ClickSpan(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.main_color));
            ds.setUnderlineText(true); // 下划线显示
            ds.setFakeBoldText(true); // 黑体显示
        }
        @Override
        public void onClick(View widget) {
            if (listener != null){
                listener.onClick(widget);
            }
        }
    }

    /**
     * Shows the animated icon, hides the static one and starts the animation. Unlike
     * stopVoiceAnim, this expects a non-null drawable.
     */
    public void startVoiceAnim(BaseViewHolder helper,AnimationDrawable voiceAnimation){
        helper.getView(R.id.iv_voice_image_anim).setVisibility(View.VISIBLE);
        helper.getView(R.id.iv_voice_image).setVisibility(View.GONE);
        voiceAnimation.start();
    }

    /**
     * Reverses startVoiceAnim: it stops the animation when one exists, then shows the static icon
     * again in place of the animated one.
     */
    public void stopVoiceAnim(BaseViewHolder helper,AnimationDrawable voiceAnimation) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        helper.getView(R.id.iv_voice_image_anim).setVisibility(View.GONE);
        helper.getView(R.id.iv_voice_image).setVisibility(View.VISIBLE);
    }
}
