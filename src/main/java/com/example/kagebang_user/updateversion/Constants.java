/*
 * Holds the update APK download address and the flag that stops DownLoadApFileUtil from starting
 * overlapping downloads.
 */
package com.example.kagebang_user.updateversion;

import com.example.kagebang_user.MyEntity;

public class Constants {
    //Apk下载链接地址
    public static final String ApkUrl = MyEntity.IMG_URL + "/user-client-release.apk";

    public static boolean isDownLoadAppGoing = false;
}
