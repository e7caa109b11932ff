/*
 * Asks the server for the latest user-client version and, if it differs from the installed one,
 * shows an update dialog whose download button hands off to DownLoadApFileUtil. checkUpdate
 * compares the server's user_version_no with getVersion and passes Constants.ApkUrl to updateBack.
 * The user_force field decides whether the dialog stays open once the download has started.
 */
package com.example.kagebang_user.updateversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;

import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.dialog.UpdateAppDialog;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.updateversion.bean.UpdateAppBean;
import com.example.lxtool.util.ToastUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtil {

    /**
     * 获取版本号
     * @return 版本号
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns the versionName, or an empty string if the lookup throws, which differs from
            // any non-empty server version.
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /*
     * 检查更新
     */
    public static void checkUpdate(Context context) {
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("device", "USER_CLIENT"));
        // Failures are ignored, so a failed check shows no prompt at all.
        HttpUtils.getBaseDataReturn(context, new MyOkHttp(), "home/getLastetVersion", list, new HttpUtils.HttpResult() {
            @Override
            public void onSuccess(int code, String body) {
                if (body == null) {
                    return;
                }
                System.out.println("更新提示------" + body);
                try {
                    JSONObject obj = new JSONObject(body);
                    int cod = obj.getInt("code");
                    if (cod == 200) {
                        UpdateAppBean bean = HttpUtils.fromJson(body, UpdateAppBean.class);
                        if (bean != null) {

                            if (bean.extend != null) {
                                if (bean.extend.data != null) {
                                    // A missing version stops the check. Any version text not
                                    // equal to the local one, higher or lower, triggers the
                                    // prompt, e.g. server 1.1.9 against local 1.2.0 still prompts.
                                    if (bean.extend.data.user_version_no == null) {
                                        return;
                                    }
                                    if (!bean.extend.data.user_version_no.equals(UpdateUtil.getVersion(context))) {
                                        // user_force == 0 is passed as isForcedUpdat true, so only
                                        // a 0 makes this a forced update.
                                        updateBack(context, Constants.ApkUrl, "发现新版本,请确定下载更新！", bean.extend.data.user_force == 0);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
            }
        });
    }
    /**
     * 更新返回
     *
     *
     */
    public static void updateBack(Context context,String apkUrl,String message,boolean isForcedUpdat) {
        final UpdateAppDialog confirmDialog = new UpdateAppDialog(context, " ");
        confirmDialog.setCancel();
        confirmDialog.setContent(message);
        confirmDialog.setTitle("版本提示");
        if (isForcedUpdat) {
            confirmDialog.setVisibilityLine();
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        // The back key never closes this dialog, whether or not the update is forced.
        confirmDialog.setCancelable(false);
        confirmDialog.setOk("下载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownLoadApFileUtil.goToDownload(context,apkUrl,isForcedUpdat);
                // A forced update keeps the dialog on screen while downloading; an optional one
                // closes it.
                if (!isForcedUpdat) {
                    confirmDialog.dismiss();
                }
                ToastUtil.showLong(context, "正在下载,请稍后......");
            }
        });
        confirmDialog.show();
    }
}
