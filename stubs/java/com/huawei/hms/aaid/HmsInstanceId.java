package com.huawei.hms.aaid;

import android.content.Context;

/**
 * Stand-in for Huawei HMS's HmsInstanceId. Without HMS Core there is no token to fetch, so
 * getToken returns null.
 */
public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        return null;
    }
}
