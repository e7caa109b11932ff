/*
 * Shows a web page in landscape on which the user makes a member signature. It loads the url extra
 * with session cookies cleared, and when "使用" is confirmed it asks the page to run
 * saveMemberSignature(). When the page navigates to a URL containing "memberSignatureSuccess", the
 * activity posts SmrzSussessEvent on EventBus and finishes. Unlike WebActivity2, it reads no flag
 * and subscribes to no events.
 */
package com.example.kagebang_user.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.event.SmrzSussessEvent;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class WebActivity3 extends BaseActivityGet {
    private MyWebView mWebView;
    private String url = "";
    private String title ="";
    private ConstraintLayout clXzht;
    private TextView tvRight;

    private BaseHintDialog baseHintDialog;
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    @Override
    protected void initUI() {
        mWebView = (MyWebView) findViewById(R.id.wv_web);
        clXzht = (ConstraintLayout) findViewById(R.id.clXzht);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the first load, so the page starts without session
        // cookies left from earlier pages.
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        Bundle bundle = getIntent().getExtras();
        // Without extras no page is loaded and the back button gets no listener.
        if(bundle!=null){
            url = bundle.getString("url","");
            title = bundle.getString("title","");

            tvTitle.setText(title);
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initWebView();
        }
        //横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        initRight(tvRight, "使用", new OnTvRightClick() {
            @Override
            public void click() {
                // A new dialog is created on each tap, and onDestroy dismisses only the last one.
                baseHintDialog = new BaseHintDialog(WebActivity3.this,"是否使用此签名?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        // Runs the loaded page's saveMemberSignature function inside the web view.
                        mWebView.loadUrl("javascript:saveMemberSignature()");
                    }
                });
                baseHintDialog.show();
            }
        });

    }

    private void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        /* 设置支持缩放 */
        mWebView.setDisplayZoomControls(false);//不显示缩放栏
        mWebView.setBarHeight(8);
        mWebView.setClickable(true);
        mWebView.setUseWideViewPort(true);
        mWebView.setSupportZoom(true);
        mWebView.setBuiltInZoomControls(true);// 启用内置缩放装置
        mWebView.setJavaScriptEnabled(true);
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            // Every navigation is handled here and true is returned, so the WebView never
            // navigates on its own. Empty URLs are dropped, and other URLs are loaded again in the
            // same view.
            public  boolean shouldOverrideUrlLoading(WebView webview, String url) {
                if (!StringUtil.isEmpty(url)){
                    if (url.contains("memberSignatureSuccess")){
                        // This is the only place the screen reports success: it posts
                        // SmrzSussessEvent, then closes.
                        EventBus.getDefault().post(new SmrzSussessEvent());
                        finish();
                    }else {
                        webview.loadUrl(url);
                    }
                }
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open so it does not outlive the activity window.
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }

}
