/*
 * Sets up Oppo push on Oppo devices only: it initialises the SDK, asks for notification
 * permission, creates the message channel and registers with the app key and secret. The
 * registration callback saves the register id under "oppo_registerid", which UpdateDeviceInfoHttp
 * later sends to the server.
 */
package com.example.kagebang_user.vendorsPush.pushOppo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.example.kagebang_user.util.SPUtils;
import com.example.kagebang_user.vendorsPush.PushConstants;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

public class PushOppoMethod {

    /**
     * The comparison with Build.MANUFACTURER is exact and case-sensitive, so "oppo" or other
     * brands skip everything below.
     */
    private static final String OPPO_MANUFACTURER_NANE = "OPPO";

    //新消息通道ID
    public static final String NEW_MESSAGE = "oppo_shopapp_chat";

    public static void initPush(Context mContext){
        //初始化oppo推送
        //先判断设备的厂商信息
        if (!OPPO_MANUFACTURER_NANE.equals(android.os.Build.MANUFACTURER)) {
            return;
        }

        //初始化push
        HeytapPushManager.init(mContext,false);

        //检测设备是否支持
        if (HeytapPushManager.isSupportPush()){
            HeytapPushManager.requestNotificationPermission();

            // The channel is created before registering so it exists before any message can arrive
            // on it.
            setNotificationChannel(mContext);

            HeytapPushManager.register(mContext, PushConstants.Oppo_AppKey, PushConstants.Oppo_AppSecret, new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {

                    // Saves the SDK's current id from getRegisterID() rather than the callback's
                    // registerID, and does so even when responseCode reports failure.
                    SPUtils.put(mContext,"oppo_registerid",HeytapPushManager.getRegisterID());

                    System.out.println("oppo--------onRegister="+registerID);

                }

                @Override
                public void onUnRegister(int responseCode) {

                }

                @Override
                public void onSetPushTime(int responseCode, String s) {

                }

                @Override
                public void onGetPushStatus(final int status, int code) {

                }

                @Override
                public void onGetNotificationStatus(final int status, int code) {

                }
            });
        }
    }

    /***
     * 新建通知栏通道
     */
    public static void setNotificationChannel(Context mContext){
        // A null context returns without creating anything.
        if (mContext == null){
            return;
        }
        // 创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only on Android 8.0 (API 26) and later; older versions skip this
            // block.
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            //新消息
            NotificationChannel messageChannel = new NotificationChannel(NEW_MESSAGE, "oppo_消息通知", NotificationManager.IMPORTANCE_HIGH);
            messageChannel.enableLights(true);
            messageChannel.enableVibration(true);
            // Alternating wait and vibrate times in milliseconds: wait 100, buzz 200, wait 100,
            // buzz 200.
            messageChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            // VISIBILITY_PRIVATE shows the notification on the lock screen but hides its content.
            messageChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Creating a channel with an existing id again does not reset the user's importance or
            // vibration settings.
            mNotificationManager.createNotificationChannel(messageChannel);
        }
    }
}
