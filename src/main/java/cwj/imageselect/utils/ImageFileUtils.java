/*
 * Builds a unique path for a new camera photo in the app's pictures directory and creates the
 * directory when needed; the file itself is not written here.
 */
package cwj.imageselect.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照用的图片文件
 */
public class ImageFileUtils {

    /**
     * 应用图片目录下以时间命名的 jpg 文件（只给出路径，由相机写入）
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Milliseconds in the name keep photos taken within the same second apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        return new File(dir, "JPEG_" + timeStamp + ".jpg");
    }
}
