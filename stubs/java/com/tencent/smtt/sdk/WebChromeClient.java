/* Stand-in for the Tencent X5 WebView SDK (not served by any registry here): the progress and
 * title callbacks of an X5 WebView. WebView.setWebChromeClient hands the platform WebView's
 * callbacks on to these. */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
