/*
 * Lays out a fixed grid of image slots and tracks which slots hold picked bitmaps; the slots are
 * created once from XML attributes. Callers add bitmaps or file paths. Each addition appends to
 * bitmaps, bumps selectedCount and calls refreshImages, which fills slots in order, shows the add
 * placeholder in the first empty slot and blanks the rest. A tap on a slot's delete icon removes
 * that bitmap through a listener attached at construction, so later pictures shift back one slot.
 * Each child is measured to the item size and placed in rows of columnCount, with spacing derived
 * from leftover space when not set.
 */
package net.belnora.baselibrary.commonwidget.imgUpload;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.R;

public class AddImgLayout extends ViewGroup {
    /**
     * Number of slots. The children are created once from this in parseAttributes; zero means no
     * children, no bitmaps list and no layout work.
     */
    private int imageCount;

    private int columnCount;

    private List<ImageDeleteView> imageViews;

    private int itemWidth;

    private int itemHeight;

    private int columnSpacing;

    private int rowSpacing;

    /**
     * Filled slots, counted from slot 0; addBitmap and the removal listener keep it equal to the
     * size of bitmaps.
     */
    private int selectedCount;

    private List<Bitmap> bitmaps;

    public AddImgLayout(Context context) {
        this(context, null);
    }

    public AddImgLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    @TargetApi(21)
    public AddImgLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthSpec, heightSpec);
        }

        setMeasuredDimension(width, height);

    }

    /**
     * 刷新需要显示的图片
     */
    public void refreshImages() {
        // Example: with 6 slots and 2 bitmaps, slots 0 and 1 show the bitmaps, slot 2 gets the
        // placeholder and slots 3 to 5 are blanked. Slot i shows bitmaps.get(i), so a removal
        // moves every later picture back one slot.
        for (int i = 0; i < selectedCount; i++) {
            imageViews.get(i).setSelectedImg(bitmaps.get(i));
        }
        // When every slot is filled there is no placeholder slot, so this step and the loop below
        // are skipped.
        if (selectedCount < imageCount) imageViews.get(selectedCount).resetImage();
        if (selectedCount + 1 < imageCount) {
            for (int i = selectedCount + 1; i < imageCount; i++) {
                imageViews.get(i).clearImages();
            }
        }
    }

    /**
     * 对当前表格添加图片
     * @param bitmap
     */
    public void addBitmap(Bitmap bitmap) {
        // The count and the list grow together before the refresh, which reads both; bitmaps
        // exists only when imageCount is nonzero.
        selectedCount++;
        bitmaps.add(bitmap);
        refreshImages();
    }

    /**
     * 使用SD卡上的图片
     * @param imagePath
     */
    public void addImagePath(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = itemWidth;
        options.outHeight = itemHeight;
        options.inScaled = true;
        // decodeFile returns null when the file can't be decoded, and that null is passed on like
        // any bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        addBitmap(bitmap);
    }

    /**
     * 批量添加SD卡上的图片
     * @param imagePaths
     */
    public void addImagePaths(ArrayList<String> imagePaths) {
        if (imagePaths == null || imagePaths.size() == 0) return;
        for (int i = 0; i < imagePaths.size(); i++) {
            addImagePath(imagePaths.get(i));
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageCount != 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int left;
            int top;
            int right = 0;
            int bottom = 0;
            // Computed only while zero and then stored, so later layouts reuse it. Example: width
            // 300, 3 columns, item width 80 and no padding give (300 - 240) / 2 = 30. A single
            // column has no gaps to share.
            if (columnSpacing == 0 && columnCount != 1) {
                columnSpacing = (width - columnCount * itemWidth - getPaddingLeft() - getPaddingRight()) / (columnCount - 1);
            }
            if (rowSpacing == 0) {
                // A partial last row is counted too, and columnCount must be nonzero. Example: 6 slots,
                // 3 columns, height 200 and item height 80 give rowCount 2 and spacing (200 - 160)
                // / 1 = 40.
                int rowCount = (imageCount + columnCount - 1) / columnCount;
                if (rowCount != 1) {
                    rowSpacing = (height - itemHeight * rowCount - getPaddingTop() - getPaddingBottom()) / (rowCount - 1);
                }
            }
            top = getPaddingTop();


            // A child that starts a row gets a fresh left and top from the padding and its row
            // index. The others continue from the previous child's right edge plus columnSpacing
            // and keep that row's top and bottom. Only the first imageCount children are placed.
            for (int i = 0; i < imageCount; i++) {
                View view = getChildAt(i);
                if (i % columnCount == 0) {
                    int row = i / columnCount;
                    left = getPaddingLeft();
                    top = getPaddingTop() + row * itemHeight + row * rowSpacing;
                    right = left + itemWidth;
                    bottom = top + itemHeight;
                } else {
                    left = right + columnSpacing;
                    right = left + itemWidth;
                }
                view.layout(left, top, right, bottom);
            }

            // Slot contents are refreshed after each layout pass.
            refreshImages();
        }


    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 添加图片删除监听器
     *
     */
    public void setListener(DeleteListener listener) {
        // Each slot already holds the internal removal listener from parseAttributes. Listeners
        // are notified in the order they were added, so the grid updates before this listener is
        // called.
        if (listener == null || imageViews == null || imageViews.size() == 0) return;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).addListener(listener);
        }
    }


    private void parseAttributes(AttributeSet attrs) {
        // Every attribute defaults to 0 or null. All values are read before recycle, after which
        // the TypedArray must not be used.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AddImgLayout);
        imageCount = ta.getInt(R.styleable.AddImgLayout_count, 0);

        columnCount = ta.getInt(R.styleable.AddImgLayout_columnCount, 0);
        Drawable defaultBackground = ta.getDrawable(R.styleable.AddImgLayout_default_bg);

        Drawable deleteBkg = ta.getDrawable(R.styleable.AddImgLayout_delete_img);
        itemWidth = ta.getDimensionPixelSize(R.styleable.AddImgLayout_item_width, 0);
        itemHeight = ta.getDimensionPixelSize(R.styleable.AddImgLayout_item_height, 0);
        columnSpacing = ta.getDimensionPixelSize(R.styleable.AddImgLayout_item_column_spacing, 0);
        rowSpacing = ta.getDimensionPixelSize(R.styleable.AddImgLayout_item_row_spacing, 0);
        ta.recycle();

        if (imageCount != 0) {
            imageViews = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                ImageDeleteView iv = new ImageDeleteView(getContext());
                imageViews.add(iv);

                if (defaultBackground != null) {

                    iv.setDefaultBackground(defaultBackground);
                }
                if (deleteBkg != null) {
                    iv.setDelBackground(deleteBkg);
                }
                iv.setIndex(i);
                addView(iv);

                // Each slot reports its own index. Removing that position from bitmaps and
                // decrementing selectedCount keeps the two in step, and the refresh moves later
                // bitmaps down one slot.
                iv.addListener(new DeleteListener() {
                    @Override
                    public void onImageSelectionChanged(int position, boolean isSelected) {
                        //do nothing
                    }

                    @Override
                    public void onImageRemoved(int position) {
                        selectedCount--;
                        bitmaps.remove(position);
                        refreshImages();
                    }
                });
            }
            // Created only when slots exist, after all of them are added.
            bitmaps = new ArrayList<>();
        }
    }



}
