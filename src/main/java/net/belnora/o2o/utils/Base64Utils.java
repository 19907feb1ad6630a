/*
 * Converts text to and from Base64 through UTF-8 bytes, using Android's DEFAULT flag, whose
 * encoded output is wrapped with line breaks. decode reverses encode.
 */
package net.belnora.o2o.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    public static String encode(String result) throws UnsupportedEncodingException {
        String s = result;
        s = Base64.encodeToString(s.getBytes("utf-8"), Base64.DEFAULT);
        return s;
    }

    public static String decode(String result) throws UnsupportedEncodingException{
        String s = result;
        byte[] bytes = Base64.decode(s,Base64.DEFAULT);
        s = new String(bytes,"utf-8");
        return s;
    }
}
