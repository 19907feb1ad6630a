/*
 * Attaches one click listener to a view and, if it is a container, to every view nested inside it
 * at any depth, through a lazily created shared instance. onBindClickListener is the entry point.
 * The View overload sets the listener and passes ViewGroups on to the ViewGroup overload, which
 * walks the children recursively.
 */
package net.belnora.o2o.view.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * 为dialog方便添加点击监听
 */
public class OnClickHelper {
    private static OnClickHelper OnClickHelper;

    private OnClickHelper() {
    }

    public static OnClickHelper getInstance() {
        if (OnClickHelper == null) {
            synchronized (OnClickHelper.class) {
                // The re-check inside the lock stops two threads that both saw null from each
                // creating an instance.
                OnClickHelper = OnClickHelper == null ? new OnClickHelper() : OnClickHelper;
            }
        }
        return OnClickHelper;
    }

    /**
     * 循环绑定点击监听
     *
     * @param view     view容器
     * @param listener 监听
     */
    public void onBindClickListener(@NonNull View view, @NonNull View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    /**
     * 设置点击监听
     *
     * @param view     view容器
     * @param listener 监听
     */
    private void setOnClickListener(@NonNull View view, @NonNull View.OnClickListener listener) {
        if (null == view) {
            return;
        }
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            // The cast selects the ViewGroup overload, which sets the listener on the group again
            // and then descends into its children.
            setOnClickListener((ViewGroup) view, listener);
        }
    }

    /**
     * 设置点击监听
     *
     * @param viewGroup view容器
     * @param listener  监听
     */
    private void setOnClickListener(@NonNull final ViewGroup viewGroup, @NonNull final View.OnClickListener listener) {
        // An exception during the walk ends it quietly, so children not yet reached keep their old
        // listeners.
        try {
            viewGroup.setOnClickListener(listener);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup) {
                    setOnClickListener((ViewGroup) view, listener);
                } else if (null != view && view instanceof View) {
                    view.setOnClickListener(listener);
                }
            }
        } catch (Exception e) {

        }
    }
}
