/*
 * Downloads one file from the URL in the start intent and reports the outcome over EventBus.
 * loadFile builds a Retrofit call whose network interceptor wraps the response body in
 * FileResponseBody, then enqueues it with a FileCallback aimed at destFileDir and destFileName.
 * The callback posts progress as a percent, the file twice on success, or a bare failure event,
 * and then stops the service. The static isRun flag is set to 0 when a download starts and back to
 * 1 on success, failure or destroy.
 */
package net.belnora.o2o.view.fileload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.view.imgDownload.DownFileUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载服务
 */
public class DownLoadService extends Service {

    /**
     * 服务是否运行，1未运行0正在运行
     */
    public static int isRun = 1;

    private int preProgress = 0;
    private int NOTIFY_ID = 1000;
    private Context mContext;
    private String url;

    Call<ResponseBody> call;

    /**
     * Target directory under the external storage root; createNomedia runs on it before each
     * download.
     */
    private String destFileDir = Environment.getExternalStorageDirectory() + "/sample/pms/app";
    private String destFileName = "示例应用.apk";
    private Retrofit.Builder retrofit;

    public DownLoadService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int oscf = 0;
        mContext = this;
        // A null intent or an empty url stops the service without downloading and leaves isRun
        // untouched.
        if (intent == null) {
            stopSelf();
            oscf = super.onStartCommand(intent, flags, startId);
        } else {
            url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                stopSelf();
                oscf = super.onStartCommand(intent, flags, startId);
            } else {
                url = intent.getStringExtra("url");
                // A second start while a download runs replaces the call field, so onDestroy
                // cancels only the newest call.
                loadFile(url);
                isRun = 0;
                oscf = super.onStartCommand(intent, flags, startId);
            }
        }
        return oscf;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface IFileLoad {
        @GET
        Call<ResponseBody> loadFile(@Url String url);
    }

    private void loadFile(final String url) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }
        // Retrofit needs a base URL, but an absolute address passed through @Url replaces it, so
        // the request goes to the intent's url as given.
        call = retrofit.baseUrl("https://files.example/api/")
                .client(initOkHttpClient())
                .build()
                .create(IFileLoad.class)
                .loadFile(url);

        DownFileUtils.createNomedia(destFileDir);
        call.enqueue(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onSuccess(File file) {
                //成功
                DownLoadService.this.stopSelf();
                isRun = 1;

                EventBus.getDefault().post(new EventCenter<File>(Constants.requestCode29, file));
                EventBus.getDefault().post(new EventCenter<File>(Constants.requestCode31, file));
            }

            @Override
            public void onLoading(long bytesRead, long contentLength) {
                //进度
                if (contentLength > 0) {
                    // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25; a length of zero or less posts nothing, which also avoids
                    // dividing by zero.
                    EventBus.getDefault().post(new EventCenter<Long>(Constants.requestCode28, 100 * bytesRead / contentLength));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //失败
                unsubscribe();
                DownLoadService.this.stopSelf();
                isRun = 1;
                EventBus.getDefault().post(new EventCenter(Constants.requestCode30));
            }
        });
    }

    private OkHttpClient initOkHttpClient() {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is raised; read and write timeouts keep OkHttp's defaults.
        httpClientBuilder.connectTimeout(100000, TimeUnit.SECONDS);
        httpClientBuilder.networkInterceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });
        return httpClientBuilder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        System.out.println("Service is Destroyed");
        isRun = 1;
    }
}
