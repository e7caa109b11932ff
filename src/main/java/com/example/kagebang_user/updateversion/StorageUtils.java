package com.example.kagebang_user.updateversion;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's cache directory on external storage, or the internal one when external storage
     * is not available.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
