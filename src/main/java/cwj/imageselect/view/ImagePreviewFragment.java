/*
 * Shows one image full screen with pinch zoom, a loading spinner and an optional zoom-in entrance.
 * newInstance stores the image path in the fragment arguments. onCreateView shows the spinner and
 * has Glide load that path as a bitmap; when the bitmap arrives, it is set on the PhotoView, the
 * zoom animation runs, the spinner is hidden and the PhotoViewAttacher is refreshed. setZoomInfo
 * must be called before the bitmap arrives for the animation to run; otherwise the image simply
 * appears. Taps on the image go to ImagePreviewFragment$2.
 */
package cwj.imageselect.view;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.github.ybq.android.spinkit.SpinKitView;

import cwj.imageselect.R;
import cwj.imageselect.utils.ZoomAnimationUtils;

public class ImagePreviewFragment extends Fragment {
    public static final String ARG_PATH = "path";

    private ZoomAnimationUtils.ZoomInfo zoomInfo;
    private View contentView;

    /**
     * The path travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment. zoomInfo is a plain field and is not kept.
     */
    public static ImagePreviewFragment newInstance(String path) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);

        fragment.setArguments(args);
        return fragment;
    }

    public void setZoomInfo(ZoomAnimationUtils.ZoomInfo zoomInfo) {
        this.zoomInfo = zoomInfo;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        // Finds the child of the inflated layout that carries the android.R.id.content id, so that
        // zoomTo can fade its background. If the layout has no such child, contentView is null.
        contentView = view.findViewById(android.R.id.content);

        final PhotoView photoView = view.findViewById(R.id.preview_image);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);

        final SpinKitView spinKitView = view.findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);
        Glide.with(this)
             .asBitmap()
             .load(getArguments().getString(ARG_PATH))
             .fitCenter()
             .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
             .into(new SimpleTarget<Bitmap>() {
                 @Override
                 public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                     showBitmap(resource, transition);
                 }

                 public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                     photoView.setImageBitmap(bitmap);
                     zoomTo(photoView);
                     spinKitView.setVisibility(View.GONE);
                     // Makes the attacher recompute its zoom bounds for the new bitmap; otherwise
                     // it keeps the bounds it measured on the empty view.
                     attacher.update();
                 }
             });

        photoView.setOnClickListener(new ImagePreviewFragment$2(this));
        return view;
    }

    private void zoomTo(ImageView photoView) {
        if (zoomInfo != null) {
            ZoomAnimationUtils.zoomIn(zoomInfo, photoView, null);
            // Fades the background from alpha 0 to 255, ending fully opaque black behind the
            // image.
            ZoomAnimationUtils.fadeInBackground(contentView, new ColorDrawable(getResources().getColor(android.R.color.black)), 0, 255);
        }
    }
}
