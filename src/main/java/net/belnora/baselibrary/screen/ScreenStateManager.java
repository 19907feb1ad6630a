/*
 * Lazily created singleton around one volatile int, so a value written by the screen-off receiver
 * is visible to the next reader on any thread. getState and getScreenState read the same field,
 * and setScreenState stores any int without checking it against the two constants.
 */
package net.belnora.baselibrary.screen;

/**
 * 记录屏幕是否经历过一次熄屏：1 表示熄屏后尚未处理，0 表示正常
 */
public class ScreenStateManager {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SCREEN_OFF = 1;

    private static ScreenStateManager instance;
    private volatile int screenState = STATE_NORMAL;

    public static synchronized ScreenStateManager getInstance() {
        if (instance == null) {
            instance = new ScreenStateManager();
        }
        return instance;
    }

    public int getScreenState() {
        return screenState;
    }

    public int getState() {
        return screenState;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    /**
     * 处理完熄屏到亮屏后恢复正常状态
     */
    public void resetScreenState() {
        screenState = STATE_NORMAL;
    }
}
