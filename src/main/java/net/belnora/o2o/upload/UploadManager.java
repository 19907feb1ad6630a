/*
 * Drives a multi-file upload while a loading dialog shows. startUpload fetches STS parameters for
 * the whole list with OssApi.getStsToken. If they are present with status 200, it submits one
 * UploadTask per file to a bounded pool, each uploading by list index through one shared
 * OssUploader. After each success, when successes plus failures reach the list size, getOssFiles
 * fetches the server's results for the callback. Each file failure dismisses the dialog and
 * reports failure at once.
 */
package net.belnora.o2o.upload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.thread.ThreadPools;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OSSParams;
import net.belnora.o2o.bean.OssUploadResult;

public class UploadManager {
    private Context context;
    /**
     * Reset to 0 before each batch and incremented by the upload success callbacks.
     */
    private AtomicInteger successCount;
    private AtomicInteger failCount;
    private List<FileInfo> fileList;
    private OSSParams ossParams;
    private LoadingDialog loadingDialog;
    /**
     * On success it receives a List of OssUploadResult; on failure a message, which is "" when the
     * STS result was null or not 200.
     */
    private ResultCallback callback;

    public UploadManager(Context context, List<FileInfo> fileList) {
        this.context = context;
        this.successCount = new AtomicInteger();
        this.failCount = new AtomicInteger();
        this.fileList = fileList;
    }

    /**
     * Set this before startUpload; while it is null no outcome is delivered, and the toasts placed
     * inside those null checks are skipped too.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity only hosts the dialog; the OSS client is built from the constructor's context.
     */
    public void startUpload(Activity activity) {
        Log.d("xxx", "startUpload");
        loadingDialog = new LoadingDialog();
        loadingDialog.show(activity);
        OssApi.getStsToken(fileList, new ResultCallback<OSSParams>() {
            @Override
            public void onSuccess(OSSParams result) {
                Log.d("xxx", "getOssParams onSuccess:");
                // Stored before the checks so the failure toasts and the later getOssFiles call
                // can read it.
                ossParams = result;
                if (result == null) {
                    loadingDialog.dismiss();
                    if (callback != null) {
                        ToastUitl.showLong("上传失败");
                        callback.onFailure("");
                    }
                } else if (result != null && result.getStatusCode() != 200) {
                    loadingDialog.dismiss();
                    if (callback != null) {
                        ToastUitl.showLong("上传失败，错误码statusCode为" + result.getStatusCode());
                        callback.onFailure("");
                    }
                } else {
                    // One uploader, and so one OSS client, serves every task in this batch.
                    OssUploader uploader = new OssUploader(context, result);
                    // Resetting lets a second startUpload on the same manager count from zero
                    // again.
                    successCount.set(0);
                    failCount.set(0);
                    // With an empty list no task is submitted, so nothing dismisses the dialog or
                    // calls back.
                    for (int i = 0; i < fileList.size(); i++) {
                        FileInfo fileInfo = fileList.get(i);
                        // The index ties each file to the i-th object and file name in OSSParams;
                        // the names were sent in this same list order by getStsToken.
                        ThreadPools.newBoundedPool().execute(new UploadTask(uploader, i, fileInfo));
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.d("xxx", "getOssParams fail:" + message);
                loadingDialog.dismiss();
                if (callback != null) {
                    callback.onFailure(message);
                    try {
                        // ossParams is null if no earlier success assigned it; the
                        // NullPointerException is caught, and its message is shown instead.
                        ToastUitl.showLong("上传失败，错误码statusCode为" + ossParams.getStatusCode());
                    } catch (Exception e) {
                        String errorOSS = e.getMessage();
                        ToastUitl.showLong("上传失败，错误日志为" + errorOSS);
                    }
                }
            }
        });
    }

    /**
     * Inner class, so every task shares the manager's counters, file list, dialog and callback.
     */
    class UploadTask implements Runnable {
        private OssUploader uploader;
        private int index;
        private FileInfo fileInfo;

        public UploadTask(OssUploader uploader, int index, FileInfo fileInfo) {
            this.uploader = uploader;
            this.index = index;
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {
            // uploadFile only starts an asynchronous put, so the pool thread returns at once; the
            // counting happens in the callbacks.
            Log.d("xxx", "asyncUpload:" + index);
            uploader.uploadFile(index, fileInfo,new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    int done = successCount.incrementAndGet();
                    // Completion means successes plus failures reach the list size. For example,
                    // with 3 files and no failures, the third success gives 3 + 0 == 3 and starts
                    // getOssFiles.
                    boolean complete = done + failCount.intValue() == fileList.size();
                    if (complete && loadingDialog != null) {
                        ThreadHelper.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("xxx", "asyncUpload success");
                                loadingDialog.dismiss();
                                // ossParams still holds this batch's parameters, whose file names
                                // tell the server which uploads to report.
                                OssApi.getOssFiles(ossParams, new ResultCallback<List<OssUploadResult>>() {
                                    @Override
                                    public void onSuccess(final List<OssUploadResult> results) {
                                        Log.d("xxx", "getOssUploadMessage success:" + results.size());
                                        ThreadHelper.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (callback != null) {
                                                    callback.onSuccess(results);
                                                }
                                                loadingDialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(final String message) {
                                        Log.d("xxx", "getOssUploadMessage ");
                                        // The toast is shown directly because NetworkClient
                                        // delivers this callback on the main thread.
                                        ToastUitl.showLong(message);
                                        ThreadHelper.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                if (callback != null) {
                                                    callback.onFailure(message);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Runs once per failing file, so two failed files call the callback's
                    // onFailure twice.
                    loadingDialog.dismiss();
                    if (callback != null) {
                        // ossParams is non-null here, since tasks are only started after a
                        // non-null result was stored.
                        ToastUitl.showLong("上传失败，错误码statusCode为" + ossParams.getStatusCode());
                        callback.onFailure(message);
                    }
                    Log.d("xxx", "asyncUpload fail:" + message);
                }
            });

        }
    }
}
