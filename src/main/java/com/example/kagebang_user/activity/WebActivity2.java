/*
 * Shows a web page in landscape on which the user signs, and closes once the page navigates to a
 * URL containing "signatureSuccess". initUI clears session cookies, reads url, title and flag from
 * the extras and loads the page. The "使用" button asks for confirmation, then calls the page's
 * useSignature() script. The flag extra chooses the success action: open YycgSuccessActivity, or
 * post SellQsZlHtEvent or MjmcqzEvent on EventBus. The activity also subscribes to FhsyEvent and
 * finishes when one arrives.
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
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity2 extends BaseActivityGet {
    private MyWebView mWebView;
    private String url = "";
    private String title ="";
    private ConstraintLayout clXzht;
    private TextView tvRight;

    private BaseHintDialog baseHintDialog;
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    /**
     * Taken from the "flag" extra; getInt gives 0 when the key is missing, and any value outside 1
     * to 4 leaves the page open on success.
     */
    private int flag = 0;
    @Override
    protected void initUI() {
        // Checking first avoids a second registration, which EventBus rejects with an exception;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = (MyWebView) findViewById(R.id.wv_web);
        clXzht = (ConstraintLayout) findViewById(R.id.clXzht);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        // Session cookies are cleared before the first load, so the page starts without session
        // cookies left from earlier pages.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        Bundle bundle = getIntent().getExtras();
        // Without extras no page is loaded and the back button gets no listener.
        if(bundle!=null){
            url = bundle.getString("url","");
            title = bundle.getString("title","");
            flag = bundle.getInt("flag");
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
                baseHintDialog = new BaseHintDialog(WebActivity2.this,"是否使用此签名?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        // Runs the loaded page's useSignature function inside the web view.
                        mWebView.loadUrl("javascript:useSignature()");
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
            // navigates on its own. Empty URLs are dropped, other URLs are loaded again in the
            // same view, and a URL containing "signatureSuccess" ends the flow.
            public  boolean shouldOverrideUrlLoading(WebView webview, String url) {
                if (!StringUtil.isEmpty(url)){
                    if (url.contains("signatureSuccess")){
                        if (flag==1){//预约成功
                            gotoAct(YycgSuccessActivity.class);
                            finish();
                        }else if (flag==2){
                            EventBus.getDefault().post(new SellQsZlHtEvent());
                            finish();
                        }else if (flag==3){
                            EventBus.getDefault().post(new MjmcqzEvent());
                            finish();
                        }else if (flag==4){
                            EventBus.getDefault().post(new MjmcqzEvent());
                            finish();
                        }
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

}
