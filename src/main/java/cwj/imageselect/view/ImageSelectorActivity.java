/*
 * Lets the user pick images from the media store, grouped into an all-images folder plus one
 * folder per parent directory, and returns the chosen paths. start puts the options and
 * preselected paths into extras and launches for REQUEST_IMAGE. onCreate reads them back, wires
 * the grid, folder list and done button, then loads folders on a background thread.
 * ImageListAdapter holds the selection, and this activity handles its callbacks for selection
 * changes, taps and the camera cell. Every exit that carries a result goes through returnPaths.
 */
package cwj.imageselect.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cwj.imageselect.R;
import cwj.imageselect.model.ImageFolder;
import cwj.imageselect.model.ImageSelectItem;
import cwj.imageselect.utils.GridSpacingItemDecoration;
import cwj.imageselect.utils.ImageFileUtils;
import cwj.imageselect.utils.DisplayUtils;
import imageselect.adapter.ImageFolderAdapter;
import imageselect.adapter.ImageListAdapter;

/**
 * 从相册选图：按文件夹列出设备里的图片，最多选 MaxSelectNum 张，选好的路径以
 * ArrayList&lt;String&gt; 放在结果的 "outputList" 里返回。
 * <p>
 * 参数：MaxSelectNum 最多张数；SelectMode 1 多选、2 单选（点一张就返回）；ShowCamera 第一格是拍照；
 * EnablePreview 点图片打开预览（多选时勾选框负责选中）；EnableCrop 不使用；SelectPhoto 已选的路径。
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Request code used by start, which the caller matches in its own onActivityResult.
     */
    public static final int REQUEST_IMAGE = 66;
    /**
     * Code for the camera capture started here, checked in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 67;

    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    public static final String EXTRA_SELECT_PHOTO = "SelectPhoto";
    /**
     * Result extra holding an ArrayList of path strings.
     */
    public static final String EXTRA_RESULT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private int maxSelectNum;
    private int selectMode;

    private TextView tvDone;
    private TextView tvFolder;
    private RecyclerView rvFolders;
    private ImageListAdapter imageAdapter;
    private ImageFolderAdapter folderAdapter;
    /**
     * Absolute path given to the camera as its output: set in openCamera and read when the camera
     * returns.
     */
    private String cameraPath;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera,
                             boolean enablePreview, boolean enableCrop, List<ImageSelectItem> selected) {
        // Items become path strings, and putExtra stores the ArrayList as Serializable, which
        // matches the getSerializableExtra read in onCreate.
        ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (ImageSelectItem item : selected) {
                paths.add(item.getPath());
            }
        }
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        intent.putExtra(EXTRA_SELECT_PHOTO, paths);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        Intent intent = getIntent();
        // Defaults when extras are absent: 9 images, multiple mode, camera cell shown, preview on.
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        boolean showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        boolean enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);

        findViewById(R.id.image_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone = (TextView) findViewById(R.id.image_selector_done);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns whatever the adapter holds as selected, preselected paths included.
                returnPaths(imageAdapter.getSelectedImages());
            }
        });
        // Single mode returns on the first tap, so the done button is hidden.
        if (selectMode == MODE_SINGLE) {
            tvDone.setVisibility(View.GONE);
        }

        RecyclerView rvImages = (RecyclerView) findViewById(R.id.image_selector_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        // 4 columns with 2 dp gaps between cells only, none at the outer edges.
        rvImages.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 2), false));
        imageAdapter = new ImageListAdapter(this, maxSelectNum, selectMode, showCamera, enablePreview);
        rvImages.setAdapter(imageAdapter);
        imageAdapter.setOnImageSelectChangedListener(new ImageListAdapter.ImageSelectListener() {
            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onSelectionChanged(List<ImageSelectItem> selectImages) {
                // Keeps the done label and its enabled state in step with the selection count.
                updateDoneText(selectImages.size());
            }

            @Override
            public void onImageClick(ImageSelectItem img, int position, ImageView sharedImage) {
                // In single mode a tap returns just that image; otherwise it opens the preview at
                // the tapped position in the current folder's list.
                if (selectMode == MODE_SINGLE) {
                    List<ImageSelectItem> single = new ArrayList<>();
                    single.add(img);
                    returnPaths(single);
                } else {
                    preview(position);
                }
            }
        });
        List<ImageSelectItem> selected = new ArrayList<>();
        // Each preselected path is wrapped in a new item, so the adapter gets fresh objects built
        // from the strings.
        ArrayList<String> selectPhoto = (ArrayList<String>) intent.getSerializableExtra(EXTRA_SELECT_PHOTO);
        if (selectPhoto != null) {
            for (String path : selectPhoto) {
                selected.add(new ImageSelectItem(path));
            }
        }
        imageAdapter.setSelectedImages(selected);

        rvFolders = (RecyclerView) findViewById(R.id.image_selector_folders);
        rvFolders.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new ImageFolderAdapter(this);
        rvFolders.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener(new ImageFolderAdapter.FolderClickListener() {
            @Override
            public void onFolderSelected(String folderName, List<ImageSelectItem> images) {
                // Choosing a folder swaps the grid's list and hides the folder panel.
                tvFolder.setText(folderName);
                imageAdapter.setImages(images);
                rvFolders.setVisibility(View.GONE);
            }
        });
        // Assigning tvFolder after creating the folder listener works because the listener reads
        // the field only when a folder is clicked.
        tvFolder = (TextView) findViewById(R.id.image_selector_folder);
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvFolders.setVisibility(rvFolders.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // Loading starts last because its UI callback uses both adapters and tvFolder, which must
        // exist by then.
        loadImages();
    }

    /**
     * 在后台线程读媒体库，按所在目录分组；第一个文件夹是全部图片
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The media query runs on this worker thread, and only the view updates are posted
                // back to the main thread.
                final List<ImageFolder> folders = queryFolders();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips touching views when the activity is already closing as the query
                        // ends.
                        if (isFinishing()) {
                            return;
                        }
                        folderAdapter.setFolders(folders);
                        // Index 0 is the all-images folder, which queryFolders always adds first,
                        // even when the cursor is null or empty.
                        ImageFolder all = folders.get(0);
                        tvFolder.setText(all.getName());
                        imageAdapter.setImages(all.getImages());
                    }
                });
            }
        }).start();
    }

    private List<ImageFolder> queryFolders() {
        // Built first so that it collects every valid image from all directories.
        ImageFolder all = new ImageFolder("全部图片");
        // LinkedHashMap keeps folders in the order their first image appears, so the newest
        // image's folder comes first, given the descending DATE_ADDED sort.
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        // Reads only the file path column, filters out zero-size rows in the query and lists the
        // newest additions first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.SIZE + ">0", null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    // Rows whose file is gone from disk are skipped.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    // The same item object goes into the all-images folder and into its directory
                    // folder.
                    ImageSelectItem item = new ImageSelectItem(path);
                    all.addImage(item);
                    File dir = new File(path).getParentFile();
                    // Folders are keyed by full directory path but labelled by directory name
                    // only, so /a/Camera and /b/Camera stay separate folders with the same label.
                    String dirPath = dir == null ? "" : dir.getAbsolutePath();
                    ImageFolder folder = byDir.get(dirPath);
                    if (folder == null) {
                        folder = new ImageFolder(dir == null ? "" : dir.getName());
                        byDir.put(dirPath, folder);
                    }
                    folder.addImage(item);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading throws.
                cursor.close();
            }
        }
        List<ImageFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }

    private void updateDoneText(int count) {
        // With 3 selected and a maximum of 9, the label ends in "(3/9)"; with none, the button is
        // disabled.
        if (count > 0) {
            tvDone.setText("完成(" + count + "/" + maxSelectNum + ")");
            tvDone.setEnabled(true);
        } else {
            tvDone.setText("完成");
            tvDone.setEnabled(false);
        }
    }

    private void preview(int position) {
        ArrayList<String> paths = new ArrayList<>();
        // The preview gets the whole current folder list, not just the selected images.
        for (ImageSelectItem item : imageAdapter.getImages()) {
            paths.add(item.getPath());
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(ImagePreviewActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns without doing anything when no app can take a picture.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        File file = ImageFileUtils.createImageFile(this);
        cameraPath = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, handing a file URI to another app is rejected, so a FileProvider
            // content URI under the package name plus ".provider" is used, and the camera app is
            // granted write access.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照后连同已选的图片一起返回
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            // Copies the selection so that adding the photo leaves the adapter's own list
            // unchanged.
            List<ImageSelectItem> result = new ArrayList<>(imageAdapter.getSelectedImages());
            result.add(new ImageSelectItem(cameraPath));
            returnPaths(result);
        }
    }

    private void returnPaths(List<ImageSelectItem> images) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageSelectItem item : images) {
            paths.add(item.getPath());
        }
        // RESULT_OK with the paths in the order of the given list, then the activity closes.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, paths));
        finish();
    }
}
