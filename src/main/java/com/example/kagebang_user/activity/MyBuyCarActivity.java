/*
 * Shows the user's car purchases as five tabs in a ViewPager, each tab a BuyCarFragmet given a
 * different status value in its arguments. initUI registers with EventBus before building the
 * tabs. Any FhsyEvent closes the screen, and onDestroy unregisters.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.fragment.BuyCarFragmet;
import com.example.lxtool.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：我的买车
 */
public class MyBuyCarActivity extends BaseActivityGet {

    private SlidingTabLayout stlLayout;
    private ViewPager vpPage;


    private void findViews() {
        stlLayout = (SlidingTabLayout) findViewById(R.id.stlLayout);
        vpPage = (ViewPager) findViewById(R.id.vpPage);
        // tvTitle is not declared in this class, so it is inherited from BaseActivityGet.
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的买车");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setVisibilityKf();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_buy_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();

        // Titles pair with mFragments by index. The status values are not in tab order: the second
        // tab gets 4, and the third to fifth get 1, 2 and 3, so titles and bundles must be
        // reordered together.
        String[] mTitles = {"全部", "预约中", "交易中", "已买", "交易失败"};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        Bundle bundle0=new Bundle();
        bundle0.putInt("status",0);
        BuyCarFragmet fragment0 =new BuyCarFragmet();
        fragment0.setArguments(bundle0);
        mFragments.add(fragment0);
        Bundle bundle1=new Bundle();
        bundle1.putInt("status",4);
        BuyCarFragmet fragment1 =new BuyCarFragmet();
        fragment1.setArguments(bundle1);
        mFragments.add(fragment1);
        Bundle bundle2=new Bundle();
        bundle2.putInt("status",1);
        BuyCarFragmet fragment2 =new BuyCarFragmet();
        fragment2.setArguments(bundle2);
        mFragments.add(fragment2);
        Bundle bundle3=new Bundle();
        bundle3.putInt("status",2);
        BuyCarFragmet fragment3 =new BuyCarFragmet();
        fragment3.setArguments(bundle3);
        mFragments.add(fragment3);
        Bundle bundle4=new Bundle();
        bundle4.putInt("status",3);
        BuyCarFragmet fragment4 =new BuyCarFragmet();
        fragment4.setArguments(bundle4);
        mFragments.add(fragment4);
        // Tabs take their width from their text instead of sharing the width equally.
        stlLayout.setTabSpaceEqual(false);
        stlLayout.setViewPager(vpPage, mTitles, this, mFragments);
    }

    /**
     * Finishes on any FhsyEvent, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initUI so the destroyed activity stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
