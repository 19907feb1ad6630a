/*
 * Result callback for a background image download: success delivers the downloaded File, and
 * failure carries no detail.
 */
package net.belnora.o2o.view.imgDownload;

import java.io.File;

public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(File file);

    public void onDownLoadFailed();
}
