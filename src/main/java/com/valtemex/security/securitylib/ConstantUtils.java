/*
 * Holds the preference key names, fallback values and password that SecurityConfig passes to
 * AESUtils when it stores and reads the three settings.
 */
package com.valtemex.security.securitylib;

public class ConstantUtils {
    public static final String MASTER_PASSWORD = "";
    public static final String AA_VALUE = "";
    public static final String AA_KEY = "AA";
    public static final String BB_VALUE = "";
    public static final String BB_KEY = "BB";
    public static final String II_VALUE = "1234567890abcdef";
    public static final String II_KEY = "II";
}
