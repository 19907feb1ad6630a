/*
 * Shows one community news article in a Tencent SDK WebView and links the page's scripts back to
 * native code. The article id comes from the intent extra id; the presenter loads the HTML and
 * showNewsDetail puts it in the WebView. When the page finishes, the activity injects a script
 * that collects image addresses and opens a native preview on tap, then applies the text scale. A
 * popup offers six text sizes, previewing each one and keeping the committed choice in
 * fontSizeLevel. Likes travel from page script through JsBridge to the presenter, and success
 * calls back into the page.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.refresh.RefreshListener;
import net.belnora.baselibrary.commonwidget.refresh.SwipeRefreshHelper;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.CommunityNewsDetailBean;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.ui.communitynews.contract.CommunityNewsDetailContract;
import net.belnora.o2o.ui.communitynews.repository.CommunityNewsDetailRepository;
import net.belnora.o2o.ui.communitynews.presenter.CommunityNewsDetailPresenterImpl;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

public class CommunityNewsDetailActivity extends BaseActivity<CommunityNewsDetailPresenterImpl, CommunityNewsDetailRepository> implements CommunityNewsDetailContract.CommunityNewsDetailView {

    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;
    @BindView(R.id.iv_title_right)
    ImageView ivRight;
    @BindView(R.id.webview_detail)
    WebView webview_detail;
    @BindView(R.id.actAgreementPb)
    ProgressBar pb;
    @BindView(R.id.activity_community_news_detail)
    RelativeLayout root;
    /**
     * Id of the article shown, or -1 when the intent lacks it; the request is still sent with -1.
     */
    private int newsId;
    /**
     * Image addresses in page order, filled by addImage after each page load and read by
     * openImage; entries may be null so indexes stay aligned with the page's img elements.
     */
    private List<String> imageUrls = new ArrayList<>();
    private SwipeRefreshHelper loadingView;
    private ConditionalGuide helper;
    /**
     * Committed text size level, 0 to 5; -1 means none chosen yet and is shown at scale 1.0.
     */
    private int fontSizeLevel = -1;
    DetailPopWindow popup;
    /**
     * Bound to the main looper so that results arriving from page script can touch the WebView on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_news_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // This event only previews its level, which must be an Integer in the event data.
        // fontSizeLevel is left unchanged, so the next page load reapplies the committed size.
        if (eventCenter.getEventCode() == Constants.requestCode10) {
            setFontSizeLevel((Integer) eventCenter.getData());
        }
    }

    /**
     * Maps a level to a scale in steps of 0.2, from 0.8 up to 1.8; any other value, including -1,
     * gives 1.0. For example, level 3 gives 1.4 and the page receives changeFontSize(1.4).
     */
    private void setFontSizeLevel(int level) {
        switch (level) {
            case 0:
                changeFontSize2(0.8);
                break;
            case 1:
                changeFontSize2(1);
                break;
            case 2:
                changeFontSize2(1.2);
                break;
            case 3:
                changeFontSize2(1.4);
                break;
            case 4:
                changeFontSize2(1.6);
                break;
            case 5:
                changeFontSize2(1.8);
                break;
            default:
                changeFontSize2(1);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent now returns the new intent. The reload below uses the newsId read from it.
        setIntent(intent);
        // A missing id gives -1 here with no toast, and the request goes out anyway.
        newsId = intent.getIntExtra("id", -1);
        HashMap map = new HashMap<String, Integer>();
        map.put("id", newsId);
        mPresenter.loadNewsDetail(map);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        // The refresh helper wraps the WebView. A pull reloads with whatever newsId holds at that
        // moment, which onNewIntent may have changed.
        loadingView = new SwipeRefreshHelper(webview_detail);
        loadingView.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                HashMap map = new HashMap<String, Integer>();
                map.put("id", newsId);
                mPresenter.loadNewsDetail(map);
            }
        });
        tv_title_middle.setText("新闻详情");
        newsId = getIntent().getIntExtra("id", -1);
        // The toast does not stop setup; the request at the end still goes out with id -1.
        if (-1 == newsId) {
            ToastUitl.showShort("详情加载失败");
        }
        popup = new DetailPopWindow(this);
        // Position 1 is scale 1.0, the size a page shows until a level is committed.
        popup.setPosition(1);
        // Any dismissal undoes the 0.5 dimming applied when the popup opens.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        webview_detail.getSettings().setJavaScriptEnabled(true);
        popup.setOnPopClickListener(new DetailPopWindow.OnPopClickListener() {
            @Override
            public void onCancel(int position) {
                // Cancelling after a preview restores the committed scale; with nothing committed,
                // -1 falls through to the default 1.0.
                if (fontSizeLevel != position) {
                    setFontSizeLevel(fontSizeLevel);
                }
            }

            @Override
            public void onSure(int position) {
                // Commits the position only if it differs and is valid; fontSizeLevel then
                // survives page reloads through onPageFinished.
                if (fontSizeLevel != position && position != -1) {
                    fontSizeLevel = position;
                }
            }

            @Override
            public void onSizeChanged(int position) {
                if (position != -1) {
                    setFontSizeLevel(position);
                }
            }
        });
        webview_detail.getSettings().setDomStorageEnabled(true);
        webview_detail.getSettings().setSupportZoom(true); // 支持缩放
        webview_detail.setHorizontalScrollBarEnabled(false);//水平不显示
        webview_detail.setVerticalScrollBarEnabled(false); //垂直不显示
        webview_detail.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // On KITKAT and later, images load with the page; on older releases they are held back
        // until onPageFinished turns image loading back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview_detail.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webview_detail.getSettings().setLoadsImagesAutomatically(false);
        }
        webview_detail.requestFocus();

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view != null && pb != null) {
                    if (newProgress >= 100) {
                        pb.setVisibility(View.GONE);
                    } else {
                        // Once the bar has been hidden it stays hidden for later progress updates;
                        // only a bar that is still visible keeps showing and advances.
                        if (pb.getVisibility() == View.GONE)
                            pb.setVisibility(View.GONE);
                        else
                            pb.setVisibility(View.VISIBLE);
                        pb.setProgress(newProgress);
                    }
                }
            }
        };
        webview_detail.setWebChromeClient(webChromeClient);

        // Two separate JsBridge objects are registered, so page script can reach every bridge
        // method under either the imageListener or the like name; the injected image script uses
        // imageListener.
        webview_detail.addJavascriptInterface(new JsBridge(), "imageListener");
        webview_detail.addJavascriptInterface(new JsBridge(), "like");
        webview_detail.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The list is cleared before injectImageClickScript refills it, so a reload does
                // not keep the previous page's images.
                imageUrls.clear();
                if (webview_detail != null && webview_detail.getSettings() != null) {
                    if (!webview_detail.getSettings().getLoadsImagesAutomatically()) {
                        webview_detail.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
                // The image script runs first, then the committed fontSizeLevel is applied, which
                // is 1.0 when none is chosen.
                injectImageClickScript(); //注入JavaScript
                setFontSizeLevel(fontSizeLevel); // 注入改变字号JavaScript
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Null and about: addresses stay in the WebView. Every other address is handed to
                // an outside app, and returning true keeps the WebView where it is; without a
                // matching app the tap is only logged.
                if (url == null || url.startsWith("about:")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.loge("无法打开链接: " + url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // A failed load hides the progress bar.
                pb.setVisibility(View.GONE);
            }

        });

        // First load of the article; refresh and onNewIntent send the same request, a map with the
        // key id.
        HashMap map = new HashMap();
        map.put("id", newsId);
        mPresenter.loadNewsDetail(map);
    }


    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }

    @OnClick(R.id.iv_title_right)
    void iv_title_right() {
        // On the first press nothing is committed yet, so fontSizeLevel becomes 1 without calling
        // setPosition, which matches the position set during setup. Later presses move the popup
        // to the committed level.
        if (fontSizeLevel == -1) {
            fontSizeLevel = 1;
        } else {
            popup.setPosition(fontSizeLevel);
        }
        // The same button toggles the popup, and showing it dims the whole window to half opacity.
        if (!popup.isShowing()) {
            popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        } else {
            popup.dismiss();
        }
    }

    /**
     * 设置屏幕背景透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 注入JavaScript
     */
    private void injectImageClickScript() {
        if (webview_detail != null) {
            // For every img, the script registers its src and data-src and makes a tap call
            // openImage with the same pair. Afterwards every link's href is set to '#', so tapping
            // a link loses its original target.
            webview_detail.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\");" +
                    "  for(var i=0;i<objs.length;i++) " +
                    "  {" +
                    "     window.imageListener.addImage(objs[i].src, objs[i].dataset.src); " +
                    "     objs[i].onclick=function() " +
                    "     {" +
                    "        window.imageListener.openImage(this.src, this.dataset.src); " +
                    "      }" +
                    "   } " +
                    "var objs = document.getElementsByTagName('a');" +
                    "for(var i=0;i<objs.length;i++){objs[i].href='#';}" +
                    " })()");
        }
    }

    private void injectCallbackScript() {
        if (webview_detail != null) {
            webview_detail.loadUrl("javascript:(callback()");
        }
    }

    private void changeFontSize2(double i) {
        if (webview_detail != null) {
            // The page must define a function named changeFontSize. The scale is written in Java's
            // double text form, so 1 becomes 1.0.
            webview_detail.loadUrl("javascript:changeFontSize(" + i + ")");
        }
    }

    /**
     * JS与webview互动
     */
    public class JsBridge {
        /**
         * 收集图片
         */
        @JavascriptInterface
        public void addImage(String url, String dataUrl) {
            // Prefers data-src, then src, and accepts only addresses starting with http: or
            // https:. When neither qualifies, null is added so index i still matches the i-th
            // image. For example, an https: src with an empty data-src adds the src.
            if (null != imageUrls) {
                String imageUrl = null;
                if (!TextUtils.isEmpty(dataUrl) && (dataUrl.startsWith("http:") || dataUrl.startsWith("https:"))) {
                    imageUrl = dataUrl;
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    imageUrl = url;
                }
                imageUrls.add(imageUrl);
            }
        }

        /**
         * 点击大图查看
         */
        @JavascriptInterface
        public void openImage(String currentImage, String currendDataImage) {
            // Ignores the tap unless the tapped src is non-null and either the src or the data-src
            // was collected.
            if (null == imageUrls || currentImage == null || !(imageUrls.contains(currentImage) || imageUrls.contains(currendDataImage))) {
                return;
            }
            int currentSize;
            // The src index wins when present, otherwise the data-src index is used; with the list
            // [A, B, C] and a tap on B, position is 1.
            if (-1 == imageUrls.indexOf(currentImage)) {
                currentSize = imageUrls.indexOf(currendDataImage);
            } else {
                currentSize = imageUrls.indexOf(currentImage);
            }
            if (-1 != currentSize) {
                Intent intent = new Intent(CommunityNewsDetailActivity.this, SuggestImagePreviewActivity.class);
                SparseArray<StringParcelable> createSparseArray = new SparseArray< >();
                // Every entry, including nulls, is copied into the SparseArray keyed by its index,
                // so position refers to the same order.
                for (int i = 0; i < imageUrls.size(); i++) {
                    StringParcelable url = new StringParcelable();
                    url.setImgUrl(imageUrls.get(i));
                    createSparseArray.put(i, url);
                }
                Bundle bundle = new Bundle();
                // The list goes under FileInfo and the start index under position, both in the
                // bundle passed as the imgUrls extra.
                bundle.putSparseParcelableArray("FileInfo", createSparseArray);
                bundle.putInt("position", currentSize);
                intent.putExtra("imgUrls", bundle);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public String DoLike() {
            // Submits the like for the current newsId with isRefresh false. It returns fixed text
            // to the calling script at once, before any reply arrives.
            HashMap map = new HashMap();
            map.put("id", newsId);
            mPresenter.submitNewsAction(map, false);
            LogUtils.loge("执行了DoLike...........");
            return "执行了DoLike...........";
        }

        @JavascriptInterface
        public void LikeToast() {

            // The toast is posted to the main thread through ThreadUtils, since the bridge call
            // may arrive on another thread.
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    ToastUitl.showShort("请勿重复点赞");
                }
            });

        }

    }

    @Override
    public void onLikeSuccess(CommonResponse bean) {
        // The page's callback function is run through the main handler, so the WebView is touched
        // on the UI thread whatever thread delivers the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webview_detail != null) {
                    webview_detail.loadUrl("javascript:callback()");
                }
            }
        });
    }

    @Override
    public void showNewsDetail(CommunityNewsDetailBean bean) {
        LogUtils.loge("communityNewsDetailBean::" + bean.getHtml());
        if (webview_detail != null) {
            webview_detail.loadDataWithBaseURL(null, bean.getHtml(), "text/html", "utf-8", null);
        }
        // Boxing with Integer.valueOf makes this remove the id value itself; on a list, an int
        // argument would instead select removal by index.
        JPushMessage.JPushNews.remove(Integer.valueOf(newsId));
        // After the removal, two events go out: requestCode32 carrying the article id, and
        // resultCode257 with no data.
        EventBus.getDefault().post(new EventCenter<Integer>(Constants.requestCode32, newsId));
        EventBus.getDefault().post(new EventCenter<Integer>(MessageCodes.resultCode257));
        loadingView.showContent();

    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
        pb.setVisibility(View.GONE);
    }

    @Override
    public void onLikeError(String msg) {

    }

    @Override
    public void hideLoading() {
        // hideLoading switches the refresh helper to its network error view.
        loadingView.showNetError();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing popup is dismissed before the reference is dropped, so its dismiss listener
        // still restores the window alpha.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }

        if (webview_detail != null) {
            // The WebView is destroyed and the field nulled; the null checks in the page callbacks
            // and script helpers test this field.
            webview_detail.destroy();
            webview_detail = null;
        }
    }
}
