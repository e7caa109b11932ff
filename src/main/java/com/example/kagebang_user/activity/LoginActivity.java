/*
 * Drives a phone-number and SMS-code login screen. findViews binds the views, routes four buttons
 * to onClick, and attaches two text watchers that turn the login button blue only when the phone
 * field has exactly 11 characters and a code is entered. The send button posts the number to
 * home/sendVerCode and starts the countdown when the reply code is 200. The login button checks
 * the inputs and the agreement box; loginByVerCode then posts phone and code, saves the returned
 * session fields to shared preferences, sets a push alias, posts a LoginSuccessBean event and
 * closes. The agreement and privacy links open WebActivity, loading their URLs from
 * home/agreementInLoginPage on first use and keeping them in yhxyData.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.AgreementInLoginPageBean;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.LoginByVerCodeBean;
import com.example.kagebang_user.bean.event.LoginSuccessBean;
import com.example.kagebang_user.listener.OnMyClickListener;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.vendorsPush.UpdateDeviceInfoHttp;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivityGet implements View.OnClickListener {


    private CheckBox cb_login;
    private ImageView ivLogo, ivBack, ivClean;
    private TextView tvPhone, tvYzm, tvDl, tvXy, tvYs;
    private EditText edPhone, edYzm;
    private View viewLine, viewLine2;
    private CountDownButton tvSend;
    private LinearLayout llXy;
    /**
     * Null until agreementInLoginPage gets a 200 reply with non-null data; the tvXy and tvYs
     * branches check it to choose between opening the page at once and requesting the URLs first.
     */
    private AgreementInLoginPageBean.ExtendBean.DataBean yhxyData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI() {
        findViews();
        setNeedStatusBarMode(false);

    }

    /**
     * Nothing is loaded up front; the agreement URLs are requested only when a link is first
     * tapped.
     */
    @Override
    protected void initData() {

    }

    /**
     * Send, login and the two agreement links go through this activity's onClick, while the clear
     * and back icons use their own OnMyClickListener instances.
     */
    private void findViews() {
        cb_login = findViewById(R.id.cb_login);
        ivLogo = findViewById(R.id.ivLogo);
        ivBack = findViewById(R.id.ivBack);
        ivClean = findViewById(R.id.ivClean);
        tvPhone = findViewById(R.id.tvPhone);
        edPhone = findViewById(R.id.edPhone);
        viewLine = findViewById(R.id.viewLine);
        tvYzm = findViewById(R.id.tvYzm);
        tvSend = findViewById(R.id.tvSend);
        edYzm = findViewById(R.id.edYzm);
        viewLine2 = findViewById(R.id.viewLine2);
        tvDl = findViewById(R.id.tvDl);
        llXy = findViewById(R.id.llXy);
        tvXy = findViewById(R.id.tvXy);
        tvYs = findViewById(R.id.tvYs);
        tvSend.setOnClickListener(this);
        tvDl.setOnClickListener(this);
        tvXy.setOnClickListener(this);
        tvYs.setOnClickListener(this);

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row does
                // not shift as the user types.
                if (StringUtil.isEmpty(s.toString())) {
                    ivClean.setVisibility(View.INVISIBLE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }

                // Example: "1380013800" has 10 characters and leaves the button grey; an 11th
                // digit plus any code makes it blue. Only the background changes and tvDl stays
                // clickable, so onClick repeats its own checks, and it rejects only fewer than 11
                // characters.
                if(!StringUtil.isEmpty(s.toString())&&edYzm.getText().toString().length()>0&&edPhone.getText().toString().length()==11){

                    tvDl.setBackgroundResource(R.drawable.shape_bg_0f77ff_21);
                }else{
                    tvDl.setBackgroundResource(R.drawable.shape_bg_cdcdcd_21);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the phone watcher's rule from the code field, so the button colour is
                // right whichever field the user fills last.
                if(!StringUtil.isEmpty(s.toString())&&edPhone.getText().toString().length()==11){

                    tvDl.setBackgroundResource(R.drawable.shape_bg_0f77ff_21);
                }else{
                    tvDl.setBackgroundResource(R.drawable.shape_bg_cdcdcd_21);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivClean.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
                // setText fires the phone watcher, which hides this icon again and turns the login
                // button grey.
                edPhone.setText("");
            }
        });
        ivBack.setOnClickListener(new OnMyClickListener() {
            @Override
            public void onMyClickClick(View v) {
               finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvDl:
                // Checks run in order: empty phone, fewer than 11 characters, empty code, unticked
                // agreement box. The first failure shows a toast and returns before any request is
                // sent.
                if ("".equals(edPhone.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号码!");
                    return;
                }
                if (edPhone.getText().toString().length() < 11) {
                    ToastUtil.show(this, "手机号码小于11位!");
                    return;
                }
                if ("".equals(edYzm.getText().toString())) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }

                if(!cb_login.isChecked()){
                    Toast.makeText(this,"请确认同意《卡哥帮用户协议》和《隐私政策》!",Toast.LENGTH_SHORT).show();
                    return;
                }
                loginByVerCode();
                break;

            case R.id.tvSend:
                // Taps are ignored while isFinish returns false, so no second code can be
                // requested during the countdown.
                if (tvSend.isFinish()) {
                    if ("".equals(edPhone.getText().toString())) {
                        ToastUtil.show(this, "请输入手机号码!");
                        return;
                    }
                    if (edPhone.getText().toString().length() < 11) {
                        ToastUtil.show(this, "手机号码小于11位!");
                        return;
                    }
                    sendVerCode();
                }

                break;
            case R.id.tvXy:

                // With cached URLs the page opens directly; otherwise agreementInLoginPage(0)
                // fetches them and opens the user agreement when the reply arrives.
                if(yhxyData!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("url",yhxyData.getUserAgreementUrl());
                    bundle.putString("title","用户协议");
                    gotoActBundle(WebActivity.class,bundle);
                }else{
                    agreementInLoginPage(0);
                }

                break;
            case R.id.tvYs:
                if(yhxyData!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("url",yhxyData.getPrivacyPolicyUrl());
                    bundle.putString("title","隐私政策");
                    gotoActBundle(WebActivity.class,bundle);
                }else{
                    // Flag 1 makes agreementInLoginPage open the privacy policy instead.
                    agreementInLoginPage(1);
                }
                break;
        }
    }

    /**
     * The request is asynchronous; the wait dialog is hidden in both callbacks. A null result
     * hides it and returns with no toast.
     */
    private void sendVerCode() {
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("mobile", StringUtil.getString(edPhone.getText().toString())));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "home/sendVerCode", list, new HttpUtils.HttpResult() {

            @Override
            public void onSuccess(int statusCode, String result) {
                hideWaitDialog();
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The countdown starts only on code 200, so after a failed send the user can
                    // tap again at once. Any other code shows the server's msg; a missing code or
                    // msg key throws JSONException and lands in the generic error toast.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.show(LoginActivity.this, "发送成功");
                        tvSend.start();
                    } else {
                        ToastUtil.show(LoginActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, "数据获取异常,请稍后重试！");
                }

            }

            @Override
            public void onFailure(int statusCode, String errMesage) {
                ToastUtil.show(LoginActivity.this, StringUtil.getString(errMesage));
                hideWaitDialog();
            }
        });
    }

    /**
     * The UiTask's result field carries the response of the synchronous HttpUtils call made in
     * onRun over to onUiRun, which parses it and updates the screen.
     */
    private void loginByVerCode() {
        showWaitDialog();
        new UiTask() {
            // Stays null when there is no network, when the request throws, or when the call
            // returns null, and onUiRun treats all of these as failure.
            String		result	= null;
            @Override
            public void onRun() {
                BasePost l = new BasePost();
                l.putParam("mobile", StringUtil.getString(edPhone.getText().toString()));
                l.putParam("verCode", StringUtil.getString(edYzm.getText().toString()));
                try {
                    // When offline no request is made, and onUiRun then also shows the generic
                    // error toast because result is still null.
                    if(NetworkUtil.getNetWorkStatus(LoginActivity.this)){
                        result = HttpUtils.getBaseDataReturn("home/loginByVerCode", l);
                    }else{
                        ToastUtil.show(BaseActivity.context, "请先连接网络");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {

                if (result == null) {
                    ToastUtil.show(LoginActivity.this, "数据获取异常,请稍后重试！");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // On code 200 with a missing extend or data object, only the finally block
                    // runs: no toast, and the activity stays open.
                    if (jsonObject.getInt("code") == 200) {
                        LoginByVerCodeBean loginByVerCodeBean = HttpUtils.fromJson(result, LoginByVerCodeBean.class);
                        if (loginByVerCodeBean != null) {
                            if (loginByVerCodeBean.getExtend() != null) {
                                if (loginByVerCodeBean.getExtend().getData() != null) {

                                    LoginByVerCodeBean.ExtendBean.DataBean dataBean = loginByVerCodeBean.getExtend().getData();
                                    // The preferences are written before the event is posted
                                    // below, so any subscriber that reads them sees the new
                                    // session. registry_type and certification_status are stored
                                    // as ints without StringUtil.getString.
                                    SharedPreferencesUtil.saveString("token", StringUtil.getString(dataBean.getToken()));
                                    SharedPreferencesUtil.saveString("memberId", StringUtil.getString(dataBean.getUserInfo().getMember_id()));
                                    SharedPreferencesUtil.saveString("registry_date",StringUtil.getString(dataBean.getUserInfo().getRegistry_date()));
                                    SharedPreferencesUtil.saveString("gender",StringUtil.getString(dataBean.getUserInfo().getGender()));
                                    SharedPreferencesUtil.saveString("avatar_url",StringUtil.getString(dataBean.getUserInfo().getAvatar_url()));
                                    SharedPreferencesUtil.saveInt("registry_type",dataBean.getUserInfo().getRegistry_type());
                                    SharedPreferencesUtil.saveString("nickname",StringUtil.getString(dataBean.getUserInfo().getNickname()));
                                    SharedPreferencesUtil.saveString("mobile", StringUtil.getString(dataBean.getUserInfo().getMobile()));
                                    SharedPreferencesUtil.saveInt("certification_status",dataBean.getUserInfo().getCertification_status());
                                    SharedPreferencesUtil.saveString("id_card_positive_url",StringUtil.getString(dataBean.getUserInfo().getId_card_positive_url()));//身份证正面照
                                    SharedPreferencesUtil.saveString("id_card_back_url",StringUtil.getString(dataBean.getUserInfo().getId_card_back_url()));//身份证背面照
                                    SharedPreferencesUtil.saveString("username",StringUtil.getString(dataBean.getUserInfo().getUsername()));


                                    // When serviceInfo is absent, the phone_number and service_url
                                    // keys are not written by this login.
                                    if (dataBean.getServiceInfo() != null) {
                                        SharedPreferencesUtil.saveString("phone_number", StringUtil.getString(dataBean.getServiceInfo().getPhone_number()));
                                        SharedPreferencesUtil.saveString("service_url", StringUtil.getString(dataBean.getServiceInfo().getService_url()));
                                    }

                                    // Sets the JPush alias to the member id with sequence 1, then
                                    // announces the login, runs the application's push setup and
                                    // device-info upload, and closes the screen last.
                                    JPushInterface.setAlias(LoginActivity.this, 1, dataBean.getUserInfo().getMember_id());
                                    EventBus.getDefault().post(new LoginSuccessBean());
                                    ToastUtil.show(LoginActivity.this, "登录成功");
                                    KaGeBangApplication.getInstance().setPushNotification();
                                    UpdateDeviceInfoHttp.setDeviceInfo(LoginActivity.this);
                                    finish();

                                }
                            }
                        }
                    } else {
                        ToastUtil.show(LoginActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, "数据获取异常,请稍后重试！");
                }
                finally {
                    // Hides the dialog on the success, server-error and parse-error paths; the
                    // null-result return above comes before this try block.
                    hideWaitDialog();
                }
            }
        }.execute();
    }

    /**
     * flag 0 opens the user agreement and any other value opens the privacy policy. The request
     * sends an empty parameter list.
     */
    private	void agreementInLoginPage(int flag) {
        showWaitDialog();

        List<JsonBean> list = new ArrayList<>();
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "home/agreementInLoginPage", list, new HttpUtils.HttpResult() {

            @Override
            public void onSuccess(int statusCode, String result) {
                hideWaitDialog();
                if (result == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getInt("code") == 200) {
                        Bundle bundle;
                        AgreementInLoginPageBean  agreementInLoginPageBean  = HttpUtils.fromJson(result, AgreementInLoginPageBean.class);
                        if (agreementInLoginPageBean  != null) {
                            if (agreementInLoginPageBean.getExtend() != null) {
                                if (agreementInLoginPageBean.getExtend().getData() != null) {
                                    // Caching the data lets later taps on either link skip this
                                    // request.
                                    yhxyData=agreementInLoginPageBean.getExtend().getData();

                                    if(flag==0){
                                        bundle=new Bundle();
                                        bundle.putString("url",yhxyData.getUserAgreementUrl());
                                        bundle.putString("title","用户协议");
                                    }else{
                                        bundle=new Bundle();
                                        bundle.putString("title","隐私政策");
                                        bundle.putString("url",yhxyData.getPrivacyPolicyUrl());
                                    }

                                    // WebActivity receives the page address under "url" and the
                                    // heading under "title".
                                    gotoActBundle(WebActivity.class,bundle);

                                }
                            }
                        }
                    }
                    else {
                        ToastUtil.show(LoginActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(LoginActivity.this, "数据获取异常,请稍后重试！");
                }

            }

            @Override
            public void onFailure(int statusCode, String errMesage) {
                // yhxyData stays null after a failure, so the next tap on either link sends the
                // request again.
                ToastUtil.show(LoginActivity.this, StringUtil.getString(errMesage));
                hideWaitDialog();
            }
        });
    }

}
