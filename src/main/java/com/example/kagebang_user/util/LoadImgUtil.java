/*
 * Turns a list of image paths into picture-selector media items and opens the library's
 * full-screen preview on them, loading the pictures through the Glide engine.
 */
package com.example.kagebang_user.util;

import android.app.Activity;

import com.example.kagebang_user.MyEntity;
import com.example.kagebang_user.R;
import com.example.kagebang_user.util.image.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LoadImgUtil {

    /**
     * Opens the full-screen preview of urls at index position. A path not starting with "http"
     * is relative to MyEntity.IMG_URL, as in ImageShow.
     */
    public static void loadImg(Activity activity, List<String> urls, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia localMedia = new LocalMedia();
            // This is a prefix test, so https addresses also count as full URLs.
            if (url != null && url.startsWith("http")) {
                localMedia.setPath(url);
            } else {
                localMedia.setPath(MyEntity.IMG_URL + url);
            }
            medias.add(localMedia);
        }
        // position indexes medias, which keeps the order and length of urls, so it points at the
        // same picture.
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, medias);
    }
}
