/*
 * Keeps one process-wide stack of activities, with the newest on top, that callers add to and
 * remove from, and can finish them all. The stack is static, and the singleton only exposes it.
 * getInstance is synchronized, and Stack's own methods are synchronized too. getAppManager,
 * getCurrentActivity, finishAllActivity and clearAll just delegate.
 */
package net.belnora.baselibrary.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    /**
     * Holds references until removeActivity or finishAllActivities drops them.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static AppManager getAppManager() {
        return getInstance();
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除
     */
    public void removeActivity(Activity activity) {
        // Removes only the first matching entry; an activity that is not on the stack changes
        // nothing.
        activityStack.remove(activity);
    }

    /**
     * 当前 Activity（栈顶），栈空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    /**
     * 结束所有 Activity 并清空栈
     */
    public void finishAllActivities() {
        // Loops over a copy so the stack can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Activities that are already finishing are skipped, not finished again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void finishAllActivity() {
        finishAllActivities();
    }

    /**
     * 关闭全部页面
     */
    public void clearAll() {
        finishAllActivities();
    }
}
