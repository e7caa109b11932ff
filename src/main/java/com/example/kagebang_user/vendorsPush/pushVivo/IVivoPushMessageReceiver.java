/*
 * Receives vivo push callbacks. A tapped notification is logged and routes through JumpToActivity.
 * A non-empty registration id is saved under the PushConstants.Vivo_Regid key, which
 * UpdateDeviceInfoHttp reads.
 */
package com.example.kagebang_user.vendorsPush.pushVivo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.kagebang_user.util.SPUtils;
import com.example.kagebang_user.vendorsPush.JumpToActivity;
import com.example.kagebang_user.vendorsPush.PushConstants;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo消息推送Receiver
 */
public class IVivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // A null message is ignored, so no page opens.
        if (upsNotificationMessage != null){
            //messageId 消息id
            //包括跳转内容skipContent  消息内容：title
            String messageId=  upsNotificationMessage.getMsgId();
            String messageContent=  upsNotificationMessage.getSkipContent();
            String title=  upsNotificationMessage.getTitle();

            // Only the whole message's toString() is logged; the id, skip content and title
            // extracted above are not passed on.
            Log.e("NPL", "获取通知内容如下:upsNotificationMessage = " + upsNotificationMessage.toString());

            //打开应用页面
            JumpToActivity.JumpToMain(context);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        // An empty id saves nothing, so any id stored earlier stays in place.
        if (TextUtils.isEmpty(s)){
            Log.e("NPL", "获取RegId失败");
        }else {
            Log.e("NPL", "获取RegId成功，regid = " + s);

            SPUtils.put(context, PushConstants.Vivo_Regid,s);

        }
    }
}
