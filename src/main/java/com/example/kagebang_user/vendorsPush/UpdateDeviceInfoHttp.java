package com.example.kagebang_user.vendorsPush;

import android.content.Context;

public class UpdateDeviceInfoHttp {

    public static void setDeviceInfo(Context mContext){
    }

    public static void setLogout(Context mContext){
    }
}
