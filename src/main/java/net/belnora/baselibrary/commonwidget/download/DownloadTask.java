/*
 * Mutable record of one download. The url is fixed at construction, and callers set the
 * destination path and the listener. The byte counts are written only through package-private
 * setters, by code in this package. They are volatile, so a thread reading progress sees the
 * latest values written by the downloading thread.
 */
package net.belnora.baselibrary.commonwidget.download;

/**
 * 一个下载任务：地址、保存到的文件和进度
 */
public class DownloadTask {
    private final String url;
    private String filePath;
    private DownloadListener<DownloadTask> listener;
    /**
     * Stays 0 while the size is unknown, so a percentage computed as downloaded * 100 / total must
     * check for zero first.
     */
    private volatile long totalSize;
    private volatile long downloadedSize;

    public DownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 保存到的文件（完整路径）
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSavePath(String savePath) {
        setFilePath(savePath);
    }

    public void setTargetPath(String targetPath) {
        setFilePath(targetPath);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setListener(DownloadListener<DownloadTask> listener) {
        this.listener = listener;
    }

    public DownloadListener<DownloadTask> getListener() {
        return listener;
    }

    /**
     * 文件总大小（字节），未知时为 0
     */
    public long getTotalSize() {
        return totalSize;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * 已下载的字节数
     */
    public long getDownloadedSize() {
        return downloadedSize;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }
}
