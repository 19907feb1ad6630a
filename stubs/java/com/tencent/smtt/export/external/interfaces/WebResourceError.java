/* Stand-in for the Tencent X5 WebView SDK (not served by any registry here): the error of a
 * failed load, passed to WebViewClient.onReceivedError. */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
