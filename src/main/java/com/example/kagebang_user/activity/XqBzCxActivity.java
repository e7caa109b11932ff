/*
 * Lets the user pick a region and look up its migration restriction criteria. Tapping the address
 * opens SelectCityActivity. The chosen city comes back as a SelectCityEvent5 over EventBus, which
 * stores regionCode, shows the query button and hides any previous result. The query button posts
 * regionCode to buy/migrationCriteriaQuery and shows the returned extend.data, or a no-result
 * text, while hiding the button. EventBus registration happens in initUI and is undone in
 * onDestroy.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.MigrationCriteriaQueryBean;
import com.example.kagebang_user.bean.event.SelectCityEvent5;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//限迁标准查询

public class XqBzCxActivity extends BaseActivityGet {

    private TextView tvAddress, tvTx, tvResult;
    private LinearLayout llResult;
    /**
     * Null until the first SelectCityEvent5 arrives; while it is empty the query does nothing.
     */
    private String regionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xq_bz_cx;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        tvAddress = findViewById(R.id.tvAddress);
        tvTx = findViewById(R.id.tvTx);
        llResult = findViewById(R.id.llResult);
        tvResult = findViewById(R.id.tvResult);

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("限迁标准查询");

        llResult.setVisibility(View.GONE);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes flag 1. The selection returns through selectCityEvent5, not as an
                // activity result.
                bundle.putInt("flag", 1);
                gotoActBundle(SelectCityActivity.class, bundle);
            }
        });
        tvTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                migrationCriteriaQuery();
            }
        });
    }

    @Override
    protected void initUI() {
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
    }

    //限迁条件查询
    private void migrationCriteriaQuery() {
        // With no region chosen, no request is sent and no message is shown.
        if (StringUtil.isEmpty(regionCode)) return;
        showWaitDialog();
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("regionCode", regionCode));
        HttpUtils.getBaseDataReturn(this, getOkHttp(), "buy/migrationCriteriaQuery", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String s) {
                hideWaitDialog();
                if (s == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        MigrationCriteriaQueryBean bean = HttpUtils.fromJson(s, MigrationCriteriaQueryBean.class);
                        if (bean != null) {
                            // If extend is null, the view is left unchanged and the query button
                            // stays visible. An empty data string shows the placeholder instead of
                            // blank text.
                            if (bean.getExtend() != null) {
                                if (StringUtil.isEmpty(bean.getExtend().getData())) {
                                    tvResult.setText("暂无结果");
                                } else {
                                    tvResult.setText(StringUtil.getString(bean.getExtend().getData()));
                                }
                                llResult.setVisibility(View.VISIBLE);
                                // Hides the button after a result; a new city selection brings it
                                // back.
                                tvTx.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtil.show(XqBzCxActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(XqBzCxActivity.this, "数据解析失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(XqBzCxActivity.this, StringUtil.getString(msg));
                hideWaitDialog();
            }
        });
    }

    /**
     * Runs on the main thread, so it can update views directly. Picking a city resets the screen
     * to a state ready for a new query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCityEvent5(SelectCityEvent5 event) {
        if (event != null) {
            tvAddress.setText(StringUtil.getString(event.getFull_name()));
            regionCode = event.getCode();
            tvTx.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so the bus no longer holds this finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
