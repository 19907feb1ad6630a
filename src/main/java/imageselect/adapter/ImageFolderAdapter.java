/*
 * Feeds a RecyclerView with one row per image folder, showing cover, name, image count and a check
 * mark on the selected row. setFolders replaces the list and redraws it. Binding loads the
 * folder's first image into the cover with Glide and attaches a fresh ImageFolderAdapter$1
 * listener. On a click, that listener updates selectedPosition and calls the FolderClickListener.
 * onCreateViewHolder and onBindViewHolder only delegate to the typed create and bind methods.
 */
package imageselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cwj.imageselect.R;
import cwj.imageselect.model.ImageFolder;
import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表的适配器
 *
 */

public class ImageFolderAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty, so getItemCount is 0 until setFolders is called.
     */
    private List<ImageFolder> folders = new ArrayList<>();

    /**
     * Position of the row showing the check mark; 0 by default, so the first folder starts
     * checked. The row click listener writes it, which is why it is package-private.
     */
    int selectedPosition = 0;

    /**
     * Package-private so the row click listener can read it; while it is null, row clicks are
     * ignored.
     */
    FolderClickListener listener;

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    public void setFolders(List<ImageFolder> folders) {
        // Keeps the caller's list object itself, so later edits to that list show up at the next
        // bind.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    public void bindFolderViewHolder(FolderViewHolder folderViewHolder, final int position) {
        final ImageFolder folder = folders.get(position);
        Log.e("folders","folders:"+folders.get(position).getName());

        // 显示图片
        Glide.with(context)
                .load(new File(folder.getFirstImagePath()))
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .centerCrop()
                .into(folderViewHolder.cover);

        // 显示文件夹名字
        folderViewHolder.folderName.setText(folder.getName());

        // 显示文件夹里面图片数量
        folderViewHolder.imageCount.setText(context.getString(R.string.num_postfix, folder.getImageNum()));

        // 显示勾勾
        if (selectedPosition == position) {
            folderViewHolder.selectedBox.setCheckedState(true, false);
        } else {
            folderViewHolder.selectedBox.setCheckedState(false, false);
        }

        // A new listener on each bind captures this row's position and folder, so a recycled
        // holder never reports the row it showed earlier.
        folderViewHolder.itemView.setOnClickListener(new ImageFolderAdapter$1(this, position, folder));
    }

    public interface FolderClickListener {
        void onFolderSelected(String folderName, List<ImageSelectItem> images);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createFolderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FolderViewHolder.
        this.bindFolderViewHolder((FolderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setOnItemClickListener(FolderClickListener listener) {
        this.listener = listener;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        TextView imageCount;
        TextView folderName;
        CheckBox selectedBox;
         /**
          * Holds the same view that the super constructor stores as the base class itemView.
          */
         View itemView;

         public FolderViewHolder(View itemView) {
              super(itemView);
              this.itemView = itemView;
             cover = (ImageView) itemView.findViewById(R.id.first_image);
             folderName = (TextView) itemView.findViewById(R.id.folder_name);
             imageCount = (TextView) itemView.findViewById(R.id.image_num);
             selectedBox = (CheckBox) itemView.findViewById(R.id.is_selected);
         }
     }

    }
