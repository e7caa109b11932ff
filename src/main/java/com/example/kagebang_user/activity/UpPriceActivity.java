/*
 * Lets the user enter a price for the vehicle named by the "vehicleId" extra and submits it after
 * a confirmation. initUI reads the extra. findViews wires the back button, the "确定" button and the
 * input filter, which allows at most three integer digits and two decimals. Confirming the dialog
 * calls updateNickname, which posts memberId, the scaled price and vehicleId to
 * "mine/modifySellingPrice". A reply with code 200 posts PriceUploadEvent on EventBus and closes
 * the screen; any other code shows the server's "msg".
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.PriceUploadEvent;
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

public class UpPriceActivity extends BaseActivityGet {

    /**
     * Read once from the intent extras in initUI; stays null when the activity was started without
     * extras.
     */
    private String vehicleId;

    //输入框
    private EditText etText;
    private TextView tvRight;

    private BaseHintDialog baseHintDialog;

    @Override
    protected void initUI() {
        findViews();
        //获取到的传递过来的数据
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            vehicleId = bundle.getString("vehicleId");
        }
    }

    private void findViews() {
        etText = findViewById(R.id.etText);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("编辑价格");
        tvRight = findViewById(R.id.tvRight);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty field only shows a toast; otherwise the confirm dialog decides whether the
        // price is saved.
        initRight(tvRight, "确定", new OnTvRightClick() {
            @Override
            public void click() {
                if(StringUtil.isEmpty(etText.getText().toString())){
                    ToastUtil.show(UpPriceActivity.this,"您还未输入");
                }else {
                    // Built on the first confirm tap with text and reused afterwards, so each
                    // later tap shows the same dialog with the same callback to updateNickname.
                    if (baseHintDialog == null){
                        baseHintDialog = new BaseHintDialog(UpPriceActivity.this,"是否保存", new BaseHintDialog.ClickListener() {
                            @Override
                            public void click() {
                                updateNickname();
                            }
                        });
                    }
                    baseHintDialog.show();
                }

            }
        });

        // lengthFilter is a field initializer, so it is already set when findViews runs from
        // initUI.
        etText.setFilters(new InputFilter[]{lengthFilter});
    }
    /**
     * 限制输入：小数点后最多两位，无小数点时最多三位
     */
    private InputFilter lengthFilter = new InputFilter() {
        // Returning null keeps the typed text, "" drops it and any other value replaces it. The
        // checks look at dest, the text before the edit, with dstart/dend as the edit range.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            //当输入第一个数为“.”时，变为”0.“
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            //已输入的内容含有小数点，且小数点后已有两位、光标位于小数部分时，不再接受输入
            if (dest.toString().contains(".")) {
                String[] split = dest.toString().split("\\.");
                // Example: dest "12.34" (length 5) with the cursor after the point (dstart 3)
                // gives 5 - 3 = 2 < 3, so the input is rejected. At dstart 2, before the point,
                // the result is 3, so the integer part can still be edited. For "12." split yields
                // one piece, so decimals are still accepted.
                if (split.length > 1 && split[1].length() == 2 && dest.length() - dstart < 3) {
                    return "";
                }
                //当Dest中无小数点时，source即以点“.”的形式输入时，当小数点后含有两位数时，return ""
            } else if (source.equals(".")) {
                // Counts the digits that would follow the new point: for dest "123", a point at
                // dend 1 leaves two digits and is kept, while at dend 0 it leaves three and is
                // dropped.
                if (dest.length() - dend > 2) {
                    return "";
                }
            } else if (dest.toString().length() == 3) {
                // With no point, the integer part stops at three digits: "123" rejects a fourth
                // digit. A "." typed here takes the branch above instead and is accepted if at
                // most two digits follow it.
                return "";
            }
            return null;
        }
    };

    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_price;
    }

    /**
     * Shows the wait dialog; onRun sends the request and stores the reply text in the shared
     * string field for onUiRun to read.
     */
    private void updateNickname() {
        showWaitDialog();
        new UiTask() {
            String string = null;

            @Override
            public void onRun() {
                BasePost db = new BasePost();
                db.putParam("memberId", SharedPreferencesUtil.getString(("memberId"), "") + "");
                // The entered value is multiplied by 10000 before sending, so "12.5" is sent as
                // "125000.0".
                db.putParam("price", (Double.parseDouble(etText.getText().toString()) * 10000) + "");
                db.putParam("vehicleId", vehicleId);
                try {
                    // With no network the request is skipped and string stays null.
                    if (NetworkUtil.getNetWorkStatus(UpPriceActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("mine/modifySellingPrice", db);
                    }else {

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
                // A null response (offline) only hides the wait dialog; a thrown request leaves "",
                // which the catch below reports.
                if(string==null){
                    return;
                }
                try {
                    JSONObject json = new JSONObject(string);
                    // Only code 200 posts PriceUploadEvent and closes the screen; any other code
                    // keeps the screen open and shows the server's msg.
                    if (json.getInt("code") == 200) {
                        EventBus.getDefault().post(new PriceUploadEvent());
                        finish();
                    } else {
                        ToastUtil.show(UpPriceActivity.this,json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for the "" left by a failed request, and for a reply that is not
                    // JSON or has no "code".
                    ToastUtil.show(UpPriceActivity.this, "保存失败，请重试");
                }
            }
        }.execute();
    }
}
