package net.belnora.o2o.view.fileload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带下载进度的响应体。
 * Passes the body of the response on unchanged and, as it is read, posts the bytes read so far
 * and the whole length on RxBus as a FileLoadingBean, which FileCallback turns into onLoading.
 */
public class FileResponseBody extends ResponseBody {
    private Response originalResponse;
    private BufferedSource bufferedSource;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                long bytesReaded = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the body and adds nothing.
                    bytesReaded += bytesRead == -1 ? 0 : bytesRead;
                    RxBus.getDefault().post(new FileLoadingBean(contentLength(), bytesReaded));
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }

    /**
     * 下载进度
     */
    static class FileLoadingBean {
        final long total;
        final long progress;

        FileLoadingBean(long total, long progress) {
            this.total = total;
            this.progress = progress;
        }
    }
}
