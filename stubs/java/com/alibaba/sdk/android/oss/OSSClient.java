/* Stand-in for the Aliyun OSS SDK (not served by any registry here): a small client for a
 * storage server that takes objects path-style over plain HTTP (the replacement backend).
 * asyncPutObject, on a background thread:
 * 1. PUT <endpoint>/<bucket>/<objectKey> with the file's bytes as the body and its MIME type
 *    (guessed from the object key, else application/octet-stream) as Content-Type; an endpoint
 *    without a scheme gets "http://";
 * 2. if the request's callbackParam holds "callbackUrl" and "callbackBody": POST to callbackUrl
 *    the callbackBody with its ${...} variables filled in (bucket, object, etag = upper-case MD5
 *    hex of the bytes, size, mimeType, imageInfo.height/width/format for an image MIME type,
 *    else empty, and x:... from callbackVars; every value URL-encoded as UTF-8; unknown
 *    variables empty), as application/x-www-form-urlencoded;
 * 3. onSuccess. A file that cannot be read, a bad URL or a failed connection gives onFailure with
 *    a ClientException; an answer other than 2xx gives onFailure with a ServiceException. */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    private final String endpoint;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                putObject(request, callback);
            }
        }, "oss-put").start();
    }

    private void putObject(PutObjectRequest request,
                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        try {
            byte[] data = readFile(request.getUploadFilePath());
            String mimeType = URLConnection.guessContentTypeFromName(request.getObjectKey());
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            HttpUrl base = HttpUrl.parse(endpoint);
            if (base == null) {
                throw new IOException("bad endpoint: " + endpoint);
            }
            HttpUrl url = base.newBuilder()
                    .addPathSegment(request.getBucketName())
                    .addPathSegments(request.getObjectKey())
                    .build();
            send(new Request.Builder()
                    .url(url)
                    .put(RequestBody.create(MediaType.parse(mimeType), data))
                    .build());

            Map<String, String> callbackParam = request.getCallbackParam();
            if (callbackParam != null && callbackParam.get("callbackUrl") != null
                    && callbackParam.get("callbackBody") != null) {
                String body = fillIn(callbackParam.get("callbackBody"), request, data, mimeType);
                send(new Request.Builder()
                        .url(callbackParam.get("callbackUrl"))
                        .post(RequestBody.create(
                                MediaType.parse("application/x-www-form-urlencoded"), body))
                        .build());
            }
        } catch (ServiceException e) {
            callback.onFailure(request, null, e);
            return;
        } catch (IOException | RuntimeException e) {
            callback.onFailure(request, new ClientException(String.valueOf(e.getMessage()), e), null);
            return;
        }
        callback.onSuccess(request, new PutObjectResult());
    }

    private static void send(Request request) throws IOException, ServiceException {
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                String raw = response.body() != null ? response.body().string() : "";
                throw new ServiceException(response.code(), response.message(),
                        String.valueOf(response.code()), response.header("x-oss-request-id"),
                        request.url().host(), raw);
            }
        }
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("file shrank while read: " + path);
                }
                read += n;
            }
        }
        return data;
    }

    /* The callback body with each ${name} replaced by its URL-encoded value. */
    private static String fillIn(String template, PutObjectRequest request, byte[] data,
                                 String mimeType) throws UnsupportedEncodingException {
        BitmapFactory.Options image = new BitmapFactory.Options();
        image.inJustDecodeBounds = true;
        if (mimeType.startsWith("image/")) {
            BitmapFactory.decodeByteArray(data, 0, data.length, image);
        }
        boolean isImage = image.outWidth > 0 && image.outHeight > 0;

        Matcher m = VARIABLE.matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value;
            if (name.equals("bucket")) {
                value = request.getBucketName();
            } else if (name.equals("object")) {
                value = request.getObjectKey();
            } else if (name.equals("etag")) {
                value = md5Hex(data);
            } else if (name.equals("size")) {
                value = String.valueOf(data.length);
            } else if (name.equals("mimeType")) {
                value = mimeType;
            } else if (name.equals("imageInfo.height")) {
                value = isImage ? String.valueOf(image.outHeight) : "";
            } else if (name.equals("imageInfo.width")) {
                value = isImage ? String.valueOf(image.outWidth) : "";
            } else if (name.equals("imageInfo.format")) {
                value = isImage ? imageFormat(image.outMimeType) : "";
            } else if (name.startsWith("x:") && request.getCallbackVars() != null) {
                value = request.getCallbackVars().get(name);
            } else {
                value = null;
            }
            String encoded = value == null ? "" : URLEncoder.encode(value, "UTF-8");
            m.appendReplacement(out, Matcher.quoteReplacement(encoded));
        }
        m.appendTail(out);
        return out.toString();
    }

    /* "image/jpeg" -> "jpg", "image/png" -> "png". */
    private static String imageFormat(String imageMimeType) {
        if (imageMimeType == null) {
            return "";
        }
        String format = imageMimeType.substring(imageMimeType.indexOf('/') + 1);
        return format.equals("jpeg") ? "jpg" : format;
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
