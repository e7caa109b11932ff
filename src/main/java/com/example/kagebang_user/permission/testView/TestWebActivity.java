/*
 * Shows a contract PDF and lets the user confirm it, which sends the contract terms to the server.
 * initUI reads url, title, orderId and htInfoBean from the intent extras. It then starts a
 * RemotePDFViewPager download through initFile and loads the url into a WebView through a bundled
 * asset page; of the three viewers, only the WebView is made visible. The confirm button in
 * tvRight stays hidden until the download reports onSuccess. Confirming opens a yes/no dialog
 * whose positive action calls vehicleContract, and a successful reply shows an SMS notice that
 * posts UpHtEvent and closes the activity.
 */
package com.example.kagebang_user.permission.testView;

import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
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
import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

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

/**
 * Acts as listener for both PDF libraries: the DownloadFile.Listener callbacks from the
 * RemotePDFViewPager drive the wait dialog and the confirm button, while the PDFView callbacks
 * only log.
 */
public class TestWebActivity extends BaseActivityGet implements DownloadFile.Listener, OnDrawListener , OnLoadCompleteListener, OnPageChangeListener{
    private PDFViewPager pdfView;
    private TextView tvRight;
    private WebView wb_View;
    private PDFView pdf_View;


    private BaseHintDialog baseHintDialog;
    private BaseHintDialog2 baseHintDialog2;

    private String url = "";
    private String title = "";
    private String orderId = "";
    private PDFPagerAdapter adapter;
    private RelativeLayout rlLayout;
    /**
     * Contract terms from the extras; vehicleContract reads every submitted amount from it, so it
     * must be non-null by the time the confirm dialog is accepted.
     */
    private HtInfoBean htInfoBean;
    private RemotePDFViewPager remotePDFViewPager;
    private void findViews() {
        pdfView =  findViewById(R.id.pdfView);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        rlLayout = findViewById(R.id.rlLayout);

        // The right-hand button only opens a confirmation dialog; vehicleContract runs from that
        // dialog's click, not from the button itself.
        initRight(tvRight, "确定", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                baseHintDialog = new BaseHintDialog(TestWebActivity.this, "是否已核实合同信息?", new BaseHintDialog.ClickListener() {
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
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until onSuccess shows it, so the contract cannot be confirmed before the PDF
        // download has finished.
        tvRight.setVisibility(View.GONE);
        pdf_View = findViewById(R.id.pdf_View);



    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_web;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initUI() {
        findViews();


        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is read and initFile is not called, so no download starts and the
        // confirm button never appears.
        if(bundle != null){
            url = bundle.getString("url","");
            title = bundle.getString("title","");
            orderId = bundle.getString("orderId","");
            htInfoBean = bundle.getParcelable("htInfoBean");
            tvTitle.setText(title);
            // initFile runs before the empty-url default further down is applied, so the download
            // uses the url exactly as passed in the extras.
            initFile();
            System.out.println("输入返回的pdf---"+url);
            System.out.println("输入返回的pdf-title--"+title);
            System.out.println("输入返回的pdf-orderId--"+orderId);
            System.out.println("输入返回的pdf-htInfoBean--"+htInfoBean.toString());

        }
        pdfView.setVisibility(View.GONE);

        // A missing or empty url falls back to a fixed contract PDF address, which only the
        // WebView load below uses.
        if (TextUtils.isEmpty(url)) {
            url="https://uat.contract-host.example/contract/27effc26-8f6e-4bf0-bf2c-7426740b08f4.pdf";
        }
        wb_View = findViewById(R.id.wb_View);
        initView();
        wb_View.setVisibility(View.VISIBLE);

        pdf_View.setVisibility(View.GONE);

    }
    /**
     * The settings are applied before preView so that they are already in effect when the asset
     * page starts loading.
     */
    private void initView() {
        WebSettings settings = wb_View.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);//双指放大缩小
                settings.setAllowFileAccessFromFileURLs(true);
                preView(url);
    }
    /**
     * 预览Pdf
     */
    private void preView(final String pdfUrl) {
        // The PDF address is appended unencoded as the whole query string of the bundled asset
        // page.
        wb_View.loadUrl("file:///android_asset/index.html?" + pdfUrl);
    }


    private void displayFromFile1(String fileUri,String fileName){
        pdf_View.fileFromLocalStorage(this, this, this,fileUri,fileName);
        pdf_View.setSwipeVertical(true);
    }
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

        System.out.println("pdf_View=onLayerDrawn------------pageWidth="+pageWidth);
        System.out.println("pdf_View=onLayerDrawn------------pageHeight="+pageHeight);
        System.out.println("pdf_View=onLayerDrawn------------displayedPage="+displayedPage);
        System.out.println("pdf_View=onLayerDrawn------------canvas="+canvas.getHeight());
        System.out.println("pdf_View=onLayerDrawn------------canvas="+canvas.getWidth());

    }

    @Override
    public void loadComplete(int nbPages) {
        System.out.println("pdf_View=loadComplete------------nbPages="+nbPages);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    public void initFile() {
        // The pager reports back to this activity, which receives onSuccess, onFailure and
        // onProgressUpdate for the download.
        remotePDFViewPager = new RemotePDFViewPager(this, url, (DownloadFile.Listener) this);
        remotePDFViewPager.setId(R.id.pdfView);
        // The wait dialog opened here is closed by whichever of onSuccess or onFailure arrives.
        showWaitDialog();
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        hideWaitDialog();
        // The adapter is built from the file name the library extracts from the url, e.g. an
        // address ending in /abc.pdf gives abc.pdf.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        // Only a successful download reveals the confirm button.
        tvRight.setVisibility(View.VISIBLE);
    }

    private void updateLayout() {
    }

    @Override
    public void onFailure(Exception e) {
        // After a failure the confirm button stays hidden for the rest of this visit.
        hideWaitDialog();
        ToastUtil.show(this, "数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Posts the contract terms to buy/vehicleContract as key/value pairs, each value turned into a
     * string with + "". The wait dialog is closed in both the success and the failure callback.
     */
    private void vehicleContract() {

        showWaitDialog();
            List<JsonBean> jsonBeans = new ArrayList<>();
            jsonBeans.add(new JsonBean("orderId", orderId + ""));
            jsonBeans.add(new JsonBean("transactionAmount", htInfoBean.getTransactionAmount() + ""));
            jsonBeans.add(new JsonBean("paymentNumber", htInfoBean.getPaymentNumber() + ""));
            jsonBeans.add(new JsonBean("vehicleDeliveryNumber", htInfoBean.getVehicleDeliveryNumber() + ""));
            jsonBeans.add(new JsonBean("earnestMoney", htInfoBean.getEarnestMoney() + ""));
            jsonBeans.add(new JsonBean("attachmentStatus", htInfoBean.getAttachmentStatus()+ ""));
            // Category 0 sends the vins and the card-fee flag and forces insurance to "0"; any
            // other category sends empty vins, card fee "0" and the bean's insurance flag.
            // Concatenating the char '0' with "" gives the string "0", not 48.
            if (htInfoBean.getCategory() == 0) {
                jsonBeans.add(new JsonBean("vins", htInfoBean.getVins() + ""));
                jsonBeans.add(new JsonBean("includeCardFee", htInfoBean.getIncludeCardFee()+ ""));
                jsonBeans.add(new JsonBean("includeInsurance", '0'+ ""));
            } else {
                jsonBeans.add(new JsonBean("vins", ""));
                jsonBeans.add(new JsonBean("includeCardFee", '0'+ ""));
                jsonBeans.add(new JsonBean("includeInsurance", htInfoBean.getIncludeInsurance() + ""));
            }

        HttpUtils.getBaseDataReturn(TestWebActivity.this, getOkHttp(), "buy/vehicleContract", jsonBeans, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String json) {
                hideWaitDialog();
                // A null body only closes the wait dialog; no message is shown.
                if (json == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int cod = jsonObject.getInt("code");
                    // Only code 200 is parsed into VehicleRentContractBean; any other code shows
                    // the server's msg, and a missing msg throws JSONException, which ends in the
                    // generic error toast.
                    if (cod == 200) {
                        VehicleRentContractBean bean = HttpUtils.fromJson(json, VehicleRentContractBean.class);
                        if (bean != null) {
                            // If isSuccess is false nothing is shown and the activity stays open.
                            if (bean.isSuccess()) {
                                baseHintDialog2 = new BaseHintDialog2(TestWebActivity.this, "提示",
                                        "合同数据已通过短信发送至手机号：" +
                                                SharedPreferencesUtil.getString("mobile", "") +
                                                ",请查阅短信完成合同签署", new BaseHintDialog2.ClickListener() {
                                    @Override
                                    public void click() {
                                        // The event is posted and the activity finished only after
                                        // the user dismisses the SMS notice.
                                        EventBus.getDefault().post(new UpHtEvent());
                                        finish();
                                    }
                                });
                                baseHintDialog2.show();
                            }
                        }
                    } else {
                        ToastUtil.show(TestWebActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(TestWebActivity.this, "数据加载错误");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(TestWebActivity.this, StringUtil.getString(error));
                hideWaitDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references are null-checked because the dialog exists only if the button was
        // pressed and the adapter only if the download succeeded.
        if(baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }

    }
}
