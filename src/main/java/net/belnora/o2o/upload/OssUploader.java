/*
 * Uploads files to object storage with the OSS SDK, using temporary STS credentials from
 * OSSParams. The constructor builds one client from the key id, key secret, security token and
 * endpoint. uploadFile puts the file at a given index, pairing it with the object name and server
 * file name at the same index of OSSParams' arrays. It also asks the storage service to call the
 * server's callback URL with a templated body. The result is posted to the main thread as
 * onSuccess(null) or as onFailure with a fixed message.
 */
package net.belnora.o2o.upload;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.bean.FileInfo;
import net.belnora.o2o.bean.OSSParams;

public class OssUploader {
    private Context context;
    private OSS ossClient;
    private OSSParams params;

    public OssUploader(Context context, OSSParams params) {
        this.context = context;
        this.params = params;
        initClient();
    }

    /**
     * Public, so calling it again replaces the client with one built from the current params.
     */
    public void initClient() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(params.getAccessKeyId(), params.getAccessKeySecret(), params.getSecurityToken());
        ossClient = new OSSClient(context, params.getEndpoint(), credentialProvider);
    }

    /**
     * index must be valid for both the objName and fileName arrays, or an
     * ArrayIndexOutOfBoundsException is thrown before any upload starts.
     */
    public void uploadFile(int index, FileInfo fileInfo, final ResultCallback callback) {
        String objName = params.getObjName()[index];
        final String fileName = params.getFileName()[index];
        PutObjectRequest put = new PutObjectRequest(params.getBucketName(), objName, fileInfo.getFilePath());
        Map<String, String> callbackParam = new HashMap<>();
        callbackParam.put("callbackUrl", params.getCallback().getCallbackUrl());
        // The storage service fills ${name} placeholders with object metadata and ${x:name} ones
        // from the callback vars set below; only aac files add voice_length to the body.
        if (fileInfo.getSuffix().equals("aac")) {
            callbackParam.put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}&verifyOss=${x:verifyOss}&oldName=${x:oldName}&fileName=${x:fileName}&voice_length=${x:voice_length}");
        } else {
            callbackParam.put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}&verifyOss=${x:verifyOss}&oldName=${x:oldName}&fileName=${x:fileName}");
        }
        put.setCallbackParam(callbackParam);
        Map<String, String> callbackVars = new HashMap<>();
        String securityToken = params.getSecurityToken();
        // last six characters of the token followed by the file name
        callbackVars.put("x:verifyOss", securityToken.substring(securityToken.length() - 6, securityToken.length()) + fileName);
        // The local name plus its suffix, for example "photo" and "jpg" give "photo.jpg".
        callbackVars.put("x:oldName", fileInfo.getFileName() + "." + fileInfo.getSuffix());
        callbackVars.put("x:fileName", fileName);
        if (fileInfo.getSuffix().equals("aac")) {
            // Sent as the decimal text of getFileSize, only for aac files, matching the extra
            // field in the aac body template.
            callbackVars.put("x:voice_length", String.valueOf(fileInfo.getFileSize()));
        }
        put.setCallbackVars(callbackVars);
        // The SDK runs the put asynchronously; both outcomes are re-posted to the main thread
        // before the caller's callback runs.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null, so each is logged only when present, and the
                // caller gets the same fixed message whatever the cause.
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    Log.d("xxx", "ErrorCode:" + serviceException.getErrorCode());
                    Log.d("xxx", "RequestId" + serviceException.getRequestId());
                    Log.d("xxx", "HostId" + serviceException.getHostId());
                    Log.d("xxx", "RawMessage" + serviceException.getRawMessage());
                }
                if (clientExcepion != null) {
                    Log.d("xxx", "error:" + clientExcepion.getMessage());
                }
                ThreadHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure("上传失败");
                        }
                        ToastUitl.showShort("上传失败");
                    }
                });
            }
        });
    }
}
