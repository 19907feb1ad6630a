/* Stand-in for the Tencent X5 WebView SDK (not served by any registry here): the page-load
 * callbacks of an X5 WebView. WebView.setWebViewClient hands the platform WebView's callbacks on
 * to these. By default a link loads in the same WebView. */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
}
