/*
 * Loads the CC native library once, ignoring any load failure. Each instance copies
 * SecurityConfig's current values, so setContext must have been called before construction.
 */
package com.valtemex.security.securitylib;

/**
 * 加载 CC 库，提供 AA、BB、II 三个配置值和 native 方法
 */
public class SSUtil {

    static {
        try {
            System.loadLibrary("CC");

        } catch (Throwable th) {
            //so库加载错误时不崩溃
        }
    }

    public String AA;
    public String BB;
    public String II;


    public SSUtil() {
        AA = SecurityConfig.getInstance().getAA();
        BB = SecurityConfig.getInstance().getBB();
        II = SecurityConfig.getInstance().getII();
    }

    /**
     * If the library failed to load, each native call throws UnsatisfiedLinkError.
     */
    public synchronized native String getRP();

    public synchronized native String getAD(String s);

    public synchronized native String getAE(String s);

}
