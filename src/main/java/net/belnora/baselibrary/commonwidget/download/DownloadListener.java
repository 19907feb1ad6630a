/*
 * Base class for download callbacks. Each event method forwards to the next name in its chain, and
 * the last method in each chain is an empty hook. A subclass can therefore override any name in a
 * chain. If it overrides a middle method without calling super, the later names in that chain stop
 * being called.
 */
package net.belnora.baselibrary.commonwidget.download;

/**
 * 下载回调。页面按需重写；同一事件的几个名字依次转调，重写其中任意一个都会收到：
 * <ul>
 * <li>任务加入：onPrepare → onAdd → onWaiting → onNext → onStart(task)</li>
 * <li>开始下载：onStart() → onDownloadStart</li>
 * <li>进度：onProgress(已下载, 总大小) → updateProgress</li>
 * <li>完成：onFinish → onComplete → onDownloadSuccess</li>
 * <li>出错：onError → onDownloadError</li>
 * <li>暂停：onPause → onPaused；继续：onResumed</li>
 * <li>取消：onCancel → onCancelled → onRemove → onStop</li>
 * </ul>
 */
public abstract class DownloadListener<T> {

    public void onPrepare(T task) {
        onAdd(task);
    }

    public void onAdd(T task) {
        onWaiting(task);
    }

    public void onWaiting(T task) {
        onNext(task);
    }

    public void onNext(T task) {
        onStart(task);
    }

    /**
     * End of the task-added chain; this overload with a task argument is separate from the
     * no-argument onStart.
     */
    public void onStart(T task) {
    }

    /**
     * Start of the download-start chain; DownloadManager2 calls it when the request is about to be
     * sent.
     */
    public void onStart() {
        onDownloadStart();
    }

    public void onDownloadStart() {
    }

    public void onProgress(long current, long total) {
        updateProgress(current, total);
    }

    public void updateProgress(long current, long total) {
    }

    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
        onDownloadSuccess();
    }

    public void onDownloadSuccess() {
    }

    public void onError(Throwable e) {
        onDownloadError(e);
    }

    public void onDownloadError(Throwable e) {
    }

    public void onPause() {
        onPaused();
    }

    public void onPaused() {
    }

    /**
     * Standalone hook with no chain; DownloadManager2 calls it just before onStart() when the
     * download continues from a partial file.
     */
    public void onResumed() {
    }

    /**
     * Cancellation passes through onCancelled and onRemove before ending at onStop.
     */
    public void onCancel() {
        onCancelled();
    }

    public void onCancelled() {
        onRemove();
    }

    public void onRemove() {
        onStop();
    }

    public void onStop() {
    }
}
