package com.cymevik.android.userguide.overlay;

/**
 * Overlay placement constants used by GuideController.setTypeAndId.
 */
public class GuideType {
    /**
     * 显示在activity 的decor view之上
     */
    public static final int TYPE_DECOR = 0;

    /**
     * Choosing this type keeps whichever overlay layer was last built.
     */
    public static final int TYPE_DEFAULT = 1;

    /**
     * 显示在Layout id等于 viewId的view下面。
     */
    public static final int TYPE_VIEW_ID = 2;

}
