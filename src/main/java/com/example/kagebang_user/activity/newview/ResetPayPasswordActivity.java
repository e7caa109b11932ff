/*
 * Lets the member set a new six-digit withdrawal password; ResetPayPasswordSmsActivity opens this
 * screen after the SMS code has been verified. findViews limits both fields to numeric password
 * input of at most six characters and wires the title's save button. That button validates the two
 * entries and asks for confirmation in a dialog. Only after confirmation does
 * setPresentationPassword post memberId and the new password to setNewPasswordUrl, closing the
 * screen when the reply carries code 200.
 */
package com.example.kagebang_user.activity.newview;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

//重置提现密码
public class ResetPayPasswordActivity extends BaseActivityGet {


    private EditText etMm1;
    private EditText etMm2;
    private TextView tvRight;


    private void findViews() {
        etMm1 = findViewById(R.id.etMm1);
        etMm2 = findViewById(R.id.etMm2);
        // Both fields share one length filter instance. It stops typing at six characters, so
        // shorter entries still need the length check on save.
        InputFilter inputFilter =
                new InputFilter.LengthFilter(6);//限制6位数
        etMm1.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);  // 数字密码键盘
        etMm1.setFilters(new InputFilter[]{inputFilter});

        etMm2.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);  // 数字密码键盘
        etMm2.setFilters(new InputFilter[]{inputFilter});


        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("重置提现密码");

        //返回键
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //标题右侧按钮
        tvRight = findViewById(R.id.tvRight);
        initRight(tvRight, "保存", new BaseActivity.OnTvRightClick() {
            @Override
            public void click() {
                // The checks run in this order and stop at the first failure: first field empty,
                // second field empty, first field not six characters, then the two entries differ.
                // The second field needs no length check of its own, because a mismatch with a
                // six-character first entry already rejects it.
                if (StringUtil.isEmpty(etMm1.getText().toString())) {
                    ToastUtil.show(ResetPayPasswordActivity.this, "请输入密码!");
                    return;
                }
                if (StringUtil.isEmpty(etMm2.getText().toString())) {
                    ToastUtil.show(ResetPayPasswordActivity.this, "请再次输入密码!");
                    return;
                }

                if (etMm1.getText().toString().length() != 6) {
                    ToastUtil.show(ResetPayPasswordActivity.this, "请输入6位数密码!");
                    return;
                }

                if (!etMm1.getText().toString().equals(etMm2.getText().toString())) {
                    ToastUtil.show(ResetPayPasswordActivity.this, "两次密码输入不一致!");
                    return;
                }
                // Nothing is sent until the user confirms this dialog.
                new BaseHintDialog(ResetPayPasswordActivity.this, "是否保存?", new BaseHintDialog.ClickListener() {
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
    protected void initUI() {
        findViews();
    }

    @Override
    protected void initData() {

    }
    //设置提现密码
    private void setPresentationPassword() {
        showWaitDialog();
        // onRun builds and sends the request and stores the raw reply in string; onUiRun then
        // hides the wait dialog and acts on that reply.
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost bp = new BasePost();
                bp.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                bp.putParam("newPassword", "" + etMm1.getText().toString());
                try {
                    // string stays null when there is no network, so onUiRun returns silently
                    // after the toast shown here. An exception sets it to "" instead, which makes
                    // new JSONObject throw and leads to the failure toast.
                    if (NetworkUtil.getNetWorkStatus(ResetPayPasswordActivity.this)) {
                        string = HttpUtils.getBaseDataReturn(InterfaceUrlContent.setNewPasswordUrl, bp);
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
                    // Code 200 closes the screen. Any other code leaves both entries in place and
                    // shows the server's msg.
                    if (json.getInt("code") == 200) {
                        ToastUtil.show(ResetPayPasswordActivity.this, "密码设置成功");
                        finish();
                    } else {
                        ToastUtil.show(ResetPayPasswordActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(ResetPayPasswordActivity.this, "密码设置失败,请重试");
                }

            }
        }.execute();
    }
}
