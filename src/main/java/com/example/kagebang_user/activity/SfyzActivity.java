/*
 * Runs a verification-code check on the stored mobile number before letting the user move to the
 * next screen. The flag extra picks one of two flows, and both the send button and the confirm
 * button use it. With flag 0, the code is sent via home/sendVerCode, checked via
 * mine/validateVerCode, and success opens SetPassWordActivity. Any other flag uses
 * mine/sendVerCodeForValidate and mine/valiOldMobileVerCode, and success opens UpPhoneActivity2.
 * Every request shows the wait dialog first, and each response path hides it again.
 */
package com.example.kagebang_user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.CountDownButton;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SfyzActivity extends BaseActivityGet implements View.OnClickListener {
    private TextView tvPhone;
    private EditText etYzm;
    private CountDownButton tvSend;
    private TextView tvQr;
    private String mobile;
    /**
     * Set once in initUI before any click can happen. Zero means the first flow; any other value
     * means the second.
     */
    private int flag = 0;

    private void findViews() {
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        etYzm = (EditText) findViewById(R.id.etYzm);
        tvSend = (CountDownButton) findViewById(R.id.tvSend);
        tvQr = (TextView) findViewById(R.id.tvQr);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("身份验证");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(this);
        tvQr.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // The confirm button rejects an empty code locally, so no validation request is
                // made for it.
                if (StringUtil.isEmpty(etYzm.getText().toString())) {
                    ToastUtil.show(SfyzActivity.this, "请输入验证码!");
                    return;
                }
                if (flag == 0) {
                    validateVerCode();
                } else {
                    valiOldMobileVerCode();
                }
            }
        });
    }

    @Override
    protected void initUI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an intent without a flag extra gets
            // the first flow. An intent with no extras at all also keeps the field's default of 0.
            flag = bundle.getInt("flag");
        }
        findViews();
        // The number is read from shared preferences and defaults to an empty string, so the
        // substrings below need at least 7 characters.
        mobile = SharedPreferencesUtil.getString("mobile", "");
        String startField = mobile.substring(0, 3);
        // The first 3 and last characters from index 7 onward are shown, with four asterisks in
        // between. For an 11-digit number this keeps 3 and 4 digits around the mask.
        String endField = mobile.substring(7, mobile.length());
        SpannableString spannableString = new SpannableString("请验证您的手机号 " + startField + "****" + endField + " 以进行下一步操作");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The prefix before the number is 8 characters plus a space, so index 9 is the first
        // digit. 3 + 4 + 4 = 11 masked characters end at index 20, which colours exactly the
        // masked 11-digit number.
        spannableString.setSpan(colorSpan, 9, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.setText(spannableString);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sfyz;
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered with this listener. The back and confirm buttons have
        // their own listeners.
        if (v == tvSend) {
            if (flag == 0) {
                sendVerCode();
            } else {
                sendVerCodeForValidate();
            }
        }
    }

    private void sendVerCode() {
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        JsonBean jsonBean = new JsonBean("mobile", mobile);
        jsonBeanList.add(jsonBean);
        // This uses the callback overload of HttpUtils, which posts the mobile as a single
        // parameter. The dialog is closed in both onSuccess and onFailure.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "home/sendVerCode", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                // A null body ends handling silently, after the dialog has already been hidden.
                if (result == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 starts the button countdown. Any other code shows the server's
                    // msg field, and the user can press send again immediately.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SfyzActivity.this, "发送成功");
                        tvSend.start();
                    } else {
                        ToastUtil.show(SfyzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(SfyzActivity.this, StringUtil.getString(error));
                hideWaitDialog();
            }
        });
    }

    private void validateVerCode() {
        showWaitDialog();
        new UiTask() {
            // Carries the raw response from onRun to onUiRun. It stays null when there is no
            // network or the request throws, and onUiRun then just hides the dialog.
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("mobile", "" + mobile);
                // Reads the code at run time, so it uses whatever the field holds when the task
                // runs, not when the button was pressed.
                post.putParam("verCode", "" + etYzm.getText().toString());
                try {
                    // Uses the synchronous HttpUtils overload, which returns the body as a string
                    // instead of calling back.
                    if (NetworkUtil.getNetWorkStatus(SfyzActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/validateVerCode", post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        // finish() after navigating removes this screen, so going back from the
                        // next screen does not return to verification.
                        gotoAct(SetPassWordActivity.class);
                        finish();
                    } else {
                        ToastUtil.show(SfyzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    private void sendVerCodeForValidate() {
        showWaitDialog();
        List<JsonBean> jsonBeanList = new ArrayList<>();
        JsonBean jsonBean = new JsonBean("mobile", mobile);
        jsonBeanList.add(jsonBean);
        // Same request and response handling as sendVerCode, differing only in the endpoint used
        // for the non-zero flag.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/sendVerCodeForValidate", jsonBeanList, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                hideWaitDialog();
                if (result == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(SfyzActivity.this, "发送成功");
                        tvSend.start();
                    } else {
                        ToastUtil.show(SfyzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(SfyzActivity.this, StringUtil.getString(error));
                hideWaitDialog();
            }
        });
    }

    private void valiOldMobileVerCode() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost post = new BasePost();
                post.putParam("mobile", "" + mobile);
                post.putParam("verCode", "" + etYzm.getText().toString());
                try {
                    if (NetworkUtil.getNetWorkStatus(SfyzActivity.this)) {
                        // Mirrors validateVerCode with the other endpoint. The mobile sent is the
                        // stored one shown masked above, not anything typed.
                        string = HttpUtils.getBaseDataReturn("mine/valiOldMobileVerCode", post);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getInt("code") == 200) {
                        // A successful check leads to UpPhoneActivity2 instead of
                        // SetPassWordActivity, and this screen is again closed.
                        gotoAct(UpPhoneActivity2.class);
                        finish();
                    } else {
                        ToastUtil.show(SfyzActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
