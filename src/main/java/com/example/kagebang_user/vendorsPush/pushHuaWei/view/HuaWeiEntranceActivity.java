/*
 * Entry point for Huawei notification taps: each onResume routes through JumpToActivity and then
 * finishes, so this activity never stays on screen.
 */
package com.example.kagebang_user.vendorsPush.pushHuaWei.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.kagebang_user.vendorsPush.JumpToActivity;

/**
 * 华为消息推送点击入口类
 */
public class HuaWeiEntranceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setInitIntent(Intent intent) {

        System.out.println("华为获取的Bundle------" + "intent = ");
        JumpToActivity.JumpToMain(HuaWeiEntranceActivity.this);
        // Finishing right after routing keeps the back button from returning to this blank
        // activity.
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent mIntent = getIntent();
        setInitIntent(mIntent);
    }
}
