package com.example.kagebang_user.vendorsPush;

import android.content.Context;
import android.content.Intent;

import com.example.kagebang_user.activity.MainActivity;
import com.example.kagebang_user.activity.MessageListActivity;
import com.example.kagebang_user.vendorsPush.utils.RunningOrNotAppUtil;
import com.example.lxtool.util.SharedPreferencesUtil;
import com.example.lxtool.util.StringUtil;

public class JumpToActivity {

    /**
     * Routes a notification tap into the app. A null context does nothing.
     */
    public static void JumpToMain(Context mContext){

        if (mContext == null){
            return;
        }
        // In the background, one screen opens in a new task, which a start from outside an
        // activity needs.
        if(RunningOrNotAppUtil.isBackground(mContext)){  //推送消息在后台运行
            Intent intent = null;
            // A missing or empty stored memberId opens MainActivity. Otherwise the message list
            // opens.
            if (StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId",""))){
                intent = new Intent(mContext, MainActivity.class);
            }else{
                intent = new Intent(mContext, MessageListActivity.class);
            }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
        }else{
            // In the foreground, MainActivity starts first, so the message list opens on top of
            // it. A receiver's context (vivo) is not an activity either, so these need a new task too.
            mContext.startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (!StringUtil.isEmpty(SharedPreferencesUtil.getString("memberId",""))){
                mContext.startActivity(new Intent(mContext, MessageListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

    }
}
