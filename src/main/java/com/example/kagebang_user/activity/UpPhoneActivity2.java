/*
 * Changes the member's phone number in two steps. First a code is requested for the new number
 * through mine/sendVerCodeForValidate. Then mine/bandingNewMobile is posted with the old number
 * from preferences, the new number and the code. Both buttons go through one onClick, which checks
 * the inputs first. A successful change broadcasts UpPhoneEvent and closes the screen.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.UpPhoneEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.CountDownButton;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpPhoneActivity2 extends BaseActivityGet implements View.OnClickListener {
    private TextView tvBd;
    private EditText edPhone, edYzm;
    /**
     * A countdown button: isFinish gates resending, and start() begins the wait once a code has
     * been sent.
     */
    private CountDownButton tvSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_phone2;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        edPhone = findViewById(R.id.edPhone);
        edYzm = findViewById(R.id.edYzm);
        tvSend = findViewById(R.id.tvSend);
        tvBd = findViewById(R.id.tvBd);
        tvSend.setOnClickListener(this);
        tvBd.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("更换手机号");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        findViews();
    }

    @Override
    public void onClick(View v) {
        // Both branches check only for empty text and a minimum length of 11; nothing here checks
        // for digits or an upper length.
        switch (v.getId()) {
            case R.id.tvSend:
                // While the countdown runs, taps are ignored without any toast.
                if (tvSend.isFinish()) {//倒计时结束后才可再次发送
                    if ("".equals(edPhone.getText().toString())) {
                        ToastUtil.show(UpPhoneActivity2.this, "请输入手机号码!");
                    } else if (edPhone.getText().toString().length() < 11) {
                        ToastUtil.show(UpPhoneActivity2.this, "手机号码小于11位!");
                    } else {
                        sendVerCode();
                    }
                }
                break;
            case R.id.tvBd:
                // return leaves onClick directly, so no request is made. The code field is checked
                // only after the phone number passes.
                if ("".equals(edPhone.getText().toString())) {
                    ToastUtil.show(UpPhoneActivity2.this, "请输入手机号码!");
                    return;
                }
                if (edPhone.getText().toString().length() < 11) {
                    ToastUtil.show(UpPhoneActivity2.this, "手机号码小于11位!");
                    return;
                }
                if ("".equals(edYzm.getText().toString())) {
                    ToastUtil.show(UpPhoneActivity2.this, "请输入验证码!");
                    return;
                }
                bandingNewMobile();
                break;
        }
    }

    /**
     * Uses the callback form of HttpUtils, and both callbacks hide the wait dialog.
     */
    private void sendVerCode() {
        showWaitDialog();
        List<JsonBean> paramposts = new ArrayList<>();
        paramposts.add(new JsonBean("mobile", StringUtil.getString(edPhone.getText().toString())));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/sendVerCodeForValidate", paramposts, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int statusCode, String response) {
                hideWaitDialog();
                // A null body or malformed JSON ends with the dialog hidden, no toast and no
                // countdown, so the user can tap again at once.
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonRoot = new JSONObject(response);
                    int code = jsonRoot.getInt("code");
                    if (code == 200) {
                        ToastUtil.show(UpPhoneActivity2.this, "发送成功");
                        // The countdown starts only here, so a rejected request leaves the button
                        // free for another try.
                        tvSend.start();
                    } else {
                        ToastUtil.show(UpPhoneActivity2.this, jsonRoot.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                ToastUtil.show(UpPhoneActivity2.this, StringUtil.getString(response));
                hideWaitDialog();
            }
        });

    }

    // 绑定新的手机号码
    private void bandingNewMobile() {
        // oldMobile comes from the "mobile" preference. This method does not write the new number
        // back to preferences.
        showWaitDialog();
        new UiTask() {
            String result = null;

            @Override
            public void onRun() {
                BasePost postParams = new BasePost();
                postParams.putParam("oldMobile", SharedPreferencesUtil.getString("mobile", ""));
                postParams.putParam("newMobile", StringUtil.getString(edPhone.getText().toString()));
                postParams.putParam("verCode", StringUtil.getString(edYzm.getText().toString()));
                try {
                    // When offline, result stays null and onUiRun only hides the wait dialog. A
                    // thrown request leaves "", which onUiRun reports as a failure.
                    if (NetworkUtil.getNetWorkStatus(UpPhoneActivity2.this)) {
                        result = HttpUtils.getBaseDataReturn("mine/bandingNewMobile", postParams);
                    } else {
                        ToastUtil.show(context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonRoot = new JSONObject(result);
                    int code = jsonRoot.getInt("code");
                    // On success, control passes to UpPhoneEvent subscribers and the screen
                    // closes. Any other code shows the server's msg and keeps the inputs so the
                    // user can correct them.
                    if (code == 200) {
                        EventBus.getDefault().post(new UpPhoneEvent());
                        finish();
                    } else {
                        ToastUtil.show(UpPhoneActivity2.this, jsonRoot.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not JSON or lacks code; the toast asks the user to
                    // try again later.
                    ToastUtil.show(UpPhoneActivity2.this, "更换手机号失败,请稍后重试");
                }
            }
        }.execute();
    }
}
