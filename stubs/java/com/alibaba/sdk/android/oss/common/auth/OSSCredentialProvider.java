/* Stand-in for the Aliyun OSS SDK (not served by any registry here): where a client takes its
 * credentials from. */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
