/*
 * Fetches a Huawei push token once, when no token is stored under "HuaWeiToken", on a new
 * background thread.
 */
package com.example.kagebang_user.vendorsPush.pushHuaWei.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.kagebang_user.util.SPUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

public class HuaWeiUtil {

    public static String TAG = "HuaWeiUtil";
    /**
     * Shared static field written from the worker thread; callers read the token through SPUtils,
     * not this field.
     */
    private static String pushtoken;

    //获得Token
    public static void getToken(final Context mContext){

        Log.i(TAG, "get token: begin");

        //token为空重新获取token
        if ("".equals(SPUtils.get(mContext,"HuaWeiToken",""))){

            // get token
            new Thread() {
                @Override
                public void run() {
                    // HmsInstanceId.getToken blocks on a network round trip, which is why it runs
                    // off the main thread.
                    try {
                        // 从AGConnectServicesConfig当中读取到client/app_id字段，这是应用id
                        String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                        pushtoken = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");

                        if (!TextUtils.isEmpty(pushtoken)) {
                            Log.i(TAG, "get token:" + pushtoken);
                        }

                        // If the token comes back as an empty string, the stored value stays empty
                        // and the next getToken call fetches again.
                        SPUtils.put(mContext,"HuaWeiToken",pushtoken);

                    } catch (Exception e) {
                        // On failure nothing is saved, so a later call retries.
                        Log.i(TAG, "getToken failed, " + e);
                    }
                }
            }.start();

        }
    }
}
