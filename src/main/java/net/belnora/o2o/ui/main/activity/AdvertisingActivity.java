package net.belnora.o2o.ui.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

/**
 * 广告页：网页打开广告链接 "webView_url"，标题取网页标题
 */
public class AdvertisingActivity extends BaseActivity {

    ProgressBar pb;
    WebView webview_detail;
    TextView tv_title_middle;
    RelativeLayout root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_news_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        webview_detail.getSettings().setJavaScriptEnabled(true);
        webview_detail.getSettings().setDomStorageEnabled(true);
        webview_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title_middle.setText(title);
            }
        });
        webview_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview_detail.loadUrl(getIntent().getStringExtra("webView_url"));
    }

    void iv_title_back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_detail != null && webview_detail.canGoBack()) {
            webview_detail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview_detail != null) {
            webview_detail.destroy();
        }
        super.onDestroy();
    }
}
