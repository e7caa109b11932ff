/*
 * Shows a web page whose URL and title come from the launching intent's extras, and changes the
 * toolbar and behaviour based on that title. A signature title gets a landscape screen with a
 * confirm button. Contract titles get a download bar and a rules shortcut. A shop title gets
 * sharing and a fetched shop name. Link clicks are caught in the WebViewClient and sent to other
 * activities, a permission prompt, in-place loading or an outside handler. Page scripts call
 * native code through the "test" bridge, and file inputs use a system picker whose result comes
 * back through callbacks stored until onActivityResult. EventBus events close the screen, so the
 * registration in initUI is paired with the unregistration in onDestroy.
 */
package com.example.kagebang_user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.CommonWebActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.VehicleDetailBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.newbean.mine.ShopMineInfoBean;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyWebView;
import com.example.kagebang_user.view.ShareDialog;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivityGet {

    WebView webView;
    /**
     * Wrapper that all loading, settings and navigation go through; getWebView exposes the inner
     * view for settings the wrapper does not forward.
     */
    private MyWebView mWebView;
    /**
     * Request code used by both picker launchers and matched in onActivityResult before any stored
     * upload callback is answered.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private ValueCallback<Uri> uploadMessage;                       // 表单的数据信息
    /**
     * Set by onShowFileChooser and answered once, then cleared by onActivityResultAboveL; while it
     * is set it takes priority over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;               // 表单的多文件数据信息
    /**
     * The starting page; later it is also the reference MyWebView.isAppLink uses to decide whether
     * a clicked link may load in this view.
     */
    private String url = "";
    /**
     * Decides which toolbar features initUI turns on; the extra falls back to "卡哥帮" when the key
     * is missing, but stays "" when there are no extras at all.
     */
    private String title = "";
    /**
     * Read from the extras (0 when absent); the signature links below pass 1 to 4 in this key when
     * they open WebActivity2.
     */
    private int flag = 0;
    /**
     * Only 1 or 2 lets a signatureSuccess link post MjmcqzEvent and close the screen; any other
     * value leaves the page open.
     */
    private int type = 0;//=1代表租赁， =2代表买卖
    private ConstraintLayout clXzht;
    private TextView tvRight;
    private ImageView ivRight;
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private BaseHintDialog baseHintDialog;

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The guard prevents a second registration, which EventBus rejects with an exception if
        // initUI ever runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = findViewById(R.id.wv_web);
        clXzht = findViewById(R.id.clXzht);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);

        // Cookies are accepted, but session cookies are removed before any load, so the page does
        // not start with a previous session's cookies; sync pushes the change to the store.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        // Without extras, nothing is loaded and the back arrow gets no listener; the title checks
        // below still run against the empty default title and match nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url", "");
            title = bundle.getString("title", "卡哥帮");
            flag = bundle.getInt("flag");
            type = bundle.getInt("type");
            tvTitle.setText(title);
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow walks the page history first and only closes the activity on
                    // the first page, the same as the hardware back key in onKeyDown.
                    if (mWebView.canGoBack()) {
                        mWebView.GoBack();
                    } else {
                        finish();
                    }
                }
            });
            initWebView();
        }


        // Exact match only; the screen is forced into landscape, and the right text button asks
        // for confirmation before running the page's useSignature function.
        if ("手写签名".equals(title)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            initRight(tvRight, "使用", new OnTvRightClick() {
                @Override
                public void click() {
                    baseHintDialog = new BaseHintDialog(WebActivity.this, "是否使用此签名?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            // Runs a page-defined script function by loading a javascript: URL
                            // into the current page instead of navigating.
                            mWebView.loadUrl("javascript:useSignature()");
                        }
                    });
                    baseHintDialog.show();


                }
            });
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Any title containing 合同 shows the download bar; tapping it runs the page's
        // downloadContract function.
        if (title.contains("合同")) {
            clXzht.setVisibility(View.VISIBLE);
            clXzht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebView.loadUrl("javascript:downloadContract()");
                }
            });

            // Titles containing 租赁合同 open the service rules URL, and other contract titles open
            // the appointment rules URL. With no cached rules, tradingRules fetches them and opens
            // the page itself; argument 0 picks service, 1 picks appointment.
            initRight(ivRight, R.mipmap.ico_ht_right, new OnTvRightClick() {
                @Override
                public void click() {
                    if (title.contains("租赁合同")) {
                        if (tradingRulesData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getService_rules_url());
                            bundle.putString("title", "发起金融服务协议");
                            gotoActBundle(WebActivity.class, bundle);
                        } else {
                            tradingRules(0);
                        }
                    } else {
                        if (tradingRulesData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        } else {
                            tradingRules(1);
                        }
                    }
                }
            });
        }
        // Exact match for the shop page: the right icon opens a share dialog, and getShopInfo
        // replaces the title with the shop name.
        if ("我的店铺".equals(title)) {
            initRight(ivRight, R.mipmap.ico_chht_white, new OnTvRightClick() {
                @Override
                public void click() {

                    // The share link is the shop H5 template with the stored memberId filled in,
                    // or an empty id when none is saved.
                    String shareUrl = String.format(H5UrlContent.shopSharePageH5Url, "" + SharedPreferencesUtil.getString("memberId", ""));
                    // The dialog is created on the first click and then reused, so its listener is
                    // built only once.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(WebActivity.this, new ShareDialog.ClickListener() {
                            @Override
                            public void click(int type) {
                                // Choices 0 and 1 call the share helper with false and true. Any
                                // other choice copies the link to the clipboard. shareTite is read
                                // at click time, so it shows the shop name once getShopInfo has
                                // returned.
                                if (type == 0) {
                                    ShareTools.getInstance(WebActivity.this).shareToWxFriendsImgUrl(false
                                            , shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", shareUrl, R.drawable.icon_kagexiaodian);
                                } else if (type == 1) {
                                    ShareTools.getInstance(WebActivity.this).shareToWxFriendsImgUrl(true
                                            , shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", shareUrl, R.drawable.icon_kagexiaodian);
                                } else {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                                    cm.setPrimaryClip(clipData);
                                    ToastUtil.show(WebActivity.this, "复制成功");
                                }
                            }
                        });

                    }
                    shareDialog.show();

                }
            });

            // Runs once per screen; until the response arrives, the toolbar and share title keep
            // their defaults.
            getShopInfo();
        }

    }

    /**
     * Share title; starts as the app name and is overwritten with shop_name by getShopInfo.
     */
    private String shareTite = "卡哥帮";

    /**
     * Posts the stored memberId to the shop info endpoint. Only code 200 with a non-null
     * extend.data updates the toolbar text and share title. Other codes, failures and JSON errors
     * leave both unchanged.
     */
    private void getShopInfo() {
        List<JsonBean> requestBody = new ArrayList<>();
        requestBody.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(WebActivity.this, getOkHttp(), InterfaceUrlContent.getShopInfoUrl, requestBody, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (response == null) {
                    return;
                }
                System.out.println("状态返回--response-" + response.toString());
                try {
                    JSONObject js = new JSONObject(response);
                    int code = js.getInt("code");
                    if (code == 200) {
                        ShopMineInfoBean bean = HttpUtils.fromJson(response, ShopMineInfoBean.class);
                        // A missing layer anywhere in the response ends the handler without a
                        // message.
                        if (bean == null || bean.extend == null || bean.extend.data == null) {
                            return;
                        }
                        tvTitle.setText("" + bean.extend.data.shop_name);
                        shareTite = "" + bean.extend.data.shop_name;

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
            }
        });
    }

    //是否能返回上一个界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the page has history, so the activity closes only from the
        // first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.GoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Must run after mWebView is found and url is read from the extras, because it ends by loading
     * url.
     */
    private void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        mWebView.setDisplayZoomControls(false);
        mWebView.setBarHeight(8);
        mWebView.setClickable(true);
        mWebView.setUseWideViewPort(true);//调整到适合webView大小
        mWebView.setSupportZoom(true);
        mWebView.setBuiltInZoomControls(true);
        mWebView.setJavaScriptEnabled(true);//允许使用js
        // Page scripts reach the bridge as window.test; only methods marked @JavascriptInterface
        // can be called, and WebView calls them on its own background thread, not the main thread.
        mWebView.addJavascriptInterface(new JS2AndroidUtil(this), "test");
        // Every load skips the HTTP cache, so the page is always fetched fresh.
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setAllowFileAccess(true);

        // File access is on, but pages loaded from file URLs still cannot read other files or
        // other origins.
        mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Set on the inner WebView so alerts and file inputs are handled by MyChromeClient.
        mWebView.getWebView().setWebChromeClient(new MyChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("app-webview", "点击了-" + url);
                if (!StringUtil.isEmpty(url)) {
                    // The four signature links open WebActivity2 with the signature title. Per the
                    // comment below, flags 1 and 2 mark the lease contract and 3 and 4 the resale
                    // contract.
                    if (url.contains("signatureRentOfBuyer")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "手写签名");
                        bundle.putInt("flag", 1);
                        gotoActBundle(WebActivity2.class, bundle);
                    } else if (url.contains("signatureRentOfSeller")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "手写签名");
                        bundle.putInt("flag", 2);
                        gotoActBundle(WebActivity2.class, bundle);
                    } else if (url.contains("signatureOfBuyer")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "手写签名");
                        bundle.putInt("flag", 3);
                        gotoActBundle(WebActivity2.class, bundle);
                    } else if (url.contains("signatureOfSeller")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "手写签名");
                        bundle.putInt("flag", 4);
                        gotoActBundle(WebActivity2.class, bundle);
                    } else if (url.contains("signatureSuccess")) {//替换签名URL=1，2代表租赁合同 3,4代表转卖合同
                        //签名成功返回租赁列表或者转卖列表
                        if (type == 1 || type == 2) {
                            EventBus.getDefault().post(new MjmcqzEvent());
                            finish();
                        }

                    } else if (url.contains("openShopDataPage")) {
                        // The link loads only after storage permission is granted. If denied, a
                        // toast shows and the app's system settings page opens; NEW_TASK lets that
                        // settings screen start in its own task.
                        AndPermission.with(WebActivity.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        view.loadUrl(url);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(WebActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }).start();


                    } else if (url.contains("ruleName=service_rules")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "租赁规则");
                        gotoActBundle(CommonWebActivity.class, bundle);
                    } else if (url.contains("addService?memberId")) {
                        tvTitle.setText("添加租赁产品");
                        view.loadUrl(url);
                    } else if (url.contains("editService?memberId")) {
                        tvTitle.setText("租赁产品");
                        view.loadUrl(url);
                    } else if (MyWebView.isAppLink(url, WebActivity.this.url)) {
                        tvTitle.setText(title);
                        view.loadUrl(url);
                    } else {
                        MyWebView.openOutside(WebActivity.this, url);
                    }
                }
                return true;
            }

            // Cancelling makes a page with a certificate error fail to load rather than continue.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                if (handler != null) {
                    handler.cancel();
                }
            }
        });

        mWebView.loadUrl(url);

    }

    /**
     * First entry of the rules response, cached after a successful fetch so later icon taps open
     * the rules page without another request.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;

    //获取规则
    private void tradingRules(final int i) {
        // The wait dialog is hidden at the start of both the success and the failure callbacks.
        showWaitDialog();
        ArrayList<JsonBean> requestBody = new ArrayList<>();
        // Sends an empty parameter list; the rules endpoint takes no arguments here.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", requestBody, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                hideWaitDialog();
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        TradingRulesBean tradingRulesBean = HttpUtils.fromJson(response, TradingRulesBean.class);
                        // A null response or an empty data list returns with no navigation and no
                        // message, and the cache stays null, so the next tap fetches again.
                        if (tradingRulesBean == null || tradingRulesBean.getExtend() == null || tradingRulesBean.getExtend().getData() == null || tradingRulesBean.getExtend().getData().size() <= 0) {
                            return;
                        }
                        tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                        Bundle bundle = new Bundle();
                        if (i == 0) {//服务协议
                            bundle.putString("url", tradingRulesData.getService_rules_url());
                            bundle.putString("title", "发起金融服务协议");
                            gotoActBundle(WebActivity.class, bundle);
                        } else {
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, bundle);
                        }
                    } else {
                        // Codes other than 200 show the server's msg; if msg is missing, getString
                        // throws and the catch below only logs it.
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(WebActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // StringUtil.getString is applied to the failure body before it is shown.
                ToastUtil.show(WebActivity.this, StringUtil.getString(response));
                hideWaitDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each of the three event handlers below closes this screen; every live WebActivity
     * subscribes, so one post closes all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sellQsZlHtEvent(SellQsZlHtEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mjmcqzEvent(MjmcqzEvent event) {
        finish();
    }

    /**
     * An empty or null path shows a toast and stops. A path not starting with "http" is treated as
     * relative and prefixed, so "/c/1.pdf" becomes MyEntity.IMG_URL + "/c/1.pdf".
     */
    private void download(String path) {

        if ("".equals(path) || path == null) {

            ToastUtil.show(WebActivity.this, "未获取到合同下载链接");
            return;
        }

        if (!path.startsWith("http")) {
            path = MyEntity.IMG_URL + path;
        }

        // Every download targets the same file path under external storage, so each new contract
        // download is written to that same file.
        getOkHttp().download().url(path).filePath(Environment.getExternalStorageDirectory() + "/卡哥帮合同文件/合同.pdf")
                .tag(this).enqueue(new DownloadResponseHandler() {
            @Override
            public void onStart(long totalBytes) {
                // The wait dialog opens when bytes start arriving, and the finish and failure
                // callbacks close it.
                showWaitDialog();
                ToastUtil.show(WebActivity.this, "正在下载");
            }

            @Override
            public void onFinish(File downloadFile) {
                hideWaitDialog();
                // The dialog only tells the user which folder to open; its button does nothing
                // else.
                new BaseHintDialog2(WebActivity.this, "下载成功"
                        , "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        }).show();
            }

            @Override
            public void onProgress(long progress, long total) {

            }

            // The library's error text is shown as given.
            @Override
            public void onFailure(String error) {
                hideWaitDialog();
                ToastUtil.show(WebActivity.this, error);
            }
        });
    }

    /**
     * Bridge object exposed to page scripts as "test"; its methods open activities or start
     * downloads through the enclosing activity.
     */
    public class JS2AndroidUtil {
        private Activity mActivity;

        public JS2AndroidUtil(Activity activity) {
            this.mActivity = activity;
        }

        /**
         * Opens the lease order list when the page calls it.
         */
        @JavascriptInterface
        public void serviceOrder() {
            gotoAct(MyZlOrderActivity.class);
        }


        /**
         * The page passes the contract link. The download starts only after storage permission is
         * granted; if denied, the app settings page opens, as in the link handler.
         */
        @JavascriptInterface
        public void clickAction(final String downUrl) {
            AndPermission.with(WebActivity.this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            download(downUrl);
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Toast.makeText(WebActivity.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).start();

        }

        //车辆详情
        @JavascriptInterface
        public void getVehicleDetail(String vehicleId) {
            Log.e("code", vehicleId);
            VehicleDetailBean bean = HttpUtils.fromJson(vehicleId, VehicleDetailBean.class);
            if (bean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("category", bean.getCategory());
            bundle.putString("vehicleId", bean.getVehicleId());
            bundle.putString("typeId", bean.getTypeId());
            if (bean.getCategory() == 0) {//新车
                gotoActBundle(NewCarActivity.class, bundle);
            } else {//二手车
                gotoActBundle(OldCarActivity.class, bundle);
            }

        }

    }

    /**
     * Shows page alerts as native dialogs and hands file inputs to the system picker.
     */
    public class MyChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            BaseHintDialog2 hintDialog = new BaseHintDialog2(WebActivity.this, "提示", message, true, new BaseHintDialog2.ClickListener() {
                @Override
                public void click() {
                    result.confirm();
                }
            });
            hintDialog.show();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openFileChooserActivity();
            return true;
        }
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    /**
     * GET_CONTENT with OPENABLE asks for any content the app can stream; the chooser starts only
     * if some activity resolves the intent.
     */
    private void openFileChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A picker result with no pending callback is ignored.
            if (null == this.uploadMessage && null == this.uploadMessageAboveL) return;
            // Cancellation or a missing intent becomes null, which tells the page that no file was
            // chosen.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // The multi-file callback is answered first when both are set.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so a later picker result is not sent to a callback that was already
                // answered.
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the URI array for the multi-file callback; it stays null unless the result is OK with
     * an intent.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selection comes back as ClipData, with one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When the intent also has a data string, it replaces the clip list with a
                // one-element array; for example, three clip items plus a data string give one
                // result.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback always gets an answer, null on cancel, and is then cleared.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * Copies the history list and, if the current entry has a non-empty title, shows it in the
     * toolbar; an empty title leaves the toolbar unchanged.
     */
    private void getWebTitle() {
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();

        WebHistoryItem mWebHistoryItem = mWebBackForwardList
                .getCurrentItem();
        if (mWebHistoryItem != null) {

            if (!TextUtils.isEmpty(mWebHistoryItem.getTitle())) {
                tvTitle.setText("" + mWebHistoryItem.getTitle());
            }
        }

    }


    /**
     * Created on the first share tap in the shop branch of initUI and then reused.
     */
    private ShareDialog shareDialog;


}
