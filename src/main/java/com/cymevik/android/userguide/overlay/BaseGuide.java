/*
 * Draws a guide overlay on top of a FrameLayout that each subclass picks through findRootLayout.
 * show attaches a full-size UserGuideView carrying the highlight, then adds the provider's tip
 * view inside it. The overlay is created on first use and reused after that. guideAdded turns
 * repeated show calls into no-ops until removeGuide strips the tip views. dismiss also detaches
 * the overlay, so the next show builds a new one. Click listeners set through this class are
 * wrapped so each click goes through AntiShakeAspect before reaching the caller's listener.
 */
package com.cymevik.android.userguide.overlay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cymevik.android.userguide.highlight.Highlight;
import com.cymevik.android.userguide.tipview.TipLayout;
import com.cymevik.android.userguide.tipview.ViewProvider;
import com.cymevik.android.userguide.userGuide.UserGuideView;

public abstract class BaseGuide {
    protected FrameLayout rootLayout;
    private UserGuideView guideView;
    protected Context context;
    private boolean guideAdded;

    public BaseGuide(Activity context) {
        rootLayout = findRootLayout(context);
        this.context = context;
    }

    /**
     * 在根布局上添加悬浮界面
     */
    public void show(Highlight highLight, ViewProvider tipViewProvider, String backgroundColor) {
        // Without a root there is nowhere to attach the overlay, so show does nothing.
        if (rootLayout == null) {
            return;
        }
        // release clears context, so the root view's context is used to create the overlay and tip
        // views afterwards.
        if (context == null) {
            context = rootLayout.getContext();
        }

        // Stops a second tip view from being stacked when show is called twice without removeGuide
        // in between.
        if (!guideAdded) {
            Log.d("Guide", "addGuide");
            guideAdded = true;
            // The highlight goes first because addTipView adds into guideView, which addHighLight
            // creates.
            addHighLight(highLight, backgroundColor);
            addTipView(tipViewProvider, highLight);
        }
    }

    private void addHighLight(Highlight highLight, String backgroundColor) {
        Log.d("Guide", "addHightLight");
        // The overlay view is created and attached once until dismiss detaches it. Later steps only
        // swap its highlight, so the background colour is applied only when the view is created.
        if (guideView == null) {
            Log.d("Guide", "mUserGuideView == null");
            this.guideView = new UserGuideView(context);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            guideView.setLayoutParams(layoutParams);
            // A clickable overlay consumes touches, so views underneath it do not receive them.
            guideView.setClickable(true);
            guideView.setHighLight(highLight);
            setDefaultBackground(backgroundColor);
            rootLayout.addView(guideView);
        } else {
            Log.d("Guide", "mUserGuideView != null");
            guideView.setHighLight(highLight);
        }
    }

    private void addTipView(ViewProvider tipViewProvider, Highlight highLight) {
        Log.d("Guide", "addTipView");
        View tipView = tipViewProvider.getView(context);
        if (tipView instanceof TipLayout) {
            //提供默认的显示
            ((TipLayout) tipView).setHighLightRect(highLight.getRect());
        }
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        tipView.setLayoutParams(layoutParams);
        // The tip is a child of the overlay, so removeGuide's removeAllViews takes it off while
        // the overlay and its highlight stay in place.
        guideView.addView(tipView);
    }


    private void setDefaultBackground(String backgroundColor) {
        // A null or empty colour leaves the overlay's own default background untouched.
        if (guideView != null && !TextUtils.isEmpty(backgroundColor)) {
            guideView.setDefaultBackgroundColor(backgroundColor);
        }
    }

    /**
     * 移除悬浮界面中的内容
     */
    public void removeGuide() {
        if (rootLayout == null) {
            // The flag is cleared even without a root, so a later show is not blocked.
            guideAdded = false;
            return;
        }
        if (guideAdded) {
            Log.d("Guide", "removeGuide");
            // Only the tip views are removed; the overlay itself stays attached until dismiss.
            guideView.removeAllViews();
            guideAdded = false;
        }
    }

    /**
     * 从根布局上移除悬浮界面
     */
    public void dismiss() {
        removeGuide();
        rootLayout.removeView(guideView);
        // Nulling the overlay makes the next addHighLight build a fresh view and apply the
        // background colour again.
        guideView = null;
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        if (rootLayout == null) {
            return;
        }
        // The id is searched across the whole root, including tip views added by show, so this
        // must run after show to find a view inside a tip.
        View view = rootLayout.findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new ViewClickWrapper(this, listener));
    }

    public void setLayoutClickListener(View.OnClickListener listener) {
        if (rootLayout == null) {
            return;
        }
        rootLayout.setOnClickListener(new LayoutClickWrapper(this, listener));
    }

    public void release() {
        // Drops the activity reference; show then falls back to the root view's context.
        context = null;
    }

    /**
     * Called from the BaseGuide constructor to supply rootLayout.
     */
    public abstract FrameLayout findRootLayout(Activity activity);

}
