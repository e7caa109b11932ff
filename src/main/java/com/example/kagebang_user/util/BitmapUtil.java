package com.example.kagebang_user.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.kagebang_user.KaGeBangApplication;
import com.example.kagebang_user.updateversion.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** Longest side of the decoded picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    /** Size the JPEG is brought under, in KB. */
    private static final int MAX_KB = 500;

    /**
     * Writes a smaller JPEG copy of the picture at path to the app's cache directory and returns
     * the copy's path, for uploading. A file that does not decode as a picture, or a copy that
     * cannot be written, gives back path itself.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();

        // createTempFile gives each copy its own name, also when a loop compresses several
        // pictures within the same millisecond.
        File file;
        FileOutputStream fos = null;
        try {
            file = File.createTempFile("compress_", ".jpg",
                    StorageUtils.getCacheDirectory(KaGeBangApplication.getInstance()));
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
}
