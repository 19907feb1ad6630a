/*
 * Binds a chat-style message list in which each ChatMessageItem picks a layout by item type: 0 for
 * the owner's own messages, 1 for the other side and 2 for system lines. convert hands every row
 * to convertMessage. For types 0 and 1 it sets the avatar, the click targets and the time, then
 * shows either a text bubble or an image loaded in the background. For type 2 it only writes
 * system text. Own messages also show a spinner or a failure icon based on the send state, and the
 * failure icon is registered for clicks.
 */
package net.belnora.o2o.ui.villagein.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.baselibrary.commonutils.ImageLoader;
import net.belnora.o2o.R;
import net.belnora.o2o.utils.chat.ChatBean;
import net.belnora.o2o.utils.chat.ChatHelper;
import net.belnora.o2o.view.CustomShapeTransformation;

public class ApplyForDetailsMultipleAdapter extends BaseMultiItemQuickAdapter<ChatMessageItem<ChatBean>,BaseViewHolder> {

    public ApplyForDetailsMultipleAdapter(List data) {
        super(data);
        // item types: 0 = owner text, 1 = tenement text, 2 = system message
        addItemType(0, R.layout.item_msg_text_owner);
        addItemType(1, R.layout.item_msg_text_tenement);
        addItemType(2, R.layout.item_msg_system);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChatMessageItem<ChatBean> chatMessageItem) {
        convertMessage(baseViewHolder, chatMessageItem);
    }

    protected void convertMessage(BaseViewHolder helper, ChatMessageItem<ChatBean> item) {
        if (item.getItemType() != 2) {
            // res picks the bubble drawable from send_type: 0 gives bg_blue_msg and any other
            // value gives bg_white_msg. It is used only further down, as the shape for image
            // messages.
            int res = item.getChatListBean().getSend_type() == 0 ? R.drawable.bg_blue_msg : R.drawable.bg_white_msg;
            // For rows other than type 0, the sender name is filled in but hidden here. The text
            // and image cases below show it again, so any other content type leaves it hidden.
            if (item.getItemType() != 0) {
                helper.setText(R.id.tv_name, item.getChatListBean().getTitle());
                helper.setVisible(R.id.tv_name, false);

            }
            // Registers iv_content for clicks and tv_content for long clicks with the base
            // adapter, so the host's child listeners receive them from both sides.
            helper.addOnClickListener(R.id.iv_content);
            helper.addOnLongClickListener(R.id.tv_content);
            if (item.getItemType() == 0) {
                helper.addOnClickListener(R.id.iv_fail);
                // An empty or null avatar URL falls back to the def_user drawable instead of going
                // through the image loader.
                if (TextUtils.isEmpty(item.getChatListBean().getAvatar_image())){
                    ((ImageView)helper.getView(R.id.civ_head)).setImageResource(R.drawable.def_user);
                }else {
                    ImageLoader.getInstance().displayCircleImageView(mContext, item.getChatListBean().getAvatar_image(),
                            ((ImageView)helper.getView(R.id.civ_head)));
                }
                // send state: 0 = sent, 1 = sending, 2 = failed
                switch (item.getChatListBean().getSendState()) {
                    case ChatHelper.STATE_SUCCESS:
                        helper.setVisible(R.id.spin_kit, false);
                        helper.setVisible(R.id.iv_fail, false);
                        break;
                    case ChatHelper.STATE_LODING:
                        helper.setVisible(R.id.spin_kit, true);
                        helper.setVisible(R.id.iv_fail, false);
                        break;
                    case ChatHelper.STATE_FAILED:
                        helper.setVisible(R.id.spin_kit, false);
                        helper.setVisible(R.id.iv_fail, true);
                        break;
                    // An unknown send state hides both the spinner and the failure icon, the same
                    // as a sent message.
                    default:
                        helper.setVisible(R.id.spin_kit, false);
                        helper.setVisible(R.id.iv_fail, false);
                        break;
                }
            } else {
                // Rows from the other side have no fallback and load the avatar with displayImage
                // rather than the circular variant.
                ImageLoader.getInstance().displayImage(mContext, item.getChatListBean().getAvatar_image(),
                        ((ImageView)helper.getView(R.id.civ_head)));
            }
            switch (item.getChatListBean().getContent().getType()) {
                case 0:
                    if (item.getItemType()!=0){
                        helper.setVisible(R.id.tv_name, true);
                    }
                    helper.setVisible(R.id.civ_head,true);
                    helper.setVisible(R.id.tv_content, true);
                    helper.setText(R.id.tv_time, item.getChatListBean().getTime());
                    helper.setVisible(R.id.iv_content, false);
                    // Text of three characters or fewer is centred, so "OK" is centred while
                    // "Hello" is aligned to the start edge and centred vertically.
                    if (item.getChatListBean().getContent().getText().length() <= 3) {

                        ((TextView)helper.getView(R.id.tv_content)).setGravity(Gravity.CENTER);
                    } else {
                        ((TextView)helper.getView(R.id.tv_content)).setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }

                    helper.setText(R.id.tv_content, item.getChatListBean().getContent().getText());
                    break;
                // Image content hides the text view, shows iv_content and loads the picture in the
                // background.
                case 1:
                    if (item.getItemType()!=0){
                        helper.setVisible(R.id.tv_name, true);
                    }
                    helper.setText(R.id.tv_time, item.getChatListBean().getTime());
                    helper.setVisible(R.id.tv_content, false);
                    helper.setVisible(R.id.iv_content, true);
                    helper.addOnClickListener(R.id.iv_content);
                    final ImageView ivContent = helper.getView(R.id.iv_content);
                    final String url = item.getChatListBean().getContent().getUrl();
                    // The URL is stored as a tag before loading, so the callback can tell whether
                    // this recycled view has since been bound to another message.
                    ivContent.setTag(R.id.iv_content, url);
                    // Setting the placeholder first stops a recycled view from briefly showing the
                    // previous message's image.
                    ivContent.setImageResource(R.drawable.place_holder);
                    // The bitmap is centre-cropped, shaped by CustomShapeTransformation using the
                    // bubble drawable res, and requested at 180 by 320 through a SimpleTarget
                    // rather than loaded straight into the view.
                    Glide.with(mContext).asBitmap().load(url)
                            .placeholder(R.drawable.place_holder)
                            .centerCrop()
                            .transform(new CustomShapeTransformation(mContext,res))
                            .into(new SimpleTarget<Bitmap>(180,320) {

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap newResource = resource;
                                    showBitmap( newResource,transition);
                                }

                                public void showBitmap( @NonNull Bitmap resource,@Nullable Transition<? super Bitmap> transition) {
                                    // The bitmap is applied only if the view's tag still equals
                                    // this request's URL. A late result for a row that has been
                                    // rebound is dropped.
                                    if (TextUtils.equals(url, (String) ivContent.getTag(R.id.iv_content))) {
                                        ivContent.setImageBitmap(resource);
                                    }
                                }
                            });

                    break;
            }
        } else {

            // System rows show text only when the content type is 3, and they put it in tv_time.
            // Other content types leave the row unchanged.
            if (item.getChatListBean().getContent().getType() == 3) {
                helper.setText(R.id.tv_time, item.getChatListBean().getContent().getText());
            }
        }
    }
}
