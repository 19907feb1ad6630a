/*
 * Shows one web page from the webView_url extra in a WebView from the Tencent smtt SDK, with
 * JavaScript and DOM storage turned on. The chrome client drives the progress bar and puts the
 * page title in the header. The view client keeps link navigation inside this view and hides the
 * bar on errors. Back steps through the page history before leaving, and the WebView is destroyed
 * along with the activity.
 */
package net.belnora.o2o.ui.webview;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

/**
 * 通用网页：加载 "webView_url"，标题取网页标题，返回键先回退网页历史
 */
public class WebviewCommonActivity extends BaseActivity {

    private WebView webview_detail;
    private ProgressBar pb;
    private TextView tv_title_middle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_common;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        webview_detail = (WebView) findViewById(R.id.webview_detail);
        pb = (ProgressBar) findViewById(R.id.actAgreementPb);
        tv_title_middle = (TextView) findViewById(R.id.tv_title_middle);
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("webView_url");

        webview_detail.getSettings().setJavaScriptEnabled(true);
        webview_detail.getSettings().setDomStorageEnabled(true);//启用DOM存储
        webview_detail.setHorizontalScrollBarEnabled(false);
        webview_detail.setVerticalScrollBarEnabled(false);
        // The check guards only this one setting; below KitKat the WebView default applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview_detail.getSettings().setLoadsImagesAutomatically(true);
        }
        webview_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //当进度到100的时候，进度条消失
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    // Any value under 100 shows the bar again, so a new navigation brings it back;
                    // for example, 40 sets the bar to 40.
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the header each time the page reports a title, including after links
                // followed inside the page.
                tv_title_middle.setText(title);
            }
        });
        webview_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页里的链接在本页面打开
                view.loadUrl(url);
                // True tells the WebView not to handle the URL itself, since loadUrl above already
                // loads it in this view.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Hides the bar so a failed load does not leave it showing a partial value.
                pb.setVisibility(View.GONE);
            }
        });
        webview_detail.loadUrl(url);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page; only on the first page
        // does it fall through to the default handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_detail != null && webview_detail.canGoBack()) {
            webview_detail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview_detail != null) {
            // Releases the WebView's resources before the activity's own teardown runs.
            webview_detail.destroy();
        }
        super.onDestroy();
    }
}
