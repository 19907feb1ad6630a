/*
 * Adds no behaviour to SwipeRefreshHelper: the constructor only forwards the content view, so
 * every state switch comes from the parent.
 */
package net.belnora.baselibrary.commonwidget.loading;

import android.view.View;

import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;

/**
 * 页面状态切换（内容 / 加载失败），点击重试回调 OnRetryListener
 */
public class LoadStateView extends SwipeRefreshHelper {
    public LoadStateView(View contentView) {
        super(contentView);
    }
}
