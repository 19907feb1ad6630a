/*
 * Lazily builds up to three overlay views and keeps at most one visible over the content. The many
 * alias methods all funnel into showContent, showLoading, showError or showEmpty. Every show goes
 * through show(), which asks stateParent() for the container, adds each overlay to it only once
 * and afterwards just toggles visibility. The container is resolved, and the layout rewritten,
 * once, then cached. The retry click reads listener when it fires, so setListener may come before
 * or after the error view exists.
 */
package net.belnora.baselibrary.commonwidget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.belnora.baselibrary.commonwidget.loading.OnRetryListener;

/**
 * 页面状态切换：在给定的内容布局上盖一层加载中 / 加载失败 / 无数据的视图，showContent 时撤掉。
 * 加载失败视图可点击，点击后显示加载中并回调 RefreshListener。
 * 第一次需要盖层时才改动布局：内容是 FrameLayout、RelativeLayout 这类可叠放的容器时，盖层加在它里面；
 * 否则用一个 FrameLayout 包住内容（内容在 SwipeRefreshLayout 里时包住 SwipeRefreshLayout），
 * 包裹层沿用内容原来的 id 和布局参数。
 */
public class SwipeRefreshHelper {
    private static final String TEXT_ERROR = "加载失败，点击重试";
    private static final String TEXT_EMPTY = "暂无数据";

    /**
     * Must already sit in a view hierarchy when a state is first shown, or show() does nothing.
     */
    private final View contentView;
    private ViewGroup stateParent;
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * The overlay on screen, or null when the content is uncovered; show and showContent hide this
     * one before switching, so only one is ever VISIBLE.
     */
    private View shownView;
    private RefreshListener listener;

    public SwipeRefreshHelper(View contentView) {
        this.contentView = contentView;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * onRefreshRequested reaches onRetry through RefreshListener's default chain, which then calls
     * retryListener; a null retryListener throws NullPointerException only when the error view is
     * clicked.
     */
    public void setListener(final OnRetryListener retryListener) {
        this.listener = new RefreshListener() {
            @Override
            public void onRetry() {
                retryListener.onRetry();
            }
        };
    }

    /**
     * 替换加载失败时显示的视图
     */
    public void setErrorView(View view) {
        // The old view is removed only if it sits in this helper's container. If it was on screen,
        // shownView is cleared and the content shows until the next showError displays the new
        // view, which show() adds on demand.
        if (errorView != null && errorView.getParent() == stateParent && stateParent != null) {
            stateParent.removeView(errorView);
            if (shownView == errorView) {
                shownView = null;
            }
        }
        errorView = view;
        bindRetry(view);
    }

    // ---- 内容 ----

    public void showContent() {
        // Hides instead of removing, so the overlay keeps its place in the container for the next
        // show; with nothing shown this is a no-op.
        if (shownView != null) {
            shownView.setVisibility(View.GONE);
            shownView = null;
        }
    }

    public void showContentView() {
        showContent();
    }

    public void showDataView() {
        showContent();
    }

    public void restore() {
        showContent();
    }

    public void restoreView() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    public void hideLoadingState() {
        showContent();
    }

    public void finishLoading() {
        showContent();
    }

    public void finishRefresh() {
        showContent();
    }

    public void stopRefresh() {
        showContent();
    }

    public void stopRefreshing() {
        showContent();
    }

    // ---- 加载中 ----

    public void showLoading() {
        // Built once and reused: a full-size FrameLayout with the ProgressBar centred in the
        // covered area.
        if (loadingView == null) {
            Context context = contentView.getContext();
            FrameLayout layout = new FrameLayout(context);
            layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = layout;
        }
        show(loadingView);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showLoadingState() {
        showLoading();
    }

    public void showRefreshing() {
        showLoading();
    }

    public void startRefreshing() {
        showLoading();
    }

    public void beginRefresh() {
        showLoading();
    }

    // ---- 加载失败 ----

    public void showError() {
        // The default error view gets its retry click here; a view passed to setErrorView gets it
        // there.
        if (errorView == null) {
            errorView = textView(TEXT_ERROR);
            bindRetry(errorView);
        }
        show(errorView);
    }

    public void showErrorView() {
        showError();
    }

    public void showNetError() {
        showError();
    }

    public void showNetworkError() {
        showError();
    }

    public void showRetry() {
        showError();
    }

    // ---- 无数据 ----

    public void showEmpty() {
        // No click handler is bound, but show() makes it clickable, so taps are swallowed before
        // they reach the content.
        if (emptyView == null) {
            emptyView = textView(TEXT_EMPTY);
        }
        show(emptyView);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyState() {
        showEmpty();
    }

    public void showPlaceholder() {
        showEmpty();
    }

    private void bindRetry(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the callback, so a listener that synchronously calls
                // showContent or showError is not overwritten afterwards.
                showLoading();
                if (listener != null) {
                    listener.onRefreshRequested();
                }
            }
        });
    }

    private TextView textView(String text) {
        TextView textView = new TextView(contentView.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        return textView;
    }

    private void show(View stateView) {
        ViewGroup parent = stateParent();
        if (parent == null) {
            // 内容还没有放进布局，无法盖层
            return;
        }
        if (shownView != null && shownView != stateView) {
            shownView.setVisibility(View.GONE);
        }
        // Set up only when first added: the white background hides the content beneath, and
        // setClickable keeps taps from falling through to it.
        if (stateView.getParent() != parent) {
            stateView.setBackgroundColor(Color.WHITE);
            stateView.setClickable(true);
            // 盖在有 elevation 的子控件之上
            ViewCompat.setTranslationZ(stateView, 1000f);
            parent.addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateView.setVisibility(View.VISIBLE);
        // Moves it to the last child index, so it draws over children added to the container after
        // it.
        stateView.bringToFront();
        shownView = stateView;
    }

    /**
     * 盖层所在的容器，第一次调用时准备好
     */
    private ViewGroup stateParent() {
        if (stateParent != null) {
            return stateParent;
        }
        if (canOverlay(contentView)) {
            stateParent = (ViewGroup) contentView;
            return stateParent;
        }
        View host = contentView;
        // Climbs out of nested SwipeRefreshLayouts so that the wrapper goes around them instead of
        // taking the place of their single child.
        while (host.getParent() instanceof SwipeRefreshLayout) {
            host = (View) host.getParent();
        }
        ViewParent parent = host.getParent();
        // Not attached yet, so null is returned without caching and the next show tries again.
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(host);
        ViewGroup.LayoutParams params = host.getLayoutParams();
        FrameLayout wrapper = new FrameLayout(host.getContext());
        wrapper.setId(host.getId());
        // 与内容同 id，包裹层自身不保存状态，以免覆盖内容的状态
        wrapper.setSaveEnabled(false);
        // The wrapper takes the host's index and original layout params, so the surrounding
        // layout, for example a LinearLayout weight, still sizes the same slot.
        group.removeViewAt(index);
        group.addView(wrapper, index, params);
        // Inside the wrapper the host keeps WRAP_CONTENT only if it had it. Anything else, such as
        // a fixed 200px or a weighted 0, becomes MATCH_PARENT, since the wrapper already carries
        // that size; missing params count as MATCH_PARENT.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        wrapper.addView(host, new FrameLayout.LayoutParams(width, height));
        stateParent = wrapper;
        return stateParent;
    }

    /**
     * 能把子控件叠放在一起的容器（滚动容器只能有一个子控件，除外）
     */
    private static boolean canOverlay(View view) {
        // Scroll views are tested first because ScrollView, HorizontalScrollView and
        // NestedScrollView all extend FrameLayout and would otherwise pass the check below.
        if (view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView) {
            return false;
        }
        return view instanceof FrameLayout || view instanceof RelativeLayout
                || view instanceof ConstraintLayout || view instanceof CoordinatorLayout;
    }
}
