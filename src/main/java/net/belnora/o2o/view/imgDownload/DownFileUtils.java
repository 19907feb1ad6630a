/*
 * Resolves and creates directories for stored images. It prefers primary external storage under
 * the ROOT_DIR folder and falls back to the app cache directory when that storage is not mounted.
 * If creation fails there, it tries the second volume reported by StorageManager's getVolumePaths,
 * which it reaches through reflection. The getDir variants create the folder and leave a .nomedia
 * marker in it, while getDirWithNotNomedia removes any such marker instead. Each resolver returns
 * a path ending in a separator, or null when no directory could be made. The remaining helpers
 * delete single files or whole directory trees.
 */
package net.belnora.o2o.view.imgDownload;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DownFileUtils {


    /**
     * 放置在=SD_ROOT=下的根目录名称
     */
    public static final String ROOT_DIR = "dzsh_o2o";

    /**
     * 存放图片的目录
     */
    public static final String IMAGES_DIR = "community";
    public static final String IMAGE_TEMP_NAME="temp.jpg";

    /**
     * 获取存放图片的目录:/mnt/sdcard/=dzsh_o2o=/community
     */
    public static String getImagesDirDeleteNomedia(Context context, String dirname) {

        // Goes through getDir, so the resolved directory receives a .nomedia marker and is not
        // cleared of one.
        String path = getDir(IMAGES_DIR, dirname, context, false);

        return path;
    }

    public static String getImagesDirWithNotNomedia(Context context, String dirname) {

        // Goes through the variant that deletes any .nomedia marker, which lets media scanners
        // index the saved images.
        String path = getDirWithNotNomedia(IMAGES_DIR, dirname, context, false);

        return path;
    }


    /**
     * The noMedia argument is not read. The marker is always removed from whichever directory is
     * finally returned.
     */
    public static String getDirWithNotNomedia(String root, String dirname, Context context, boolean noMedia) {
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            String sdPath = getExternalStoragePath();
            sb.append(sdPath);
        } else {
            String cachePath = getCachePath(context);
            sb.append(cachePath);
        }
        // For example, root "community" and dirname "ads" give "<external
        // root>/dzsh_o2o/community/ads/" when storage is mounted, or "<cache dir>/community/ads/"
        // otherwise. The cache form has no ROOT_DIR segment.
        String path = sb.append(root).append(File.separator)
                .append(dirname).append(File.separator).toString();
        // The marker is removed before the directory is created. On a directory that does not
        // exist yet, exists() is false and this does nothing.
        DownFileUtils.deleteNomedia(path);
        if (!createDirs(path)) {

            List<String> sdcard = getExtSDCardPath(context);
            // The fallback needs at least two volumes, because index 1 is taken as the secondary
            // card. With fewer volumes, the result is null.
            if (sdcard == null || sdcard.size() < 2) {
                path = null;
            } else {
                path = getExtSDCardPath(context).get(
                        1)
                        + File.separator
                        + ROOT_DIR
                        + File.separator
                        + root
                        + File.separator
                        + dirname
                        + File.separator;
                if (!createDirs(path)) {

                    path = null;
                } else {
                    DownFileUtils.deleteNomedia(path);
                }
            }

        }

        return path;
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise)
     */
    public static String getDir(String root, String dirname, Context context, boolean noMedia) {
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            String sdPath = getExternalStoragePath();
            sb.append(sdPath);
        } else {
            String cachePath = getCachePath(context);
            sb.append(cachePath);
        }
        String path = sb.append(root).append(File.separator)
                .append(dirname).append(File.separator).toString();
        // The .nomedia marker is only created once the directory is known to exist, whether it was
        // already there or was just made.
        if (createDirs(path)) {
            createNomedia(path);
        } else {

            List<String> sdcard = getExtSDCardPath(context);
            if (sdcard == null || sdcard.size() < 2) {
                path = null;
            } else {
                path = getExtSDCardPath(context).get(1) + File.separator + ROOT_DIR + File.separator + root + File.separator + dirname + File.separator;
                if (createDirs(path)) {
                    createNomedia(path);
                } else {
                    path = null;
                }
            }

        }

        return path;
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSDCardAvailable() {

        // Only the MEDIA_MOUNTED state counts as available. Read-only or removed states send
        // callers to the cache directory.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Get a usable cache directory (external if available, internal otherwise)
     */
    public static String getImagesDir(Context context, String dirname) {

        // Uses the three-argument getDir, so the directory is created with a .nomedia marker.
        String path = getDir(IMAGES_DIR, dirname, context);

        return path;
    }

    /**
     * 获取指定根目录和品类名的文件夹
     *
     * @param root    根目录
     * @param dirname 图片品类名
     */
    public static String getDir(String root, String dirname, Context context) {
        // Resolution order: primary external storage or the cache directory first, then the second
        // reported volume, otherwise null.
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            String sdPath = getExternalStoragePath();
            sb.append(sdPath);
        } else {
            String cachePath = getCachePath(context);
            sb.append(cachePath);
        }
        String path = sb.append(root).append(File.separator)
                .append(dirname).append(File.separator).toString();
        if (createDirs(path)) {
            createNomedia(path);
        } else {

            List<String> sdcard = getExtSDCardPath(context);
            if (sdcard == null || sdcard.size() < 2) {
                path = null;
            } else {
                path = getExtSDCardPath(context).get(1) + File.separator + ROOT_DIR + File.separator + root + File.separator + dirname + File.separator;
                if (createDirs(path)) {
                    createNomedia(path);
                } else {
                    path = null;
                }
            }

        }

        return path;
    }

    /**
     * 获取外部存储的路径
     */
    public static String getExternalStoragePath() {
        // The result ends in a separator, so callers can append "root/dirname/" directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * 获取=所有=外部存储卡目录，通过反射调用获取内置SD卡、外置SD卡路径
     *
     * @return 0:内置SD卡 1：外置SD卡 ...：others
     */
    public static List<String> getExtSDCardPath(Context mContext) {

        List<String> lResult = new ArrayList<String>();

        // getVolumePaths is not part of the public StorageManager API, so it is looked up by name
        // and invoked reflectively.
        StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

        try {
            Method getVolumePathsMethod = StorageManager.class
                    .getMethod("getVolumePaths");
            getVolumePathsMethod.setAccessible(true);

            Object result = getVolumePathsMethod.invoke(mStorageManager);

            // The volumes keep the order returned by the system. Index 0 is normally the built-in
            // storage and index 1 a removable card.
            for (int i = 0; i < ((String[]) result).length; i++) {
                lResult.add(((String[]) result)[i]);
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return lResult;
    }


    /**
     * =cache= 目录，只有当应用被卸载后才会被删除
     */
    public static String getCachePath(Context context) {
        File cacheDir = context.getCacheDir();
        // The trailing "/" lets a root name be appended straight after the cache path.
        return cacheDir == null ? null : cacheDir.getAbsolutePath() + "/";
    }

    /**
     * 建立目录，已存在时直接返回true
     */
    public static boolean createDirs(String path) {
        File file = new File(path);

        // This parses as (exists && isDirectory) || mkdirs. An existing directory returns true at
        // once. A regular file at the path makes mkdirs fail, so the result is false.
        return file.exists() && file.isDirectory() || file.mkdirs();
    }

    /**
     * 删除 nomedia
     */
    public static void deleteNomedia(String path) {
        File nomedia = new File(path, ".nomedia");
        if (nomedia.exists()) {
            // The result of delete() is ignored, so a marker that cannot be removed stays without
            // notice.
            nomedia.delete();

        }
    }


    /**
     * 创建 nomedia
     */
    public static void createNomedia(String path) {
        File nomedia = new File(path, ".nomedia");
        try {
            if (!nomedia.exists()) {
                // An IOException is swallowed, so the directory is still used even if the marker
                // could not be written.
                nomedia.createNewFile();
            }
        } catch (IOException e) {

        }

    }


    /**
     * 删除File
     */
    public static void deleteImg(String... strings) {

        for (int i = 0; i < strings.length; i++) {
            // Null or empty entries are skipped. Each path that exists is deleted, and failures
            // are ignored.
            if (!TextUtils.isEmpty(strings[i])) {
                File file = new File(strings[i]);
                if (file.exists()) {
                    file.delete();
                }
            }

        }


    }

    /**
     * 递归删除文件或目录，目录下的文件一并删除
     */
    public static void deleteFile(final File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                // listFiles returns null when the directory cannot be listed. In that case, as
                // when it is empty, only the directory itself is deleted.
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }
                // Children are removed first because a directory that is not empty cannot be
                // deleted.
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }

                file.delete();

            }
        }
    }
}
