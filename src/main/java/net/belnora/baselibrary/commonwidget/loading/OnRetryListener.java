/*
 * SwipeRefreshHelper.setListener wraps it in a RefreshListener whose onRetry calls here.
 */
package net.belnora.baselibrary.commonwidget.loading;

/**
 * 点击重试的回调
 */
public interface OnRetryListener {
    void onRetry();
}
