/*
 * Stores and reads app settings in one private SharedPreferences file whose name comes from the
 * package name. Every entry name is passed through AESUtils.encrypt with the same literal, and
 * String values are encrypted the same way. Other supported types are stored as plain values under
 * the encrypted name. get, remove and contains find an entry only by encrypting the caller's key
 * exactly as the put methods did. Single writes, removals and clear go through
 * SharedPreferencesCompat, which calls apply when reflection finds it and commit otherwise, while
 * putAndCommit writes a whole map with a blocking commit.
 */
package net.belnora.baselibrary.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtemex.security.securitylib.AESUtils;
import com.valtemex.security.securitylib.MD5Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences存取的封装类,支持多数据存储(该类为异步存储,在application或activity的生命周期中如onCreate执行存储谨慎使用)
 **/

public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    private static String getSpName(Context context) {
        // The file name is the first 10 characters of the MD5 text of the package name, so it
        // stays the same across calls for one app; substring would throw if md5Data returned fewer
        // than 10 characters.
        return MD5Utils.md5Data(context.getPackageName()).substring(0,10);  //包名md5后取前10位
    }


    /**
     * Writes one value asynchronously; its runtime type picks the editor method, and a null object
     * reaches the last branch and throws NullPointerException from toString.
     */
    public static void putAndApply(Context context ,String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Only String values are encrypted; Integer, Float, Long and Boolean values are kept as
        // plain typed values under the encrypted name.
        if (object instanceof String) {
            editor.putString(AESUtils.encrypt(key,"CWJ"), AESUtils.encrypt((String) object,"CWJ"));
        } else if (object instanceof Integer) {
            editor.putInt(AESUtils.encrypt(key,"CWJ"), (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(AESUtils.encrypt(key,"CWJ"), (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(AESUtils.encrypt(key,"CWJ"), (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(AESUtils.encrypt(key,"CWJ"), (Boolean) object);
        } else {
            // Any other object is saved as its plain toString() text without encryption, so
            // reading it back through get with a String default passes that unencrypted text to
            // decrypt.
            editor.putString(AESUtils.encrypt(key,"CWJ"), object.toString());
        }

        // The write is applied asynchronously, so a read made right after this call may not yet
        // see it on disk, though the in-memory preferences are updated.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Writes every entry of a raw map in one editor and commits it synchronously on the calling
     * thread; each key must be a String or the cast throws ClassCastException.
     */
    public static void putAndCommit(Context context, HashMap map){
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Set set = map.entrySet();
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            String key = (String) entry.getKey();
            Object o = entry.getValue();
            // Each key and value is logged in plain text before it is encrypted.
            LogUtils.loge("key:"+key);
            LogUtils.loge("o:"+o);
            if (o instanceof String) {
                editor.putString(AESUtils.encrypt(key, "CWJ"), AESUtils.encrypt((String) o, "CWJ"));
            } else if (o instanceof Integer) {
                editor.putInt(AESUtils.encrypt(key, "CWJ"), (Integer) o);
            } else if (o instanceof Float) {
                editor.putFloat(AESUtils.encrypt(key, "CWJ"), (Float) o);
            } else if (o instanceof Long) {
                editor.putLong(AESUtils.encrypt(key, "CWJ"), (Long) o);
            } else if (o instanceof Boolean) {
                editor.putBoolean(AESUtils.encrypt(key, "CWJ"), (Boolean) o);
            } else {
                editor.putString(AESUtils.encrypt(key, "CWJ"), o.toString());
            }
        }
        // commit blocks until the file is written and its boolean result is ignored, so a failed
        // write is not reported.
        editor.commit();
    }

    /**
     * 获取保存的数据
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(Context context,String key, Object defaultObject) {
        // The type of defaultObject picks the getter; for example get(ctx, "relative_time", 0L)
        // reads a long, and a stored entry of a different type makes the getter throw
        // ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            String value = sp.getString(AESUtils.encrypt(key,"CWJ"), null);
            // A missing String entry returns the default as given, without decrypting it; only a
            // stored value is decrypted.
            return value == null ? defaultObject : AESUtils.decrypt(value,"CWJ");
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(AESUtils.encrypt(key,"CWJ"), (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(AESUtils.encrypt(key,"CWJ"), (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(AESUtils.encrypt(key,"CWJ"), (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(AESUtils.encrypt(key,"CWJ"), (Long) defaultObject);
        }else {
            // Any default that is not String, Integer, Boolean, Float or Long, including null,
            // returns null without reading the file.
            return null;
        }
    }


    /**
     * 移除单个数据
     * @param key
     */
    public static void remove(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key must be encrypted the same way as on write, or the stored entry is not found and
        // nothing is removed.
        editor.remove(AESUtils.encrypt(key,"CWJ"));
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 移除储存的所有数据
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every entry in this app's file, including ones written by other callers through
        // this class.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 查询某个key是否存在
     * @param key
     * @return
     */
    public static boolean contains(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        // A plain key is encrypted before the check, so an entry stored under a plain name is
        // never reported.
        return sp.contains(AESUtils.encrypt(key,"CWJ"));
    }

    /**
     * 返回所有的键值对
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(getSpName(context), Context.MODE_PRIVATE);
        // The returned map holds encrypted names and, for String entries, encrypted values;
        // nothing is decrypted here.
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * The lookup runs once when the nested class is first loaded, and every later apply call
         * reuses the Method.
         */
        private static final Method sApplyMethod = findApply();

        private static Method findApply() {
            Method applyMethod = null;
            try {
                // If Editor has no public apply method, the exception is printed and null is
                // returned, which makes every write fall back to commit.
                applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            return applyMethod;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // Reflective apply queues the write asynchronously and returns early, skipping
                    // the commit below.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached when no apply method was found or its reflective call failed, so the edit is
            // still saved synchronously.
            editor.commit();
        }
    }

}
