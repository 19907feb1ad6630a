/*
 * Three independent file helpers: downsampling an image into a JPEG, recursively emptying a
 * directory, and launching an ACTION_VIEW intent for a file with a MIME type guessed from its
 * extension. compressImage uses CloseUtils to close its stream, and openFile shows a toast when no
 * app can handle the file.
 */
package net.belnora.o2o.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import net.belnora.baselibrary.commonutils.ToastUitl;

/**
 * 图片压缩、清空目录、用其它应用打开文件
 */
public class FileUtils {

    /**
     * 压缩后的长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0-100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY = 80;

    /**
     * 把 fromPath 的图片缩小并以 JPEG 写到 toPath，目录不存在时创建
     */
    public static void compressImage(String fromPath, String toPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fromPath, options);
        int sample = 1;
        // The sample size is doubled until the long side fits: for a 4000x3000 image, 4000 and
        // 4000/2 are over 1280 but 4000/4 = 1000 is not, so the sample is 4 and the result is
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(fromPath, options);
        // An undecodable source returns here without writing anything to toPath.
        if (bitmap == null) {
            return;
        }
        File out = new File(toPath);
        if (out.getParentFile() != null && !out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fos);
            // Recycling in finally frees the pixels whether or not the write succeeded.
            bitmap.recycle();
        }
    }

    /**
     * 删除目录下的所有文件（含子目录），目录本身保留
     */
    public static void clearDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // listFiles gives null when path is not a readable directory, so a missing path does
        // nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                clearDirectory(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /**
     * 按扩展名交给能打开它的应用
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String name = file.getName();
        // With no dot, lastIndexOf returns -1 and the whole name becomes the extension;
        // "report.PDF" yields "pdf".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.getDefault());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // NEW_TASK is required when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("没有可以打开该文件的应用");
        }
    }
}
