/* Stand-in for the iFlytek speech SDK (not served by any registry here): one piece of recognized
 * text, as the JSON the service sends. No service answers here, so none is ever made. */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
