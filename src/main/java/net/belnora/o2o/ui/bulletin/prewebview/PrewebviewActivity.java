/*
 * Shows a single page in a WebView under a fixed title; the back arrow closes the screen. The
 * address comes from the intent extra named images and is loaded once the view is set up. No
 * presenter is used.
 */
package net.belnora.o2o.ui.bulletin.prewebview;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;

public class PrewebviewActivity extends BaseActivity {
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;

    @BindView(R.id.pre_webview)
    WebView pre_webview;

    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_preview;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tv_title_middle.setText("在线预览");
        url = getIntent().getStringExtra("images");
        pre_webview.setHorizontalScrollBarEnabled(false);
        pre_webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = pre_webview.getSettings();
        // Wide viewport with overview mode lays the page out at its own width and then scales it
        // down to fit the screen; pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        pre_webview.loadUrl(url);
    }


    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }

}
