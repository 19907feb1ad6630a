/*
 * Wraps one shared OkHttpClient for GET and form-POST calls whose replies are JSON envelopes. Each
 * request is enqueued, and on OkHttp's callback thread the body is read and folded into a
 * BaseRespose by getResponseResult. The outcome is then posted to the main thread through
 * ThreadHelper. Transport errors and parse failures go to onFailure2, an HTTP status or envelope
 * code other than 200 goes to onServerError, and otherwise the envelope's "item" member, as JSON
 * text, goes to onSuccess.
 */
package net.belnora.o2o.upload;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import net.belnora.baselibrary.basebean.BaseRespose;
import net.belnora.baselibrary.commonutils.ToastUitl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkClient<T> {
    private static NetworkClient instance;
    /**
     * One client is reused for every request, so all calls share its connection pool and
     * dispatcher.
     */
    private OkHttpClient client;


    private NetworkClient() {
        client = new OkHttpClient();
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each pair is appended as key=value& after a "?", so url "u" with {a: 1} becomes "u?a=1&" and
     * an empty map gives "u?"; a null map throws before any request.
     */
    public void get2(final String url, Map<String, String> params, Class<T> responseType, final ResponseCallback callback) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?");
        for (String key : params.keySet()) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        final String requestUrl = sb.toString();
        Log.d("xxx", "Get:" + requestUrl);
        Request request = new Request.Builder().url(requestUrl).get().build();
        //通过client发起请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is read on the callback thread; the toast and callback run later on
                // the main thread.
                final String message = e.getMessage();
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showLong(message);
                        if (callback != null) {
                            callback.onFailure2(message);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.d("xxx", "onResponse");
                // The whole body is read and the response closed here; the text is kept because
                // extractItemJson parses it again for the success path.
                final String result = response.body().string();
                // the body may carry access credentials, so only its length is logged
                Log.d("xxx", "result length:" + result.length());
                final BaseRespose baseRespose;
                try {
                    // A malformed body or a non-object reply raises a RuntimeException. It is
                    // rerouted through onFailure as an IOException, so the caller gets onFailure2,
                    // and the return skips the code check.
                    baseRespose = getResponseResult(response, result);
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                Log.d("xxx", "BaseRespose:");
                // getResponseResult folds both the HTTP status and the envelope code into one
                // value, so either being non-200 lands here.
                if (baseRespose.getCode() != 200) {
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showLong(baseRespose.getMsg());
                            if (callback != null) {
                                callback.onServerError(baseRespose.code, baseRespose.msg);
                            }
                        }
                    });
                } else {
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The body is parsed a second time, now on the main thread, to pull
                            // out the item.
                            String json = extractItemJson(result);
                            if (callback != null) {
                                callback.onSuccess(json);
                            }
                        }
                    });
                }

            }
        });
    }



    /**
     * Same flow as get2, but params travel as a form body and only keys and value lengths are
     * logged; a null value in the map throws before the request is built.
     */
    public void post2(final String url, Map<String, String> params, Class<T> responseType, final ResponseCallback callback) {
        Log.d("xxx", "POST:" + url);
        final FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
            Log.d("xxx", "key:" + key);
            Log.d("xxx", "value length:" + params.get(key).length());
        }
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String message = e.getMessage();
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showLong(message);
                        if (callback != null) {
                            callback.onFailure2(message);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final BaseRespose baseRespose;
                try {
                    baseRespose = getResponseResult(response, result);
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if (baseRespose.getCode() != 200) {
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUitl.showLong(baseRespose.getMsg());
                            if (callback != null) {
                                callback.onServerError(baseRespose.code, baseRespose.msg);
                            }
                        }
                    });
                } else {
                    ThreadHelper.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            String json = extractItemJson(result);
                            if (callback != null) {
                                callback.onSuccess(json);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A non-200 HTTP status copies the status and its message and ignores the body. On 200 the
     * body must be a JSON object: a missing "code" counts as 200 and "msg" is optional. For
     * example, HTTP 200 with {"code":401,"msg":"x"} yields code 401 and goes to onServerError.
     */
    private BaseRespose getResponseResult(Response response, String str) {
        Log.d("xxx", "getResponseResult");
        BaseRespose result;
        if (response.code() != 200) {
            result = new BaseRespose();
            result.setCode(response.code());
            result.setMsg(response.message());
        } else {
            Log.d("xxx", "getResponseResult222");
            Log.d("xxx", "json length:" + str.length());
            JsonParser jsonParser = new JsonParser();
            // getAsJsonObject throws IllegalStateException for a JSON array or primitive; the
            // callers catch it as a RuntimeException.
            JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
            result = new BaseRespose();
            if (jsonObject.has("code")) {
                // getAsInt throws if "code" is not a number, which also ends in onFailure2.
                result.setCode(jsonObject.get("code").getAsInt());
            } else {
                result.setCode(200);
            }
            if (jsonObject.has("msg")) {
                result.setMsg(jsonObject.get("msg").getAsString());
            }
        }
        return result;
    }

    /**
     * Returns the "item" member as JSON text. Without it, the text "null" is returned, as for an
     * explicit null item.
     */
    public String extractItemJson(String json) {
        JsonParser jsonParser = new JsonParser();
        // The cast throws ClassCastException for a non-object reply. A present item comes back as
        // compact JSON, so {"item":{"a":1}} gives {"a":1} and {"item":"x"} gives "x" with its
        // quotes.
        JsonObject jsonObject = (JsonObject) jsonParser.parse(json);
        return String.valueOf(jsonObject.get("item"));
    }

    /**
     * Receives each request's outcome; the three methods are invoked from Runnables posted to the
     * main thread.
     */
    public interface ResponseCallback {
        void onSuccess(String result);

        void onServerError(int code, String msg);

        void onFailure2(String message);
    }
}
