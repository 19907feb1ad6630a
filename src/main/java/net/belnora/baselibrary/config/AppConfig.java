package net.belnora.baselibrary.config;

/**
 * 全局开关
 */
public class AppConfig {

    /**
     * 调试模式：错误提示里带上异常信息
     */
    public static boolean debug = false;

    /**
     * Application 和 Activity 创建时打开 StrictMode
     */
    public static final boolean STRICT_MODE_ENABLED = false;

    /**
     * Fragment onAttach(Activity) 时打开 StrictMode
     */
    public static boolean strictModeForActivity = false;

    /**
     * Fragment onAttach(Context) 时打开 StrictMode
     */
    public static boolean strictModeForContext = false;
}
