/*
 * Converts between the numeric theme ids in ThemeResIds and the app's style resources, in both
 * directions, for ThemeManager. Each switch falls back to theme 1, so ids 0 to 5 round-trip while
 * any other input maps to AppTheme1 or THEME_1.
 */
package net.belnora.o2o.theme;

import net.belnora.baselibrary.theme.ThemeManager;
import net.belnora.o2o.R;

public class ThemeMapper implements ThemeManager.ThemeConverter {
    @Override
    public int toThemeResource(int themeId) {
        // Default for any id without a case, e.g. UNSET (-1) or 7 both give AppTheme1; THEME_1
        // itself therefore needs no case.
        int localResourceId = R.style.AppTheme1;
        switch (themeId) {
            case ThemeResIds.THEME_0:
                localResourceId = R.style.AppTheme0;
                break;
            case ThemeResIds.THEME_2:
                localResourceId = R.style.AppTheme2;
                break;
            case ThemeResIds.THEME_3:
                localResourceId = R.style.AppTheme3;
                break;
            case ThemeResIds.THEME_4:
                localResourceId = R.style.AppTheme4;
                break;
            case ThemeResIds.THEME_5:
                localResourceId = R.style.AppTheme5;
                break;
        }
        return localResourceId;
    }

    @Override
    public int fromThemeResource(int themeResource) {
        int mappedThemeId = ThemeResIds.THEME_1;
        // These case labels compile only while the R.style fields are compile-time constants, as
        // they are in an application module's R class.
        switch (themeResource) {
            case R.style.AppTheme0:
                mappedThemeId = ThemeResIds.THEME_0;
                break;
            case R.style.AppTheme2:
                mappedThemeId = ThemeResIds.THEME_2;
                break;
            case R.style.AppTheme3:
                mappedThemeId = ThemeResIds.THEME_3;
                break;
            case R.style.AppTheme4:
                mappedThemeId = ThemeResIds.THEME_4;
                break;
            case R.style.AppTheme5:
                mappedThemeId = ThemeResIds.THEME_5;
                break;
        }
        return mappedThemeId;
    }

    /**
     * 如果新增主题，修改此处
     */
    public static class ThemeResIds { //自定义主题ID
        /**
         * A new theme needs a constant here and a case in both switches, or it converts to theme 1
         * in the direction that lacks it.
         */
        public static final int UNSET = -1;
        public static final int THEME_0 = 0;
        public static final int THEME_1 = 1;
        public static final int THEME_2 = 2;
        public static final int THEME_3 = 3;
        public static final int THEME_4 = 4;
        public static final int THEME_5 = 5;
    }
}
