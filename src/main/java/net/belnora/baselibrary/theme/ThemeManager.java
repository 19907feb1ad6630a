/*
 * A lazily created singleton caches one style resource id. getThemeId reads the file on first use,
 * applyTheme(Activity) re-reads it every time, and saveTheme updates the cache and the file
 * together. The file holds the converter's number instead of the resource id, and each read maps
 * it back, so setThemeConverter must run before the first read or save.
 */
package net.belnora.baselibrary.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 主题（字体大小）管理：保存用户选的主题样式，BaseActivity 创建时用它替换默认主题
 */
public class ThemeManager {
    private static final String SP_NAME = "theme_config";
    private static final String KEY_THEME = "theme_res_id";

    private static ThemeManager instance;

    /**
     * 当前主题样式资源 id，0 表示未设置；-1 表示尚未从文件读取
     */
    private int themeId = -1;

    /**
     * 文件里存主题编号，换算成样式资源 id 由应用给出
     */
    private ThemeConverter converter;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public static ThemeManager get() {
        return getInstance();
    }

    public void setThemeConverter(ThemeConverter converter) {
        this.converter = converter;
    }

    /**
     * 从文件读取保存的主题，之后的 getThemeId 等都返回它
     */
    public void applyTheme(Activity activity) {
        themeId = readTheme(activity);
    }

    /**
     * 保存主题；recreate 为 true 时重建页面使其生效
     */
    public void applyTheme(Activity activity, int themeResId, boolean recreate) {
        saveTheme(activity, themeResId);
        // Without recreate, only the cache and the file change; the current activity keeps its
        // theme until it is recreated.
        if (recreate) {
            activity.recreate();
        }
    }

    public void setTheme(Activity activity, int themeResId, boolean recreate) {
        applyTheme(activity, themeResId, recreate);
    }

    public void setCurrentTheme(Activity activity, int themeResId, boolean recreate) {
        applyTheme(activity, themeResId, recreate);
    }

    /**
     * 保存的主题样式资源 id，未设置时为 0
     */
    public int getThemeId(Context context) {
        if (themeId == -1) {
            themeId = readTheme(context);
        }
        return themeId;
    }

    public int getCurrentTheme(Context context) {
        return getThemeId(context);
    }

    public int getTheme(Activity activity) {
        return getThemeId(activity);
    }

    private int readTheme(Context context) {
        SharedPreferences prefs = prefs(context);
        // A missing key returns 0 without consulting the converter. Example: if fromThemeResource
        // turned the saved style into 2, the file holds 2 and this returns toThemeResource(2).
        return prefs.contains(KEY_THEME) ? converter.toThemeResource(prefs.getInt(KEY_THEME, 0)) : 0;
    }

    private void saveTheme(Context context, int themeResId) {
        // Updates the cache first, then apply() writes in the background, so later getThemeId
        // calls see the new id at once.
        themeId = themeResId;
        prefs(context).edit().putInt(KEY_THEME, converter.fromThemeResource(themeResId)).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 主题编号与样式资源之间的换算，由应用实现
     */
    public interface ThemeConverter {
        int toThemeResource(int themeId);

        int fromThemeResource(int themeResource);
    }
}
