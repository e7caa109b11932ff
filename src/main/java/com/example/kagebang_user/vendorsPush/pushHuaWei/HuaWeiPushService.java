/*
 * Receives Huawei push callbacks. A new token is saved under "HuaWeiToken", where HuaWeiUtil
 * checks for it and UpdateDeviceInfoHttp reads it. Incoming messages are only logged.
 */
package com.example.kagebang_user.vendorsPush.pushHuaWei;

import android.util.Log;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.kagebang_user.util.SPUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * 华为消息推送接收类
 */
public class HuaWeiPushService extends HmsMessageService {

    private static final String TAG = "HuaWeiPushService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i(TAG, "receive token:" + token);
        // The application context is used rather than this service, so the save does not depend on
        // the service's lifetime.
        SPUtils.put(KaGeBangApplication.getInstance().getApplicationContext(),"HuaWeiToken",token);
    }

    /**
     * 接收推送消息，打印消息数据和通知正文
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        System.out.println("华为接收消息--------------------------");
        // getData() is a string here; the length check skips logging an empty payload.
        if (message.getData().length() > 0) {
            Log.i(TAG,  "Message data payload: " + message.getData());
            System.out.println("华为接收消息--------------------------" + message.getData());
        }
        // getNotification() is null for data-only messages, which this check guards against.
        if (message.getNotification() != null) {
            Log.i(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    /**
     * 消息发送成功
     */
    @Override
    public void onMessageSent(String s) {
    }

    /**
     * 消息发送错误
     */
    @Override
    public void onSendError(String s, Exception e) {
    }
}
