/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The transport cipher: AES/ECB/PKCS5Padding, key = the UTF-8 bytes of the key string, text in
 * Base64 without line breaks - what the app's SSUtil.getAE makes and AESUtils.Decrypt undoes.
 */
package net.belnora.o2o.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    /** The key the app uses until the server has issued one (ConstantUtils.II_VALUE). */
    static final String DEFAULT_KEY = "1234567890abcdef";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private Crypto() {
    }

    static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not Base64 or was not made with this key. */
    static String decrypt(String base64, String key) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
