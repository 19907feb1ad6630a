/* Stand-in for the Aliyun OSS SDK (not served by any registry here): temporary (STS) credentials
 * the app got from its backend. The replacement storage server asks for no signature, so the
 * client sends none. */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String accessKeyId;
    private final String secretKeyId;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId,
                                         String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }
}
