/*
 * Verifies the member by SMS before the withdrawal password can be reset. initUI shows the stored
 * mobile number with its middle digits masked. Tapping send posts memberId to
 * sendVerCodeForResetUrl and starts the countdown button only when the reply carries code 200. The
 * confirm button requires a non-empty code, then validateVerCode posts memberId and the code to
 * validateVerCodeOfResetUrl and, on code 200, moves on to ResetPayPasswordActivity.
 */
package com.example.kagebang_user.activity.newview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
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

//重置提现密码
public class ResetPayPasswordSmsActivity extends BaseActivityGet implements View.OnClickListener {

    private String mobile;
    private TextView tvPhone;
    private EditText etYzm;
    /**
     * This button both triggers a send and, through start(), runs its countdown after a successful
     * send.
     */
    private CountDownButton tvSend;
    private TextView tvQr;
    private int flag = 0;

    private void findViews() {
        tvPhone = findViewById(R.id.tvPhone);
        etYzm = findViewById(R.id.etYzm);
        tvSend = findViewById(R.id.tvSend);
        tvQr = findViewById(R.id.tvQr);


        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("身份验证");

        //返回键
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Send taps go through this activity's onClick, while the confirm button uses its own
        // OnMyClickListener below.
        tvSend.setOnClickListener(this);

        //确认按钮
        tvQr.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                if (StringUtil.isEmpty(etYzm.getText().toString())) {
                    ToastUtil.show(ResetPayPasswordSmsActivity.this, "请输入验证码!");
                    return;
                }
                validateVerCode();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sfyz;
    }

    @Override
    protected void initUI() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            flag = b.getInt("flag");
        }
        findViews();
        // The masking below needs mobile to have at least 7 characters. With fewer, including the
        // empty default, substring throws StringIndexOutOfBoundsException.
        mobile = SharedPreferencesUtil.getString("mobile", "");
        String mobileStart = mobile.substring(0, 3);
        // For an 11-digit number this keeps the first 3 and the last 4 digits, so the shown number
        // is 3 + 4 + 4 = 11 characters including the four asterisks.
        String mobileEnd = mobile.substring(7, mobile.length());

        SpannableString sStr = new SpannableString("请验证您的手机号 " + mobileStart + "****" + mobileEnd+" 以进行下一步操作");
        //根据获取要变色的关键字位置
        sStr.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 9, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.setText(sStr);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only tvSend is handled here.
        if (v == tvSend) {
            sendVerCode();
        }
    }

    //发送验证吗到手机
    private void sendVerCode() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));//用户Id
        HttpUtils.getBaseDataReturn(this, getOkHttp(), InterfaceUrlContent.sendVerCodeForResetUrl, list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int state, String strMsg) {
                hideWaitDialog();
                if (strMsg == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(strMsg);
                    // The countdown starts only on code 200, so a rejected send leaves the button
                    // ready for another tap.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(ResetPayPasswordSmsActivity.this, "发送成功");
                        if (tvSend != null) {
                            tvSend.start();
                        }
                    } else {
                        ToastUtil.show(ResetPayPasswordSmsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged: no toast appears and the countdown does
                    // not start.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int state, String strMsg) {
                ToastUtil.show(ResetPayPasswordSmsActivity.this, StringUtil.getString(strMsg));
                hideWaitDialog();
            }
        });
    }

    //验证验证码
    private void validateVerCode() {
        showWaitDialog();
        // Follows the same pattern as the reset screen. string stays null without network, so
        // onUiRun returns silently, and an exception sets it to "", so the JSON parse fails and
        // the retry toast is shown.
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost bp = new BasePost();
                //用户id
                bp.putParam("memberId", SharedPreferencesUtil.getString("memberId", ""));
                //验证码
                bp.putParam("verCode", "" + etYzm.getText().toString());

                try {
                    if (NetworkUtil.getNetWorkStatus(ResetPayPasswordSmsActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.validateVerCodeOfResetUrl, bp);
                    } else {
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "";
                }

            }

            @Override
            public void onUiRun() {
                hideWaitDialog();
                if (string == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    if (json.getInt("code") == 200) {
                        // Finishing after opening the reset screen keeps this verification step
                        // off the back stack, so going back from the reset screen does not return
                        // here.
                        gotoAct(ResetPayPasswordActivity.class);
                        finish();
                    } else {
                        ToastUtil.show(ResetPayPasswordSmsActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ResetPayPasswordSmsActivity.this, "验证失败，请重试");
                }

            }
        }.execute();
    }
}
