/*
 * Downloads images on a shared single background thread and re-encodes them as PNG into
 * directories resolved by DownFileUtils, naming each file with an MD5 hash. One download variant
 * names the file by an id. The other names it by the URL and records that URL and an optional web
 * link in ConfigPrefs after both success and failure. Local helpers decode, copy and classify
 * image files.
 */
package net.belnora.o2o.view.imgDownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valtemex.security.securitylib.MD5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.ui.main.bluetooth.ConfigPrefs;
import net.belnora.o2o.utils.CloseUtils;

public class DownImageUtil {
    private Context mContext;
    /**
     * Static, so all instances share one worker thread. Tasks run one at a time in the order they
     * were submitted.
     */
    private static ExecutorService singleExecutor = null;

    public DownImageUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void runOnQueue(Runnable runnable) {
        // The executor is created lazily on first use and never shut down here.
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);
    }


    /**
     * 后台下载
     *
     * @param downLoadImgUrl 下载图片地址
     * @param id             渠道id or imgindex
     * @param sort           渠道分类
     */
    public void onDownLoad(final String downLoadImgUrl, final int id, final String sort) {
        runOnQueue(new DownLoadImageService(mContext, downLoadImgUrl, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {

                // The name is the MD5 of the fixed text "index" followed by the id. For example,
                // id 3 gives "<hash>3.png" inside the sort subfolder.
                String path=DownFileUtils.getImagesDir(mContext, sort)+MD5Utils.md5Data("index")+id+".png";
                savePhotoToSDCard(file.getPath(),path);
            }

            @Override
            public void onDownLoadFailed() {

            }
        }));
    }


    /**
     * 后台下载
     *
     * @param downLoadImgUrl 下载图片地址
     * @param sort           渠道分类
     */
    public void onDownLoad(final String downLoadImgUrl, final String sort, @Nullable final String weburl) {
        runOnQueue(new DownLoadImageService(mContext, downLoadImgUrl, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                // Hashing the URL maps the same image address to the same file, so a repeated
                // download overwrites the earlier copy.
                String path = DownFileUtils.getImagesDir(mContext, sort) + MD5Utils.md5Data(downLoadImgUrl) + ".png";
                savePhotoToSDCard(file.getPath(), path);
                ConfigPrefs.putString2("advertising", downLoadImgUrl);
                if (!TextUtils.isEmpty(weburl)) {
                    ConfigPrefs.putString2("advertising_web_path", weburl);
                } else {
                    // An empty or null web link clears the stored link instead of keeping an older
                    // one.
                    ConfigPrefs.putString2("advertising_web_path", null);
                }
                LogUtils.loge("download success:::sputl:::" + ConfigPrefs.getString("advertising", null));

            }

            @Override
            public void onDownLoadFailed() {
                // Failure writes the same preferences as success, so the stored URL always
                // reflects the latest attempt, whether or not the file was saved.
                ConfigPrefs.putString2("advertising", downLoadImgUrl);
                if (!TextUtils.isEmpty(weburl)) {
                    ConfigPrefs.putString2("advertising_web_path", weburl);
                } else {
                    ConfigPrefs.putString2("advertising_web_path", null);
                }
            }
        }));
    }


    /**
     * Returns the text between the last "/" and the last "."; "/a/b/pic.png" gives "pic". It
     * returns null when either character is missing.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }

    }

    /**
     * 保存图片到sd卡
     *
     * @param imgindexId
     * @param path
     */
    public void savePhotoToSDCard(int imgindexId, String path) {
        // The resource bitmap is written as JPEG at quality 100, and only when the target file
        // does not already exist. An existing file is left as it is.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), imgindexId);
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Re-encodes the source image as PNG into the new path; a missing source or a decode error
     * leaves the target untouched, while a failed write may leave it truncated.
     */
    public static void savePhotoToSDCard(String oldfilepath, String newfilepath) {

        try {

            File fileold = new File(oldfilepath);
            if (fileold.exists()) {


                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only fills in the dimensions. No sample size is set afterwards,
                // so the second decode loads the image at full resolution.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(oldfilepath, options);
                options.inJustDecodeBounds = false;
                Bitmap bitmap_ret = BitmapFactory.decodeFile(oldfilepath, options);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is encoded into memory first, so the target file is only opened once
                // encoding has finished.
                bitmap_ret.compress(Bitmap.CompressFormat.PNG, 100, baos);

                File file = new File(newfilepath);

                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(baos.toByteArray());
                    out.flush();
                } finally {
                    out.close();
                }
                baos.flush();
                baos.close();
                // Recycling frees the pixel memory now, because the bitmap is not used after the
                // write.
                bitmap_ret.recycle();


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 本地文件转为bitmap
     *
     * @param url
     * @return
     */
    public static BitmapDrawable getLoacalBitmap(String url) {
        // Returns null when the file cannot be opened. The stream is closed in every case through
        // CloseUtils.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            return new BitmapDrawable(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fis);
        }
        return null;
    }


    public boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // The extension is the text after the last "." in lower case; "Photo.JPG" gives "jpg",
        // which counts as an image. A name with no dot is compared as a whole.
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("gif") || FileEnd.equals("png") || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }
}
