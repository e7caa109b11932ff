/*
 * Shows the platform's audit records for one order and turns part of each record's text into a
 * link to the trading rules page. initUI reads orderId and flow_status from the intent, builds the
 * list adapter in requestData, then httpData posts both values to buy/interveneHistoryInfo and
 * hands the returned records to that adapter. Each row shows either a fixed deposit-return note
 * or, through kcyy, a rules sentence whose bracketed title is a tappable orange link. Tapping the
 * link opens WebActivity with the cached rules URL, or first calls tradingRules to fetch and cache
 * the rules when nothing is cached yet.
 */
package com.example.kagebang_user.activity.newview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.activity.WebActivity;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.TradingRulesBean;
import com.example.kagebang_user.bean.orderdetail.InterveneInfoDatilBean;
import com.example.kagebang_user.bean.orderdetail.PlatformAuditHistoryBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.kagebang_user.view.MyClickableSpan;
import com.example.lxtool.adapter.base.CommonRvAdapter;
import com.example.lxtool.adapter.base.CommonViewHolder;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台交易审核记录
 */
public class PlatformAuditHistoryActivity extends BaseActivityGet {

    private RecyclerView rcyList;
    /**
     * Created in requestData and filled by the callback in httpData, so it must exist before any
     * response arrives.
     */
    private CommonRvAdapter commonRvAdapter;
    private String orderId;
    /**
     * Flow status from the intent, 0 when the extra is absent; it is sent to the server as the
     * string parameter currentFlowStatus.
     */
    private int flow_status;
    /**
     * First entry of the last successful mine/tradingRules reply. It is null until then, and while
     * it is null a link tap starts a fetch instead of opening the page.
     */
    private TradingRulesBean.ExtendBean.DataBean tradingRulesData;
    private BaseHintDialog2 baseHintDialog2;
    /**
     * kcyy rebuilds these span objects on every call, so each bound row replaces them and they
     * only refer to the most recently bound row's text.
     */
    private SpannableStringBuilder style = null;
    private ForegroundColorSpan foregroundColorSpan = null;
    private MyClickableSpan clickableSpan = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenancy_history;
    }

    @Override
    protected void initUI() {
        rcyList = findViewById(R.id.rcyList);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("平台交易审核记录");

        orderId = getIntent().getStringExtra("orderId");
        flow_status = getIntent().getIntExtra("flow_status",0);
        // Without an order id there is nothing to query, so the screen closes before any adapter
        // or request is set up. The return keeps initUI from going on after finish().
        if (orderId == null) {
            finish();
            return;
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The adapter has to be attached before httpData runs, because the response callback
        // writes straight into commonRvAdapter.
        requestData();
        httpData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the audit history. It shows the wait dialog, posts orderId and currentFlowStatus, and
     * on code 200 feeds extend.data to the adapter; any other code shows the server's msg as a
     * toast.
     */
    private void httpData() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("orderId", orderId));
        list.add(new JsonBean("currentFlowStatus", flow_status + ""));
        Log.d("fzw---orderId=", orderId);
        Log.d("fzw---status=", flow_status+"");
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/interveneHistoryInfo", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int state, String strMsg) {
                hideWaitDialog();
                // The wait dialog is already hidden, so a null body ends the request with no
                // message and the list left unchanged.
                if (strMsg == null) return;
                Log.d("fzw---",strMsg.toString());
                try {
                    JSONObject jsonObject=new JSONObject(strMsg);
                    PlatformAuditHistoryBean baseReturn;
                    // A response without "code" throws JSONException. It is reported with a toast,
                    // and the list stays on whatever it showed before.
                    if(jsonObject.getInt("code")==200) {
                        baseReturn = HttpUtils.fromJson(strMsg, PlatformAuditHistoryBean.class);
                        // A 200 reply that does not map to the bean, or that lacks extend, is
                        // treated as a load failure.
                        if (baseReturn == null || baseReturn.extend == null) {
                            ToastUtil.show(PlatformAuditHistoryActivity.this, "加载数据失败！");
                            return;
                        }
                        // A missing or empty record list switches the adapter to its empty view
                        // with error type 3 instead of setting new data.
                        if (baseReturn.extend.data == null || baseReturn.extend.data.size() == 0) {
                            commonRvAdapter.setDefEmptyViewErrorType(3);
                        } else
                            commonRvAdapter.setNewData(baseReturn.extend.data);
                    }else {
                        ToastUtil.show(PlatformAuditHistoryActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(PlatformAuditHistoryActivity.this, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(int state, String strMsg) {
                ToastUtil.show(PlatformAuditHistoryActivity.this, StringUtil.getString(strMsg));
                hideWaitDialog();
            }
        });
    }

    private void requestData() {
        // Each row binds one InterveneInfoDatilBean: its result text, a note chosen by that
        // result, and its audit time.
        commonRvAdapter = new CommonRvAdapter<InterveneInfoDatilBean>(R.layout.item_platform_audit_history) {
            @Override
            protected void convert(CommonViewHolder holder, InterveneInfoDatilBean item, int position) {
                holder.setText(R.id.tvWy1, StringUtil.getString(item.after_result));
                // A result containing the trade-success phrase gets a plain note about the deposit
                // returning to the wallet. Every other result gets the rules sentence with a
                // clickable 《交易规则》 title, built by kcyy with flag 1.
                if(StringUtil.getString(item.after_result).contains("交易成功"))
                {
                    holder.setText(R.id.tvWy2,"保证金将自动返还至您的钱包,请注意查收");
                }else {
                    kcyy((TextView)holder.getView(R.id.tvWy2),"平台将根据《交易规则》的相关规定在3个工作日内完成保证金的退缴及托管车款的支付，请留意您的APP钱包或“我的银行卡”账户收支明细",1);

                }
                holder.setText(R.id.tvWy3, "审核时间:"+item.oper_time);
            }
        };
        commonRvAdapter.setDefEmptyView(this);
        commonRvAdapter.setDefEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(commonRvAdapter);
    }

    /**
     * Puts a clickable span and an orange color span over the same character range of msg and lets
     * the view react to link taps. flag picks the range: 0 gives [2,8), 1 and 2 give [5,11), and
     * any other value gives the empty range [0,0). In the sentence the adapter passes, indices 5
     * to 10 are 《交易规则》, so with flag 1 exactly the bracketed title becomes the link.
     */
    private void kcyy(TextView view ,String msg, int flag) {
        int start = 5;
        int end = 11;
        if (flag == 0) {
            start = 2;
            end = 8;
        } else if (flag == 1) {
            start = 5;
            end = 11;
        }
        else if (flag == 2) {
            start = 5;
            end = 11;
        }
        else {
            start = 0;
            end = 0;
        }

        //创建一个 SpannableStringBuilder对象
        style = new SpannableStringBuilder();

        //设置文本
        style.append(msg);

        // With a cached rules entry, a tap opens its appointment rules URL directly. With nothing
        // cached, tradingRules(1) fetches the rules and opens the same page on success.
        clickableSpan = new MyClickableSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tradingRulesData != null) {
                    Bundle b = new Bundle();
                    b.putString("url", tradingRulesData.getAppointment_rules_url());
                    b.putString("title", "交易规则");
                    gotoActBundle(WebActivity.class, b);
                }
                else
                    tradingRules(1);
            }
        });
        //设置部分文字点击事件
        style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(style);
        //构建一个改变字体颜色的Span
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF6536"));
        //设置特定位置的前景色
        style.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //开始响应点击事件
        view.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again here, after the color span is added, so the view receives the
        // builder carrying both spans.
        view.setText(style);
    }

    /**
     * 获取交易规则
     *
     * @param i 0:保证金退缴规则 1:交易规则
     */
    private void tradingRules(int i)
    {
        // Posts an empty parameter list. On code 200 with at least one rules entry, it caches the
        // first entry in tradingRulesData and opens WebActivity with the URL chosen by i.
        showWaitDialog();
        ArrayList<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/tradingRules", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int state, String strMsg) {
                hideWaitDialog();
                if (strMsg == null) return;
                try {
                    JSONObject jsonObject=new JSONObject(strMsg);
                    TradingRulesBean baseReturn;
                    if(jsonObject.getInt("code")==200)
                    {
                        baseReturn = HttpUtils.fromJson(strMsg, TradingRulesBean.class);
                        // A missing extend, missing data or empty list ends the request silently:
                        // no toast appears and nothing is cached, so the next link tap fetches
                        // again.
                        if (baseReturn == null || baseReturn.getExtend()==null || baseReturn.getExtend().getData()==null ||baseReturn.getExtend().getData().size()<=0) {
                            return;
                        }
                        Bundle b = new Bundle();
                        tradingRulesData=baseReturn.getExtend().getData().get(0);
                        // Any value of i other than 0 opens the appointment rules URL.
                        if (i == 0) {
                            b.putString("url", tradingRulesData.getDeposit_return_rules_url());
                            b.putString("title", "保证金退缴规则");
                            gotoActBundle(WebActivity.class, b);
                        } else {
                            b.putString("url", tradingRulesData.getAppointment_rules_url());
                            b.putString("title", "交易规则");
                            gotoActBundle(WebActivity.class, b);
                        }
                    }
                    else
                    {
                        ToastUtil.show(PlatformAuditHistoryActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(PlatformAuditHistoryActivity.this, "加载数据失败！");
                }
            }

            @Override
            public void onFailure(int state, String strMsg) {
                ToastUtil.show(PlatformAuditHistoryActivity.this, StringUtil.getString(strMsg));
                hideWaitDialog();
            }
        });
    }

    private void download(String url, String name) {
        if (!"".equals(url) && url != null) {
            if (!url.startsWith("http")) {
                url = MyEntity.IMG_URL + url;
            }
            File destDir = new File(MyEntity.HtDir);
            if (!destDir.exists()) {
                destDir.mkdir();
            }
            File file = new File(MyEntity.HtDir + name + ".pdf");
            if (file.exists()) file.delete();

            getOkHttp()
                    .download()
                    .url(url)
                    .filePath(MyEntity.HtDir + name + ".pdf")
                    .tag(PlatformAuditHistoryActivity.this)
                    .enqueue(new DownloadResponseHandler() {
                        @Override
                        public void onStart(long totalBytes) {
                            showWaitDialog();
                            ToastUtil.show(PlatformAuditHistoryActivity.this, "正在下载");
                        }

                        @Override
                        public void onFinish(File downloadFile) {
                            hideWaitDialog();
                            baseHintDialog2 = new BaseHintDialog2(PlatformAuditHistoryActivity.this, "下载成功", "请前往手机\"文件管理/卡哥帮合同文件\"里查看", new BaseHintDialog2.ClickListener() {
                                @Override
                                public void click() {

                                }
                            });
                            baseHintDialog2.show();
                        }

                        @Override
                        public void onProgress(long progress, long total) {

                        }

                        @Override
                        public void onFailure(String error_msg) {
                            hideWaitDialog();
                            ToastUtil.show(PlatformAuditHistoryActivity.this, error_msg);
                        }
                    });
        } else {
            ToastUtil.show(this, "未获取到合同下载链接");
        }
    }
}
