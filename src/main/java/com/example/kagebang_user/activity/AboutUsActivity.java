/*
 * Shows one of three HTML pages in a WebView, chosen by the flag extra. Flag 0 loads an advert's
 * detail by id from the server, flag 1 renders a question's title and HTML content taken from the
 * extras, and flag 2 loads the about-us text and logo from the server. The server-backed cases
 * show a wait dialog, send the request through HttpUtils, and write the returned HTML into the
 * WebView when the body code is 200. The WebView keeps followed links inside itself rather than
 * handing them to another app.
 */
package com.example.kagebang_user.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AboutusBean;
import com.example.kagebang_user.bean.AdvertDetailBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.image.ImageShow;
import com.example.kagebang_user.view.NoScrollWebView;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:
 * 1、关于我们/广告详情/常见问题
 */
public class AboutUsActivity extends BaseActivityGet {
    private NoScrollWebView webview;
    private ImageView ivBack, ivLogo;
    private TextView tvTitle;
    /**
     * These fields are filled from the launching Intent; id is used only by the advert request.
     */
    private String problem_title, problem_content, id;
    /**
     * 页面类型
     * 0停车贴广告1、常见问题2、关于我们
     * */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        findViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // With no extras, flag stays 0 and id stays null, so the advert branch runs and sends
            // its request with a null id.
            flag = bundle.getInt("flag");//0广告1、常见问题2、关于我们
            id = bundle.getString("id");//停车贴广告id
        }
        if (flag == 0){
            tvTitle.setText("卡哥帮");
            advertDetail();
        } else if (flag == 1){//常见问题
            // This branch is reached only when flag is 1, which requires a non-null bundle, so
            // reading the bundle again here cannot hit null.
            problem_title = bundle.getString("problem_title");
            problem_content = bundle.getString("problem_content");
            tvTitle.setText(problem_title);
            // The base URL is null, so relative links in the supplied HTML have no origin to
            // resolve against.
            webview.loadDataWithBaseURL(null, StringUtil.getString(problem_content), "text/html", "utf-8", null);
        } else if (flag == 2){
            tvTitle.setText("关于我们");
            aboutus();
            // The logo's image arrives later, from the response handled in aboutus().
            ivLogo.setVisibility(View.VISIBLE);
        }
        // This runs for every flag, including values other than 0 to 2, which leave the page with
        // no title and no content.
        initWebview();
    }

    /**
     * 广告详情-详情
     */
    private void advertDetail(){
        // The dialog stays up until either callback hides it.
        showWaitDialog();
        List<JsonBean> params = new ArrayList<>();
        params.add(new JsonBean("id", id));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "home/advertDetail", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                // The dialog is hidden before any parsing, so it closes even when the body is null
                // or cannot be parsed.
                hideWaitDialog();
                if(jsonStr==null){
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    switch (jsonObject.getInt("code")){
                        case 200:
                            AdvertDetailBean bean = HttpUtils.fromJson(jsonStr, AdvertDetailBean.class);
                            // A 200 response without extend or data leaves the page blank and
                            // shows no message.
                            if (bean != null && bean.getExtend() != null &&
                                    bean.getExtend().getData() != null) {
                                String datail = bean.getExtend().getData();
                                webview.loadDataWithBaseURL(null, StringUtil.getString(datail), "text/html", "utf-8", null);
                            }
                            break;
                        default:
                            ToastUtil.show(AboutUsActivity.this,jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(AboutUsActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * 关于我们
     */
    private void aboutus(){
        showWaitDialog();
        List<JsonBean> params = new ArrayList<>();
        // This request is sent with an empty parameter list.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/aboutus", params, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String jsonStr) {
                hideWaitDialog();
                if(jsonStr==null){
                    return;
                }
                Log.d("fzw关于",jsonStr.toString());
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr.toString());
                    switch (jsonObject.getInt("code")){
                        case 200:
                            AboutusBean bean = HttpUtils.fromJson(jsonStr, AboutusBean.class);
                            if (bean != null && bean.getExtend() != null &&
                                    bean.getExtend().getData() != null) {
                                webview.loadDataWithBaseURL(null, StringUtil.getString(bean.getExtend().getData().getUsDesp()), "text/html", "utf-8", null);
                                // The logo comes from the same response as the HTML and loads
                                // alongside it.
                                ImageShow.showImg(StringUtil.getString(bean.getExtend().getData().getLogoUrl()), AboutUsActivity.this, ivLogo);
                            }
                            break;
                        default:
                            ToastUtil.show(AboutUsActivity.this,jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(AboutUsActivity.this, StringUtil.getString(error_msg));
                hideWaitDialog();
            }
        });
    }

    private void findViews(){
        ivBack = findViewById(R.id.ivBack);
        ivLogo = findViewById(R.id.ivLogo);
        tvTitle = findViewById(R.id.tvTitle);
        webview = findViewById(R.id.web_about_us);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logo is hidden by default, so only the about-us branch (flag 2) reveals it.
        findViewById(R.id.ivLogo).setVisibility(View.GONE);
    }

    private void initWebview() {
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript  
        webSettings.setJavaScriptEnabled(true);

        //其他细节操作  
        webSettings.setAppCacheEnabled(false);
        // Database storage is turned off while DOM storage stays on, so pages can still use
        // localStorage.
        webSettings.setDatabaseEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // The single-column layout reflows wide content to fit the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webview.setWebViewClient(new WebViewClient() {

            /**
             * 以下方法会在页面加载前调用，复写此方法能够在Webview中控制链接的打开方式。
             * @param view
             * @param request
             * @return true 自己处理，不跳转
             * false 通知webView自行处理。默认跳转
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A followed link replaces the current page in this same WebView instead of
                // opening a browser, because the URL is loaded here and true is returned.
                if (Build.VERSION.SDK_INT >= 21) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载页面
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成
            }

            /**
             * 以下方法会在webview在应用时加载链接时http错误时调用，即http响应码不在200和300开头时的情况会回调此方法
             * @param view
             * @param request
             * @param errorResponse
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            /**
             * 证书错误时取消加载
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

}
