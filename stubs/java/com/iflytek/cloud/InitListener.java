/* Stand-in for the iFlytek speech SDK (not served by any registry here): told when a recognizer
 * is ready (code 0) or failed to start. */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
