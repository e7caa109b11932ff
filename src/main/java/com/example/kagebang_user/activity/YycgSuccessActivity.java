/*
 * Confirmation screen whose every exit path first posts an FhsyEvent on the default EventBus and
 * then closes. The back arrow, tvFinish and the system back key just close the screen. tvYyList
 * also opens MyBuyCarActivity.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.TextView;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.lxtool.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class YycgSuccessActivity extends BaseActivityGet {

    private TextView tvFinish;
    private TextView tvYyList;


    private void findViews() {
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        tvYyList = (TextView) findViewById(R.id.tvYyList);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FhsyEvent());
                finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FhsyEvent());
                finish();
            }
        });

        tvYyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FhsyEvent());
                // The event is posted before MyBuyCarActivity is started and this screen is
                // finished.
                gotoAct(MyBuyCarActivity.class);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yycg_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {

        //修改状态栏字体颜色
        setNeedStatusBarMode(false);
        // Status bar mode and the color12A5FF color are set before the views are bound.
        StatusBarUtil.setStatusBarMode(this, false, R.color.color12A5FF);

        findViews();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new FhsyEvent());
        finish();
    }

}
