/*
 * Shows the withdrawal result page with its own status bar colour. Leaving through the back icon
 * or the hardware back key posts FhsyEvent before finishing, and TxActivity subscribes to that
 * event, so the withdrawal form closes too.
 */
package com.example.kagebang_user.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.lxtool.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class TxSuccessActivity extends BaseActivityGet {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tx_success;
    }

    @Override
    protected void initData() {

    }

    private void findViews() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FhsyEvent());
                finish();
            }
        });
    }

    @Override
    protected void initUI() {
        setNeedStatusBarMode(false);
        StatusBarUtil.setStatusBarMode(this, false, R.color.color12A5FF);
        findViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new FhsyEvent());
            finish();
            // Returning true consumes the key so the default back handling does not also run;
            // other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
