package com.example.kagebang_user.util;

import android.app.Activity;

import com.example.kagebang_user.util.image.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens PictureSelector's gallery (with its camera tile) for pictures. The result comes back to
 * the activity's onActivityResult, read with PictureSelector.obtainMultipleResult.
 */
public class SelectPhotoUtil {

    /** Request code of photo(...): the screens check for 909. */
    private static final int REQUEST_CODE = 909;

    /**
     * One picture, request code 909.
     */
    public static void photo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * Up to maxSelectNum pictures, request code 909.
     */
    public static void photo(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * One picture, returned under the given request code.
     */
    public static void photoResult(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(requestCode);
    }
}
