/*
 * Hands a caller-built Intent to ImmediatelyOpenedActivity while keeping its extras, and does
 * nothing when either the context or the intent is null.
 */
package com.example.kagebang_user.IntentManagement;

import android.content.Context;
import android.content.Intent;

import com.example.kagebang_user.activity.newview.ImmediatelyOpenedActivity;

public class IntentTo {
    /**
     * 跳转立即开启
     */
    public static void jmpToImmediatelyOpenedActivity(Context content, Intent intent){
        if(content==null||intent==null){
            return;
        }
        intent.setClass(content, ImmediatelyOpenedActivity.class);
        content.startActivity(intent);
    }
}
