/*
 * Lets the user set the privacy password that hides displayed data: a digit-only code of at most
 * six characters, typed twice. The Submit button in the title bar checks that both fields are
 * filled and equal, asks for confirmation, and then calls setPresentationPassword. That method
 * sends memberId and the password to mine/setPresentationPassword inside a UiTask. It posts
 * SetPassWordEvent and closes the screen only when the server answers with code 200.
 */
package com.example.kagebang_user.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.SetPassWordEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//设置显示隐私密码
public class SetPassWordActivity extends BaseActivityGet {

    private EditText etMm1, etMm2;
    private TextView tvRight;

    private void findViews() {
        etMm1 = (EditText) findViewById(R.id.etMm1);
        etMm2 = (EditText) findViewById(R.id.etMm2);
        //密码限制为六位
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        // The number-password input type brings up a numeric keypad and masks the digits. The
        // LengthFilter stops input past six characters.
        etMm1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etMm1.setFilters(filters);
        etMm2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etMm2.setFilters(filters);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("设置密码");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetPassWordActivity.this.finish();
            }
        });
        tvRight = (TextView) findViewById(R.id.tvRight);
        // The checks run in order and stop at the first failure. Empty first field, then empty
        // second field, then a mismatch each show their own toast before any dialog opens.
        initRight(tvRight, "提交", new OnTvRightClick() {
            @Override
            public void click() {
                if (StringUtil.isEmpty(etMm1.getText().toString())) {
                    ToastUtil.show(SetPassWordActivity.this, "请输入密码!");
                    return;
                }
                if (StringUtil.isEmpty(etMm2.getText().toString())) {
                    ToastUtil.show(SetPassWordActivity.this, "请再次输入密码!");
                    return;
                }
                // Plain string equality: "12345" and "123456" differ, so the user is told the
                // entries do not match.
                if (!etMm1.getText().toString().equals(etMm2.getText().toString())) {
                    ToastUtil.show(SetPassWordActivity.this, "两次密码输入不一致!");
                    return;
                }
                // The request is sent only if the user confirms the save prompt.
                new BaseHintDialog(SetPassWordActivity.this, "是否保存?", new BaseHintDialog.ClickListener() {
                    @Override
                    public void click() {
                        setPresentationPassword();
                    }
                }).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pass_word;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        findViews();
    }

    //设置、修改密码
    private void setPresentationPassword() {
        // Shows the wait dialog before the task starts. onUiRun hides it on every path, including
        // when no response was received.
        showWaitDialog();
        new UiTask() {
            // Holds the raw response from onRun for onUiRun. It stays null when there is no
            // network or the request throws.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                basePost.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                // Only etMm1 is sent. The earlier equality check guarantees etMm2 holds the same
                // text.
                basePost.putParam("presentationPassword", "" + etMm1.getText().toString());
                try {
                    // Without a network only a toast is shown, and string stays null, so onUiRun
                    // just hides the wait dialog.
                    if (NetworkUtil.getNetWorkStatus(SetPassWordActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/setPresentationPassword", basePost);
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
                // A null response ends here with no message, because any cause has already been
                // toasted or logged in onRun.
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Success notifies SetPassWordEvent subscribers and closes the screen. Any
                    // other code shows the server's msg and keeps the form open for another try.
                    if (jsonObject.getInt("code") == 200) {
                        EventBus.getDefault().post(new SetPassWordEvent());
                        SetPassWordActivity.this.finish();
                    } else {
                        ToastUtil.show(SetPassWordActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
}
