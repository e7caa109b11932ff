/*
 * Hosts a web page inside the app for shop, contract, signature and rules screens, and adapts the
 * toolbar to the "title" extra. initUI reads the launch bundle, clears session cookies, sets up
 * MyWebView with a script bridge named "test", and adds title-specific buttons. Three hooks route
 * page actions back to native code: URL interception in the WebViewClient, the JS2AndroidUtil
 * bridge methods, and MyChromeClient for titles, alerts and file choosers. Picked files come back
 * through onActivityResult, shop status and rules come from HTTP calls, and EventBus events close
 * the screen. The fields uploadMessage, uploadMessageAboveL, shareTite and tradingRulesData hold
 * state shared between these callbacks.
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
import com.example.kagebang_user.activity.newview.ApplyShopNoPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopPassActivity;
import com.example.kagebang_user.activity.newview.ApplyShopWebAtivity;
import com.example.kagebang_user.activity.newview.CommonWebActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MjmcqzEvent;
import com.example.kagebang_user.bean.SellQsZlHtEvent;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.VehicleDetailBean;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.newbean.mine.ShopMineInfoBean;
import com.example.kagebang_user.bean.newbean.sellcar.UpShopStatusBean;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.ShareTools;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyWebView;
import com.example.kagebang_user.view.ShareDialog;
import com.example.lxtool.activity.BaseActivity;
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

/**
 * One activity class serves several screens, and the "title" string chosen by the caller decides
 * which buttons and requests are active. The class opens new copies of itself for rules pages and
 * for the shop page.
 */
public class WebActivityShop extends BaseActivityGet {

    private MyWebView mWebView;
    /**
     * Single-URI file chooser callback from the openFileChooser overloads. It is answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser. When both callbacks are set, onActivityResult
     * answers this one first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code shared by the file picker launch and onActivityResult, so results for other
     * requests are ignored.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Starting page from the "url" extra. It is loaded once in initWebView and is also passed to
     * MyWebView.isAppLink to decide whether an intercepted link stays inside this WebView.
     */
    private String url = "";
    /**
     * Defaults to "卡哥帮" only when the bundle has no "title" key. It stays "" when no bundle was
     * passed at all, and then no title-based branch in initUI matches.
     */
    private String title = "";
    private int flag = 0;
    /**
     * Read from the launch bundle. Its only use here is the signatureSuccess branch, where a value
     * of 1 or 2 makes this screen post MjmcqzEvent and finish.
     */
    private int type = 0;
    private ConstraintLayout clXzht;
    private TextView tvRight;
    /**
     * Built lazily on the first share click and then reused, so its listener keeps the share URL
     * computed on that first click.
     */
    private ShareDialog shareDialog;
    WebView webView;

    /**
     * Cached first entry of the trading rules response. While it is null, the contract right
     * button fetches it through tradingRules before opening a rules page.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private ImageView ivRight;
    /**
     * Share title sent with share actions. getShopInfo replaces it with the shop name, and because
     * the listener reads the field at click time, the latest value is used.
     */
    private String shareTite = "卡哥帮";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initUI() {
        // Guard against double registration, since EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = findViewById(R.id.wv_web);
        clXzht = findViewById(R.id.clXzht);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);
        // CookieSyncManager.getInstance below throws unless createInstance has been called first.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true); // 接受cookie
        // Session cookies from earlier pages are dropped before this page loads, while persistent
        // cookies are kept.
        cookieManager.removeSessionCookie(); // 移除
        CookieSyncManager.getInstance().sync(); // 同步

        Bundle bundle = getIntent().getExtras();

        // Without a bundle the back button listener and initWebView are skipped, so no page loads.
        if (bundle != null) {
            url = bundle.getString("url", "");
            title = bundle.getString("title", "卡哥帮");
            flag = bundle.getInt("flag");
            type = bundle.getInt("type");
            tvTitle.setText(title);
            findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back arrow steps back through web history first and closes the
                    // activity only when there is no earlier page, the same as the hardware back
                    // key in onKeyDown.
                    if (mWebView.canGoBack()) {
                        onWebViewGoBack();
                    } else {
                        finish();
                    }
                }
            });

            initWebView();
        }
        // Exact title match: the signature screen is forced to landscape and gets a text button.
        // Every other title is locked to portrait.
        if ("手写签名".equals(title)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            initRight(tvRight, "使用", new BaseActivity.OnTvRightClick() {
                @Override
                public void click() {
                    baseHintDialog = new BaseHintDialog(WebActivityShop.this, "是否使用此签名?", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            // After the user confirms in the dialog, the page's own useSignature()
                            // script function is called. The signature is handled inside the page,
                            // not in Java.
                            mWebView.loadUrl("javascript:useSignature()");
                        }
                    });
                    baseHintDialog.show();
                }
            });
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Substring match, so any title containing "合同" (including "租赁合同") shows the download bar
        // and the rules icon.
        if (title.contains("合同")) {
            clXzht.setVisibility(View.VISIBLE);
            clXzht.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download bar only calls the page's downloadContract() script. A native
                    // download happens only if the page later calls the bridge's clickAction with
                    // a PDF URL.
                    mWebView.loadUrl("javascript:downloadContract()");
                }
            });
            initRight(ivRight, R.mipmap.ico_ht_right, new BaseActivity.OnTvRightClick() {
                @Override
                public void click() {
                    // A title containing "租赁合同" opens the service rules URL (flag 0). Any other
                    // contract title opens the appointment rules URL (flag 1), and the same 0/1
                    // values select the URL in tradingRules.
                    if (title.contains("租赁合同")) {
                        if (tradingRulesData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getService_rules_url());
                            bundle.putString("title", "发起金融服务协议");
                            gotoActBundle(WebActivityShop.class, bundle);
                        } else {
                            // No cached rules yet: tradingRules(0) fetches them, caches them and
                            // then opens the same page this branch would have opened.
                            tradingRules(0);
                        }
                    } else {
                        if (tradingRulesData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                            bundle.putString("title", "交易规则");
                            gotoActBundle(WebActivityShop.class, bundle);
                        } else {
                            tradingRules(1);
                        }
                    }
                }
            });
        }
        // Only the exact shop title gets the share icon and the shop name lookup.
        if ("我的店铺".equals(title)) {
            initRight(ivRight, R.mipmap.ico_chht_white, new BaseActivity.OnTvRightClick() {
                @Override
                public void click() {
                    // The share link is the shop share template filled with the stored memberId.
                    // It is captured when the dialog is first created, because the dialog is built
                    // only once.
                    String url = String.format(H5UrlContent.shopSharePageH5Url, "" + SharedPreferencesUtil.getString("memberId", ""));
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(WebActivityShop.this, new ShareDialog.ClickListener() {
                            @Override
                            public void click(int flag) {
                                // Dialog choices 0 and 1 call the same share method with false and
                                // true respectively. Any other choice copies the link to the
                                // clipboard.
                                if (flag == 0) {
                                    ShareTools.getInstance(WebActivityShop.this).shareToWxFriendsImgUrl(false, shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", url, R.drawable.icon_kagexiaodian);
                                } else if (flag == 1) {
                                    ShareTools.getInstance(WebActivityShop.this).shareToWxFriendsImgUrl(true, shareTite, "刚刚在卡哥帮看到一个不错的店铺，好东西要一起分享，快来看看～", url, R.drawable.icon_kagexiaodian);

                                } else {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("Label", url);
                                    cmb.setPrimaryClip(clipData);
                                    ToastUtil.show(WebActivityShop.this, "复制成功");
                                }
                            }
                        });
                    }
                    shareDialog.show();
                }
            });
            // Starts the shop name request. Its result later replaces both the toolbar title and
            // shareTite.
            getShopInfo();
        }

    }

    /**
     * Fetches shop info for the stored memberId. The shop name is used only when the response code
     * is 200 and every level down to shop_name is non-null; otherwise the defaults stay.
     */
    private void getShopInfo() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(WebActivityShop.this, getOkHttp(), InterfaceUrlContent.getShopInfoUrl,
                list, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int true_or_false, String response) {
                        // A null response, a missing level in the bean or a JSON error all leave
                        // the title and shareTite unchanged.
                        if (response == null) {
                            return;
                        }
                        System.out.println("状态返回--response-" + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                ShopMineInfoBean shopMineInfoBean = HttpUtils.fromJson(response, ShopMineInfoBean.class);
                                if (shopMineInfoBean == null || shopMineInfoBean.extend == null || shopMineInfoBean.extend.data == null) {
                                    return;
                                }
                                if (shopMineInfoBean.extend.data.shop_name == null) {
                                    return;
                                }
                                // shareTite becomes the shop name. The toolbar is updated only
                                // when that name is non-empty, so an empty name clears shareTite
                                // but keeps the old title.
                                shareTite = "" + shopMineInfoBean.extend.data.shop_name;
                                if (!TextUtils.isEmpty(shareTite)) {
                                    tvTitle.setText("" + shopMineInfoBean.extend.data.shop_name);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        System.out.println("状态返回--error_msg-" + error_msg);
                    }
                });
    }

    @Override
    protected void initData() {
    }
    /**
     * The back key steps back in web history while there is history, and consumes the event. When
     * there is no history, the base activity handles it, which normally closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            onWebViewGoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Configures MyWebView, installs the URL interception client and loads url. It is called only
     * from initUI when a launch bundle exists.
     */
    private void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setDisplayZoomControls(false);
        mWebView.setBarHeight(8);
        mWebView.setClickable(true);
        mWebView.setUseWideViewPort(true);
        mWebView.setSupportZoom(true);
        mWebView.setBuiltInZoomControls(true);
        mWebView.setJavaScriptEnabled(true);
        // Page scripts reach JS2AndroidUtil as window.test. Only its @JavascriptInterface methods
        // are callable from the page.
        mWebView.addJavascriptInterface(new JS2AndroidUtil(this), "test");
        // The cache is bypassed, so each load fetches fresh content.
        mWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setAllowFileAccess(true);//设置可以访问文件
        mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The chrome client supplies page titles, alert dialogs and file choosers.
        mWebView.getWebView().setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link by itself. A link is shown
            // only where a branch calls view.loadUrl explicitly; every other matched branch opens
            // another screen or does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("fzw-webview", "点击了-" + url);

                // An empty URL matches no branch and is swallowed.
                if (!StringUtil.isEmpty(url)) {
                    // The four signature patterns each open WebActivity2 titled "手写签名", with flag
                    // 1 to 4 identifying the pattern, and leave this page where it is.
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
                    } else if (url.contains("signatureSuccess")) {
                        // signatureSuccess with type 1 or 2 posts MjmcqzEvent, which also closes
                        // other open subscribers, then finishes. For other type values the link is
                        // ignored.
                        if (type == 1 || type == 2) {
                            EventBus.getDefault().post(new MjmcqzEvent());
                            finish();
                        }
                    } else if (url.contains("openShopDataPage")) {
                        // The shop data page is loaded only after both storage permissions are
                        // granted. On denial, a toast appears and the system app settings screen
                        // opens.
                        AndPermission.with(WebActivityShop.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        view.loadUrl(url);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        Toast.makeText(WebActivityShop.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(localIntent);
                                    }
                                })
                                .start();
                    } else if (url.contains("ruleName=service_rules")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "租赁规则");
                        gotoActBundle(CommonWebActivity.class, bundle);
                    }else if (url.contains("addService?memberId")) {
                        tvTitle.setText("添加租赁产品");
                        view.loadUrl(url);
                    }else if (url.contains("editService?memberId")) {
                        tvTitle.setText("租赁产品");
                        view.loadUrl(url);
                    } else if (MyWebView.isAppLink(url, WebActivityShop.this.url)) {
                        view.loadUrl(url);
                    } else {
                        MyWebView.openOutside(WebActivityShop.this, url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // On an SSL error the load is cancelled, so a page with a certificate problem
                    // does not load.
                    handler.cancel();
                }
            }
        });
        mWebView.loadUrl(url);
    }


    /**
     * ******************* web view hook 安卓和JS 通信
     ***************************/
    public class JS2AndroidUtil {

        private Activity mActivity;

        public JS2AndroidUtil(Activity mActivity) {
            this.mActivity = mActivity;
        }

        /**
         * The memberId argument is ignored. The shop status check uses the stored memberId
         * instead.
         */
        @JavascriptInterface
        public void openShopDataPage(String memberId) {
            setUpShopStatus();
        }

        /**
         * Opens a new shop screen for the stored memberId, then finishes this one. The new
         * instance has the exact "我的店铺" title, so it gets the share icon and the shop name
         * request.
         */
        @JavascriptInterface
        public void myShopIndex(String memberId) {
            Bundle bundle = new Bundle();
            bundle.putString("url", MyEntity.BASE_URL_H5 + "myShopIndex?memberId=" + SharedPreferencesUtil.getString("memberId", ""));
            bundle.putString("title", "我的店铺");
            gotoActBundle(WebActivityShop.class, bundle);
            finish();
        }

        /**
         * Called from page JavaScript with no arguments; opens the native order list.
         */
        @JavascriptInterface
        public void serviceOrder() {
            gotoAct(MyZlOrderActivity.class);
        }

        /**
         * Called from the page with a contract PDF address. The file is downloaded only after
         * storage permission is granted; on denial, the app settings screen opens.
         */
        @JavascriptInterface
        public void clickAction(String pdfUrl) {
            AndPermission.with(WebActivityShop.this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            download(pdfUrl);
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Toast.makeText(WebActivityShop.this, "请开启文件读写权限", Toast.LENGTH_LONG).show();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(localIntent);
                        }
                    })
                    .start();
        }


        /**
         * Expects a JSON string that HttpUtils.fromJson maps to VehicleDetailBean. Unparseable
         * input returns with no navigation.
         */
        @JavascriptInterface
        public void getVehicleDetail(String value) {
            Log.e("code", value);
            VehicleDetailBean vehicleDetailBean = HttpUtils.fromJson(value, VehicleDetailBean.class);
            if (vehicleDetailBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("category", vehicleDetailBean.getCategory());
            bundle.putString("vehicleId", vehicleDetailBean.getVehicleId());
            bundle.putString("typeId", vehicleDetailBean.getTypeId());
            // Category 0 opens NewCarActivity and any other category opens OldCarActivity. Both
            // receive category, vehicleId and typeId.
            if (vehicleDetailBean.getCategory() == 0) {
                gotoActBundle(NewCarActivity.class, bundle);
            } else {
                gotoActBundle(OldCarActivity.class, bundle);
            }
        }

    }

    /**
     * Fetches the rules list with no parameters, caches the first entry in tradingRulesData and
     * opens it in a new instance of this activity. With flag 0 the service rules URL is used; any
     * other value uses the appointment rules URL.
     */
    private void tradingRules(int flag) {
        showWaitDialog();
        ArrayList<JsonBean> list = new ArrayList<>();

        HttpUtils.getBaseDataReturn(this, getOkHttp(),
                "mine/tradingRules", list, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int true_or_false, String response) {
                        // The wait dialog is hidden before any early return, so a null or unusable
                        // response does not leave it showing.
                        hideWaitDialog();
                        if (response == null) {
                            return;
                        }
                        try {
                            JSONObject js = new JSONObject(response);
                            if (js.getInt("code") == 200) {
                                TradingRulesBean tradingRulesBean = HttpUtils.fromJson(response, TradingRulesBean.class);
                                // A missing extend or data part, or an empty list, ends quietly:
                                // nothing is cached, nothing opens.
                                if (tradingRulesBean == null || tradingRulesBean.getExtend() == null || tradingRulesBean.getExtend().getData() == null || tradingRulesBean.getExtend().getData().size() <= 0) {
                                    return;
                                }
                                // Only the first list entry is used. Once cached, later clicks on
                                // the right icon skip this request.
                                tradingRulesData = tradingRulesBean.getExtend().getData().get(0);
                                Bundle bundle = new Bundle();
                                if (flag == 0) {
                                    bundle.putString("url", tradingRulesData.getService_rules_url());
                                    bundle.putString("title", "发起金融服务协议");
                                    gotoActBundle(WebActivityShop.class, bundle);
                                } else {
                                    bundle.putString("url", tradingRulesData.getAppointment_rules_url());
                                    bundle.putString("title", "交易规则");
                                    gotoActBundle(WebActivityShop.class, bundle);
                                }

                            } else {
                                // A non-200 code shows the server's msg text as a toast.
                                ToastUtil.show(WebActivityShop.this, js.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        ToastUtil.show(WebActivityShop.this, StringUtil.getString(error_msg));
                        hideWaitDialog();
                    }
                });
    }

    /**
     * Handles page titles, script alerts and file chooser requests for the WebView set up in
     * initWebView.
     */
    public class MyChromeClient extends WebChromeClient {
        /**
         * The title reported by the page is shown unless it looks like a URL. getWebTitle then
         * runs and overwrites it whenever a current history item exists.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                tvTitle.setText("" + title);
            }
            getWebTitle();
        }

        /**
         * Page alert() calls appear as an in-app dialog instead of the default one. The script
         * stays blocked until the dialog button calls result.confirm().
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            new BaseHintDialog2(WebActivityShop.this, "提示", message, true,
                    new BaseHintDialog2.ClickListener() {
                        @Override
                        public void click() {
                            result.confirm();
                        }
                    }).show();

            // Returning true tells the WebView this client shows the alert itself.
            return true;
        }

        /**
         * These three overloads store the single-URI callback; onShowFileChooser below stores the
         * multi-URI one. All four open the same picker, and onActivityResult answers whichever
         * callback is pending.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openFileChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openFileChooserActivity();
            // Returning true keeps the callback with the app, so onActivityResultAboveL must call
            // onReceiveValue, with null on cancel, before the page can ask again.
            return true;
        }
    }

    private BaseHintDialog baseHintDialog;

    /**
     * Dismisses the signature confirm dialog and unregisters from EventBus, so events posted after
     * destruction do not reach this activity.
     */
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
     * Each of these main-thread subscribers simply closes this screen when its event is posted
     * from anywhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent fhsyEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sellQsZlHtEvent(SellQsZlHtEvent sellQsZlHtEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mjmcqzEvent(MjmcqzEvent mjmcqzEvent) {
        finish();
    }


    /**
     * Downloads a contract PDF through the OkHttp download builder to a fixed file under external
     * storage. A wait dialog shows from start until finish or failure.
     */
    private void download(String pdfUrl) {
        // Empty or null input shows a toast and stops. "".equals(null) is false, so this order of
        // checks cannot throw.
        if ("".equals(pdfUrl) || pdfUrl == null) {
            ToastUtil.show(this, "未获取到合同下载链接");
            return;
        }
        if (!pdfUrl.startsWith("http")) {
            pdfUrl = MyEntity.IMG_URL + pdfUrl;
        }
        // Every download targets the same folder and file name.
        getOkHttp().download()
                .url(pdfUrl)
                .filePath(Environment.getExternalStorageDirectory() + "/卡哥帮合同文件/合同.pdf")
                .tag(this)
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onStart(long totalBytes) {
                        showWaitDialog();
                        ToastUtil.show(WebActivityShop.this, "正在下载");
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        hideWaitDialog();
                        // The success dialog tells the user which folder to open. Its button does
                        // nothing beyond closing the dialog.
                        new BaseHintDialog2(WebActivityShop.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                            @Override
                            public void click() {

                            }
                        }).show();
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // Failure hides the wait dialog and shows the library's error text as a
                        // toast.
                        hideWaitDialog();
                        ToastUtil.show(WebActivityShop.this, error_msg);
                    }
                });
    }

    /**
     * Sets the toolbar from the title of the current history item. A current item with an empty
     * title shows "我的店铺" on any screen, and when there is no current item the toolbar is left
     * unchanged.
     */
    private void getWebTitle() {
        WebBackForwardList copyBackForwardList = mWebView.copyBackForwardList();
        WebHistoryItem item = copyBackForwardList.getCurrentItem();
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setText("" + item.getTitle());
                System.out.println("状态返回--item.getTitle()-" + item.getTitle());
            } else {
                tvTitle.setText("我的店铺");
            }
        }
    }

    /**
     * Steps back, then refreshes the title from history. onReceivedTitle refreshes it again when
     * the earlier page reports its title.
     */
    private void onWebViewGoBack() {
        mWebView.goBack();
        getWebTitle();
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
     * Opens the system picker for any openable file type. Nothing is launched when no app can
     * handle ACTION_GET_CONTENT.
     */
    private void openFileChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    /**
     * Routes the picker result to whichever chooser callback is waiting. Results for other request
     * codes, or arriving when no callback is pending, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILE_CHOOSER_RESULT_CODE || (uploadMessage == null && uploadMessageAboveL == null))
            return;
        // A cancelled pick or missing intent gives null, which tells the page that no file was
        // chosen.
        Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
        // The multi-URI callback has priority. The single-URI callback is answered only when no
        // multi-URI request is pending, and is then cleared.
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * Builds the Uri array for the multi-URI callback, answers it and clears it. Anything other
     * than RESULT_OK with an intent gives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills the array from ClipData. For example, three picked
                // files give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, it replaces the ClipData array with
                // a single-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Always called once the method gets past its first check, null included, and then cleared
        // so the next chooser request can be stored.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Checks the shop's annual review state for the stored memberId and opens the matching screen.
     * Nothing opens unless the shop exists and its category is "1".
     */
    private void setUpShopStatus() {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", "" + SharedPreferencesUtil.getString("memberId", "")));
        HttpUtils.getBaseDataReturn(this, getOkHttp(),
                InterfaceUrlContent.setUpShopUrl, list, new HttpUtils.HttpResult() {
                    @Override
                    public void onSuccess(int true_or_false, String response) {
                        if (response == null) {
                            return;
                        }
                        System.out.println("状态返回--response-" + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                System.out.println("状态返回--成功-" + response);
                                UpShopStatusBean upShopStatusBean = HttpUtils.fromJson(response, UpShopStatusBean.class);
                                if (upShopStatusBean == null || upShopStatusBean.extend == null || upShopStatusBean.extend.data == null) {
                                    return;
                                }
                                // isExistShop is tested first, so a missing shop skips the
                                // category and review checks.
                                if (upShopStatusBean.extend.data.isExistShop && "1".equals(upShopStatusBean.extend.data.category)) {
                                    // With no review record yet, the data upload page opens, its
                                    // URL template filled with the memberId and the category.
                                    if (upShopStatusBean.extend.data.annualReviewInfo == null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "年审认证");
                                        bundle.putString("url", String.format(H5UrlContent.openShopDataPageH5Url, "" + SharedPreferencesUtil.getString("memberId", ""), upShopStatusBean.extend.data.category));
                                        gotoActBundle(ApplyShopWebAtivity.class, bundle);
                                        return;
                                    }
                                    // approve_status 1 opens the success page, 2 opens the payment
                                    // or timeout screens, and 3 opens the rejection screen with
                                    // the shop's reason. Any other status opens nothing.
                                    if (upShopStatusBean.extend.data.annualReviewInfo.approve_status == 1) {
                                        //成功
                                        //跳转到H5
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "年审认证");
                                        bundle.putString("url", String.format(H5UrlContent.shopSuccessH5memberIdUrl, "" + SharedPreferencesUtil.getString("memberId", ""), upShopStatusBean.extend.data.category));
                                        gotoActBundle(ApplyShopWebAtivity.class, bundle);
                                    } else if (upShopStatusBean.extend.data.annualReviewInfo.approve_status == 2) {
                                        // Status 2 leads anywhere only when ar_attestation is 1. A
                                        // dif_second of zero or less shows the payment timeout
                                        // screen with the deadline in the reason text; a positive
                                        // value opens the pass screen with shop_id.
                                        if (upShopStatusBean.extend.data.annualReviewInfo.ar_attestation == 1) {
                                            if (upShopStatusBean.extend.data.annualReviewInfo.dif_second <= 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("category", upShopStatusBean.extend.data.category);
                                                bundle.putString("explain", "支付超时");
                                                bundle.putString("reason", "支付时间已于" + upShopStatusBean.extend.data.annualReviewInfo.ar_attestation_deadline + "到期\n请重新上传申请资料再次申请");
                                                gotoActBundle(ApplyShopNoPassActivity.class, bundle);
                                                return;
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("shop_id", upShopStatusBean.extend.data.annualReviewInfo.shop_id);
                                                bundle.putString("category", upShopStatusBean.extend.data.category);
                                                gotoActBundle(ApplyShopPassActivity.class, bundle);

                                            }
                                        }
                                    } else if (upShopStatusBean.extend.data.annualReviewInfo.approve_status == 3) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("reason", upShopStatusBean.extend.data.shopInfo.reason);
                                        bundle.putString("category", upShopStatusBean.extend.data.category);
                                        gotoActBundle(ApplyShopNoPassActivity.class, bundle);
                                    }
                                }


                            } else {
                                // A non-200 code shows the server's msg text as a toast.
                                ToastUtil.show(WebActivityShop.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        ToastUtil.show(WebActivityShop.this, StringUtil.getString(error_msg));
                        System.out.println("状态返回--error_msg-" + error_msg);
                    }
                });
    }

}
