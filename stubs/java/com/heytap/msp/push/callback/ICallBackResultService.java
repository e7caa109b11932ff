package com.heytap.msp.push.callback;

/**
 * Stand-in for the Heytap (OPPO) push SDK's result callback, with the methods PushOppoMethod
 * implements. The HeytapPushManager stand-in never calls it.
 */
public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String s);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
