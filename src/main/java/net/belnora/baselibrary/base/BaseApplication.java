/*
 * Keeps the running application object in a static field once onCreate runs, so the static getters
 * can hand out a context and resources from anywhere. Before that, they return null or, in
 * getAppResources, throw. Subclasses supply configuration through the abstract methods;
 * BaseActivity reads setIsLight to keep the screen on.
 */
package net.belnora.baselibrary.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import net.belnora.baselibrary.config.AppConfig;
import net.belnora.baselibrary.commonutils.PerformanceUtils;

public abstract class BaseApplication extends Application {
    private static BaseApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate and never cleared.
        instance = this;

    }
    public static Context getAppContext() {
        return instance;
    }

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    /**
     * 获取Resource
     * @return
     */
    public static Resources getAppResources() {
        return instance.getResources();
    }

    /**
     * debug模式
     * @return
     */
    public abstract boolean isDebug();

    /**
     * 版本号
     * @return
     */
    public abstract String setVersion();

    /**
     * 设置接口基网址
     * @return
     */
    public abstract String setBaseUrl();

    public abstract boolean isDZWG();

    /**
     * 是否设置为长亮屏，返回1时保持屏幕常亮
     * @return
     */
    public abstract int setIsLight();
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * hook method，when system finish invoke attach() method，it will
     * invoke this method immediately
     *
     * @param base context
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Enabled before onCreate, so strict mode also covers application startup work.
        if (AppConfig.STRICT_MODE_ENABLED) {
            PerformanceUtils.openStrictMode();
        }
        super.attachBaseContext(base);
    }
}
