/*
 * Base for activities that share one lazily created MyOkHttp client and a title view, and that
 * react to two account events posted on EventBus. ZhJyEvent and YddlEvent each show a notice only
 * when their SharedPreferences flag is 1. Confirming the notice resets the flag, posts
 * GoLoginEvent, clears all preferences, removes the push alias and starts MainActivity before
 * finishing. onResume resets AppShortCutUtil's count, and onDestroy cancels this client's requests
 * tagged with the activity.
 */
package com.example.kagebang_user.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.kagebang_user.JPush.JPushInterfaceUtil;
import com.example.kagebang_user.bean.event.GoLoginEvent;
import com.example.kagebang_user.bean.event.YddlEvent;
import com.example.kagebang_user.bean.event.ZhJyEvent;
import com.example.kagebang_user.util.AppShortCutUtil;
import com.example.kagebang_user.view.BaseHintDialog2;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityGet extends BaseActivity {
    public MyOkHttp myOkHttp = null;
    public TextView tvTitle;

    /**
     * Created on first use and kept for the activity's life. Subclasses pass it to HttpUtils, so
     * onDestroy can cancel their calls.
     */
    public MyOkHttp getOkHttp() {
        if (myOkHttp == null) {
            myOkHttp = new MyOkHttp();
        }
        return myOkHttp;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ZhJyEvent(ZhJyEvent bean) {
        if (bean != null) {
            // The event itself carries no data. Only the stored flag decides whether the notice
            // appears.
            int isZhjy = SharedPreferencesUtil.getInt("isZhjy", 0);
            if (isZhjy == 1) {
                BaseHintDialog2 baseHintDialog = new BaseHintDialog2(this, "通知", "您的账号已被平台禁用,账号将退出登录,在恢复正常前不可使用,请联系平台处理。", true, new BaseHintDialog2.ClickListener() {
                    @Override
                    public void click() {
                        SharedPreferencesUtil.saveInt("isZhjy", 0);
                        EventBus.getDefault().post(new GoLoginEvent());
                        // clear() removes every stored preference, so later screens start without
                        // the memberId that requests send.
                        SharedPreferencesUtil.clear();
                        JPushInterfaceUtil.deleteAlias(BaseActivityGet.this, 1);
                        Intent intent = new Intent(BaseActivityGet.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                baseHintDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void YddlEvent(YddlEvent bean) {
        if (bean != null) {
            int isYddl = SharedPreferencesUtil.getInt("isYddl", 0);
            // This follows the same steps as the ZhJyEvent handler, with its own flag and message.
            if (isYddl == 1) {
                BaseHintDialog2 baseHintDialog = new BaseHintDialog2(this, "通知", "您的账号已在其他设备登录，将被强制下线！", true, new BaseHintDialog2.ClickListener() {
                    @Override
                    public void click() {
                        SharedPreferencesUtil.saveInt("isYddl", 0);
                        EventBus.getDefault().post(new GoLoginEvent());
                        SharedPreferencesUtil.clear();
                        JPushInterfaceUtil.deleteAlias(context, 1);
                        Intent intent = new Intent(BaseActivityGet.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                baseHintDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes only when the count is positive, leaving a zero count untouched.
        if (AppShortCutUtil.getCount() > 0){
            AppShortCutUtil.setCount(0, context);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when getOkHttp was never called, because then no client and no requests exist.
        if (myOkHttp != null) {
            myOkHttp.cancel(this);
        }
        // Glide requests are paused only when the activity is destroyed without finishing. Glide
        // refuses an activity already marked destroyed, and clears that activity's requests itself.
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).pauseRequests();
        }
    }
}
