/*
 * Shows membership privileges as an image plus text. Each bind creates a ScaledBitmapTarget,
 * stores it in the image view's tag and has Glide load the image as a bitmap into that target.
 * When the bitmap arrives, the target checks that the tag still points at itself. It then sets the
 * view's width from the bitmap's width and loads the same URL again, this time directly into the
 * view.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.ui.piles.bean.MemberShipCardDetail;

public class MemberPrivilegeAdapter extends BaseQuickAdapter<MemberShipCardDetail.Body, BaseViewHolder> {
    public MemberPrivilegeAdapter(@Nullable List<MemberShipCardDetail.Body> data) {
        super(R.layout.item_member_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberShipCardDetail.Body item) {

        ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
        ScaledBitmapTarget target = new ScaledBitmapTarget(imageView, item.getImg());
        // The tag records which target owns the view. A later bind overwrites it, so any target
        // still loading for an earlier item ignores its result.
        imageView.setTag(R.id.iv_img, target);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getImg())
                .dontAnimate()
                .into(target);
        helper.setText(R.id.tv_content, item.getText());
    }

    /**
     * An inner class so that it can use the adapter's mContext for the second load.
     */
    class ScaledBitmapTarget extends SimpleTarget<Bitmap>{
        private ImageView imageView;
        private String imageUrl;

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            showBitmap(resource,transition);
        }

        public ScaledBitmapTarget(ImageView imageView,String imageUrl){
            this.imageView = imageView;
            this.imageUrl=imageUrl;
        }

        public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<?super Bitmap> transition){
            if (imageView.getTag(R.id.iv_img) != this) {
                // The row has been rebound to another item since this target was created.
                imageView = null;
                return;
            }
            int width = resource.getWidth();
            int height = resource.getHeight();
            int targetWidth;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The width becomes 80 percent of the decoded bitmap's pixel width, truncated; for
            // example, 517 px gives 413. The height is left as the layout sets it. Without layout
            // params the width stays unchanged, but the image still loads.
            if (layoutParams != null){
                targetWidth = (int)(width * 0.8);
                layoutParams.width = targetWidth;
                imageView.setLayoutParams(layoutParams);
            }
            Glide.with(mContext).asBitmap().load(imageUrl).into(imageView);
            // Clearing the reference stops this target from holding the view once its work is
            // done.
            imageView = null;
        }
    }
}
