package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;

import com.example.kagebang_user.R;
import com.example.kagebang_user.view.MyWebView;

/**
 * An H5 page at url, under title (人脸识别 when none is given: SmrzActivity opens the face check
 * here and asks for its result when the user comes back).
 */
public class H5Activity extends BaseActivityGet {
    private MyWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initUI() {
        mWebView = findViewById(R.id.wv_web);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.GoBack();
                } else {
                    finish();
                }
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tvTitle.setText(extras.getString("title", "人脸识别"));
            mWebView.setJavaScriptEnabled(true);
            mWebView.loadUrl(extras.getString("url", ""));
        }
    }

    @Override
    protected void initData() {
    }
}
