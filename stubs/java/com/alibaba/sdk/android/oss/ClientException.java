/* Stand-in for the Aliyun OSS SDK (not served by any registry here): a failure on the client's
 * side (file not readable, bad endpoint, no connection). */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
