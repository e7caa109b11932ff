/*
 * Shows the apply-to-open-a-shop screen: a web page, a customer-service icon and an open button.
 * The page address is MyEntity.IMG_URL plus the "url" extra. The "status" and "category" extras
 * decide what the open button does: status 0 opens the shop application web page, and status 1
 * opens SmrzActivity flagged as a shop application. The service icon offers to call a number
 * stored in shared preferences. A static field keeps a reference to the live instance.
 */
package com.example.kagebang_user.activity.newview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.SmrzActivity;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.view.MyWebView;
import com.example.lxtool.dialog.BaseHintDialog3;
import com.example.lxtool.util.CallUtil;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;

public class ImmediatelyOpenedActivity extends BaseActivityGet implements View.OnClickListener {

    private MyWebView mWebView;
    private ImageView ivKf;
    private ImageView image;
    private TextView tvkaitong;
    private BaseHintDialog3 baseHintDialog3;
    private String url;
    /**
     * Read from the "status" extra, 0 when missing; only 0 and 1 give the open button an action.
     */
    private int status;
    /**
     * Set to "" when the extra is missing or empty, so the URL format and the bundle never receive
     * null.
     */
    private String category;
    /**
     * Set in initUI to the most recently created instance, and cleared when that instance is destroyed.
     */
    public static ImmediatelyOpenedActivity getInstance = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immediately_open;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older screen does not
        // drop the reference to a newer one.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        getInstance = this;
        status = getIntent().getIntExtra("status", 0);
        url = getIntent().getStringExtra("url");
        category = getIntent().getStringExtra("category");
        if (TextUtils.isEmpty(category)){
            category = "";
        }

        mWebView = findViewById(R.id.wv_web);
        ivKf = findViewById(R.id.ivKf);
        image = findViewById(R.id.image);
        tvkaitong = findViewById(R.id.tvkaitong);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("申请开店");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivKf.setOnClickListener(this);
        tvkaitong.setOnClickListener(this);
        // The extra is a path relative to IMG_URL and must be joined before initWebView loads it.
        url = MyEntity.IMG_URL + url;
        initWebView();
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
        mWebView.setCacheMode(0);
        mWebView.setAllowFileAccess(true);
        mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);

        // The raw settings also receive overview-mode fitting, far default zoom, single-column
        // layout and high render priority, beyond what the wrapper calls set.
        WebSettings setting = mWebView.getWebView().getSettings();
        //设置可以运行JS
        setting.setJavaScriptEnabled(true);
        //设置可以自由缩放（仅对页面上内容起作用）
        setting.setSupportZoom(true);
        //设置出现缩放工具
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        //自适应屏幕
        setting.setLoadWithOverviewMode(true);
        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKf:
                // Reads the stored number under "phone_number"; when it is empty, tapping the icon
                // does nothing.
                String service_url = SharedPreferencesUtil.getString("phone_number","");
                if (!StringUtil.isEmpty(service_url)) {
                    // A new dialog is made on each tap; confirming dials the number and cancelling
                    // does nothing.
                    baseHintDialog3 = new BaseHintDialog3(this, service_url,
                            new BaseHintDialog3.ClickListener() {
                                @Override
                                public void click() {
                                    CallUtil.callPhone(ImmediatelyOpenedActivity.this, service_url);
                                }

                                @Override
                                public void qxclick() {

                                }
                            });
                    baseHintDialog3.show();
                }
                break;
            case R.id.tvkaitong:
                // Any status other than 0 or 1 leaves the tap without effect.
                if (status == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "申请开店");
                    // The format receives the stored memberId, or "" if absent, then category, in
                    // that order.
                    bundle.putString("url", String.format(H5UrlContent.openShopDataPageH5Url, SharedPreferencesUtil.getString("memberId", "") + "",category));
                    gotoActBundle(ApplyShopWebAtivity.class, bundle);
                } else if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isApplyShop",true);
                    bundle.putString("category",category);
                    gotoActBundle(SmrzActivity.class, bundle);
                }
                break;
            default:
        }
    }
}
