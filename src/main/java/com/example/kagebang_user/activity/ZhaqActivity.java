/*
 * Account security screen with three entries: resetting the pay password, changing the phone
 * number, and cancelling the account. The cancellation row is shown only when "mine/showLogOff"
 * answers with data "0". The activity registers with EventBus in initUI and unregisters in
 * onDestroy; while registered, any UpPhoneEvent closes it.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.newview.ResetPayPasswordSmsActivity;
import com.example.kagebang_user.bean.event.UpPhoneEvent;
import com.example.kagebang_user.bean.newbean.mine.ShowLogOffBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaqActivity extends BaseActivityGet implements View.OnClickListener {

    private LinearLayout llLogout;
    private BaseHintDialog hintDialog;
    private TextView tvGhsjh;
    private TextView tvResetPaypassword;

    private void findViews() {
        tvGhsjh = (TextView) findViewById(R.id.tvGhsjh);
        tvResetPaypassword = (TextView) findViewById(R.id.tv_reset_paypassword);
        tvResetPaypassword.setOnClickListener(this);
        tvGhsjh.setOnClickListener(this);

        llLogout = (LinearLayout) findViewById(R.id.ll_logout);
        llLogout.setOnClickListener(this);
        // The request is sent only after llLogout is bound, because the callback changes its
        // visibility.
        getLogoutBol();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("账号安全");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_zh_aq;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // The guard keeps a second initUI call from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_paypassword:
                Bundle bundle = new Bundle();
                // An empty bundle is passed; the reset screen gets no extras from here.
                gotoActBundle(ResetPayPasswordSmsActivity.class, bundle);
                break;
            case R.id.tvGhsjh:
                // Changing the phone starts by verifying the old one: SfyzActivity flag 1, then
                // UpPhoneActivity2.
                Bundle phoneBundle = new Bundle();
                phoneBundle.putInt("flag", 1);
                gotoActBundle(SfyzActivity.class, phoneBundle);
                break;
            case R.id.ll_logout:
                // A new dialog is built on every tap. Confirming only shows a toast message.
                hintDialog = new BaseHintDialog(ZhaqActivity.this, "提示", "确定注销账号？", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        Toast.makeText(ZhaqActivity.this,"您已提交注销用户申请,等待平台1-3个工作日内处理!",Toast.LENGTH_SHORT).show();
                    }
                });
                hintDialog.show();
                break;
        }

    }

    /**
     * Delivered on the main thread, so finish is called on the UI thread. Any UpPhoneEvent closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpPhoneEvent(UpPhoneEvent messageEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private void getLogoutBol() {
        // The request is sent with null parameters.
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "mine/showLogOff", null, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String result) {
                if (result == null) {
                    return;
                }
                Log.d("fzw",result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("code") == 200) {
                        ShowLogOffBean logOffBean = HttpUtils.fromJson(result, ShowLogOffBean.class);
                        if (logOffBean == null || logOffBean.extend == null) {
                            return;
                        }
                        // data is compared as the string "0". Any other value, a missing extend, a
                        // non-200 code or a null result leaves the row's visibility as the layout
                        // set it.
                        if ("0".equals(logOffBean.extend.data)) {
                            llLogout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the row simply keeps its layout visibility.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

}
