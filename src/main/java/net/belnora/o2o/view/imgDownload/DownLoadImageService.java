/*
 * Runnable that fetches a URL through Glide's downloadOnly at original size and blocks until the
 * file is ready. It then reports the file or a failure to the callback. DownImageUtil runs it on
 * its single background executor.
 */
package net.belnora.o2o.view.imgDownload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class DownLoadImageService implements Runnable {
    /**
     * 图片的下载地址
     */
    private String url;

    /**
     * 图片下载回调
     */
    private ImageDownLoadCallBack callBack;


    private Context context;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        File file = null;
        try {
            // get() blocks the calling thread until the download finishes or fails, so run() must
            // not be called on the main thread.
            file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The callback is chosen in finally. Any exception leaves file null, so exactly one of
            // the two callbacks runs, and it runs on the worker thread.
            if (file != null) {
                callBack.onDownLoadSuccess(file);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
