/*
 * Sends the signed-in member's id together with this device's Huawei, Oppo and vivo push ids to
 * the device-info endpoint. setDeviceInfo reads the ids that the vendor callbacks saved earlier,
 * while setLogout sends empty ids.
 */
package com.example.kagebang_user.vendorsPush;

import android.content.Context;

import com.example.kagebang_user.bean.JsonBean;
import com.example.kagebang_user.globalconstant.InterfaceUrlContent;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.kagebang_user.util.SPUtils;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.ArrayList;
import java.util.List;

public class UpdateDeviceInfoHttp {

    public static void setDeviceInfo(Context mContext){
        // Each id falls back to an empty string when its vendor never saved one, for example the
        // Huawei token on an Oppo phone.
        post(mContext, SPUtils.get(mContext, "HuaWeiToken", ""), SPUtils.get(mContext, "oppo_registerid", ""),
                SPUtils.get(mContext, PushConstants.Vivo_Regid, ""));
    }

    public static void setLogout(Context mContext){
        post(mContext, "", "", "");
    }

    /**
     * 设备信息: the member and this device's push ids; with the ids empty the member leaves this device.
     */
    private static void post(Context mContext, String huaWeiToken, String oppoRegisterId, String vivoRegId){
        List<JsonBean> list = new ArrayList<>();
        list.add(new JsonBean("memberId", SharedPreferencesUtil.getString("memberId", "")));
        list.add(new JsonBean("huaWeiToken", huaWeiToken));
        list.add(new JsonBean("oppoRegisterId", oppoRegisterId));
        list.add(new JsonBean("vivoRegId", vivoRegId));
        // The null last argument means no result handler is passed, so callers get no success or
        // failure signal.
        HttpUtils.getBaseDataReturn(mContext, new MyOkHttp(), InterfaceUrlContent.updateDeviceInfoUrl, list, null);
    }
}
