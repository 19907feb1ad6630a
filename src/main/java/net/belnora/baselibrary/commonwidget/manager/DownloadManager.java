/*
 * Lazily created singleton with no state of its own; release forwards to the DownloadManager2
 * singleton. getInstance is synchronized, so concurrent first calls share one instance.
 */
package net.belnora.baselibrary.commonwidget.manager;

import net.belnora.baselibrary.commonwidget.download.DownloadManager2;

/**
 * 页面持有的下载入口：页面销毁时 release 停止所有下载
 */
public class DownloadManager {
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 停止所有下载
     */
    public void release() {
        DownloadManager2.getInstance().release();
    }
}
