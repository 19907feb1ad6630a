/*
 * Supplies app-specific values to BaseApplication through overrides and initialises libraries in
 * onCreate. The values come from AppConfig, the package info, a system property or a string
 * resource. None are cached here, so each call reads them again; changing AppConfig.debug at run
 * time changes isDebug.
 */
package net.belnora.o2o.app;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valtemex.security.securitylib.SecurityConfig;

import cn.jpush.android.api.JPushInterface;

import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.config.AppConfig;
import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;
import net.belnora.o2o.theme.ThemeMapper;

/**
 * 应用入口
 */
public class AppApplication extends BaseApplication {

    /**
     * 接口基地址的系统属性名，例如 http://127.0.0.1:8080/api/（一段路径，以 / 结尾）
     */
    public static final String BASE_URL_PROPERTY = "o2o.baseUrl";

    /**
     * 保存 AA、BB、II 的配置文件名（不加密文件名）
     */
    private static final String SECURITY_SP_NAME = "security_config";

    @Override
    public void onCreate() {
        super.onCreate();
        SecurityConfig.getInstance()
                .setContext(this)
                .setSpName(SECURITY_SP_NAME, false);
        Fresco.initialize(this);
        JPushInterface.init(this);
        // Set in Application.onCreate, so the converter is in place before any activity asks
        // ThemeManager for a theme.
        ThemeManager.getInstance().setThemeConverter(new ThemeMapper());
    }

    @Override
    public boolean isDebug() {
        return AppConfig.debug;
    }

    /**
     * 版本号：应用的 versionName
     */
    @Override
    public String setVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Missing package info yields an empty version string rather than null.
            return "";
        }
    }

    /**
     * 接口基地址：系统属性 o2o.baseUrl，未设置时取字符串资源 base_url
     */
    @Override
    public String setBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        // isEmpty treats an unset property and one set to "" alike, so both fall back to the
        // base_url resource.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = getString(R.string.base_url);
        }
        return baseUrl;
    }

    @Override
    public boolean isDZWG() {
        return false;
    }

    /**
     * 不保持屏幕常亮
     */
    @Override
    public int setIsLight() {
        return 0;
    }
}
