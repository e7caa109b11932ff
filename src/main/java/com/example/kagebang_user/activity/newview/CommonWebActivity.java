/*
 * Shows one web page in a MyWebView, taking its address and header title from the "url" and
 * "title" intent extras. initUI registers with EventBus, clears session cookies, and wires the
 * back button to go back in web history before closing. It then calls initWebView, which
 * configures and loads the page. Link navigation inside the page is intercepted: only
 * service-rules links open in a new WebActivity, and nothing else navigates. Pages with SSL errors
 * are cancelled.
 */
package com.example.kagebang_user.activity.newview;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

// 通用界面
public class CommonWebActivity extends BaseActivityGet {
    private MyWebView mWebView;
    /**
     * Stays empty when no extras are passed, and in that case initWebView is never called, so
     * nothing loads.
     */
    private String url = "";
    private String title = "";
    private TextView tvRight;
    private ImageView ivRight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initUI() {
        // The check avoids registering the same instance twice if initUI runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = (MyWebView) findViewById(R.id.wv_web);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);

        // Session cookies are removed and synced before any page loads, so each opening starts
        // without earlier session cookies.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url","");
            // Falls back to "卡哥帮" when no title is given.
            title = extras.getString("title","卡哥帮");
            tvTitle.setText(title);

            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back first moves through the page history and closes the activity only when
                    // there is none left.
                    if (mWebView.canGoBack()) {
                        mWebView.GoBack();
                    } else {
                        finish();
                    }
                }
            });

            initWebView();
        }
    }


    public class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true marks every alert as handled, so no alert dialog appears. It is
            // confirmed, so the page's script goes on.
            result.confirm();
            return true;
        }//alert失效

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            return true;
        }
    }

    /**
     * Exposed to page script under the name "test"; clickAction receives a string and does nothing
     * with it.
     */
    public class JS2AndroidUtil {

        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            mActivity = activity;
        }

        @android.webkit.JavascriptInterface
        public void clickAction(String info) {

        }
    }


    private void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setDisplayZoomControls(false);
        mWebView.setBarHeight(8);
        mWebView.setClickable(true);
        mWebView.setUseWideViewPort(true);
        //添加支持缩放的配置
        //a.设置支持缩放
        mWebView.setSupportZoom(true);
        //b.设置内置的缩放控件
        mWebView.setBuiltInZoomControls(true);
        mWebView.setJavaScriptEnabled(true);//设置可以运行JS
        mWebView.addJavascriptInterface(new JS2AndroidUtil(this), "test");           //js通过test对象调用
        // Every load goes to the network rather than the cache.
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setAllowFileAccess(true);
        // Pages loaded from file URLs cannot read other files or reach other origins.
        mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getWebView().setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!StringUtil.isEmpty(url)) {
                    if (url.contains("ruleName=service_rules")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "租赁规则");
                        gotoActBundle(WebActivity.class, bundle);
                    }
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page with a certificate error from loading.
                if (null != handler) {
                    handler.cancel();
                }
            }
        });
        //加载数据
        mWebView.loadUrl(url);
    }
}
