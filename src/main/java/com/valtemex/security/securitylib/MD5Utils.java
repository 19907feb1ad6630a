/*
 * Digests a string's bytes in the platform default charset using MessageDigest, then writes each
 * digest byte as two lowercase hex characters. If the algorithm lookup throws
 * NoSuchAlgorithmException, the stack trace is printed and the initial result is returned. A null
 * argument throws NullPointerException from getBytes.
 */
package com.valtemex.security.securitylib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 计算摘要并转为十六进制字符串
     *
     * @param data 需要加密的内容
     * @return 十六进制字符串，失败时返回空字符串
     */
    public static String md5Data(String data) {
        String md5Result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] md5b = md.digest(data.getBytes());

            StringBuffer md5String = new StringBuffer();
            for (byte b : md5b) {
                String s = Integer.toHexString(0xff & b);
                // This pads single-digit values, so the byte 0x0a becomes "0a" rather than "a",
                // keeping two characters per byte.
                if (s.length() == 1) {
                    md5String.append("0").append(s);
                } else {
                    md5String.append(s);
                }
            }

            md5Result = md5String.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5Result;
    }

}
