/*
 * Holds upload parameters: a status code, a key id, secret and security token, an endpoint, a
 * bucket, two string arrays of file and object names, and a callback URL. All fields are read-only
 * and come only from parsing.
 */
package net.belnora.o2o.bean;

public class OSSParams {

    private int statusCode;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucketName;
    /**
     * fileName and objName are separate arrays, and nothing here ties their lengths together.
     */
    private String[] fileName;
    private String[] objName;
    private CallbackBean callback;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Returns the array itself, not a copy, so writes by a caller change this object's data.
     */
    public String[] getFileName() {
        return fileName;
    }

    public String[] getObjName() {
        return objName;
    }

    public CallbackBean getCallback() {
        return callback;
    }

    public static class CallbackBean {

        private String callbackUrl;

        public String getCallbackUrl() {
            return callbackUrl;
        }
    }
}
