/*
 * Singleton download manager that runs up to three downloads at once on a fixed thread pool with
 * OkHttp. addTask registers a Running record in the running map and submits download. download
 * streams into "path.tmp", using a Range header to continue from the temp file's length, and
 * renames the file to the target path when done. pauseTask and cancelAll take the record out of
 * the map and call Running.stop, which records why the download stopped and cancels its Call. When
 * the resulting exception reaches download's catch block, that reason decides between onPause,
 * onCancel and onError, and a cancelled download also loses its temp file. All listener calls are
 * posted to the main thread.
 */
package net.belnora.baselibrary.commonwidget.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载管理（单例）。先写入“文件名.tmp”，完成后改名；暂停后再次开始时从已下载处续传。
 * 回调都在主线程。
 */
public class DownloadManager2 {
    private static final String TEMP_SUFFIX = ".tmp";

    private static DownloadManager2 instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(25, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .build();
    /**
     * At most three downloads transfer at the same time; more tasks wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 正在下载的任务和它的请求；值为 null 表示已排队、请求尚未发出
     */
    private final Map<DownloadTask, Running> running = new ConcurrentHashMap<>();

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /**
     * 开始下载；任务已在下载时不重复开始
     */
    public void addTask(final DownloadTask task) {
        // A task already present in the map, whether running or queued, is ignored. After a pause
        // or cancel it has been removed, so it can be added again.
        if (running.containsKey(task)) {
            return;
        }
        final Running run = new Running();
        running.put(task, run);
        // Posted before the work is submitted, so on the main thread onPrepare always comes before
        // the onStart that download posts.
        post(new Runnable() {
            @Override
            public void run() {
                DownloadListener<DownloadTask> listener = task.getListener();
                if (listener != null) {
                    listener.onPrepare(task);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, run);
            }
        });
    }

    public void enqueue(DownloadTask task) {
        addTask(task);
    }

    public void startTask(DownloadTask task) {
        addTask(task);
    }

    public void startDown(DownloadTask task) {
        addTask(task);
    }

    /**
     * 暂停：保留已下载的部分，之后 addTask/startTask 续传
     */
    public void pauseTask(DownloadTask task) {
        // Removing the task first lets addTask start it again at once. stop marks the run as
        // PAUSED, so download keeps the temp file for the next start.
        Running run = running.remove(task);
        if (run != null) {
            run.stop(Running.PAUSED);
        }
    }

    /**
     * 取消全部下载，删除未完成的临时文件
     */
    public void cancelAll() {
        // A ConcurrentHashMap key set can be iterated while entries are removed. Marking runs as
        // CANCELLED makes download delete their temp files.
        for (DownloadTask task : running.keySet()) {
            Running run = running.remove(task);
            if (run != null) {
                run.stop(Running.CANCELLED);
            }
        }
    }

    public void stopAll() {
        cancelAll();
    }

    public void stopAllDown() {
        cancelAll();
    }

    /**
     * 取消全部下载并释放单例，下次 getInstance 重新创建
     */
    public void release() {
        cancelAll();
        // shutdown still runs downloads that were already submitted; their runs are marked
        // cancelled, so they end quickly through the catch block.
        executor.shutdown();
        // Locks the same class monitor as the synchronized getInstance, so clearing the instance
        // cannot interleave with creating one.
        synchronized (DownloadManager2.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void download(final DownloadTask task, Running run) {
        final DownloadListener<DownloadTask> listener = task.getListener();
        File temp = new File(task.getFilePath() + TEMP_SUFFIX);
        try {
            // A task paused or cancelled while waiting in the queue stops here, before any request
            // is made.
            if (run.stopped != Running.NONE) {
                throw new IOException("stopped");
            }
            File target = new File(task.getFilePath());
            // The temp file's length is the resume point. For example, 4096 bytes already saved
            // produces the header "Range: bytes=4096-".
            long start = temp.exists() ? temp.length() : 0;
            final boolean resumed = start > 0;
            Request.Builder builder = new Request.Builder().url(task.getUrl());
            if (resumed) {
                builder.header("Range", "bytes=" + start + "-");
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        if (resumed) {
                            listener.onResumed();
                        }
                        listener.onStart();
                    }
                }
            });
            Call call = client.newCall(builder.build());
            // call is published before stopped is checked again, and stop sets stopped before it
            // reads call. Because both fields are volatile, a concurrent stop either cancels this
            // call itself or is seen by the check that follows.
            run.call = call;
            if (run.stopped != Running.NONE) {
                call.cancel();
            }
            Response response = call.execute();
            try {
                if (!response.isSuccessful()) {
                    // Any non-2xx status, for example 416 for an unsatisfiable range, becomes an
                    // error, unless the run was already stopped.
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // 服务器不支持续传（返回 200）时从头写
                if (response.code() != 206) {
                    start = 0;
                }
                long length = body.contentLength();
                // An unknown length (-1) gives a total of 0. Otherwise the total includes the
                // bytes already saved: resuming at 4096 with 6000 bytes to come gives 10096.
                final long total = length < 0 ? 0 : start + length;
                task.setTotalSize(total);
                File dir = temp.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                RandomAccessFile out = new RandomAccessFile(temp, "rw");
                try {
                    // Truncates the temp file to the resume point. With a 200 reply this is 0,
                    // which throws away the old partial data.
                    out.setLength(start);
                    out.seek(start);
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8192];
                    long done = start;
                    long lastPost = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        task.setDownloadedSize(done);
                        long now = System.currentTimeMillis();
                        // Progress is posted at most about every 200 ms. Because lastPost starts
                        // at 0, the first chunk is always reported.
                        if (now - lastPost > 200) {
                            lastPost = now;
                            postProgress(listener, done, total);
                        }
                    }
                    // One final report always follows. If the total was unknown, the byte count is
                    // used as the total so that the listener sees 100%.
                    postProgress(listener, done, total == 0 ? done : total);
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            if (target.exists()) {
                // Any existing file at the target path is deleted first; if renameTo still fails,
                // it is reported as an error.
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("rename failed: " + target);
            }
            // The two-argument remove only clears this run's entry, so a new run of the same task
            // added after a pause is left in place.
            running.remove(task, run);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
        } catch (final Exception e) {
            running.remove(task, run);
            // Reads why the run stopped. A failure that was not caused by pause or cancel still
            // has the value NONE and is reported through onError.
            final int stopped = run.stopped;
            if (stopped == Running.CANCELLED) {
                // Only cancellation removes the partial file; a pause keeps it for resuming.
                temp.delete();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    if (stopped == Running.PAUSED) {
                        listener.onPause();
                    } else if (stopped == Running.CANCELLED) {
                        listener.onCancel();
                    } else {
                        listener.onError(e);
                    }
                }
            });
        }
    }

    private void postProgress(final DownloadListener<DownloadTask> listener, final long current, final long total) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so the listener can update views directly.
                listener.onProgress(current, total);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 一次下载的请求和停止原因
     */
    private static class Running {
        /**
         * The reason a run ended. NONE means it is still active or it failed on its own.
         */
        static final int NONE = 0;
        static final int PAUSED = 1;
        static final int CANCELLED = 2;

        volatile Call call;
        volatile int stopped = NONE;

        /**
         * Sets the reason before cancelling, so the exception that cancelling causes in download
         * is classified correctly. If the Call does not exist yet, download checks stopped itself.
         */
        void stop(int reason) {
            stopped = reason;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }
}
