/*
 * Declares two notifications, onShow and onDismiss, that take no arguments and return nothing.
 */
package com.cymevik.android.userguide.userGuide;

public interface GuideCallback {
    void onShow();
    void onDismiss();
}
