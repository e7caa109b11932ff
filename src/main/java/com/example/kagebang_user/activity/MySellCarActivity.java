/*
 * Lists the user's car-selling records in nine tabs, each a SellCarFragmet whose arguments carry
 * an int under "status". The tabs are bound to a ViewPager through SlidingTabLayout. The screen
 * registers with EventBus in initUI, closes itself when any FhsyEvent arrives, and unregisters in
 * onDestroy.
 */
package com.example.kagebang_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.fragment.SellCarFragmet;
import com.example.lxtool.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySellCarActivity extends BaseActivityGet {

    private void findViews() {
        stlLayout = (SlidingTabLayout) findViewById(R.id.stlLayout);
        vpPage = (ViewPager) findViewById(R.id.vpPage);


        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("我的卖车");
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
        // Uses the activity_my_buy_car layout, which has to contain the stlLayout, vpPage, tvTitle
        // and ivBack views that findViews looks up.
        return R.layout.activity_my_buy_car;
    }

    @Override
    protected void initData() {

    }

    private  SlidingTabLayout stlLayout;
    private ViewPager vpPage;

    @Override
    protected void initUI() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViews();
        // Titles and fragments are paired by index, and the status values do not follow tab order:
        // tabs 0 to 8 get 0, 7, 2, 1, 8, 3, 4, 5, 6. For example, "待检测" at index 1 pairs with
        // status 7. Reordering one list means reordering the other.
        String[] mTitles = {"全部", "待检测", "待上架", "在售", "预约中", "交易中", "已售", "交易失败","已下架"};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // Each fragment gets its own Bundle, so every tab keeps its own status argument.
        Bundle bundle = new Bundle();
        bundle.putInt("status",0);
        SellCarFragmet sellCarFragmet = new SellCarFragmet();
        sellCarFragmet.setArguments(bundle);
        mFragments.add(sellCarFragmet);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("status",7);
        SellCarFragmet sellCarFragmet1 = new SellCarFragmet();
        sellCarFragmet1.setArguments(bundle1);
        mFragments.add(sellCarFragmet1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("status",2);
        SellCarFragmet sellCarFragmet2 = new SellCarFragmet();
        sellCarFragmet2.setArguments(bundle2);
        mFragments.add(sellCarFragmet2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("status",1);
        SellCarFragmet sellCarFragmet3 = new SellCarFragmet();
        sellCarFragmet3.setArguments(bundle3);
        mFragments.add(sellCarFragmet3);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("status",8);
        SellCarFragmet sellCarFragmet4 = new SellCarFragmet();
        sellCarFragmet4.setArguments(bundle4);
        mFragments.add(sellCarFragmet4);

        Bundle bundle5 = new Bundle();
        bundle5.putInt("status",3);
        SellCarFragmet sellCarFragmet5 = new SellCarFragmet();
        sellCarFragmet5.setArguments(bundle5);
        mFragments.add(sellCarFragmet5);

        Bundle bundle6 = new Bundle();
        bundle6.putInt("status",4);
        SellCarFragmet sellCarFragmet6 = new SellCarFragmet();
        sellCarFragmet6.setArguments(bundle6);
        mFragments.add(sellCarFragmet6);

        Bundle bundle7 = new Bundle();
        bundle7.putInt("status",5);
        SellCarFragmet sellCarFragmet7 = new SellCarFragmet();
        sellCarFragmet7.setArguments(bundle7);
        mFragments.add(sellCarFragmet7);

        Bundle bundle8 = new Bundle();
        bundle8.putInt("status",6);
        SellCarFragmet sellCarFragmet8 = new SellCarFragmet();
        sellCarFragmet8.setArguments(bundle8);
        mFragments.add(sellCarFragmet8);

        stlLayout.setTabSpaceEqual(false);
        // The activity, the nine titles and the nine fragments are handed to the tab layout
        // together, which binds them to vpPage.
        stlLayout.setViewPager(vpPage, mTitles, this, mFragments);
    }


    //收到FhsyEvent时关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent payEvent){
        // Any FhsyEvent closes this page; the event's content is not read.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initUI, so no events arrive after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
