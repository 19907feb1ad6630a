/*
 * Shows a web page whose address arrives in the "webView_url" intent extra, with JavaScript and
 * DOM storage turned on. The progress bar follows loading, and the page title replaces the header
 * text. Link taps are routed three ways: a fixed marker URL opens the buy-piles flow with the
 * "buyPilesTo" extra, tel: links dial once call permission is granted, and all other links load in
 * the same view. The back key walks back through web history before leaving, and onDestroy
 * destroys the view.
 */
package net.belnora.o2o.ui.piles.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.helper.PhoneCallDialer;

/**
 * 充电桩服务介绍
 */
public class PilesIntroductionWebviewActivity extends BaseActivity {

    @BindView(R.id.webview_detail)
    WebView webview_detail;
    @BindView(R.id.actAgreementPb)
    ProgressBar pb;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;

    /**
     * The starting page address, read once in initViewAndEvent.
     */
    private String url;
    /**
     * Kept so that a new tel: link can cancel the dial started by an earlier one.
     */
    private PhoneCallDialer phoneCaller;
    private int buyPilesType;

    @OnClick({ R.id.iv_title_back,})
    void iv_title_back(){//返回按钮
        finish();
    }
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
        url = getIntent().getStringExtra("webView_url");
        // Defaults to 0 when the extra is absent; the value is passed unchanged to
        // Navigator.goToBuyPiles.
        buyPilesType = getIntent().getIntExtra("buyPilesTo", 0);

        webview_detail.getSettings().setJavaScriptEnabled(true);
        webview_detail.getSettings().setDomStorageEnabled(true);//启用DOM存储
        webview_detail.setHorizontalScrollBarEnabled(false);
        webview_detail.setVerticalScrollBarEnabled(false);
        webview_detail.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Applies only on API 19 and above; onPageFinished turns the setting on again if it is
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview_detail.getSettings().setLoadsImagesAutomatically(true);
        }

        //获取焦点
        webview_detail.requestFocus();
        webview_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//webview加载进度变化时会执行此方法
                super.onProgressChanged(view, newProgress);
                // pb becomes null once the binding's unbind has run, so a late progress callback
                // is skipped.
                if (pb != null) {
                    //当进度到100的时候，进度条消失
                    if (newProgress >= 100) {
                        pb.setVisibility(View.GONE);
                    } else {
                        //已隐藏的进度条保持隐藏，否则显示
                        if (pb.getVisibility() == View.GONE) {
                            pb.setVisibility(View.GONE);
                        } else {
                            pb.setVisibility(View.VISIBLE);
                        }
                        //将进度值写入pb
                        pb.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {//获取webview的标题
                super.onReceivedTitle(view, title);
                // setSelected(true) is what starts marquee scrolling when the title view is
                // configured for marquee.
                tv_title_middle.setText(title);
                tv_title_middle.setSelected(true);
            }
        });


        webview_detail.setWebViewClient(new WebViewClient() {
            /** 加载网页中的链接时回调。
             * url 即为将要加载的地址
             * t false 不拦截url，true 拦截url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // true means the WebView does not load the URL itself; only the last branch
                // returns false.
                boolean t = true;
                LogUtils.logd("url: " + url);
                // An exact string match, so the scheme, host and trailing slash must all be
                // identical.
                if (url.equals("https://immediatelyleavefor/")) {//立即前往的标示
                    Navigator.goToBuyPiles(PilesIntroductionWebviewActivity.this, buyPilesType);
                    finish();
                } else if (url.startsWith("tel:")) {
                    // Given "tel:12345", this yields ["tel", "12345"] and dials parts[1]. A bare
                    // "tel:" splits to a single part and does nothing.
                    final String[] parts = url.split(":");
                    if(parts.length > 1){
                        requestCallPermission(new PermissionHandler() {
                            @Override
                            public void onPermissionGranted() {
                                // Cancels any earlier call attempt before starting a new one.
                                if (null != phoneCaller) {
                                    phoneCaller.cancelCall();
                                }
                                phoneCaller = new PhoneCallDialer(parts[1]);
                                phoneCaller.startCall(PilesIntroductionWebviewActivity.this);
                            }

                            @Override
                            public void onPermissionDenied() {
                                // Shown when call permission is refused; no call is attempted.
                                ToastUitl.showLong("请打开权限");
                            }
                        });
                    }
                } else {
                    view.loadUrl(url);
                    t = false;
                }
                return t;
            }
            //页面加载完成后确保自动加载图片
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!webview_detail.getSettings().getLoadsImagesAutomatically()) {
                    webview_detail.getSettings().setLoadsImagesAutomatically(true);
                }
            }




            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Once hidden here, the bar stays hidden for the rest of the loading, because of
                // the rule in onProgressChanged.
                pb.setVisibility(View.GONE);
            }
        });
        webview_detail.loadUrl(url);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Consumes the back key while there is web history. Any exception falls back to
                // the default handling, which closes the activity.
                if (null != webview_detail && webview_detail.canGoBack()) {
                    //返回上一个界面
		            webview_detail.goBack();
                    return true;
                }
            } catch (Exception ex) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity's own teardown.
        if (webview_detail != null) {
            webview_detail.destroy();
        }
        super.onDestroy();
    }
}
