/*
 * Declares setVoice, whose body is empty, so calling it changes nothing.
 */
package com.example.kagebang_user.vendorsPush.pushHuaWei.util;

import android.content.Context;

public class NotificationVoiceUtil {

    public static void setVoice(Context context){
    }
}
