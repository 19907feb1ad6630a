/*
 * Static calls to the upload server, built on NetworkClient. getStsToken sends the names of the
 * files to upload and parses the returned item into OSSParams. getOssFiles sends the
 * server-assigned file names after the uploads and parses the item into a list of OssUploadResult.
 * getDebugStsToken fetches OSSParams from a fixed debug endpoint with no parameters. Server errors
 * and transport failures both reach ResultCallback.onFailure as a message.
 */
package net.belnora.o2o.upload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.commonutils.GsonUtils;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OSSParams;
import net.belnora.o2o.bean.OssUploadResult;

public class OssApi {
    /**
     * The upload server's base: the same setting as the app's base URL (system property
     * o2o.baseUrl) when it is set, else the upload host.
     */
    private static String uploadBase() {
        // The property is read on every call, so a value set later applies to later requests; the
        // default ends with a slash so endpoint names append directly.
        return System.getProperty("o2o.baseUrl", "https://pm.upload.example/api/");
    }

    public static void getStsToken(List<FileInfo> fileList, final ResultCallback<OSSParams> callback) {
        StringBuilder fileNames = new StringBuilder();
        for (FileInfo info : fileList) {
            // Files (a, jpg) and (b, aac) give "a.jpg;b.aac;", with a trailing separator after
            // each name.
            fileNames.append(info.getFileName()).append(".").append(info.getSuffix()).append(";");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("objName", fileNames.toString());
        NetworkClient.getInstance().get2(uploadBase() + "getStsToken", params, OSSParams.class, new NetworkClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                // When the item is absent the JSON text is "null", and the OSSParams passed on may
                // then be null; startUpload checks for that case.
                OSSParams ossParams = GsonUtils.getInstance().fromJson(json, OSSParams.class);
                callback.onSuccess(ossParams);
            }

            @Override
            public void onServerError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFailure2(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });

    }

    public static void getOssFiles(OSSParams ossParams, final ResultCallback<List<OssUploadResult>> callback) {
        StringBuilder fileNames = new StringBuilder();
        String[] array = ossParams.getFileName();
        // Joined like getStsToken's names, so ["n1", "n2"] is sent as "n1;n2;".
        for(String name : array) {
            fileNames.append(name).append(";");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("fileName", fileNames.toString());
        NetworkClient.getInstance().post2(uploadBase() + "getOssFile", params, OssUploadResult.class, new NetworkClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                if (callback != null) {
                    // The parameterized List type makes Gson build OssUploadResult elements
                    // instead of generic maps.
                    Type type = TypeToken.getParameterized(List.class, OssUploadResult.class).getType();
                    List<OssUploadResult> list = new Gson().fromJson(json, type);
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFailure2(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });

    }

    public static void getDebugStsToken(final ResultCallback<OSSParams> callback) {
        HashMap<String, String> params = new HashMap<>();
        // An empty map makes get2 append only "?" to the fixed endpoint.
        NetworkClient.getInstance().get2("https://debug.upload.example/sts", params, OSSParams.class, new NetworkClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                OSSParams ossParams = GsonUtils.getInstance().fromJson(json, OSSParams.class);
                callback.onSuccess(ossParams);
            }

            @Override
            public void onServerError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFailure2(String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });

    }
}
