/*
 * Hosts a coupon-assist web page in a MyWebView and lets the page's script open a share dialog.
 * initUI clears session cookies and reads url and title from the intent extras. Only when extras
 * exist does it wire the back button and call initWebView. initWebView configures the view, takes
 * over every link click in shouldOverrideUrlLoading, and exposes JS2AndroidUtil to the page as the
 * object test. The page calls wxShare with a path, which is appended to MyEntity.IMG_URL and then
 * either passed to ShareTools or copied to the clipboard, depending on the dialog option picked.
 */
package com.example.kagebang_user.mine.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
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

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.view.MyWebView;
import com.example.kagebang_user.view.ShareDialog;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 助力优惠券web界面
 */
public class CouponShareWebActivity extends BaseActivityGet {
    private MyWebView mWebView;
    /**
     * Address of the first page. It is also passed to MyWebView.isAppLink as the reference for
     * deciding which links stay in this view.
     */
    private String url = "";
    private String title = "";
    /**
     * Replaced with a new dialog on each wxShare call.
     */
    private ShareDialog shareDialog;
    private ImageView ivRight;
    private TextView tvRight;

    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = findViewById(R.id.wv_web);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        //webview的cookie相关设置
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        // Without extras, url stays empty, the back button gets no listener and initWebView never
        // runs, so nothing is loaded.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            url = bundle.getString("url", "");
            // A missing title key falls back to a fixed app title.
            title = bundle.getString("title", "卡哥帮");
            tvTitle.setText(title);
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page's own history is walked back first, and the activity closes only
                    // when there is nothing left to go back to.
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

    private void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setDisplayZoomControls(false);
        //设置进度条高度
        mWebView.setBarHeight(8);
        mWebView.setClickable(true);

        mWebView.setUseWideViewPort(true);
        mWebView.setSupportZoom(true);
        mWebView.setBuiltInZoomControls(true);

        //js交互
        mWebView.setJavaScriptEnabled(true);
        // The page's script reaches wxShare and clickAction through window.test; only methods
        // marked @JavascriptInterface are visible to it.
        JS2AndroidUtil android = new JS2AndroidUtil(this);
        mWebView.addJavascriptInterface(android, "test");
        // Pages are always fetched from the network, not from the cache.
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件
        mWebView.setAllowFileAccess(true);
        // File access stays on for the view, but scripts in file URLs may not read other files or
        // any other origin.
        mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The chrome client goes on the inner WebView returned by getWebView, while the client
        // below is set through MyWebView's own method.
        mWebView.getWebView().setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates by itself. Empty
                // URLs are dropped, rule links open in a separate WebActivity, and links to other
                // hosts open outside the app.
                if (!StringUtil.isEmpty(url)) {
                    if (url.contains("showCouponRulesFromShare")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "优惠券使用规则");
                        gotoActBundle(WebActivity.class, bundle);
                    } else if (MyWebView.isAppLink(url, CouponShareWebActivity.this.url)) {
                        view.loadUrl(url);
                    } else {
                        MyWebView.openOutside(CouponShareWebActivity.this, url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so a page with an invalid certificate is
                // not shown.
                if (null != handler) {
                    handler.cancel();
                }
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
    }

    /**
     * Chrome client installed by initWebView; it confirms alerts silently and returns true from
     * onShowFileChooser without opening a chooser.
     */
    public class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Alerts are confirmed without showing anything, so the page's script goes on.
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {


        }
    }


    /**
     * Bridge object handed to the page as test; its methods act on the enclosing activity.
     */
    public class JS2AndroidUtil {
        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void wxShare(final String shareUrl) {
            // Page script calls in on the WebView's bridge thread; the dialog is built and shown
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share link is checked only when an option is tapped, so an empty
                    // shareUrl still shows the dialog, but then every option does nothing.
                    shareDialog = new ShareDialog(CouponShareWebActivity.this, new ShareDialog.ClickListener() {
                        @Override
                        public void click(int position) {
                            //shareUrl为空 或 为"" 结束
                            if (shareUrl == null || "".equals(shareUrl)) {
                                return;
                            }
                            // Options 0 and 1 both call shareToWxFriends with the same title, text
                            // and background bitmap and differ only in the first argument, false
                            // or true. Any other position copies the link instead. Example:
                            // shareUrl abc shares or copies MyEntity.IMG_URL followed by abc.
                            if (position == 0) {
                                ShareTools.getInstance(CouponShareWebActivity.this).shareToWxFriends(false, "邀请助力",
                                        "快来助我一臂之力,帮我免费领取折扣券!", MyEntity.IMG_URL + shareUrl,
                                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_yhj_bg));
                            } else if (position == 1) {
                                ShareTools.getInstance(CouponShareWebActivity.this).shareToWxFriends(true, "邀请助力",
                                        "快来助我一臂之力,帮我免费领取折扣券!", MyEntity.IMG_URL + shareUrl,
                                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_yhj_bg));
                            } else {
                                // The copied text is the same full link that the share options
                                // send.
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", MyEntity.IMG_URL + shareUrl);
                                clipboard.setPrimaryClip(clip);
                                ToastUtil.show(CouponShareWebActivity.this, "复制成功");
                            }
                        }
                    });
                    shareDialog.show();
                }
            });
        }

        @JavascriptInterface
        public void clickAction(String method) {

        }
    }
}
