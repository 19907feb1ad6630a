/*
 * Hands out one shared GuideController through a lazily created singleton. Every getGuide overload
 * reduces its host (activity, fragment of either library, dialog fragment or dialog) to an
 * Activity and passes it to ensureGuide, which builds the controller only on the first call. Later
 * calls get that same controller, whatever host they pass. release finishes the controller and
 * clears it, so the next getGuide builds a fresh one from its own host.
 */
package com.cymevik.android.userguide.userGuide;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;

import com.cymevik.android.userguide.overlay.GuideController;

/**
 * 用户操作指引管理Manager
 */
public class UserGuideManager {

    private GuideController guide;
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the class.
     */
    private static UserGuideManager instance;

    public static UserGuideManager getInstance() {
        if (instance == null) {
            synchronized (UserGuideManager.class) {
                instance = new UserGuideManager();
            }
        }
        return instance;
    }

    public GuideController getGuide(Activity activity) {
        ensureGuide(activity);
        return guide;
    }

    public GuideController getGuide(Fragment fragment) {
        ensureGuide(fragment.getActivity());
        return guide;
    }

    public GuideController getGuide(DialogFragment fragment) {
        ensureGuide(fragment.getActivity());
        return guide;
    }

    public GuideController getGuide(android.support.v4.app.DialogFragment fragment) {
        ensureGuide(fragment.getActivity());
        return guide;
    }

    public GuideController getGuide(Dialog dialog) {
        // The activity comes from getOwnerActivity rather than from the dialog's context.
        ensureGuide(dialog.getOwnerActivity());
        return guide;
    }

    public GuideController getGuide(android.support.v4.app.Fragment fragment) {
        ensureGuide(fragment.getActivity());
        return guide;
    }

    /**
     * Creates the controller only when none exists; once it exists the activity argument has no
     * effect.
     */
    private void ensureGuide(Activity activity) {
        if (null == guide) {
            guide = new GuideController(activity);
        }
    }

    /**
     * Calls finish before dropping the reference; afterwards guide is null, so the next getGuide
     * creates a new controller.
     */
    public void release() {
        if (guide != null) {
            guide.finish();
            guide = null;
        }
    }

}
