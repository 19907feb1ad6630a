/*
 * Drives a grid of images with an optional camera tile at position 0 and tracks the chosen images
 * by file path. Binding picks the tile type and loads each thumbnail with Glide. It marks selected
 * pictures with their 1-based order and a different overlay, and attaches listeners $1 (camera),
 * $2 (check box) and $3 (picture). Both picture listeners can end in toggleSelection.
 * toggleSelection enforces maxCount, edits selectedImages and repaints the tapped holder at once,
 * then refreshes the whole grid after 300 ms so the other numbers update.
 */
package imageselect.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import cwj.imageselect.R;
import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.view.ImageSelectorActivity;
import cwj.imageselect.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 *
 */

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types from getItemViewType; TYPE_CAMERA occurs only at position 0, and only while
     * showCamera is true.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * Package-private so the click listener classes can read these fields.
     */
    Context context;
    ImageSelectListener listener;

    /**
     * While true, every adapter position is offset by one: position 0 is the camera tile and
     * position p shows images[p - 1].
     */
    boolean showCamera = true;
    boolean showPreview = true;
    /**
     * Compared with ImageSelectorActivity.MODE_SINGLE when binding and with 2 in the picture click
     * listener.
     */
    int mode = 1;
    int maxCount;

    private List<ImageSelectItem> images = new ArrayList<>();
    /**
     * Kept in the order the images were picked; membership is decided by getPath, not by object
     * identity.
     */
    List<ImageSelectItem> selectedImages = new ArrayList<>();


    public ImageListAdapter(Context context, int maxCount, int mode, boolean showCamera, boolean showPreview) {
        this.context = context;
        this.mode = mode;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.showPreview = showPreview;
    }


    public void setImages(List<ImageSelectItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setSelectedImages(List<ImageSelectItem> selectedImages) {
        // Unlike setImages, this also reports the new list to the listener right away.
        this.selectedImages = selectedImages;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(this.selectedImages);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_CAMERA) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, parent, false);
            holder = new CameraViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
            holder = new PictureViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            ((CameraViewHolder) viewHolder).itemView.setOnClickListener(new ImageListAdapter$1(this));
        } else {
            final PictureViewHolder pictureHolder = (PictureViewHolder) viewHolder;
            final ImageSelectItem item;
            // Example: with the camera shown, position 1 binds images[0]; without it, position 1
            // binds images[1].
            if (showCamera) {
                item = images.get(position - 1);
            } else {
                item = images.get(position);
            }

            Glide.with(context)
                    .load(item.getPath())
                    .centerCrop()
                    .placeholder(R.color.bar_grey)
                    .error(R.drawable.image_placeholder)
                    .override(250, 250)
                    .dontAnimate()
                    .into(pictureHolder.pictureView);

            // In single mode the check box is hidden, so only the picture itself reacts to taps.
            if (mode == ImageSelectorActivity.MODE_SINGLE) {
                pictureHolder.checkBox.setVisibility(View.GONE);
            }

            if (isSelected(item)) {
                // 更新list中元素的位置
                for (ImageSelectItem selected : selectedImages) {
                    if (selected.getPath().equals(item.getPath())) {
                        pictureHolder.checkBox.setText(String.valueOf(selectedImages.indexOf(selected) + 1));
                    }
                }
                pictureHolder.checkBox.setCheckedState(true, false);
                // Selected and unselected pictures get different overlay colours; SRC_ATOP tints
                // only the image's own pixels.
                pictureHolder.pictureView.setColorFilter(context.getResources().getColor(R.color.image_overlay2), PorterDuff.Mode.SRC_ATOP);
            } else {
                pictureHolder.checkBox.setCheckedState(false, false);
                pictureHolder.pictureView.setColorFilter(context.getResources().getColor(R.color.image_overlay), PorterDuff.Mode.SRC_ATOP);
            }

            // Without previews the check box gets no listener of its own, and a tap on the picture
            // toggles selection unless mode is 2.
            if (showPreview) {
                pictureHolder.checkBox.setOnClickListener(new ImageListAdapter$2(this, pictureHolder, item));
            }

            pictureHolder.pictureView.setOnClickListener(new ImageListAdapter$3(this, item, position, pictureHolder));
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public CameraViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView pictureView;
        CheckBox checkBox;

        public PictureViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            pictureView = (ImageView) itemView.findViewById(R.id.picture);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the camera tile, so an empty image list with the camera shown still
        // gives 1.
        if (showCamera) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    final void toggleSelection(PictureViewHolder holder, ImageSelectItem item) {
        // The direction comes from the box's current state, not from selectedImages: a box that is
        // already checked means this tap removes the item.
        boolean checked = !holder.checkBox.isCheckedState();

        // 如果已经达到选择图片的数量，则不允许选中
        if (selectedImages.size() >= maxCount && checked) {
            Toast.makeText(context, context.getString(R.string.message_max_num, maxCount), Toast.LENGTH_LONG).show();
            return;
        }
        if (checked) {
            selectedImages.add(item);
        } else {
            // Removes the first entry with the same path and breaks at once, so the loop never
            // continues over a list it has just changed.
            for (ImageSelectItem selected : selectedImages) {
                if (selected.getPath().equals(item.getPath())) {
                    selectedImages.remove(selected);
                    break;
                }
            }
        }

        // The holder is repainted before the listener is told; when adding, its number is the new
        // list size, the item's place at the end.
        updateItemState(holder, checked, item);

        if (listener != null) {
            listener.onSelectionChanged(selectedImages);
        }

        // 需要刷新整个列表，而不是该元素
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 300);
    }

    /**
     * 返回选中的图片列表
     */
    public List<ImageSelectItem> getSelectedImages() {
        // Returns the live list, so changes made by the caller change the adapter's selection too.
        return selectedImages;
    }

    public List<ImageSelectItem> getImages() {
        return images;
    }

    public boolean isSelected(ImageSelectItem item) {
        // Scans the whole selection by path on each call, so every bound picture costs one pass
        // over selectedImages.
        for (ImageSelectItem selected : selectedImages) {
            if (selected.getPath().equals(item.getPath())) {
                return true;
            }
        }
        return false;
    }

    public void updateItemState(PictureViewHolder holder, boolean checked, ImageSelectItem item) {
        holder.checkBox.setCheckedState(checked, true);
        if (checked) {
            // The list size equals the item's 1-based order only because a newly checked item was
            // just appended.
            holder.checkBox.setText(String.valueOf(selectedImages.size()));
            holder.pictureView.setColorFilter(context.getResources().getColor(R.color.image_overlay2), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.pictureView.setColorFilter(context.getResources().getColor(R.color.image_overlay), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * onImageClick receives an image index already corrected for the camera tile, together with
     * the thumbnail view that was tapped.
     */
    public interface ImageSelectListener {
        void onCameraClick();

        void onSelectionChanged(List<ImageSelectItem> selectImages);

        void onImageClick(ImageSelectItem img, int position, ImageView sharedImage);
    }

    public void setOnImageSelectChangedListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    }
