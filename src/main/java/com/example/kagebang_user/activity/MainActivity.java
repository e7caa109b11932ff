/*
 * Hosts four tab fragments in one container and keeps only the selected one visible. Tab clicks
 * and several EventBus events all end in selectTab, which adds a fragment the first time it is
 * shown and afterwards only shows or hides it. The tabs and fragments arrays are parallel, so tab
 * i always drives fragment i. The activity stays registered on EventBus for its whole life. A
 * search from home switches to the car tab, forces a layout, then posts a KcEvent, and every
 * resume posts a HomeNumberMessagesEvent.
 */
package com.example.kagebang_user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.event.FhsyEvent;
import com.example.kagebang_user.bean.event.GoLoginEvent;
import com.example.kagebang_user.bean.event.KcEvent;
import com.example.kagebang_user.bean.event.MainSwitchTab2Event;
import com.example.kagebang_user.bean.event.TcdlEvent;
import com.example.kagebang_user.event.HomeNumberMessagesEvent;
import com.example.kagebang_user.fragment.TabFragment1;
import com.example.kagebang_user.fragment.TabFragment2;
import com.example.kagebang_user.fragment.TabFragment3;
import com.example.kagebang_user.fragment.TabFragment4;
import com.example.kagebang_user.updateversion.UpdateUtil;
import com.example.kagebang_user.vendorsPush.pushHuaWei.util.HuaWeiUtil;
import com.example.kagebang_user.vendorsPush.pushOppo.PushOppoMethod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's start: four tabs (home, cars, sell, mine) over a bottom bar.
 */
public class MainActivity extends BaseActivityGet implements View.OnClickListener {
    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the same-index check.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        // This order must match the fragments array below, with index 0 as the first tab.
        tabs = new TextView[]{findViewById(R.id.tvTab1), findViewById(R.id.tvTab2),
                findViewById(R.id.tvTab3), findViewById(R.id.tvTab4)};
        fragments = new Fragment[]{new TabFragment1(), new TabFragment2(), new TabFragment3(), new TabFragment4()};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // This guard stops a second register call, which EventBus would reject, if initUI runs
        // again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selectTab(0);
    }

    @Override
    protected void initData() {
        // The push channel is created here, before the OPPO and Huawei push setups run.
        UpdateUtil.checkUpdate(this);
        KaGeBangApplication.getInstance().setPushNotification();
        PushOppoMethod.initPush(this);
        HuaWeiUtil.getToken(this);
    }

    @Override
    public void onClick(View v) {
        // This compares view references, so at most one tab matches and at most one selectTab call
        // is made.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows tab index; each tab's fragment is added once and then shown or hidden.
     */
    public void selectTab(int index) {
        // Re-selecting the tab already shown does nothing, which also skips the color and
        // transaction work.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setSelected(i == index);
            // The selected tab's text is 0xFF2F88FF and the others are 0xFF666666, both opaque
            // ARGB colors.
            tabs[i].setTextColor(i == index ? 0xFF2F88FF : 0xFF666666);
            if (i == index) {
                // A fragment is added only the first time it is shown, so a hidden fragment keeps
                // its view and state instead of being recreated.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.flContent, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // The transaction runs at once, so the shown fragment's view exists when this returns. It
        // does not throw if the state was already saved, for example when an event arrives while
        // the activity is in the background.
        transaction.commitNowAllowingStateLoss();
        current = index;
    }

    /**
     * 首页搜索后切到买车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainSwitchTab2Event(MainSwitchTab2Event event) {
        // selectTab commits synchronously, so the car fragment's view is attached before the
        // forced layout below.
        selectTab(1);
        // lay the car tab out now, so its two lists exist for the search that follows this event
        View content = findViewById(R.id.flContent);
        content.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.EXACTLY));
        // This reuses the container's current size and position, so the forced pass changes no
        // bounds and only lays out the newly shown children.
        content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        // a search from home shows the used cars; posted after the search event that follows this
        // one, so the list's reload already carries the keyword
        content.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new KcEvent(1));
            }
        });
    }

    /**
     * 返回首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fhsyEvent(FhsyEvent event) {
        selectTab(0);
    }

    /**
     * 被迫下线后回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoginEvent(GoLoginEvent event) {
        selectTab(0);
    }

    /**
     * 退出登录后回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tcdlEvent(TcdlEvent event) {
        selectTab(0);
    }

    /**
     * 回到首页时刷新未读消息数
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new HomeNumberMessagesEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check ensures unregister runs only while this activity is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
