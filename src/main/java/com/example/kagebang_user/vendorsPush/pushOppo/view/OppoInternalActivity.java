/*
 * Opened by an Oppo notification tap: both a fresh start and a reused instance route through
 * JumpToActivity, then close.
 */
package com.example.kagebang_user.vendorsPush.pushOppo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kagebang_user.vendorsPush.JumpToActivity;

/**
 * oppo消息推送点击动作类
 */
public class OppoInternalActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Covers the case where this activity is already running, in which onCreate is not called
        // again.
        setInitIntent(intent);
    }

    private void setInitIntent(Intent intent) {

        //直接跳转首页即可
        JumpToActivity.JumpToMain(this);
        finish();
    }
}
