/*
 * Binds a user id to the device as its JPush alias and logs the result, which arrives
 * asynchronously. The static setter registers a new instance of this class as the callback, so
 * gotResult runs once for each request.
 */
package com.example.kagebang_user.JPush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

public class TagAliasCallback implements cn.jpush.android.api.TagAliasCallback {

    /**
     * Each call creates a fresh callback instance, and the id is passed through unchanged as the
     * alias even when it is empty or null.
     */
    public static void setTagAndAlias(Context context,String id){
        Set<String> tag = new HashSet<>();
        String alias;
        if (!TextUtils.isEmpty(id)) {
            tag.add(id);
        }
        alias = id;
        JPushInterface.setAlias(context,alias,new TagAliasCallback());
    }


    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        Log.d("TagAliasCallback","别名"+"code--------------------------------"+code);
        // Code 0 is logged as success and 6002 as failure; any other code gets no log beyond the
        // line above.
        switch (code){
            case 0:
                Log.d("TagAliasCallback","别名"+"成功了--------------------------------");
                System.out.println("别名成功了--------------------------------");
                break;
            case 6002:
                Log.i("TagAliasCallback","别名失败"+"--------------------------------");
                System.out.println("别名失败--------------------------------");
                break;
            default:
                String content = "Failed with errorCode = " + code;
        }
    }
}
