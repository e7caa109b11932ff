/*
 * Shows the screen for a rejected shop application or annual review. It reads a reason, an
 * explanation and a category from the intent extras and puts the texts into the two explanation
 * views. A category of "1" switches the title text. Confirm opens a web page whose URL is built
 * from the stored member id and the category. A static reference exposes the live instance until
 * it is destroyed.
 */
package com.example.kagebang_user.activity.newview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.activity.BaseActivityGet;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.lxtool.util.SharedPreferencesUtil;

public class ApplyShopNoPassActivity extends BaseActivityGet implements View.OnClickListener {

    private TextView tv_cancel, tv_sure, tv_explan_1, tv_explan_2;
    /**
     * Set in initUI and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance never wipes a newer one's reference.
     */
    public static ApplyShopNoPassActivity getInstance;
    private String explain;
    private String category;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_shop_nopass;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initUI() {
        getInstance = this;

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tvTitle = findViewById(R.id.tvTitle);
        tv_explan_1 = findViewById(R.id.tv_explan_1);
        tv_explan_2 = findViewById(R.id.tv_explan_2);

        tvTitle.setText("申请开店");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // Without extras, explain and category stay null, so the default explanation text and
        // title are kept.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String reason = bundle.getString("reason", "");
            tv_explan_2.setText(reason + "");
            explain = bundle.getString("explain");
            category = bundle.getString("category");
        }

        // An empty or missing explain keeps whatever the layout already shows in the first
        // explanation view.
        if (!TextUtils.isEmpty(explain)) {
            tv_explan_1.setText(explain);
        }
        // The constant-first equals handles a null category; any value other than "1" keeps the
        // shop-opening title.
        if ("1".equals(category)) {
            tvTitle.setText("年审认证");
        }

    }

    private void requestData() {

    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                Bundle bundle = new Bundle();
                // The title passed on follows the same category rule used for this screen's own
                // title.
                if ("1".equals(category)) {
                    bundle.putString("title", "年审认证");
                } else {
                    bundle.putString("title", "申请开店");
                }
                // The member id falls back to an empty string when none is stored, and category is
                // passed as-is, so it may be null.
                bundle.putString("url", String.format(H5UrlContent.openShopDataPageH5Url, SharedPreferencesUtil.getString("memberId", "") + "", category));
                gotoActBundle(ApplyShopWebAtivity.class, bundle);
                break;
        }
    }
}
