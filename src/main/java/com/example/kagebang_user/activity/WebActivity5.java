/*
 * Shows a contract PDF by loading the bundled asset page index.html in a WebView, with the remote
 * URL appended as the query string. At the same time a RemotePDFViewPager downloads the same URL.
 * The confirm button stays hidden until the pager's download reports onSuccess, so confirming is
 * possible only after that download has finished. Confirmation goes through a BaseHintDialog to
 * vehicleContract, which sends the same buy/vehicleContract request as WebActivity4 plus
 * productId. A successful reply leads to an SMS notice dialog, which posts UpHtEvent and finishes.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.HtInfoBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.VehicleRentContractBean;
import com.example.kagebang_user.bean.event.UpHtEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity5 extends BaseActivityGet implements DownloadFile.Listener {

    private String url = "";
    private String title = "";
    private String orderId = "";
    /**
     * Set to "" when it is missing, so the request always carries a non-null productId.
     */
    private String productId;

    private WebView wb_View;
    private RelativeLayout rlLayout;
    private TextView tvRight;
    private PDFViewPager pdfView;
    /**
     * Created in initFile with this activity as its download listener; its results arrive in
     * onSuccess and onFailure.
     */
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private HtInfoBean htInfoBean;
    private BaseHintDialog baseHintDialog;
    private BaseHintDialog2 baseHintDialog2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web5;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        wb_View = findViewById(R.id.wb_View);
        pdfView = findViewById(R.id.pdfView);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        rlLayout = findViewById(R.id.rlLayout);
        initRight(tvRight, "确定", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                baseHintDialog = new BaseHintDialog(WebActivity5.this, "是否已核实合同信息?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        vehicleContract();
                    }
                });
                baseHintDialog.show();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Hidden until onSuccess, which makes the download's success a precondition for
        // confirming.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initUI() {
        findViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId", "");
            if(productId==null){
                productId="";
            }
            url = bundle.getString("url", "");
            title = bundle.getString("title", "");
            orderId = bundle.getString("orderId", "");
            htInfoBean = bundle.getParcelable("htInfoBean");
            tvTitle.setText(title);
            // initFile runs first, so the download has started and the wait dialog is up while the
            // WebView loads.
            initFile();
            System.out.println("输入返回的pdf---" + url);
            System.out.println("输入返回的pdf-title--" + title);
            System.out.println("输入返回的pdf-orderId--" + orderId);

            initWebView(url);
        }
    }

    /**
     * Shows the WebView and hides pdfView. The asset page runs with JavaScript, zoom controls and
     * file-URL access enabled, then receives the URL.
     */
    private void initWebView(String url) {
        if (wb_View == null) return;
        wb_View.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        WebSettings webSettings2 = wb_View.getSettings();
        webSettings2.setAllowUniversalAccessFromFileURLs(true);
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setAllowFileAccessFromFileURLs(true);
        preView(url);
    }

    private void preView(String url) {
        // The URL is appended unencoded after "?", so a contract URL u becomes index.html?u and is
        // left for the page to read.
        wb_View.loadUrl("file:///android_asset/index.html?" + url);
    }

    public void initFile() {
        // The pager is given R.id.pdfView as its id, and the wait dialog stays up until onSuccess
        // or onFailure hides it.
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
        remotePDFViewPager.setId(R.id.pdfView);
        showWaitDialog();
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        hideWaitDialog();
        // Builds the adapter from the file name taken out of the remote URL, then reveals the
        // confirm button.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        tvRight.setVisibility(View.VISIBLE);
    }

    private void updateLayout() {
        rlLayout.removeAllViewsInLayout();
        rlLayout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        // A failed download leaves the confirm button hidden, so this screen cannot submit the
        // contract.
        hideWaitDialog();
        ToastUtil.show(this, "数据加载错误");
    }

    /**
     * Progress reports are ignored; only the wait dialog signals loading.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    /**
     * 车辆销售合同
     */
    private void vehicleContract() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId + ""));
        list.add(new JsonBean("transactionAmount", htInfoBean.getTransactionAmount() + ""));
        list.add(new JsonBean("paymentNumber", htInfoBean.getPaymentNumber() + ""));
        list.add(new JsonBean("vehicleDeliveryNumber", htInfoBean.getVehicleDeliveryNumber() + ""));
        list.add(new JsonBean("earnestMoney", htInfoBean.getEarnestMoney() + ""));

        list.add(new JsonBean("attachmentStatus", htInfoBean.getAttachmentStatus() + ""));
        if (htInfoBean.getCategory() == 0) {
            list.add(new JsonBean("vins", htInfoBean.getVins() + ""));
            list.add(new JsonBean("includeCardFee", htInfoBean.getIncludeCardFee() + ""));
            list.add(new JsonBean("includeInsurance", "0"));
        } else {
            list.add(new JsonBean("vins", ""));
            list.add(new JsonBean("includeCardFee", "0"));
            list.add(new JsonBean("includeInsurance", htInfoBean.getIncludeInsurance() + ""));
        }
        list.add(new JsonBean("productId", productId));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/vehicleContract", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String s) {
                hideWaitDialog();
                if (s == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        VehicleRentContractBean bean = HttpUtils.fromJson(s, VehicleRentContractBean.class);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                baseHintDialog2 = new BaseHintDialog2(WebActivity5.this, "提示", "合同数据已通过短信发送至手机号：" + SharedPreferencesUtil.getString("mobile", "") + ",请查阅短信完成合同签署", new BaseHintDialog2.ClickListener() {
                                    @Override
                                    public void click() {
                                        EventBus.getDefault().post(new UpHtEvent());
                                        finish();
                                    }
                                });
                                baseHintDialog2.show();
                            }
                        }
                    } else {
                        ToastUtil.show(WebActivity5.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(WebActivity5.this, "数据加载错误");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(WebActivity5.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Closes the pager adapter and dismisses the confirm dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
    }

}
