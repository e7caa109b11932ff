/*
 * Settings screen: it shows the app version and cache size, and offers about-us, feedback, cache
 * clearing, logout and an update check. initUI registers with EventBus, wires every clickable view
 * to the single onClick switch, and fills in the cache size. Clearing the cache and logging out
 * each go through a confirmation dialog that is built on first use, reused afterwards, and
 * dismissed in onDestroy. The update check asks the server for the latest user-client version and
 * compares it with the installed one.
 */
package com.example.kagebang_user.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kagebang_user.JPush.JPushInterfaceUtil;
import com.example.kagebang_user.R;
import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.bean.event.TcdlEvent;
import com.example.kagebang_user.bean.event.UpPhoneEvent;
import com.example.kagebang_user.globalconstant.H5UrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.updateversion.Constants;
import com.example.kagebang_user.updateversion.UpdateUtil;
import com.example.kagebang_user.updateversion.bean.UpdateAppBean;
import com.example.kagebang_user.vendorsPush.UpdateDeviceInfoHttp;
import com.example.kagebang_user.view.BaseHintDialog;
import com.example.kagebang_user.view.DataCleanManager;
import com.example.lxtool.activity.BaseActivity;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;
import com.example.lxtool.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//设置
public class SetActivity extends BaseActivityGet implements View.OnClickListener {

    private LinearLayout llGywm;
    /**
     * Both dialogs are created lazily in onClick and kept for reuse. They are non-null only after
     * their row has been tapped once.
     */
    private BaseHintDialog tuiChuDialog, cleanDialog;
    private TextView tvVersion, tvGywm, tvJyfk, tvTcdl, tvNc;
    private LinearLayout tvQcHc;
    private View tvUpdateVersion;

    private void findViews() {
        llGywm = (LinearLayout) findViewById(R.id.llGywm);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvGywm = (TextView) findViewById(R.id.tvGywm);
        tvJyfk = (TextView) findViewById(R.id.tvJyfk);
        tvQcHc = (LinearLayout) findViewById(R.id.tvQcHc);
        tvTcdl = (TextView) findViewById(R.id.tvTcdl);
        tvNc = (TextView) findViewById(R.id.tvNc);
        tvUpdateVersion = findViewById(R.id.tvUpdateVersion);
        //更新
        tvUpdateVersion.setOnClickListener(this);
        //关于我们
        llGywm.setOnClickListener(this);
        tvGywm.setOnClickListener(this);
        tvJyfk.setOnClickListener(this);
        tvQcHc.setOnClickListener(this);
        tvTcdl.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("设置");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetActivity.this.finish();
            }
        });
        // Reads the version name from PackageManager through getVersionName and prefixes it with
        // V.
        tvVersion.setText("V" + SetActivity.getVersionName(this));
    }

    /**
     * Returns versionName from this package's PackageInfo, or null if the package lookup throws
     * NameNotFoundException.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        String versionName = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return versionName;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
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
        // Shows the total cache size reported by DataCleanManager. Any exception from the size
        // calculation falls back to showing 0.00KB.
        try {
            tvNc.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
            tvNc.setText("0.00KB");
        }
    }


    @Override
    public void onClick(View view) {
        // Both the about-us row and its label open the same page, passing flag 2, the about-us H5
        // URL and a title.
        switch (view.getId()) {
            case R.id.llGywm:
            case R.id.tvGywm:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                bundle.putString("url", H5UrlContent.aboutusH5Url + "");
                bundle.putString("title", "关于我们");
                gotoActBundle(AboutUsActivity.class, bundle);
                break;
            case R.id.tvJyfk:
                gotoAct(ZhaqActivity.class);
                break;
            case R.id.tvQcHc:
                // The confirm callback resets the size label to 0.00KB only when clearAllCache
                // reports success. Otherwise the old size stays on screen.
                if (cleanDialog == null) {
                    cleanDialog = new BaseHintDialog(SetActivity.this, "清除缓存", "是否清除缓存", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            if (DataCleanManager.clearAllCache(SetActivity.this)) {
                                tvNc.setText("0.00KB");
                                ToastUtil.show(SetActivity.this, "缓存已清理");
                            } else {
                                ToastUtil.show(SetActivity.this, "清理失败");
                            }
                        }
                    });
                }
                cleanDialog.show();
                break;
            case R.id.tvTcdl:
                // The logout confirm runs these steps in order. It reports the logout, wipes all
                // shared preferences (including memberId), removes the push alias, and posts
                // TcdlEvent so other subscribers can react. Then it opens LoginActivity and
                // finishes this screen.
                if (tuiChuDialog == null) {
                    tuiChuDialog = new BaseHintDialog(SetActivity.this, "退出登录", "是否退出登录", "取消", "确定", null, new BaseHintDialog.ClickListener() {
                        @Override
                        public void click() {
                            //删除数据（注销登录消息推送的极光的id）
                            UpdateDeviceInfoHttp.setLogout(SetActivity.this);
                            // Runs after UpdateDeviceInfoHttp.setLogout has been handed the
                            // activity. It clears every stored preference, not only the login
                            // fields.
                            SharedPreferencesUtil.clear();
                            //解绑极光推送
                            JPushInterfaceUtil.deleteAlias(SetActivity.this, 1);
                            EventBus.getDefault().post(new TcdlEvent());
                            ToastUtil.show(SetActivity.this, "退出登录成功");
                            gotoAct(LoginActivity.class);
                            finish();
                        }
                    });
                }
                tuiChuDialog.show();
                break;
            case R.id.tvUpdateVersion:
                //检测下载新版本
                requestUpdateVersion();
                break;
        }
    }

    private void requestUpdateVersion() {
        List<JsonBean> parms = new ArrayList<>();
        // The request identifies the client type as USER_CLIENT. The reply's user_version_no and
        // user_force fields are read below.
        parms.add(new JsonBean("device", "USER_CLIENT"));
        HttpUtils.getBaseDataReturn(context, getOkHttp(), "home/getLastetVersion", parms, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int type, String result) {
                // A null body is ignored silently, and a malformed body only logs its
                // JSONException. Neither case shows the user a message.
                if (result == null) return;
                System.out.println("更新提示------" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        UpdateAppBean means = HttpUtils.fromJson(result, UpdateAppBean.class);

                        if (means != null && means.extend != null && means.extend.data != null) {
                            // A missing version number ends the check without any prompt or toast.
                            if (means.extend.data.user_version_no == null) {
                                return;
                            }
                            // Versions are compared as strings for equality, not by numeric order.
                            // Only an exact match counts as up to date.
                            if (!means.extend.data.user_version_no.equals(UpdateUtil.getVersion(BaseActivity.context))) {
                                // The last argument is true when user_force is 0 and false for any
                                // other value. The download URL is the fixed Constants.ApkUrl, not
                                // a URL from the response.
                                UpdateUtil.updateBack(BaseActivity.context, Constants.ApkUrl,
                                        "发现新版本,请确定下载更新！", means.extend.data.user_force == 0);
                            } else {
                                ToastUtil.show(SetActivity.this, "当前已是最新版本！");
                            }
                        }
                    } else {

                        ToastUtil.show(SetActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, String result) {
                ToastUtil.show(SetActivity.this, StringUtil.getString(result));

            }
        });
    }

    /**
     * Closes settings on UpPhoneEvent, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpPhoneEvent(UpPhoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs and nulling them keeps a dialog that is still showing from
        // outliving the activity window.
        if (tuiChuDialog != null) {
            tuiChuDialog.dismiss();
            tuiChuDialog = null;
        }
        if (cleanDialog != null) {
            cleanDialog.dismiss();
            cleanDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
