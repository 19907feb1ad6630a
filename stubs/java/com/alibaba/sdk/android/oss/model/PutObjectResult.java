/* Stand-in for the Aliyun OSS SDK (not served by any registry here): the result of an upload.
 * The app reads nothing from it. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
