/*
 * Fills a ViewPager with one zoomable image per URL taken from the intent's bundle and opens it on
 * the page matching the chosen key. A current/total label stays in sync as the user pages. Unless
 * turned off, a save button copies the current image to the public Pictures folder on a background
 * thread and shows the result in a toast on the main thread. All state is the urls list, built
 * once before the adapter is attached.
 */
package net.belnora.o2o.ui.suggest.photopreview;

import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.utils.CloseUtils;

/**
 * 图片大图预览。参数在 Bundle "imgUrls" 中："FileInfo" 为按序号存放的 StringParcelable（序号可以不连续），
 * "position" 为点中的那张的序号，"canSave" 为 false 时不显示保存按钮（默认显示）。点图片关闭。
 */
public class SuggestImagePreviewActivity extends BaseActivity {

    /**
     * Image URLs in page order; the adapter reads this list directly, so it must not change after
     * the adapter is set.
     */
    private List<String> urls = new ArrayList<>();
    private TextView tvIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest_image_preview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        Bundle bundle = getIntent().getBundleExtra("imgUrls");
        int position = 0;
        boolean canSave = true;
        int current = 0;
        // Without a bundle the list stays empty, so the pager has no pages and the label reads
        // 1/0.
        if (bundle != null) {
            // SparseArray keeps its keys sorted, so valueAt walks them in ascending order: keys 2,
            // 5 and 9 become pages 0, 1 and 2.
            SparseArray<Parcelable> fileInfos = bundle.getSparseParcelableArray("FileInfo");
            position = bundle.getInt("position", 0);
            canSave = bundle.getBoolean("canSave", true);
            if (fileInfos != null) {
                // 按序号从小到大排成一页一页，点中的序号对应的那页先显示
                for (int i = 0; i < fileInfos.size(); i++) {
                    urls.add(((StringParcelable) fileInfos.valueAt(i)).getImgUrl());
                }
                // Gives the page for a key, for example 1 for key 5 above, and a negative value
                // when the key is missing, which falls back to the first page.
                int index = fileInfos.indexOfKey(position);
                current = index < 0 ? 0 : index;
            }
        }

        tvIndex = (TextView) findViewById(R.id.suggest_preview_index);
        final ViewPager pager = (ViewPager) findViewById(R.id.suggest_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(SuggestImagePreviewActivity.this).load(urls.get(position)).into(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager keeps only the pages near the current one; pages it drops are removed
                // here and recreated by instantiateItem when needed.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(current);
        // The label is set directly because the listener may not fire for this first selection,
        // for example when current is 0 and nothing changes.
        showIndex(current);

        View save = findViewById(R.id.suggest_preview_save);
        if (canSave) {
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no pages, getCurrentItem is 0 and get(0) would throw, so this guard is
                    // needed.
                    if (urls.size() > 0) {
                        saveImage(urls.get(pager.getCurrentItem()));
                    }
                }
            });
        } else {
            save.setVisibility(View.GONE);
        }
    }

    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + urls.size());
    }

    /**
     * 在后台下载（或取缓存）图片，复制到相册目录
     */
    private void saveImage(final String url) {
        // A plain thread, since Glide's submit().get() blocks and must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                InputStream in = null;
                OutputStream out = null;
                try {
                    // Returns the file from Glide's disk cache, downloading it first if it is not
                    // cached.
                    File source = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The result is ignored; if the folder cannot be made, opening the output
                    // stream fails and the failure toast shows.
                    dir.mkdirs();
                    File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    in = new FileInputStream(source);
                    out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    message = "图片已保存到 " + target.getAbsolutePath();
                } catch (IOException | java.util.concurrent.ExecutionException | InterruptedException e) {
                    message = "图片保存失败";
                } finally {
                    // Runs on both success and failure; in or out is still null when the error
                    // came before that stream was opened.
                    CloseUtils.closeIO(in, out);
                }
                final String toast = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort(toast);
                    }
                });
            }
        }).start();
    }
}
