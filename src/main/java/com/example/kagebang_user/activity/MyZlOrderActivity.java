/*
 * Shows lease orders in four swipeable tabs, each a ZlOrderFragmet given one status string through
 * its "status" argument. initUI finds the views and title, builds one fragment per status in tab
 * order, and hands titles and fragments to SlidingTabLayout, which binds them to the ViewPager.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.fragment.ZlOrderFragmet;
import com.example.lxtool.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 租赁订单
 */
public class MyZlOrderActivity extends BaseActivityGet {
    private SlidingTabLayout stlLayout;
    private ViewPager vpPage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_zl_order;
    }

    private void findViews() {
        stlLayout = (SlidingTabLayout) findViewById(R.id.stlLayout);
        vpPage = (ViewPager) findViewById(R.id.vpPage);

        tvTitle = findViewById(R.id.tvTitle);

        tvTitle.setText("租赁订单");

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initUI() {
        findViews();
        // Titles are matched to fragments by position, so this array and the order of the add
        // calls below must stay aligned.
        String[] mTitles = {"待审核", "待放款", "已完成", "交易失败"};
        ArrayList<Fragment> mFragment = new ArrayList<>();
        Bundle bDsh = new Bundle();
        // Each fragment reads its status from this argument; the value equals its tab title.
        bDsh.putString("status", "待审核");
        ZlOrderFragmet mFragDsh = new ZlOrderFragmet();
        mFragDsh.setArguments(bDsh);
        mFragment.add(mFragDsh);

        Bundle bDtj = new Bundle();
        bDtj.putString("status", "待放款");
        ZlOrderFragmet mFragDtj = new ZlOrderFragmet();
        mFragDtj.setArguments(bDtj);
        mFragment.add(mFragDtj);

        Bundle bWc = new Bundle();
        bWc.putString("status", "已完成");
        ZlOrderFragmet mFragWc = new ZlOrderFragmet();
        mFragWc.setArguments(bWc);
        mFragment.add(mFragWc);


        Bundle bJyz = new Bundle();
        bJyz.putString("status", "交易失败");
        ZlOrderFragmet mFragJyz = new ZlOrderFragmet();
        mFragJyz.setArguments(bJyz);
        mFragment.add(mFragJyz);

        // Binds the ViewPager to the tabs with this activity as host; it must run after all four
        // fragments are added.
        stlLayout.setViewPager(vpPage, mTitles, this, mFragment);

    }

    @Override
    protected void initData() {

    }


}
