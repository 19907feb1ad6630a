/*
 * Clears and measures the app's storage folders, all reached through the Context, plus any paths
 * the caller passes in. The clear methods all end in clearDirectoryFiles, which removes only the
 * direct children of a folder. deleteCacheFiles instead uses deleteRecursively, which removes
 * whole trees, including the cache folders themselves. getCacheSize adds up the internal cache
 * and, when external storage is mounted, the external cache with calculateFolderSize, then turns
 * the byte count into text with formatFileSize. The static cacheDirName is shared state that
 * clearCustomCacheDir reads on every call.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Public and not final, so callers can change which subfolder under the internal cache
     * directory clearCustomCacheDir targets; the value is read at each call.
     */
    public static String cacheDirName = "dzsh_shangjia";

    /**
     * * 清除APP内缓存<br/>
     * * 清除/data/data/包名/cache 目录下的所有文件<br/>
     */
    public static void clearAppCache(Context context) {
        File f = context.getCacheDir();
        clearDirectoryFiles(f);
    }

    /**
     * 清除自定义路径下文件(使用需要小心，请不要误删，而且只支持目录下的文件删除)
     */
    public static void clearCustomCacheDir(Context context) {
        File rootDir = context.getCacheDir();
        if (rootDir != null) {
            File cacheDir = new File(rootDir, cacheDirName);
            // mkdirs returns true only when it has just created the folder, so the second test
            // covers a folder that already existed. If a plain file with that name exists, nothing
            // is cleared.
            if (cacheDir.mkdirs() || (cacheDir.exists() && cacheDir.isDirectory())) {
                clearDirectoryFiles(cacheDir);
            }
        }
    }

    /**
     * * 清除APP内数据库<br/>
     * * 清除/data/data/包名/databases 目录下的所有文件<br/>
     */
    public static void clearDatabases(Context context) {
        // The databases path is built from the app data directory reported by the Context.
        String path = context.getApplicationInfo().dataDir + "/databases";
        // The path is just a string join, so it is only as correct as the dataDir that
        // ApplicationInfo reports.
        File f = new File(path);
        clearDirectoryFiles(f);
    }

    /**
     * * 清除APP内通用存储文件<br/>
     * * 清除/data/data/包名/shared_prefs 目录下的所有文件<br/>
     */
    public static void clearSharedPrefs(Context context) {
        String path = context.getApplicationInfo().dataDir + "/shared_prefs";
        File f = new File(path);
        clearDirectoryFiles(f);
    }

    /**
     * * 清除APP内指定数据库<br/>
     * * 清除/data/data/包名/databases 目录下指定文件<br/>
     */
    public static void deleteDatabase(Context context, String dbName) {
        // Unlike clearDatabases, this passes a single name to the platform, and the boolean result
        // is dropped.
        context.deleteDatabase(dbName);
    }

    /**
     * * 清除APP内通用存储文件<br/>
     * * 清除/data/data/包名/files 目录下的所有文件<br/>
     * Clear the files directory for this app.
     */
    public static void clearFilesDir(Context context) {
        File f = context.getFilesDir();
        clearDirectoryFiles(f);
    }

    /**
     * * 清除SD卡特定目录下的文件<br/>
     * * 清除/storage/sdcard/cache 目录下的所有文件<br/>
     * Clear the cache directory on the SD card.
     */
    public static void clearExternalCache(Context context) {
        // Only the MEDIA_MOUNTED state counts, so a read-only or removed card skips the external
        // cache entirely.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = context.getExternalCacheDir();
            clearDirectoryFiles(f);
        }
    }

    /**
     * * 清除APP内指定文件下的所有文件<br/>
     * * 清除/data/data/包名/指定目录下的所有文件<br/>
     */
    public static void deleteFilesInDir(String path) {
        File f = new File(path);
        clearDirectoryFiles(f);
    }

    /**
     * * 清除APP内所有相关文件<br/>
     * *
     * * 可选择是否清除指定文件夹下的所有文件，为安全起见，不支持清除子目录下的文件<br/>
     */
    public static void clearAll(Context context, String... paths) {
        // 清除APP内缓存
        clearAppCache(context);
        // 清除SD卡特定目录下的文件
        clearExternalCache(context);
        // 清除APP内数据库
        clearDatabases(context);
        // 清除APP内通用存储文件
        clearSharedPrefs(context);
        // 清除APP内通用存储文件
        clearFilesDir(context);
        // 清除APP内指定文件下的所有文件
        for (String path : paths) {
            // Each extra path gets the same shallow clear as the standard folders; with no
            // varargs, only the five built-in locations are cleared.
            deleteFilesInDir(path);
        }

    }

    /**
     * Shallow clear: File.delete removes plain files and empty subfolders, but non-empty
     * subfolders and their contents stay. Delete failures are ignored and the folder itself is
     * kept. A null, missing or non-directory File does nothing.
     */
    private static void clearDirectoryFiles(File f) {
        if (f != null && f.exists() && f.isDirectory()) {
            for (File f1 : f.listFiles()) {
                f1.delete();
            }
        }
    }


    /**
     * 获取系统缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        // The declared exception does not come from the size sum, because calculateFolderSize
        // catches everything itself.
        File filesDir = context.getCacheDir();
        long fileSize = calculateFolderSize(filesDir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = context.getExternalCacheDir();
            fileSize += calculateFolderSize(cacheDir);
        }

        return formatFileSize(fileSize);
    }

    /**
     * 统计文件夹大小
     */
    public static long calculateFolderSize(File file) throws Exception {
        // Depth-first sum of file lengths. For example, a folder holding files of 100 and 200
        // bytes and a subfolder with one 50-byte file gives 350. A null File or an unreadable
        // folder throws inside the try, so the error is printed and the sum so far (often 0) is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + calculateFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(double size) {

        // Each unit step divides by 1024. Anything under 1024 bytes returns "0K". For example,
        // 1,572,864 bytes gives 1536 KB, then 1.5 MB, which is below one GB, so the result is
        // "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString lets BigDecimal work from the short decimal text, not
            // the exact binary value, before HALF_UP rounding to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Reached only when the size is at least 1024 GB, so every larger value is shown in TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 清空缓存
     */
    public static void deleteCacheFiles(Context context) {
        //删除getCacheDir 下的文件
        String cachePath = context.getCacheDir().getAbsolutePath();
        // This removes the whole cache tree and then tries to delete the cache folder itself.
        deleteRecursively(new File(cachePath));

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //删除getExternalCacheDir 下的文件
            String exterPath = context.getExternalCacheDir().getAbsolutePath();
            deleteRecursively(new File(exterPath));
        }
    }

    /**
     * 递归删除文件夹
     */
    private static boolean deleteRecursively(File source) {
        // Children are deleted before their parent. The first child that fails stops the walk and
        // returns false, leaving the remaining entries and the parent in place. Otherwise the
        // result is whether source itself was deleted.
        if (source != null && source.isDirectory()) {
            for (String child : source.list()) {
                if (!deleteRecursively(new File(source, child)))
                    return false;
            }
        }
        return source.delete();
    }


}
