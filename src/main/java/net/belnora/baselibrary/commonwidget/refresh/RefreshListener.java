/*
 * onRetry is empty, so overriding none of the four does nothing, and overriding an earlier method
 * ends the chain there.
 */
package net.belnora.baselibrary.commonwidget.refresh;

/**
 * 重新加载的回调。页面按习惯重写其中任意一个方法即可：
 * 帮助类调用 onRefreshRequested，默认依次转给 onRefresh、onReload、onRetry
 */
public interface RefreshListener {

    default void onRefreshRequested() {
        onRefresh();
    }

    default void onRefresh() {
        onReload();
    }

    default void onReload() {
        onRetry();
    }

    default void onRetry() {
    }
}
