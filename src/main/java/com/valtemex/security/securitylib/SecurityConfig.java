/*
 * Keeps three string settings in a private SharedPreferences file, and passes both the entry names
 * and the values through AESUtils.encrypt with the master password. getInstance lazily creates one
 * shared instance. setContext must run before any read or write, because every access opens the
 * file through appContext. setSpName optionally chooses the file name. init writes all three
 * entries, update and the put methods write only non-empty ones, and each getter decrypts the
 * stored value or falls back to the ConstantUtils default.
 */
package com.valtemex.security.securitylib;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

/**
 * 把 AA、BB、II 三个值加密后存放在 SharedPreferences 中
 */
public class SecurityConfig {

    private static SecurityConfig sSecurityConfig;

    private Context appContext;
    /**
     * When true, the file is named from a digest of spName rather than spName itself.
     */
    private boolean isEncryption;
    private String spName;

    public static SecurityConfig getInstance() {
        if (sSecurityConfig == null) {
            sSecurityConfig = new SecurityConfig();
        }
        return sSecurityConfig;
    }

    public SecurityConfig setContext(Context context) {
        appContext = context;
        // This returns the shared instance rather than this; the two are the same object when
        // reached through getInstance, which allows chaining.
        return sSecurityConfig;
    }

    public SecurityConfig setSpName(String name, boolean isEncryption) {
        spName = name;
        this.isEncryption = isEncryption;
        return sSecurityConfig;
    }

    /**
     * The name is recomputed on every access. Calling setSpName after values have been written
     * makes later reads and writes use a different file.
     */
    private String getSpName() {
        if (TextUtils.isEmpty(spName)) {
            return MD5Utils.md5Data(appContext.getPackageName()).substring(0, 10); //默认用包名摘要的前10位
        } else {
            if (isEncryption) {
                return MD5Utils.md5Data(spName).substring(0, 10);                 //加密模式下用 spName 摘要的前10位
            } else {
                return spName;
            }
        }
    }

    /**
     * 用默认值初始化
     */
    @WorkerThread
    public void init() {
        init(ConstantUtils.AA_VALUE, ConstantUtils.BB_VALUE, ConstantUtils.II_VALUE);
    }

    public void init(String aa, String bb, String ii) {
        // Null or empty arguments fall back to the defaults, so every init writes all three
        // entries.
        String aaValue = TextUtils.isEmpty(aa) ? ConstantUtils.AA_VALUE : aa;
        String bbValue = TextUtils.isEmpty(bb) ? ConstantUtils.BB_VALUE : bb;
        String iiValue = TextUtils.isEmpty(ii) ? ConstantUtils.II_VALUE : ii;

        SharedPreferences.Editor editor = appContext.getSharedPreferences(getSpName(),
                                                      Context.MODE_PRIVATE).edit();

        // Getters find this entry only if AESUtils.encrypt returns the same text for the same key
        // and password on each call.
        editor.putString(AESUtils.encrypt(ConstantUtils.II_KEY, ConstantUtils.MASTER_PASSWORD),
                         AESUtils.encrypt(iiValue, ConstantUtils.MASTER_PASSWORD));

        editor.putString(AESUtils.encrypt(ConstantUtils.AA_KEY, ConstantUtils.MASTER_PASSWORD),
                         AESUtils.encrypt(aaValue, ConstantUtils.MASTER_PASSWORD));

        editor.putString(AESUtils.encrypt(ConstantUtils.BB_KEY, ConstantUtils.MASTER_PASSWORD),
                         AESUtils.encrypt(bbValue, ConstantUtils.MASTER_PASSWORD));

        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getter called right afterwards already sees the new values.
        editor.apply();
    }

    /**
     * 更新加密字段，只写入非空的值
     */
    public void update(String aa, String bb, String ii) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(getSpName(),
                Context.MODE_PRIVATE).edit();

        // Empty arguments are skipped, so putAA, putBB and putII each change one entry and leave
        // the other two as they are.
        if (!TextUtils.isEmpty(aa)) {
            editor.putString(AESUtils.encrypt(ConstantUtils.AA_KEY, ConstantUtils.MASTER_PASSWORD),
                    AESUtils.encrypt(aa, ConstantUtils.MASTER_PASSWORD));
        }

        if (!TextUtils.isEmpty(bb)) {
            editor.putString(AESUtils.encrypt(ConstantUtils.BB_KEY, ConstantUtils.MASTER_PASSWORD),
                    AESUtils.encrypt(bb, ConstantUtils.MASTER_PASSWORD));
        }

        if (!TextUtils.isEmpty(ii)) {
            editor.putString(AESUtils.encrypt(ConstantUtils.II_KEY, ConstantUtils.MASTER_PASSWORD),
                                AESUtils.encrypt(ii, ConstantUtils.MASTER_PASSWORD));
        }

        editor.apply();
    }

    public void putAA(String aa) {
        update(aa, "", "");
    }

    public String getAA() {
        String str = appContext.getSharedPreferences(getSpName(), Context.MODE_PRIVATE).
                getString(AESUtils.encrypt(ConstantUtils.AA_KEY, ConstantUtils.MASTER_PASSWORD), "");
        // A missing entry yields the getString default, which isEmpty rejects. The ConstantUtils
        // fallback is then returned without decrypting.
        if (!TextUtils.isEmpty(str)) {
            return AESUtils.decrypt(str, ConstantUtils.MASTER_PASSWORD);
        }
        return ConstantUtils.AA_VALUE;
    }

    public void putBB(String bb) {
        update("", bb, "");
    }

    public String getBB() {
        String str = appContext.getSharedPreferences(getSpName(), Context.MODE_PRIVATE).
                getString(AESUtils.encrypt(ConstantUtils.BB_KEY, ConstantUtils.MASTER_PASSWORD), "");
        if (!TextUtils.isEmpty(str)) {
            return AESUtils.decrypt(str, ConstantUtils.MASTER_PASSWORD);
        }
        return ConstantUtils.BB_VALUE;
    }

    public void putII(String iis) {
        update("", "", iis);
    }

    public String getII() {
        String str = appContext.getSharedPreferences(getSpName(), Context.MODE_PRIVATE).
                getString(AESUtils.encrypt(ConstantUtils.II_KEY, ConstantUtils.MASTER_PASSWORD), "");
        if (!TextUtils.isEmpty(str)) {
            return AESUtils.decrypt(str, ConstantUtils.MASTER_PASSWORD);
        }
        return ConstantUtils.II_VALUE;
    }


}
