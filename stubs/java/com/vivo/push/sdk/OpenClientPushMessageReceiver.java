package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Stand-in for the vivo push SDK's receiver base (extended by IVivoPushMessageReceiver). No vivo
 * push service sends it anything, so onReceive does nothing and the two callbacks are never
 * called by itself.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage);

    public abstract void onReceiveRegId(Context context, String regId);
}
