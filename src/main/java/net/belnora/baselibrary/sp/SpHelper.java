/*
 * open wraps one SharedPreferences file in an SpFile whose two flags, both true by default, decide
 * whether keys and String values pass through AESUtils. Writes gather in one lazily created Editor
 * and reach the file only on commit, which drops that Editor. Reads go straight to
 * SharedPreferences, so they miss uncommitted puts, and they must use the same flags as the write,
 * since the flags decide which key is looked up.
 */
package net.belnora.baselibrary.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtemex.security.securitylib.AESUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 的链式读写：open(...) 打开文件后可选择加密键、加密值，再 put/get。
 * 加密方式与 SPUtils 一致（键用 "CWJ" 加密；值只加密 String），两者可以读写同一个文件。
 */
public class SpHelper {
    /**
     * One key for both keys and String values; entries written under another key cannot be read
     * back.
     */
    private static final String PASSWORD = "CWJ";

    /**
     * 打开名为 name 的文件。文件总是以私有方式打开，mode 不改变这一点
     */
    public SpFile open(Context context, String name, int mode) {
        return new SpFile(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class SpFile {
        private final SharedPreferences sp;
        private SharedPreferences.Editor editor;
        private boolean encryptKey = true;
        private boolean encryptValue = true;

        SpFile(SharedPreferences sp) {
            this.sp = sp;
        }

        public SpFile encryptKey(boolean encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        public SpFile encryptValue(boolean encryptValue) {
            this.encryptValue = encryptValue;
            return this;
        }

        private SharedPreferences.Editor editor() {
            if (editor == null) {
                editor = sp.edit();
            }
            return editor;
        }

        private String key(String key) {
            return encryptKey ? AESUtils.encrypt(key, PASSWORD) : key;
        }

        /**
         * 按值的类型写入；String 以外的其他类型写入其 toString()
         */
        public SpFile put(String key, Object value) {
            SharedPreferences.Editor e = editor();
            String k = key(key);
            // Only Strings and the fallback branch are encrypted; Integer, Long, Float and Boolean
            // are stored raw. For example put("n", 3) stores an int, put("d", 1.5d) stores the
            // string "1.5", and a null value becomes the string "null".
            if (value instanceof String) {
                e.putString(k, encryptValue ? AESUtils.encrypt((String) value, PASSWORD) : (String) value);
            } else if (value instanceof Integer) {
                e.putInt(k, (Integer) value);
            } else if (value instanceof Long) {
                e.putLong(k, (Long) value);
            } else if (value instanceof Float) {
                e.putFloat(k, (Float) value);
            } else if (value instanceof Boolean) {
                e.putBoolean(k, (Boolean) value);
            } else {
                String text = String.valueOf(value);
                e.putString(k, encryptValue ? AESUtils.encrypt(text, PASSWORD) : text);
            }
            return this;
        }

        public SpFile putAll(Map map) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return this;
        }

        /**
         * 提交列表中的键：这些键的记录从文件中清除（调用方用它清除过期的充电记录）
         */
        public SpFile putList(List<String> list) {
            // Each key goes through key() before removal, so encryptKey must match how the entry
            // was written.
            for (String item : list) {
                editor().remove(key(item));
            }
            return this;
        }

        public SpFile clear() {
            // On commit, Android applies clear before any put on the same editor whatever the call
            // order, so clear().put(...) keeps the put.
            editor().clear();
            return this;
        }

        public boolean commit() {
            // Synchronous write; the editor is dropped even when commit returns false, so the next
            // put starts a new one.
            boolean result = editor().commit();
            editor = null;
            return result;
        }

        /**
         * 按默认值的类型读取；文件中没有该键时返回默认值
         */
        public Object get(String key, Object defaultValue) {
            String k = key(key);
            // A missing key returns the default as given, never decrypted. The default's type
            // picks the getter and must match the stored type: reading an int entry with a String
            // default makes SharedPreferences throw ClassCastException.
            if (!sp.contains(k)) {
                return defaultValue;
            }
            if (defaultValue instanceof String) {
                String value = sp.getString(k, (String) defaultValue);
                return encryptValue ? AESUtils.decrypt(value, PASSWORD) : value;
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(k, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(k, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(k, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(k, (Boolean) defaultValue);
            }
            // Defaults of any other type, or null, get the raw stored object: get("d", 0.0) after
            // put("d", 1.5d) returns the decrypted String "1.5", not a Double.
            Object value = sp.getAll().get(k);
            if (encryptValue && value instanceof String) {
                return AESUtils.decrypt((String) value, PASSWORD);
            }
            return value;
        }

        /**
         * 全部键值；加密的键和 String 值解密后返回
         */
        public Map<String, ?> getAll() {
            Map<String, ?> all = sp.getAll();
            // With both flags off, the SharedPreferences map itself is returned; otherwise a new
            // HashMap with decoded keys and String values is returned.
            if (!encryptKey && !encryptValue) {
                return all;
            }
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String k = encryptKey ? AESUtils.decrypt(entry.getKey(), PASSWORD) : entry.getKey();
                Object v = entry.getValue();
                if (encryptValue && v instanceof String) {
                    v = AESUtils.decrypt((String) v, PASSWORD);
                }
                result.put(k, v);
            }
            return result;
        }
    }
}
