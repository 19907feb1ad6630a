package net.belnora.o2o.view.fileload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 文件下载回调。
 * Saves the body of a successful response as destFileDir/destFileName and hands over the file
 * (onSuccess); an unsuccessful response or a failed save goes to onFailure like a failed call.
 * While the body comes in, onLoading hears the bytes read and the whole length (from the
 * FileResponseBody on the client), on the main thread.
 */
public abstract class FileCallback implements Callback<ResponseBody> {
    private String destFileDir;
    private String destFileName;
    private Subscription loadingSubscription;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        loadingSubscription = RxBus.getDefault().toObservable(FileResponseBody.FileLoadingBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileResponseBody.FileLoadingBean>() {
                    @Override
                    public void call(FileResponseBody.FileLoadingBean bean) {
                        onLoading(bean.progress, bean.total);
                    }
                });
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        unsubscribe();
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        try {
            onSuccess(saveFile(response.body()));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } finally {
            is.close();
            if (fos != null) {
                fos.close();
            }
        }
        return file;
    }

    /**
     * Progress stops with the response, or with the failure (onFailure calls this first); later
     * downloads have their own callback.
     */
    protected void unsubscribe() {
        if (loadingSubscription != null && !loadingSubscription.isUnsubscribed()) {
            loadingSubscription.unsubscribe();
        }
    }
}
