package com.example.kagebang_user.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.standin.WXShareStandIn;

/**
 * Shares a web page to WeChat: toTimeline false shares to a chat (微信好友), true to Moments
 * (朋友圈). The share goes to the WeChat-share stand-in in stubs/java, which shares nothing.
 */
public class ShareTools {

    private static ShareTools instance;
    private Activity activity;

    private ShareTools() {
    }

    /**
     * The shared instance, now sharing from activity.
     */
    public static ShareTools getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareTools();
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Thumbnail from a drawable resource.
     */
    public void shareToWxFriendsImgUrl(boolean toTimeline, String title, String description, String url, int imgRes) {
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), imgRes);
        shareToWxFriends(toTimeline, title, description, url, thumb);
    }

    /**
     * Thumbnail loaded from imgUrl first; if it does not load, the page is shared without one.
     */
    public void shareToWxFriendsImgUrl(final boolean toTimeline, final String title, final String description,
                                       final String url, String imgUrl) {
        Glide.with(activity).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareToWxFriends(toTimeline, title, description, url, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                shareToWxFriends(toTimeline, title, description, url, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void shareToWxFriends(boolean toTimeline, String title, String description, String url, Bitmap thumb) {
        WXShareStandIn.shareWebPage(activity, toTimeline, title, description, url, thumb);
    }
}
