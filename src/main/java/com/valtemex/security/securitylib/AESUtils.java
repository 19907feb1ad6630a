/*
 * Encrypts and decrypts UTF-8 text with AES and carries ciphertext as Base64 without line breaks.
 * The lowercase pair derives a 16-byte key from a password and turns any exception into null. The
 * capitalized pair use the key string's bytes as they are and let exceptions reach the caller.
 * Both pairs share crypt, which builds a new Cipher on every call, so no cipher object is shared.
 */
package com.valtemex.security.securitylib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，密文为 Base64 字符串）
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 用口令加密：口令取 UTF-8 字节，补零或截断到 16 字节作为密钥；失败时返回 null
     */
    public static String encrypt(String content, String password) {
        try {
            // Text goes to UTF-8 bytes, through the cipher, then to Base64; any exception,
            // including one from a null argument, ends in the catch and yields null.
            return encode(crypt(Cipher.ENCRYPT_MODE, password16(password), content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用口令解密，失败时返回 null
     */
    public static String decrypt(String content, String password) {
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, password16(password), Base64.decode(content, Base64.NO_WRAP)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用密钥（16、24 或 32 字节）加密
     */
    public static String Encrypt(String src, String key) throws Exception {
        // Key bytes go straight into SecretKeySpec, so a key whose UTF-8 length is not 16, 24 or
        // 32 makes key setup throw to the caller.
        return encode(crypt(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), src.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 用密钥（16、24 或 32 字节）解密
     */
    public static String Decrypt(String src, String key) throws Exception {
        return new String(crypt(Cipher.DECRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), Base64.decode(src, Base64.NO_WRAP)),
                StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] password16(String password) {
        // Arrays.copyOf pads with zero bytes or truncates to exactly 16: a 5-byte password gets 11
        // zero bytes, and a 20-byte one loses its last 4.
        return Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 16);
    }
}
