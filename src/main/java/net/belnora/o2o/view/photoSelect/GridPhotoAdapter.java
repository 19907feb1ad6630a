/*
 * Feeds a RecyclerView grid of square cells built in code, with Glide loading each path.
 * getItemCount and getItemViewType agree that the position just past the list is the add cell, and
 * that cell exists only while the list is below selectMax. Each holder builds its image, "+" and
 * delete views once, and onBindViewHolder shows or hides them by type, so a recycled holder can
 * serve either kind of cell. Adding and removing are only reported through onAddPicClickListener;
 * the caller edits the shared list and refreshes the adapter.
 */
package net.belnora.o2o.view.photoSelect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的九宫格。
 * Square cells: one per picture path, with a delete mark at its corner, and while fewer than the
 * maximum are chosen, a last "+" cell. Tapping "+" asks to add (type 0), the delete mark asks to
 * remove that picture (type 1); the adapter's list itself is changed by the asker. Tapping a
 * picture goes to the item listener.
 */
public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.ViewHolder> {
    /**
     * 添加图片的格子
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * Used for every position inside the list.
     */
    public static final int TYPE_PICTURE = 2;

    private Context mContext;
    /**
     * Starts empty so the grid can be counted before setList is called. setList replaces this
     * reference and does not copy the list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Cap on pictures, 9 by default. Once the list holds this many, the add cell disappears.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridPhotoAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Takes effect on the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the list itself, so changes the caller makes to it show on the next refresh.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With the default cap of 9, three paths give 4 cells (3 pictures plus the add cell), and
        // nine paths give 9 cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() can be the add cell. When the list is full, that position is
        // never asked for, because getItemCount stops at list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A cell as high as it is wide.
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The width spec is passed in both places, so the height gets the same mode and
                // size as the column width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Clears any picture a recycled picture holder still shows. The grey bordered
            // background is what marks the add cell.
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundDrawable(holder.addBackground);
            holder.plus.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        // Type 0 means add. The position is read from the holder when the click
                        // happens.
                        mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Removes the add-cell background that a recycled holder may still carry.
            holder.image.setBackgroundDrawable(null);
            holder.plus.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            // The path string goes straight to Glide, and its center-crop option matches the
            // ImageView's own scale type.
            Glide.with(mContext).load(list.get(position))
                    .apply(RequestOptions.centerCropTransform())
                    .into(holder.image);
            // Listeners are set again on every bind, and each one reads the holder's position when
            // it is clicked rather than the position it was bound at.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // A cell on its way out has no position.
                    if (index != RecyclerView.NO_POSITION && mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick(1, index);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Passes the shared list itself, not a copy, together with the tapped
                        // index.
                        mItemClickListener.onItemClick(list, holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView plus;
        TextView delete;
        GradientDrawable addBackground;

        ViewHolder(FrameLayout cell) {
            super(cell);
            // Sizes below are dp values scaled by screen density. For example, at density 3 the
            // margin is 12 px and the delete mark is 54 px square.
            float density = mContext.getResources().getDisplayMetrics().density;
            int margin = (int) (4 * density);
            image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.setMargins(margin, margin, margin, margin);
            cell.addView(image, imageParams);

            plus = new TextView(mContext);
            plus.setText("+");
            plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            plus.setTextColor(Color.parseColor("#BBBBBB"));
            cell.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            delete = new TextView(mContext);
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(Color.parseColor("#99000000"));
            delete.setBackgroundDrawable(round);
            int size = (int) (18 * density);
            // Pinned to the cell's top-right corner, overlapping the image's margin.
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));

            addBackground = new GradientDrawable();
            addBackground.setColor(Color.parseColor("#F5F5F5"));
            // The stroke is at least 1 px, so it stays visible where density is below 1.
            addBackground.setStroke((int) Math.max(1, density), Color.parseColor("#DDDDDD"));
        }
    }

    /**
     * 点击添加或删除图片
     */
    public interface onAddPicClickListener {
        /**
         * @param type 0 添加图片，1 删除图片
         */
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> images, int position, View v);
    }
}
