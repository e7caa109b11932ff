/*
 * Clears the device's JPush alias by setting it empty and then deleting it, with both calls
 * carrying the same caller-chosen sequence number.
 */
package com.example.kagebang_user.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送工具
 */

public class JPushInterfaceUtil {

    /**
     * 删除别名
     */
    public static void deleteAlias(Context context, int sequence){
        JPushInterface.setAlias(context, sequence, "");
        JPushInterface.deleteAlias(context, sequence);
    }
}
