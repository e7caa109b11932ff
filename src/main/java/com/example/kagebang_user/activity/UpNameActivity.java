/*
 * Edits the member's nickname. The save action checks that the field is not empty, asks for
 * confirmation in a dialog, then posts mine/updateNickname with the member id from preferences. On
 * success it stores the new name under "nickname" in preferences, broadcasts it in a
 * NikeNameUploadEvent and closes; a server error shows the returned msg and leaves the screen
 * open.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.NikeNameUploadEvent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.lxtool.okhttp.BasePost;
import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.thread.UiTask;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UpNameActivity extends BaseActivityGet {
    private TextView tvRight;
    private EditText etText;
    /**
     * Created on the first save tap and reused after that. Its callback reads etText when it runs,
     * so edits made after the first tap are still sent.
     */
    private BaseHintDialog baseHintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_name;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        etText = findViewById(R.id.etText);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("昵称");
        tvRight = findViewById(R.id.tvRight);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRight(tvRight, "保存", new OnTvRightClick() {
            @Override
            public void click() {
                // Only an empty field is refused here; no length check is made before the request.
                if (StringUtil.isEmpty(etText.getText().toString())) {
                    ToastUtil.show(UpNameActivity.this, "您还未输入");
                    return;
                }
                if (baseHintDialog == null) {
                    baseHintDialog = new BaseHintDialog(UpNameActivity.this, "是否保存", new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            updateNickname();
                        }
                    });
                }
                baseHintDialog.show();

            }
        });
    }

    @Override
    protected void initUI() {
        findViews();
    }

    /**
     * The field is read in onRun for the request, then read again in onUiRun for the stored
     * preference and the event.
     */
    private void updateNickname() {
        showWaitDialog();
        new UiTask() {
            String result = null;

            @Override
            public void onRun() {
                BasePost postParams = new BasePost();
                postParams.putParam("memberId", "" + SharedPreferencesUtil.getString("memberId", ""));
                postParams.putParam("newNickname", etText.getText().toString());
                try {
                    // When offline, result stays null and onUiRun only hides the wait dialog. A
                    // thrown request leaves "", which onUiRun reports; the screen stays open.
                    if (NetworkUtil.getNetWorkStatus(UpNameActivity.this)) {
                        result = HttpUtils.getBaseDataReturn("mine/updateNickname", postParams);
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
                    // Preferences are written before the event is posted, so a subscriber that
                    // reads "nickname" from preferences already sees the new value.
                    if (code == 200) {
                        SharedPreferencesUtil.saveString("nickname", etText.getText().toString());
                        EventBus.getDefault().post(new NikeNameUploadEvent(etText.getText().toString()));
                        finish();
                    } else {
                        ToastUtil.show(UpNameActivity.this, jsonRoot.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached for any body that cannot be parsed as JSON or that lacks code; the
                    // toast asks the user to try again later.
                    ToastUtil.show(UpNameActivity.this, "保存失败，请稍后重试");
                }
            }
        }.execute();
    }
}
