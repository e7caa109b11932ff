/*
 * Holds the single Application object in a static field set in onCreate, so code without a Context
 * can reach it through getInstance, and starts SharedPreferencesUtil before any screen runs. It
 * also answers network checks and creates the high-importance notification channel used for push
 * messages.
 */
package com.example.kagebang_user;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.example.lxtool.okhttp.NetworkUtil;
import com.example.lxtool.util.SharedPreferencesUtil;

/**
 * The app; it opens the preferences that every screen reads.
 */
public class KaGeBangApplication extends Application {
    //推送消息的通知渠道
    public static final String PUSH_CHANNEL = "push_message";
    /**
     * Null until onCreate runs, which happens once per process.
     */
    private static KaGeBangApplication instance;

    public static KaGeBangApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtil.init(this);
    }

    public boolean isNetConnected() {
        return NetworkUtil.isNetworkAvailable(this);
    }

    /**
     * Makes the channel that push messages are shown on.
     */
    public void setPushNotification() {
        // Notification channels exist only from Android 8.0 (API 26), so nothing is done on older
        // versions. Creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
