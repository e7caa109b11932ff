// Stand-in for WeChat sharing (the com.tencent.mm.opensdk web-page share request). Not the real
// SDK: no WeChat app is reached and nothing is shared.
package com.tencent.mm.opensdk.standin;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Takes a web-page share for WeChat (a chat, or the Moments timeline) and sends nothing: it
 * answers false, as the real request does when it could not be sent.
 */
public final class WXShareStandIn {

    private WXShareStandIn() {
    }

    public static boolean shareWebPage(Context context, boolean toTimeline, String title,
                                       String description, String webpageUrl, Bitmap thumb) {
        return false;
    }
}
