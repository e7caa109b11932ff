/*
 * Shows a wallet top-up screen where the user picks one of two payment channels, types an amount
 * and submits it. The channel lives in resourceType, which the two option rows set and addCredit
 * reads twice: once as a request parameter and once to choose how to parse the reply. Submitting
 * posts the amount to the "buy/addCredit" endpoint inside a UiTask. On a 200 code, the returned
 * payment data goes to the matching PayUtil WeChat or Alipay method; any other code shows the
 * server's message.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AlipayBean;
import com.example.kagebang_user.bean.WeiXinBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.PayUtil;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CzActivity extends BaseActivityGet {

    private LinearLayout llLayout1,llLayout2;
    private ImageView ivImg1,ivImg2;

    private EditText edPrice;
    private TextView tvTx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cz;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        findViews();
    }

    /**
     * Starts at 0, so WeChat is the channel sent if the user never taps either row.
     */
    private int resourceType = 0;   // 0:微信  1：支付宝

    private void findViews() {
        llLayout1 = findViewById(R.id.llLayout1);
        ivImg1 = findViewById(R.id.ivImg1);
        llLayout2 = findViewById(R.id.llLayout2);
        ivImg2 = findViewById(R.id.ivImg2);

        edPrice = findViewById(R.id.edPrice);
        tvTx = findViewById(R.id.tvTx);

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("充值");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CzActivity.this.finish();
            }
        });

        // The two rows behave as a radio pair: each one sets resourceType and swaps both images,
        // so only the chosen row shows the selected icon.
        llLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resourceType = 0;
                ivImg1.setImageResource(R.mipmap.ico_select_pay);
                ivImg2.setImageResource(R.drawable.bg_c5c5c5_circular_);
            }
        });

        llLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resourceType = 1;
                ivImg2.setImageResource(R.mipmap.ico_select_pay);
                ivImg1.setImageResource(R.drawable.bg_c5c5c5_circular_);
            }
        });

        tvTx.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // 充值
                if (StringUtil.isEmpty(edPrice.getText().toString())){
                    ToastUtil.show(CzActivity.this,"请输入金额");
                }else {
                    // Only a leading or trailing dot is rejected here, so "0.5" and "12" pass
                    // while ".5" and "12." are refused; any other text goes to the server as
                    // typed.
                    if (edPrice.getText().toString().startsWith(".")|| edPrice.getText().toString().endsWith(".")){
                        ToastUtil.show(CzActivity.this,"请输入正确的金额");
                    }else {
                        addCredit();
                    }
                }
            }
        });
    }

    private void addCredit() {
        // The dialog is opened before the task starts because onUiRun hides it first on every
        // path, including the early return for a missing response.
        showWaitDialog();
        new UiTask(){
            // Holds the raw response body; it stays null when there is no network or the request
            // throws, and onUiRun treats null as nothing to handle.
            String string=null;
            @Override
            public void onRun() {
                BasePost post=new BasePost();
                // The member id is read from shared preferences at submit time, with an empty
                // default when none is stored.
                post.putParam("memberId",""+ SharedPreferencesUtil.getString("memberId",""));
                post.putParam("resourceType",""+resourceType);           // 0:微信  1：支付宝
                post.putParam("desp","钱包充值");
                post.putParam("credit",edPrice.getText().toString());
                try {
                    if(NetworkUtil.getNetWorkStatus(CzActivity.this)){
                        string= HttpUtils.getBaseDataReturn("buy/addCredit",post);
                    }else {
                        // In this branch no request is made, so string stays null and onUiRun
                        // returns after hiding the dialog.
                        ToastUtil.show(BaseActivity.context,"请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if(string==null){
                    return;
                }
                JSONObject object = null;
                try {
                    object = new JSONObject(string);
                    if(object.getInt("code")==200){
                        // resourceType is read again here, so the parser follows whichever row is
                        // selected when the reply is handled.
                        if(resourceType==0){
                            // 微信
                            WeiXinBean bean= HttpUtils.fromJson(string, WeiXinBean.class);
                            // Every level of the extend.data.data chain is checked; a payment
                            // starts only when the whole chain is present, otherwise nothing
                            // happens and no message is shown.
                            if(bean!=null&&bean.getExtend()!=null&&bean.getExtend().getData()!=null&&bean.getExtend().getData().getData()!=null){
                                WeiXinBean.ExtendBean.DataBeanX.DataBean dataBeanX= bean.getExtend().getData().getData();
                                // The inner data object is turned back into a JSON string, because
                                // that is the form doWXPay takes, together with its appid.
                                String json=new Gson().toJson(dataBeanX,WeiXinBean.ExtendBean.DataBeanX.DataBean.class);
                                PayUtil.doWXPay(CzActivity.this,0,json,dataBeanX.getAppid());
                            }
                        }else {
                            // 支付宝
                            AlipayBean bean= HttpUtils.fromJson(string, AlipayBean.class);
                            // For Alipay the extend data is passed on as it is, with no further
                            // nesting or re-serialising.
                            if(bean!=null&&bean.getExtend()!=null&&bean.getExtend().getData()!=null){
                                AlipayBean.ExtendBean extendBean= bean.getExtend();
                                // 开始支付宝支付
                                PayUtil.doAlipay(CzActivity.this,0,extendBean.getData());
                            }
                        }
                    }else {
                        // Any code other than 200 shows the reply's "msg" text instead of starting
                        // a payment.
                        ToastUtil.show(CzActivity.this,object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "code" or "msg" key ends up here and is only
                    // printed; the dialog has already been hidden.
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
