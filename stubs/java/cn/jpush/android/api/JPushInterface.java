package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's JPushInterface: only the alias calls the app makes. There is no
 * push service behind it, so it delivers nothing by itself and calls no callback back.
 */
public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
