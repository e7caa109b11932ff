/*
 * Shows a fixed confirmation screen whose title reports a successful submission; its only action
 * is the back button, which closes it.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.TextView;

import com.example.kagebang_user.R;

public class SubSellCarActivity extends BaseActivityGet {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_sell_car;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        // tvTitle is inherited from BaseActivityGet.
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("提交成功");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        findViews();
    }


}
